package com.sysalin.xosotructiepv2.adapters.thamkhaos.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

/**
 * The special-prize row of a reference sheet: its title and the value as given (with any Tài/Xỉu
 * mark). The adapter sets both texts.
 */
public class ThamKhaoDacBietTaiXiuViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public TextView tvDesc;

    public ThamKhaoDacBietTaiXiuViewHolder(@NonNull View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvDesc = itemView.findViewById(R.id.tvDesc);
    }
}
