/*
 * Inflates the account menu row layout into itself and keeps its label and icon views in public
 * fields, which the caller sets after construction.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

/** A row of the account menu: the function's icon and name. */
public class CustomerFunctionCustomview extends LinearLayout {
    public TextView lblFunctionName;
    public ImageView imgFunctionIcon;

    public CustomerFunctionCustomview(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The views are attached to this LinearLayout (true), so findViewById searches them; each
        // field is null if the layout lacks that id.
        li.inflate(R.layout.account_main_list_customview, this, true);
        lblFunctionName = (TextView) findViewById(R.id.lblFunctionName);
        imgFunctionIcon = (ImageView) findViewById(R.id.imgFunctionIcon);
    }
}
