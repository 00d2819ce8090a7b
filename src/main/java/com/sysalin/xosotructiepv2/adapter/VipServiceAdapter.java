/*
 * Fills CustomViewUtilities rows from VipService items: the service name, a category icon and a
 * hidden VIP marker. getView reuses the recycled row when present and builds a new one otherwise;
 * the row type is shared with UtilitiesAdapter.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torberel.liblotteries.vipservices.objects.base.VipService;
import com.sysalin.xosotructiepv2.customviews.CustomViewUtilities;

import java.util.ArrayList;

public class VipServiceAdapter extends ArrayAdapter<VipService> {
	Context context; 

	int resource;
	
	ArrayList<VipService> array;
	
	public VipServiceAdapter(Context context, int textViewResourceId,
			ArrayList<VipService> objects) 
	{
		super(context, textViewResourceId, objects);
		this.context = context;
		
		this.resource = textViewResourceId;
		
		array = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View UtilitiesView = convertView;
		if (UtilitiesView == null)
		{
			UtilitiesView = new CustomViewUtilities(getContext());
		}
		
		VipService mVipService = array.get(position);
		if (mVipService != null)
		{
			TextView UtilitesTV = ((CustomViewUtilities)UtilitiesView).UtilitiesName;
			ImageView ImgCatIcon = ((CustomViewUtilities)UtilitiesView).ImgCatIcon;
			ImageView ImgIconVip = ((CustomViewUtilities)UtilitiesView).imgmoreIconVip;
			UtilitesTV.setText(mVipService.getServiceName());
			// getServiceIcon is passed as a drawable resource id, so it must name a valid
			// drawable.
			ImgCatIcon.setImageResource(mVipService.getServiceIcon());
			// The VIP marker is hidden on each non-null bind, also clearing it on reused rows.
			ImgIconVip.setVisibility(View.GONE);
		}
		
		return UtilitiesView;
	}
}
