/*
 * Binds a data row of four text cells and two divider lines from a TKGiaiDBNgayMaiViewModel. For
 * each cell, a non-empty plain title wins. The spanned title is used only when the plain one is
 * empty and the attributed string is not. The line visibility comes from the item's top and bottom
 * flags.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.TKGiaiDBNgayMaiViewModel;

public class RowDBDateReportCHAMViewHolder extends RecyclerView.ViewHolder {

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private View line1;
    private View line2;

    public RowDBDateReportCHAMViewHolder(@NonNull View itemView) {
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
        // A cell with both sources empty is skipped rather than cleared. A reused holder therefore
        // still shows that cell's previous text.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
