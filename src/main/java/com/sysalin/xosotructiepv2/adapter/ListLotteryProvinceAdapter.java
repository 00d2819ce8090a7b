/*
 * Fills one list row per ViewLotteries item: it reuses or creates a CustomViewGroup, sets the
 * lottery name and shows the open-prize time only when that time is non-empty.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torberel.liblotteries.object.base.ViewLotteries;
import com.sysalin.xosotructiepv2.customviews.CustomViewGroup;

import java.util.List;

public class ListLotteryProvinceAdapter extends ArrayAdapter<ViewLotteries> {
	Context context;
	int resource;
	List<ViewLotteries> array;

	public ListLotteryProvinceAdapter(Context context, int textViewResourceId,
			final List<ViewLotteries> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.resource = textViewResourceId;
		this.array = objects;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled, and a given convertView is cast to CustomViewGroup, the only view
		// type this adapter creates.
		View view = convertView;
		if (view == null) {
			view = new CustomViewGroup(getContext());
		}
		final ViewLotteries viewLotteries = array.get(position);
		// A null item leaves the recycled row showing its previous text.
		if (viewLotteries != null) {
			TextView tvProvinceName = ((CustomViewGroup) view).provinceName;
			TextView tvLotteryDate = ((CustomViewGroup) view).lotteryDate;
		
			tvProvinceName.setText(viewLotteries.getLotteryName());
			String openPrizeTime = viewLotteries.getOpenPrizeTime();
			// Visibility is set in both branches because a recycled row may have had the date
			// shown or hidden; an empty time hides the date line.
			if (openPrizeTime.length() > 0) {
				tvLotteryDate.setText(openPrizeTime);
				tvLotteryDate.setVisibility(View.VISIBLE);
			} else {
				tvLotteryDate.setVisibility(View.GONE);
			}

		}

		return view;
	}
}
