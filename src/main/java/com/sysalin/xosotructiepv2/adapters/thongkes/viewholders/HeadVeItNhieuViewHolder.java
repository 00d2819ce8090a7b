/*
 * Holder for the row_tk_itnhieu_title header, used by TKTanSuatAdapter for type 6 rows, which that
 * adapter leaves unbound.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeadVeItNhieuViewHolder extends RecyclerView.ViewHolder {

    public HeadVeItNhieuViewHolder(View itemView) {
        super(itemView);
    }
}
