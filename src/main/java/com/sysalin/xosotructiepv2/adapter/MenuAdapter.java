/*
 * Turns two parallel lists, menu titles and drawable resource ids, into CustomViewMenu rows; the
 * title and icon at the same position make one row.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.customviews.CustomViewMenu;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<String> {
	Context context;
	int resource;
	ArrayList<String> array;
	ArrayList<Integer> icon;

	/**
	 * objects2 needs at least as many entries as objects, because getView reads an icon for every
	 * title position.
	 */
	public MenuAdapter(Context context, int textViewResourceId,
			ArrayList<String> objects, ArrayList<Integer> objects2) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.resource = textViewResourceId;
		this.array = objects;
		this.icon = objects2;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			rowView = new CustomViewMenu(getContext());
		}
		// A null title leaves the recycled row's previous text in place.
		final String menuTitle = array.get(position);
		if (menuTitle != null) {
			TextView titleTV = ((CustomViewMenu) rowView).UtilitiesName;
			titleTV.setText(menuTitle);
		}
		// The icon is set even when the title is null; unboxing a null icon entry throws.
		final int iconItem = icon.get(position);
		ImageView Image = ((CustomViewMenu) rowView).Image;
		Image.setImageResource(iconItem);
		return rowView;
	}
}
