/*
 * Builds one transaction history row by inflating its layout into this LinearLayout and binding
 * five text labels and a row container to public fields. Callers fill the date, status, prefix,
 * coins and counter text and may style the container after construction.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class TransactionCustomview extends LinearLayout {
    public TextView lblDateTime;
    public TextView lblStatus;
    public TextView lblPrefix;
    public TextView lblCoins;
    public TextView lblCounter;
    public LinearLayout layoutRow;

    public TransactionCustomview(Context context) {

        super(context);
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching the layout to this makes its widgets searchable by the findViewById calls that
        // follow.
        li.inflate(R.layout.account_trans_history_customview, this, true);
        lblDateTime = (TextView) findViewById(R.id.lblDateTime);
        lblStatus = (TextView) findViewById(R.id.lblStatus);
        lblPrefix = (TextView) findViewById(R.id.lblPrefix);
        lblCoins = (TextView) findViewById(R.id.lblCoins);
        lblCounter = (TextView) findViewById(R.id.lblCounter);
        // The view with this id must be a LinearLayout; any other view type makes the cast throw
        // ClassCastException.
        layoutRow = (LinearLayout) findViewById(R.id.layoutRow);
    }
}
