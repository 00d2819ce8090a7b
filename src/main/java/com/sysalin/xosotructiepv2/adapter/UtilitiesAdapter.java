/*
 * Shows a list of plain strings as CustomViewUtilities rows, setting the name label and hiding the
 * VIP icon for each non-null item. getView reuses the recycled row when given.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.customviews.CustomViewUtilities;

import java.util.ArrayList;

public class UtilitiesAdapter extends ArrayAdapter<String> {
	Context context; 

	int resource;
	
	ArrayList<String> array;
	
	public UtilitiesAdapter(Context context, int textViewResourceId,
			ArrayList<String> objects) 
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
			// Rows from convertView are cast to CustomViewUtilities below, so every row in this
			// list must be of that type.
			UtilitiesView = new CustomViewUtilities(getContext());
		}
		
		String UtilitesItem = array.get(position);
		if (UtilitesItem != null)
		{
			TextView UtilitesTV = ((CustomViewUtilities)UtilitiesView).UtilitiesName;
			ImageView ImageIconVip = ((CustomViewUtilities)UtilitiesView).imgmoreIconVip;
			UtilitesTV.setText(UtilitesItem);
			// Hidden on each bind, so a recycled row that had the icon visible is reset too.
			ImageIconVip.setVisibility(View.GONE);
		}
		
		return UtilitiesView;
	}
}
