/*
 * Holds a list row and looks up its WebView once, so an adapter can load data into it each time
 * the row is bound.
 */
package com.sysalin.xosotructiepv2.adapters.thongkecaus.viewholders;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

public class CauDetailViewHolder extends RecyclerView.ViewHolder {
    public WebView wvDataCau;
    public CauDetailViewHolder(View itemView) {
        super(itemView);
        wvDataCau = itemView.findViewById(R.id.wvDataCau);
    }
}
