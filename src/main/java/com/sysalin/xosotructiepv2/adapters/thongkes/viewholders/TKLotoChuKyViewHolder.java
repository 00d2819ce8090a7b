/*
 * Caches the two labels of one statistics row, tvNgayVe and tvLanQuay; it holds no binding logic,
 * so the owning adapter writes their text through the public fields.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

public class TKLotoChuKyViewHolder extends RecyclerView.ViewHolder {
    public TextView tvNgayVe, tvLanQuay;

    public TKLotoChuKyViewHolder(View itemView) {
        super(itemView);
        tvLanQuay = itemView.findViewById(R.id.tvLanQuay);
        tvNgayVe = itemView.findViewById(R.id.tvNgayVe);
    }
}
