/*
 * Binds a row of a number TextView and a counter TextView from three kinds of data: LotoGan, DBGan
 * or LotoFilter. setupView builds a small HTML string that colors the number and its reverse by
 * how often each appeared, then renders it with Html.fromHtml. setupViewDB writes plain values.
 * setupViewLoto puts a date into the number view and hides that view when the date is missing,
 * setting the typeface and visibility in both cases so a recycled row does not keep the earlier
 * state.
 */
package com.sysalin.xosotructiepv2.adapters.logans.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.DBGan;
import com.sysalin.xosotructiepv2.objects.LotoFilter;
import com.sysalin.xosotructiepv2.objects.LotoGan;

public class TKLoGanViewHolder extends RecyclerView.ViewHolder {

    public TextView tvLotoNumber;
    public TextView tvGanMaxCounter;

    public TKLoGanViewHolder(View itemView) {
        super(itemView);
        tvLotoNumber = itemView.findViewById(R.id.tvLotoNumber);
        tvGanMaxCounter = itemView.findViewById(R.id.tvGanMaxCounter);
    }

    public void setupView(Context context, LotoGan lotoGan) {

        try {
            String numberHtml = "";
            // An appear count of 0 leaves the number plain, 1 colors it blue and anything above 1
            // colors it red.
            if (lotoGan.getLotoNumberAppear() > 0) {
                numberHtml = "<font color='" + (lotoGan.getLotoNumberAppear() == 1 ? "blue" : "red") +
                        "'>" + lotoGan.getLotoNumber() + "</font>";
            } else {
                numberHtml = lotoGan.getLotoNumber() + "";
            }
            // The reverse is added after " - " unless it is "0", giving for example "<font
            // color='blue'>12</font> - 21" with a plain reverse.
            if(!lotoGan.getLotoNumberReverse().equals("0")){
                if (lotoGan.getLotoNumberReverseAppear() > 0) {
                    numberHtml = numberHtml + " - <font color='" +
                            (lotoGan.getLotoNumberReverseAppear() == 1 ? "blue" : "red") +
                            "'>" + lotoGan.getLotoNumberReverse() + "</font>";
                } else {
                    numberHtml = numberHtml + " - " + lotoGan.getLotoNumberReverse();
                }
            }

            // The two-argument Html.fromHtml exists only from API 24 (N); older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvLotoNumber.setText(Html.fromHtml(numberHtml, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvLotoNumber.setText(Html.fromHtml(numberHtml));
            }

            // The counter is turned into a string before setText.
            String maxNumer = lotoGan.getTimeDisappear() + "";
            tvGanMaxCounter.setText(maxNumer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupViewDB(Context context, DBGan dbGan) {

        try {
            // Shows the number and day counter as plain text, without the coloring that setupView
            // applies.
            tvLotoNumber.setText(dbGan.getLotoNumber());
            String maxNumer = dbGan.getGanDayCounter() + "";
            tvGanMaxCounter.setText(maxNumer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupViewLoto(LotoFilter lotoFilter){
        try{
            tvLotoNumber.setTypeface(null, Typeface.BOLD);
            // The date is shown bold in the number view; the counter view shows the prize type
            // description, followed by ": " and the lottery number only when that number is not
            // null.
            tvLotoNumber.setText(lotoFilter.getOpenPrizeDate());
            tvGanMaxCounter.setText(lotoFilter.getPrizeTypeDesc() +
                    (lotoFilter.getLotteryNumber() != null ? ": " + lotoFilter.getLotteryNumber() : ""));

            // A null or empty date hides the number view and makes the description bold; otherwise
            // both are reset to normal and visible.
            if(lotoFilter.getOpenPrizeDate() == null || lotoFilter.getOpenPrizeDate().isEmpty()){
                tvGanMaxCounter.setTypeface(null, Typeface.BOLD);
                tvLotoNumber.setVisibility(View.GONE);
            } else {
                tvGanMaxCounter.setTypeface(null, Typeface.NORMAL);
                tvLotoNumber.setVisibility(View.VISIBLE);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
