/*
 * Holds a title row's view as given; no child views are looked up or bound.
 */
package com.sysalin.xosotructiepv2.adapters.sokets.viewholders;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SoKetTitleViewHolder extends RecyclerView.ViewHolder {


    public SoKetTitleViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
