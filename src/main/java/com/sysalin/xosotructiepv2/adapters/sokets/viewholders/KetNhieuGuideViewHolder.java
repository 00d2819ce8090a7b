/*
 * Wraps a RecyclerView row view as given; no child views are looked up and no data is bound.
 */
package com.sysalin.xosotructiepv2.adapters.sokets.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class KetNhieuGuideViewHolder extends RecyclerView.ViewHolder {

    public KetNhieuGuideViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
