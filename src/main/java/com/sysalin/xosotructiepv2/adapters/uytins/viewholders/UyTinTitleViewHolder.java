/*
 * Holds the static header row view and binds no data to it.
 */
package com.sysalin.xosotructiepv2.adapters.uytins.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UyTinTitleViewHolder extends RecyclerView.ViewHolder {

    public UyTinTitleViewHolder(View itemView) {
        super(itemView);
    }
}
