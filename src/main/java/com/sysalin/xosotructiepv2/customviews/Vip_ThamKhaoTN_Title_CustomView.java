package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

/**
 * The title row of a province's reference sheet (Vip_ThamKhaoAdapter), on the layout the recycler
 * adapter's title holder uses.
 */
public class Vip_ThamKhaoTN_Title_CustomView extends LinearLayout {
    public TextView lblTitle;

    public Vip_ThamKhaoTN_Title_CustomView(Context context) {

        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.vip_thamkhaotn_title_customview, this, true);
        lblTitle = (TextView) findViewById(R.id.lblTitle);
    }
}
