/*
 * Adapts a list of LotoTypesList for a spinner. Each row is the spinner_custom_textcolor view
 * showing the type's name, and the row id is the loto type id.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torberel.liblotteries.statistic.objects.base.LotoTypesList;
import com.sysalin.xosotructiepv2.R;

import java.util.List;

/**
 * Spinner of the loto types a notebook entry can have, by name.
 */
public class AdapterPointLoto extends BaseAdapter {
	private Context context;
	private List<LotoTypesList> array;

	public AdapterPointLoto(Context context, List<LotoTypesList> array) {
		this.context = context;
		this.array = array;
	}

	@Override
	public int getCount() {
		return array.size();
	}

	@Override
	public Object getItem(int position) {
		return array.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Lets a selection listener read the chosen loto type id directly from the item id.
		return array.get(position).getLotoTypeId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused as they are. Because of the cast, the root of
		// spinner_custom_textcolor must be a TextView.
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.spinner_custom_textcolor, parent, false));
		row.setText(array.get(position).getLotoTypeName());
		return row;
	}
}
