/*
 * Builds one statistics row by inflating its layout into this LinearLayout and binding four text
 * labels, two captions and two values, to public fields that callers fill after construction.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class ThongkeItNhieuRowCustomView extends LinearLayout {
    public TextView lblDB,lbl_value1,lblLoto, lbl_value2;

    public ThongkeItNhieuRowCustomView(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this is what lets the findViewById calls below search the new row.
        li.inflate(R.layout.lottery_stactic_row, this, true);
        lblDB = (TextView) findViewById(R.id.lblDB);
        lbl_value1 = (TextView) findViewById(R.id.lbl_value1);
        lblLoto = (TextView) findViewById(R.id.lblLoto);
        // All four lookups must follow the inflate call; before it this view has no children.
        lbl_value2 = (TextView) findViewById(R.id.lbl_value2);

    }
}
