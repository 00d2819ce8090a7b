package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

/**
 * A province row: its name and the date of its draw. The layout is shared with CustomViewSetting.
 */
public class CustomViewGroup extends LinearLayout{

	public TextView provinceName;
	public TextView lotteryDate;
	public CustomViewGroup(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.customviewgroup, this, true);

		provinceName = (TextView)findViewById(R.id.lblGroupName);
		lotteryDate = (TextView)findViewById(R.id.lblGroupValue);
	}

}
