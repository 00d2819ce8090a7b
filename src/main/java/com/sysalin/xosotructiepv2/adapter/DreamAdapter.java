/*
 * Shows each Dreams entry as a two-line row: the dream's name, then a localized "So" label
 * followed by its numbers. The row is a CustomViewDream, reused when the ListView recycles one.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torberel.utilityobject.Dreams;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.CustomViewDream;

import java.util.List;

public class DreamAdapter extends ArrayAdapter<Dreams> {

	Context context;
	int resource;
	List<Dreams> array;

	public DreamAdapter(Context context, int textViewResourceId, List<Dreams> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.resource = textViewResourceId;
		this.array = objects;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View DreamView = convertView;

		if (DreamView == null) {
			DreamView = new CustomViewDream(getContext());
		}

		// A null entry leaves the view's labels untouched, so a recycled row keeps whatever it
		// showed before.
		Dreams m_LotteryDream = this.array.get(position);

		if (m_LotteryDream != null) {
			TextView dreamName = ((CustomViewDream) DreamView).dreamName;
			TextView dreamNumber = ((CustomViewDream) DreamView).dreamNumber;

			dreamName.setText(m_LotteryDream.getDreamName());
			// The label comes from resources and the number part from the item, joined with " : ".
			dreamNumber.setText(this.context.getString(R.string.So) + " : " + m_LotteryDream.getDreamNumbers());
		}

		return DreamView;
	}
}
