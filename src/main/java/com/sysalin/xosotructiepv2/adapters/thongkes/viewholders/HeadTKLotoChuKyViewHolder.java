/*
 * Holder for a static header row: it looks up no child views and takes no data.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeadTKLotoChuKyViewHolder extends RecyclerView.ViewHolder {

    public HeadTKLotoChuKyViewHolder(View itemView) {
        super(itemView);
    }
}
