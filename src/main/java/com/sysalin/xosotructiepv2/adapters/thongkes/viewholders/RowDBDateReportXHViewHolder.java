/*
 * Binds a data row of four text cells and four divider lines from a TKGiaiDBNgayMaiViewModel. A
 * cell takes its plain title when non-empty. Otherwise it takes the spanned title, provided the
 * attributed string is non-empty. The left and right line pairs are toggled together, one pair by
 * the item's top flag and the other by its bottom flag.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.TKGiaiDBNgayMaiViewModel;

public class RowDBDateReportXHViewHolder extends RecyclerView.ViewHolder {

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private View lineLeft1;
    private View lineLeft2;
    private View lineRight1;
    private View lineRight2;

    public RowDBDateReportXHViewHolder(@NonNull View itemView) {
        super(itemView);
        tv1 = itemView.findViewById(R.id.tv1);
        tv2 = itemView.findViewById(R.id.tv2);
        tv3 = itemView.findViewById(R.id.tv3);
        tv4 = itemView.findViewById(R.id.tv4);
        lineLeft1 = itemView.findViewById(R.id.lineLeft1);
        lineLeft2 = itemView.findViewById(R.id.lineLeft2);
        lineRight1 = itemView.findViewById(R.id.lineRight1);
        lineRight2 = itemView.findViewById(R.id.lineRight2);
    }

    public void BindUI(TKGiaiDBNgayMaiViewModel item){
        try {
        // A cell with both sources empty is not cleared. A reused holder keeps that cell's earlier
        // text.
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
        // The top flag drives both lineLeft1 and lineRight1, so the two sides always match.
        lineLeft1.setVisibility(item.isShowLineTop()  ? View.VISIBLE : View.GONE);
        lineRight1.setVisibility(item.isShowLineTop() ? View.VISIBLE : View.GONE);
        // The bottom flag drives both lineLeft2 and lineRight2. GONE removes them from the layout
        // instead of just hiding them.
        lineLeft2.setVisibility(item.isShowLineBottom() ? View.VISIBLE : View.GONE);
        lineRight2.setVisibility(item.isShowLineBottom() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
