/*
 * A compound cell that inflates row_cell_head into itself and exposes its count label, loto label
 * and container as public fields for callers to fill in.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class CellHeadTanSuat extends LinearLayout {
    public TextView tvCount;
    public TextView tvLoto;
    public LinearLayout viewContainer;

    public CellHeadTanSuat(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing attachToRoot true makes this LinearLayout the parent, which lets the
        // findViewById calls below find the inflated children.
        inflater.inflate(R.layout.row_cell_head, this, true);

        tvCount = (TextView) findViewById(R.id.tvCount);
        tvLoto = (TextView) findViewById(R.id.tvLoto);
        viewContainer = (LinearLayout) findViewById(R.id.viewContainer);
    }
}
