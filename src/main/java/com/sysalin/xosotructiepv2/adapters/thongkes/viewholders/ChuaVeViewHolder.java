/*
 * Holds the two TextViews of the row_tk_chuave layout, which TKTanSuatAdapter fills from a
 * ListChuaVe on rows of type 8.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

public class ChuaVeViewHolder extends RecyclerView.ViewHolder {

    public TextView tvDBChuaVe, tvLotoChuaVe;

    public ChuaVeViewHolder(View itemView) {
        super(itemView);
        this.tvDBChuaVe = itemView.findViewById(R.id.tvDBChuaVe);
        this.tvLotoChuaVe = itemView.findViewById(R.id.tvLotoChuaVe);
    }
}
