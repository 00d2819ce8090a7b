/*
 * Builds a utilities list item from the customviewutilities layout and exposes its name label,
 * category icon and imgmoreIconVip image for the caller to set.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class CustomViewUtilities extends LinearLayout{

	public TextView UtilitiesName;
	public ImageView ImgCatIcon;
	public ImageView imgmoreIconVip;
	public CustomViewUtilities(Context context) {
		super(context);
		// @name inflate Layout
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout is attached to this view, so the lookups below search its children. An id
		// absent from the layout leaves that field null.
		inflater.inflate(R.layout.customviewutilities, this, true);

		UtilitiesName = (TextView)findViewById(R.id.lblUtilitiesName);		
		ImgCatIcon   = (ImageView)findViewById(R.id.imgCatIcon);
		imgmoreIconVip   = (ImageView)findViewById(R.id.imgmoreIconVip);
	}

}
