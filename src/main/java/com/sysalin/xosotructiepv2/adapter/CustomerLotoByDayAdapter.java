/*
 * Binds each CustomerLotosJson in a list to a CustomerLotoByDayCustomview row. The row shows the
 * customer's nick in bold colored HTML, then a localized phrase and the loto list, with the play
 * date beneath. getView reuses a recycled row when the ListView supplies one and fills it from the
 * same list passed to the ArrayAdapter constructor. It then stripes the background by row parity.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torberel.libforum.objects.base.CustomerLotosJson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.CustomerLotoByDayCustomview;

import java.util.ArrayList;

public class CustomerLotoByDayAdapter extends ArrayAdapter<CustomerLotosJson> {

	Context context;
	int resource;
	/**
	 * Same list object handed to super, so getItem and getView index the list whose size the
	 * ArrayAdapter reports.
	 */
	ArrayList<CustomerLotosJson> array;

	public CustomerLotoByDayAdapter(Context context, int textViewResourceId, ArrayList<CustomerLotosJson> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.resource = textViewResourceId;
		this.array = objects;
	}

	public CustomerLotosJson getItem(int position) {
		return this.array.get(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View CustomerLotoView = convertView;

		// A recycled view is taken to be a CustomerLotoByDayCustomview, since that is the only
		// type created here; the casts below rely on it.
		if (CustomerLotoView == null) {
			CustomerLotoView = new CustomerLotoByDayCustomview(getContext());
		}

		CustomerLotosJson m_CustomerLoto = this.array.get(position);

		if (m_CustomerLoto != null) {
			TextView lblTitle = ((CustomerLotoByDayCustomview) CustomerLotoView).lblTitle;
			TextView lblDateTime = ((CustomerLotoByDayCustomview) CustomerLotoView).lblDateTime;

			// the nick is user-supplied, so it is escaped before being rendered as HTML
			lblTitle.setText(Html.fromHtml("<font color='#004caf'><b>"
					+ TextUtils.htmlEncode(String.valueOf(m_CustomerLoto.getCustomerNick()))
					+ "</b></font> " + this.context.getString(R.string.DaGuiCapSoKet) + " "
					+ m_CustomerLoto.getLotoList()));
			lblDateTime.setText(m_CustomerLoto.getPlayDate());
		}

		// Runs even for a null item, so striping always follows the position: rows 1, 3 and 5 get
		// prize_color, and rows 0, 2 and 4 get white.
		if (position % 2 > 0) {
			((CustomerLotoByDayCustomview) CustomerLotoView).layoutRow.setBackgroundColor(this.context.getResources()
					.getColor(R.color.prize_color));
		} else {
			((CustomerLotoByDayCustomview) CustomerLotoView).layoutRow.setBackgroundColor(this.context.getResources()
					.getColor(R.color.white));
		}

		return CustomerLotoView;
	}
}
