/*
 * Wraps a header row view and keeps no child views, because the adapter binds nothing to that
 * header.
 */
package com.sysalin.xosotructiepv2.adapters.logans.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoGanMaxHeadViewHolder extends RecyclerView.ViewHolder {

    public LoGanMaxHeadViewHolder(View itemView) {
        super(itemView);
    }
}
