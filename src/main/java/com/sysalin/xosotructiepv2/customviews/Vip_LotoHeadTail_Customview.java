/*
 * Builds one row with a head label, a tail label and a RelativeLayout container, inflated into
 * this LinearLayout and bound to public fields for callers to fill after construction.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class Vip_LotoHeadTail_Customview extends LinearLayout {
    public TextView lblHead;
    public TextView lblTail;
    public RelativeLayout layoutRow;

    public Vip_LotoHeadTail_Customview(Context context) {

        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this lets the following findViewById calls locate the two labels and the
        // container.
        li.inflate(R.layout.vip_lotoheadtail_customview, this, true);

        lblHead = (TextView) findViewById(R.id.lblHead);
        lblTail = (TextView) findViewById(R.id.lblTail);
        // The cast requires a RelativeLayout with this id in the inflated layout.
        layoutRow = (RelativeLayout) findViewById(R.id.layoutRow);
    }
}
