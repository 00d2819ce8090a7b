/*
 * Builds one per-day row from the account_customerloto_byday_customview layout and exposes its
 * title and date-time labels plus the row container for the caller to fill or style.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class CustomerLotoByDayCustomview extends LinearLayout {
	public TextView lblDateTime;
	public TextView lblTitle;
    public LinearLayout layoutRow;
    public CustomerLotoByDayCustomview(Context context) {
        super(context);
        LayoutInflater inflater =
        (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The layout is inflated into this view before the lookups, so each id must be present in
		// that layout or its field stays null.
		inflater.inflate(R.layout.account_customerloto_byday_customview, this, true);	
		
		lblTitle            = (TextView)findViewById(R.id.lblTitle);
		lblDateTime           = (TextView)findViewById(R.id.lblDateTime);
        layoutRow               = (LinearLayout)findViewById(R.id.layoutRow);
    }

}
