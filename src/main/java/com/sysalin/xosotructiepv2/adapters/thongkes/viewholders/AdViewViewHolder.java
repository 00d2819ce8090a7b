/*
 * Holds a row whose only looked-up child is the LinearLayout with id viewContent, exposed as a
 * public field for callers to fill.
 */
package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;

public class AdViewViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout viewContent;

    public AdViewViewHolder(View itemView) {
        super(itemView);
        viewContent = itemView.findViewById(R.id.viewContent);
    }
}
