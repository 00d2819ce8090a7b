/*
 * Holds the two title TextViews of a section header row, looked up once at creation, so that the
 * adapter can set the header texts on every bind.
 */
package com.sysalin.xosotructiepv2.adapters.logans.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

public class HeadTKLoganViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle1;
    public TextView tvTitle2;

    public HeadTKLoganViewHolder(View itemView) {
        super(itemView);
        tvTitle1 = itemView.findViewById(R.id.tvTitle1);
        tvTitle2 = itemView.findViewById(R.id.tvTitle2);
    }
}
