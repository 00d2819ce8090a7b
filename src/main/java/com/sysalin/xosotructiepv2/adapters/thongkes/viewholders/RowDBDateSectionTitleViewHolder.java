/*
 * Binds a one-line section title from a TKGiaiDBNgayMaiViewModel. It prefers the plain first title
 * and falls back to the spanned one when the attributed string is non-empty.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.TKGiaiDBNgayMaiViewModel;

public class RowDBDateSectionTitleViewHolder extends RecyclerView.ViewHolder {

    private TextView tvTitle;

    public RowDBDateSectionTitleViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
    }

    public void BindUI(TKGiaiDBNgayMaiViewModel item){
        try {
        // If both sources are empty the text is not changed, so a recycled holder keeps its
        // previous title.
        if(item.getTitle1().length() >0){
            tvTitle.setText(item.getTitle1());
        }else if(item.getAttributedStringTitle1().length() >0){
            tvTitle.setText(item.get_spannedTitle1());
        }
        // Bold is applied on every bind, whichever source filled the text.
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
