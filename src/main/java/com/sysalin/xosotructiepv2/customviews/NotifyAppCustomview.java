/*
 * Builds one list row holding a title label, a lead label, an icon and a row container, inflated
 * into this LinearLayout. Each widget is looked up once in the constructor and kept in a public
 * field, so callers set text, images or row styling directly after construction.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class NotifyAppCustomview extends LinearLayout {
    public TextView lblTitle;
    public TextView lblLead;
    public LinearLayout layoutRow;
    public ImageView imgIcon;

    public NotifyAppCustomview(Context context) {

        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the layout's root a child here, and the id lookups below search
        // that subtree, so they must run after this call.
        li.inflate(R.layout.account_mail_inbox_customview, this, true);
        lblTitle = (TextView) findViewById(R.id.lblTitle);
        lblLead = (TextView) findViewById(R.id.lblLead);
        // The cast requires the view with this id to be a LinearLayout, otherwise construction
        // throws ClassCastException.
        layoutRow = (LinearLayout) findViewById(R.id.layoutRow);
        imgIcon = (ImageView) findViewById(R.id.imgIcon);
    }
}
