/*
 * Wraps a row view that has no fields and needs no binding, for items that only take up space in a
 * list.
 */
package com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceViewHolder extends RecyclerView.ViewHolder{
    public SpaceViewHolder(View itemView) {
        super(itemView);
    }
}
