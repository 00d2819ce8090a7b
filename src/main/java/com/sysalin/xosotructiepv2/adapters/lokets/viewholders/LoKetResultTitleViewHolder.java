/*
 * Keeps the header row's description TextView, found once from the inflated layout, so
 * LoKetResultAdapter can set its wording on each bind.
 */
package com.sysalin.xosotructiepv2.adapters.lokets.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

public class LoKetResultTitleViewHolder extends RecyclerView.ViewHolder {
    public TextView tvContentDesc;

    public LoKetResultTitleViewHolder(@NonNull View itemView) {
        super(itemView);
        tvContentDesc = (TextView) itemView.findViewById(R.id.tvContentDesc);
    }
}
