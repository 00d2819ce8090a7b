/*
 * Binds a header row of four text cells and two divider lines from a TKGiaiDBNgayMaiViewModel.
 * Each cell prefers the plain title and falls back to the spanned one when the attributed string
 * is non-empty. Unlike the first and third cells, the second and fourth are removed from the
 * layout when both of their sources are empty.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.TKGiaiDBNgayMaiViewModel;

public class RowDBDateReportHeaderViewHolder extends RecyclerView.ViewHolder {

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private View line1;
    private View line2;

    public RowDBDateReportHeaderViewHolder(@NonNull View itemView) {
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

        // Visibility is set back to VISIBLE whenever there is content, because a recycled holder
        // may still carry GONE from an earlier row.
        if(item.getTitle2().length() >0){
            tv2.setText(item.getTitle2());
            tv2.setVisibility(View.VISIBLE);
        }else if(item.getAttributedStringTitle2().length() >0){
            tv2.setText(item.get_spannedTitle2());
            tv2.setVisibility(View.VISIBLE);
        }else{
            // With both sources empty, the second cell is collapsed, so the columns after it shift
            // into its space.
            tv2.setVisibility(View.GONE);
        }

        // The third cell is never hidden. With no text it keeps whatever the holder showed last.
        if(item.getTitle3().length() >0){
            tv3.setText(item.getTitle3());
        }else if(item.getAttributedStringTitle3().length() >0){
            tv3.setText(item.get_spannedTitle3());
        }

        if(item.getTitle4().length() >0){
            tv4.setText(item.getTitle4());
            tv4.setVisibility(View.VISIBLE);
        }else if(item.getAttributedStringTitle4().length() >0){
            tv4.setText(item.get_spannedTitle4());
            tv4.setVisibility(View.VISIBLE);
        }else{
            tv4.setVisibility(View.GONE);
        }
        line1.setVisibility(item.isShowLineTop() ? View.VISIBLE : View.GONE);
        line2.setVisibility(item.isShowLineBottom() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
