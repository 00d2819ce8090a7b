/*
 * Holds the single title label of a section row in the statistics list and fills it from an
 * ActionItems entry.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.locals.ActionItems;

public class SectionActionViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;

    public SectionActionViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
    }

    /**
     * Any exception, for example from a null actionItems, is printed and leaves the label
     * unchanged.
     */
    public void setupUI(ActionItems actionItems) {
        try {
            tvTitle.setText(actionItems.getActionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
