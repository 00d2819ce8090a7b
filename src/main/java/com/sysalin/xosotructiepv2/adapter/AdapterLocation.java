/*
 * Adapts a list of ViewLotteries to a BaseAdapter. The count and items come straight from the
 * list, the item id is the lottery id, and each row reuses a recycled view or inflates
 * row_location.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torberel.liblotteries.object.base.ViewLotteries;
import com.sysalin.xosotructiepv2.R;

import java.util.ArrayList;

/**
 * Spinner of the lotteries that draw on a day: each row shows the lottery's name and its draw date.
 */
public class AdapterLocation extends BaseAdapter {
	private Context context;
	private ArrayList<ViewLotteries> array;

	public AdapterLocation(Context context, ArrayList<ViewLotteries> array) {
		this.context = context;
		// The caller's list is held as given, so later edits to it change what the adapter
		// reports.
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
		// The lottery id becomes the row id, which a spinner reports for the selected row.
		return array.get(position).getLotteryId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; both texts are set again on every call, so no values
		// from an earlier row remain.
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.row_location, parent, false);
		ViewLotteries lottery = array.get(position);
		((TextView) row.findViewById(R.id.lblLotteryName)).setText(lottery.getLotteryName());
		((TextView) row.findViewById(R.id.lblOpenPrizeTime)).setText(lottery.getOpenPrizeTime());
		return row;
	}
}
