/*
 * Builds a menu item from the customviewutilities layout and exposes its name label, its category
 * icon and the iconvip image for the caller to set.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class CustomViewMenu extends LinearLayout{
	public TextView UtilitiesName;
	public ImageView Image;
	public ImageView iconvip;
	public CustomViewMenu(Context context) {
		super(context);
		// @name inflate Layout
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout is attached to this view before the lookups, so the field ids must exist in
		// customviewutilities or the fields stay null.
		inflater.inflate(R.layout.customviewutilities, this, true);

		UtilitiesName = (TextView)findViewById(R.id.lblUtilitiesName);		
		Image = (ImageView)findViewById(R.id.imgCatIcon);
		iconvip = (ImageView)findViewById(R.id.imgmoreIconVip);

	}
}
