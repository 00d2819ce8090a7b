/*
 * Holds the tvTitle view of the header row, into which TKTongDauDuoiAdapter writes its Tổng, Đầu
 * or Đuôi label.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

public class HeadTKTongDauDuoiViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;

    public HeadTKTongDauDuoiViewHolder(View itemView) {
        super(itemView);
        this.tvTitle = itemView.findViewById(R.id.tvTitle);
    }
}
