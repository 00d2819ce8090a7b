/*
 * Binds a report row of four text cells and two divider lines from a TKGiaiDBNgayMaiViewModel,
 * then styles the cells according to the item's type. For each cell, a non-empty plain title wins.
 * Otherwise the spanned title is used when the attributed string is non-empty. The lines follow
 * the top and bottom flags, and the typeface scheme depends on getTypeObj.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.TKGiaiDBNgayMaiViewModel;

public class RowDBDateReportViewHolder extends RecyclerView.ViewHolder {

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private View line1;
    private View line2;

    public RowDBDateReportViewHolder(@NonNull View itemView) {
        super(itemView);
        tv1 = itemView.findViewById(R.id.tv1);
        tv2 = itemView.findViewById(R.id.tv2);
        tv3 = itemView.findViewById(R.id.tv3);
        tv4 = itemView.findViewById(R.id.tv4);
        line1 = itemView.findViewById(R.id.line1);
        line2 = itemView.findViewById(R.id.line2);
    }

    public void BindUI(TKGiaiDBNgayMaiViewModel item){
        try {
        // If both sources are empty the cell keeps its previous text. Its typeface is still reset
        // by the type checks below.
        if(item.getTitle1().length() >0){
            tv1.setText(item.getTitle1());
        }else if(item.getAttributedStringTitle1().length() >0){
            tv1.setText(item.get_spannedTitle1());
        }

        if(item.getTitle2().length() >0){
            tv2.setText(item.getTitle2());
        }else if(item.getAttributedStringTitle2().length() >0){
            tv2.setText(item.get_spannedTitle2());
        }

        if(item.getTitle3().length() >0){
            tv3.setText(item.getTitle3());
        }else if(item.getAttributedStringTitle3().length() >0){
            tv3.setText(item.get_spannedTitle3());
        }

        if(item.getTitle4().length() >0){
            tv4.setText(item.getTitle4());
        }else if(item.getAttributedStringTitle4().length() >0){
            tv4.setText(item.get_spannedTitle4());
        }
        line1.setVisibility(item.isShowLineTop() ? View.VISIBLE : View.GONE);
        line2.setVisibility(item.isShowLineBottom() ? View.VISIBLE : View.GONE);
        // Every branch sets all four typefaces. Styling from a previously bound row therefore
        // never carries over, unless an exception ends binding first.
        if(item.getTypeObj() == TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE_3) {
            tv1.setTypeface(Typeface.DEFAULT_BOLD);
            tv2.setTypeface(Typeface.DEFAULT_BOLD);
            tv3.setTypeface(Typeface.DEFAULT_BOLD);
            tv4.setTypeface(Typeface.DEFAULT_BOLD);
        }else if(item.getTypeObj() == TKGiaiDBNgayMaiViewModel.HEAD_REPORT_DATE_2) {
            tv1.setTypeface(Typeface.DEFAULT);
            tv2.setTypeface(Typeface.DEFAULT);
            tv3.setTypeface(Typeface.DEFAULT);
            tv4.setTypeface(Typeface.DEFAULT);
        }else{
            tv1.setTypeface(Typeface.DEFAULT);
            tv2.setTypeface(Typeface.DEFAULT_BOLD);
            tv3.setTypeface(Typeface.DEFAULT_BOLD);
            tv4.setTypeface(Typeface.DEFAULT);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
