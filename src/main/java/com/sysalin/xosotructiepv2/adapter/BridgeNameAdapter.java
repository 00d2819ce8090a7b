/*
 * Shows bridge names as CustomViewUtilities rows, drawing head entries in bold with a star icon
 * and a tinted background.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torberel.liblotteries.statistic.objects.base.BridgeName;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.CustomViewUtilities;

import java.util.List;

public class BridgeNameAdapter extends ArrayAdapter<BridgeName>{

	Context context;	
	int resource;
	List<BridgeName> array;
	public BridgeNameAdapter(Context context, int textViewResourceId,List<BridgeName> objects) {
		super(context, textViewResourceId, objects);
		this.context=context;
		this.resource=textViewResourceId;
		this.array=objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A fresh view is built on every call and convertView is ignored, so the head styling
		// never carries over and non-head rows need no reset.
		CustomViewUtilities UtilitiesView=new CustomViewUtilities(getContext());
		
		BridgeName mBridgeName=array.get(position);
		if(mBridgeName!=null)
		{
			TextView UtilitesTV=UtilitiesView.UtilitiesName;
			UtilitesTV.setText(mBridgeName.getLotteryName());
			// Only head entries are restyled; other rows keep the defaults of the newly built
			// view.
			if(mBridgeName.isHead())
			{
				UtilitesTV.setTypeface(null,Typeface.BOLD);
				UtilitiesView.ImgCatIcon.setImageResource(R.drawable.red_star);
				UtilitiesView.setBackgroundColor(0xFFEFDED5);
			}
		}
		return UtilitiesView;
	}
}
