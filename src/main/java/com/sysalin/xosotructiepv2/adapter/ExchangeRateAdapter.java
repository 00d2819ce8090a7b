/*
 * Lists RateMessages items as name/value rows, with each message's type on one label and its
 * content on the other. The row is a CustomViewExchangeRate, reused when the ListView recycles
 * one.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torberel.utilityobject.RateMessages;
import com.sysalin.xosotructiepv2.customviews.CustomViewExchangeRate;

import java.util.List;

public class ExchangeRateAdapter extends ArrayAdapter<RateMessages> {

	Context context;
	int resource;
	List<RateMessages> array;

	public ExchangeRateAdapter(Context context, int textViewResourceId, List<RateMessages> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.resource = textViewResourceId;
		this.array = objects;
	}

	/**
	 * Returning false makes ListView ask isEnabled for each position rather than assume every row
	 * is enabled; isEnabled is not overridden here, so the base adapter's per-row answer applies.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View settingView = convertView;

		if (settingView == null) {
			settingView = new CustomViewExchangeRate(getContext());
		}

		// get throws for a position outside the list; ListView asks only for positions below
		// getCount, which is the size of this same list.
		RateMessages m_ExchangeRate = this.array.get(position);

		if (m_ExchangeRate != null) {
			TextView settingName = ((CustomViewExchangeRate) settingView).settingName;
			TextView settingValue = ((CustomViewExchangeRate) settingView).settingValue;

			settingName.setText(m_ExchangeRate.getMsgType());
			settingValue.setText(m_ExchangeRate.getMessageContent());
		}

		return settingView;
	}
}
