/*
 * Binds one row of a customer's loto history: a running number, the play date, a fixed region
 * label, the loto list rendered from HTML and the day's point total. Clicking the row passes its
 * CustomerLotosJson to the adapter's handler when one is given. Any binding error is printed and
 * swallowed.
 */
package com.sysalin.xosotructiepv2.adapters.sokets.viewholders;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.adapters.sokets.SoKetAdapter;
import com.sysalin.xosotructiepv2.objects.CustomerLotosJson;

public class SoKetViewHolder extends RecyclerView.ViewHolder {
    public TextView tvSTT;
    public TextView tvDate;
    public TextView tvProvinceName;
    public TextView tvSoKetContent;
    public TextView tvSoKetMark;

    public SoKetViewHolder(@NonNull View itemView) {
        super(itemView);
        tvSTT = itemView.findViewById(R.id.tvSTT);
        tvDate = itemView.findViewById(R.id.tvDate);
        tvProvinceName = itemView.findViewById(R.id.tvProvinceName);
        tvSoKetContent = itemView.findViewById(R.id.tvSoKetContent);
        tvSoKetMark = itemView.findViewById(R.id.tvSoKetMark);
    }

    /**
     * A null handler leaves the click listener unset, so a recycled row keeps whichever listener
     * it had before.
     */
    public void setupView(final CustomerLotosJson customerLotosJson, final SoKetAdapter.CustomerHandler customerHandler, int pos){
        try {
            if(customerHandler != null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customerHandler.onClickCustomerItem(customerLotosJson);
                    }
                });
            }
            // pos is shown exactly as passed with no offset added here, so a 0-based position
            // shows 0 on the first row.
            tvSTT.setText(""+pos);
            tvDate.setText(customerLotosJson.getPlayDate());
            tvProvinceName.setText("Miền Bắc");
            // The flags overload of fromHtml exists only from API 24 (N); below that the older
            // one-argument form is used.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvSoKetContent.setText(Html.fromHtml(customerLotosJson.getLotoList(), Html.FROM_HTML_MODE_COMPACT));
            }else{
                tvSoKetContent.setText(Html.fromHtml(customerLotosJson.getLotoList()));
            }
            tvSoKetMark.setText(""+customerLotosJson.getDayPointTotal());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
