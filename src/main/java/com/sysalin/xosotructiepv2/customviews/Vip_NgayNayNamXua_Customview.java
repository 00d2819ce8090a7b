/*
 * Builds one row with three text labels and a RelativeLayout container, inflated into this
 * LinearLayout. Each widget is bound once to a public field; the class sets no text, so callers
 * fill every label after construction.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class Vip_NgayNayNamXua_Customview extends LinearLayout {
    public TextView lblGiaiDB;
    public TextView lblDate;
    public TextView lblDateDesc;
    public RelativeLayout layoutRow;

    public Vip_NgayNayNamXua_Customview(Context context) {

        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflate must come first, because the lookups below search only the children it
        // attaches to this view.
        li.inflate(R.layout.vip_ngaynaynamxua_customview, this, true);

        lblGiaiDB = (TextView) findViewById(R.id.lblGiaiDB);
        lblDate = (TextView) findViewById(R.id.lblDate);
        lblDateDesc = (TextView) findViewById(R.id.lblDateDesc);
        // The view with this id must be a RelativeLayout, or the cast throws ClassCastException.
        layoutRow = (RelativeLayout) findViewById(R.id.layoutRow);
    }
}
