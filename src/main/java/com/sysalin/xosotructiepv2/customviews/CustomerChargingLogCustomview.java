/*
 * Builds one charging-log row from the account_customercharginglogs_customview layout and exposes
 * its date-time, cost and content labels plus the row container. The caller fills the labels and
 * can restyle the row through layoutRow.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class CustomerChargingLogCustomview extends LinearLayout {
    public TextView lblDateTime;
    public TextView lblCost;
    public TextView lblContent;
    public LinearLayout layoutRow;
    public CustomerChargingLogCustomview(Context context) {
        super(context);
        LayoutInflater inflater =
                (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is attached to this view, so findViewById resolves these ids within the row.
        // An id absent from the layout leaves the matching field null.
        inflater.inflate(R.layout.account_customercharginglogs_customview, this, true);

        lblDateTime           = (TextView)findViewById(R.id.lblDateTime);
        lblCost               = (TextView)findViewById(R.id.lblCost);
        lblContent            = (TextView)findViewById(R.id.lblContent);
        layoutRow             = (LinearLayout)findViewById(R.id.layoutRow);
    }
}
