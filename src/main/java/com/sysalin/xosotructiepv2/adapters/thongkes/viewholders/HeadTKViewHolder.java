/*
 * Holds the tvTitle TextView of the row_tk_header layout; TKTanSuatAdapter sets it from a String
 * payload on type 1 rows.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

public class HeadTKViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;

    public HeadTKViewHolder(View itemView) {
        super(itemView);
        this.tvTitle = itemView.findViewById(R.id.tvTitle);
    }
}
