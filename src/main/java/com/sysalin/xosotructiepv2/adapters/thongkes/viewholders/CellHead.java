package com.sysalin.xosotructiepv2.adapters.thongkes.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

/**
 * A table cell that inflates row_cell_head_value into itself; the callers set the text of tvValue
 * and the background of viewContainer.
 */
public class CellHead extends LinearLayout {
    public TextView tvValue;
    public LinearLayout viewContainer;

    public CellHead(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.row_cell_head_value, this, true);

        tvValue = (TextView) findViewById(R.id.tvValue);
        viewContainer = (LinearLayout) findViewById(R.id.viewContainer);
    }
}
