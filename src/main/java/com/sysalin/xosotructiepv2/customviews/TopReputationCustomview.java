/*
 * Builds one ranking row with title, score and counter labels plus a row container, inflated into
 * this LinearLayout. Each widget is bound once to a public field so callers can fill the text and
 * style the row.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class TopReputationCustomview extends LinearLayout {
    public TextView lblTitle;
    public TextView lblScore;
    public TextView lblLotoCounter;
    public LinearLayout layoutRow;

    public TopReputationCustomview(Context context) {

        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflate must precede the lookups below, since they search only this view's attached
        // children.
        li.inflate(R.layout.account_topreputation_customview, this, true);
        lblTitle = (TextView) findViewById(R.id.lblTitle);
        lblScore = (TextView) findViewById(R.id.lblScore);
        lblLotoCounter = (TextView) findViewById(R.id.lblLotoCounter);
        // The cast requires this id to be a LinearLayout in the inflated layout, or construction
        // throws ClassCastException.
        layoutRow = (LinearLayout) findViewById(R.id.layoutRow);
    }
}
