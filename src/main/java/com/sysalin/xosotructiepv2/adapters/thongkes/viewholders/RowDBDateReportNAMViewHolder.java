/*
 * Binds a row of four text cells and two divider lines from a TKGiaiDBNgayMaiViewModel. Each cell
 * prefers the plain title and falls back to the spanned title when the attributed string is
 * non-empty. The second and fourth cells are forced bold, and the line visibility follows the
 * item's top and bottom flags.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.TKGiaiDBNgayMaiViewModel;

public class RowDBDateReportNAMViewHolder extends RecyclerView.ViewHolder {

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private View line1;
    private View line2;

    public RowDBDateReportNAMViewHolder(@NonNull View itemView) {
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
        if(item.getTitle1().length() >0){
            tv1.setText(item.getTitle1());
        }else if(item.getAttributedStringTitle1().length() >0){
            tv1.setText(item.get_spannedTitle1());
        }

        // When both sources for the second cell are empty, the text is not changed. The bold
        // typeface below is still applied to whatever text remains.
        if(item.getTitle2().length() >0){
            tv2.setText(item.getTitle2());
        }else if(item.getAttributedStringTitle2().length() >0){
            tv2.setText(item.get_spannedTitle2());
        }
        // Bold is set on every bind, whichever text source was chosen. The first and third cells
        // never have their typeface changed here.
        tv2.setTypeface(Typeface.DEFAULT_BOLD);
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
        // Same for the fourth cell: bold is applied even when the cell's text was left unchanged.
        tv4.setTypeface(Typeface.DEFAULT_BOLD);
        line1.setVisibility(item.isShowLineTop() ? View.VISIBLE : View.GONE);
        line2.setVisibility(item.isShowLineBottom() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
