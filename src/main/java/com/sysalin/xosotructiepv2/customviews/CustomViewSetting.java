/*
 * Inflates the shared two-label row layout into itself and keeps its two text views in public
 * fields, which the caller fills in after construction.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

/**
 * A setting row: its name and its value. The layout is shared with CustomViewGroup.
 */
public class CustomViewSetting extends LinearLayout{

	public TextView settingName;
	public TextView settingValue;
	public CustomViewSetting(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The third argument, true, attaches the inflated views as children of this LinearLayout,
		// so the findViewById calls below can find them.
		inflater.inflate(R.layout.customviewgroup, this, true);

		settingName = (TextView)findViewById(R.id.lblGroupName);
		settingValue = (TextView)findViewById(R.id.lblGroupValue);
	}

}
