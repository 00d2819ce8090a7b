/*
 * Lists a customer's loto plays, one CustomerLotoCustomview row per entry with a 1-based counter,
 * play date, region name, loto list and day point total. Rows are reused when recycled, and the
 * background alternates by position for every row.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torberel.libforum.objects.base.CustomerLotosJson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.CustomerLotoCustomview;

import java.util.ArrayList;

public class CustomerLotoAdapter extends ArrayAdapter<CustomerLotosJson>{

	Context context;	
	int resource;
	ArrayList<CustomerLotosJson> array;

	public CustomerLotoAdapter(Context context, int textViewResourceId,
			ArrayList<CustomerLotosJson> objects) {
		super(context, textViewResourceId, objects);
		this.context=context;
		this.resource=textViewResourceId;
		this.array=objects;
	}
	
	/**
	 * Reads from the same list passed to the superclass and returns the typed entry, so callers
	 * need no cast.
	 */
	@Override
	public CustomerLotosJson getItem(int position) {
		return array.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View transactionView = convertView;
		CustomerLotosJson m_CustomerLoto;
		if(transactionView==null)transactionView = new CustomerLotoCustomview(getContext());
		
		m_CustomerLoto = array.get(position);
		if(m_CustomerLoto!=null)
		{
			TextView lblCounter = ((CustomerLotoCustomview)transactionView).lblCounter;
			TextView lblDateTime = ((CustomerLotoCustomview)transactionView).lblDateTime;
			TextView lblLotteryName = ((CustomerLotoCustomview)transactionView).lblLotteryName;
			TextView lblLotoList = ((CustomerLotoCustomview)transactionView).lblLotoList;
			TextView lblDayPoint = ((CustomerLotoCustomview)transactionView).lblDayPoint;
			
			// Counter is 1-based: position 0 shows 1.
			lblCounter.setText((position+1)+"");
			lblDateTime.setText(m_CustomerLoto.getPlayDate());
			// Group id 1 shows MienBac and 2 shows MienNam; any other id, including 0 or 3, falls
			// through to MienTrung.
			if(m_CustomerLoto.getLotteryGroupId()==1){
				lblLotteryName.setText(context.getString(R.string.MienBac));
			}
			else if(m_CustomerLoto.getLotteryGroupId()==2){
				lblLotteryName.setText(context.getString(R.string.MienNam));
			}
			else{
				lblLotteryName.setText(context.getString(R.string.MienTrung));
			}
			
			// The loto list is parsed as HTML, so any markup in it is rendered rather than shown
			// as text.
			lblLotoList.setText(Html.fromHtml(m_CustomerLoto.getLotoList()));
			lblDayPoint.setText(m_CustomerLoto.getDayPointTotal()+"");
		}
		
		// Set for every row, even a null entry; odd positions get prize_color, so position 1 is
		// tinted and position 0 white.
		if(position%2>0){
			((CustomerLotoCustomview)transactionView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.prize_color));
			
		}
		else{
			((CustomerLotoCustomview)transactionView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		return transactionView;
	}
}
