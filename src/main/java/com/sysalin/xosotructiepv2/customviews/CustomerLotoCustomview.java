/*
 * Builds one customer loto entry from the account_customerloto_customview layout. It exposes
 * labels for the counter, date-time, lottery name, loto list and day point, plus the row
 * container. The caller sets each label directly through these public fields.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class CustomerLotoCustomview extends LinearLayout {
	public TextView lblDateTime;
    public TextView lblCounter;
    public TextView lblLotteryName;
    public TextView lblLotoList;
    public TextView lblDayPoint;
    public LinearLayout layoutRow;
    public CustomerLotoCustomview(Context context) {
        super(context);
        LayoutInflater inflater =
        (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The layout is attached to this view, so the lookups below search only this row's
		// children. Any id missing from the layout leaves its field null.
		inflater.inflate(R.layout.account_customerloto_customview, this, true);	
		
		lblCounter            = (TextView)findViewById(R.id.lblCounter);
        lblDateTime           = (TextView)findViewById(R.id.lblDateTime);
        lblLotteryName        = (TextView)findViewById(R.id.lblLotteryName);
        lblLotoList           = (TextView)findViewById(R.id.lblLotoList);
        lblDayPoint           = (TextView)findViewById(R.id.lblDayPoint);
        layoutRow               = (LinearLayout)findViewById(R.id.layoutRow);
    }

}
