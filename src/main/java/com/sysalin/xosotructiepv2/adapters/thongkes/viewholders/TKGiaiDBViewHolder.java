/*
 * Looks up the three labels of one statistics row; it binds nothing itself, so the adapter sets
 * their text through the public fields.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

public class TKGiaiDBViewHolder extends RecyclerView.ViewHolder {
    public TextView tvNamXua, tvNgay, tvGiaiDB;

    public TKGiaiDBViewHolder(View itemView) {
        super(itemView);
        tvNamXua = itemView.findViewById(R.id.tvNamXua);
        tvNgay = itemView.findViewById(R.id.tvNgay);
        tvGiaiDB = itemView.findViewById(R.id.tvGiaiDB);
    }
}
