/*
 * Lists a customer's app charge records, each row showing the charge type id, the amount and the
 * record time, with alternating row colours. Rows are CustomerChargingLogCustomview instances,
 * reused when the list offers one.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torberel.libpayment.objects.base.CustomerAppChargeLogsJson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.CustomerChargingLogCustomview;

import java.util.ArrayList;

public class CustomerAppChargeLogAdapter extends ArrayAdapter<CustomerAppChargeLogsJson>{

	Context context;	
	int resource;
	ArrayList<CustomerAppChargeLogsJson> array;

	public CustomerAppChargeLogAdapter(Context context, int textViewResourceId,
			ArrayList<CustomerAppChargeLogsJson> objects) {
		super(context, textViewResourceId, objects);
		this.context=context;
		this.resource=textViewResourceId;
		this.array=objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View customerChargingLogView = convertView;
		CustomerAppChargeLogsJson m_CustomerAppChargeLog;
		// A recycled view is cast to CustomerChargingLogCustomview, so it must come from this
		// adapter.
		if(customerChargingLogView==null) customerChargingLogView = new CustomerChargingLogCustomview(getContext());
		
		m_CustomerAppChargeLog = array.get(position);
		// A null entry leaves the labels with whatever the recycled row last showed, while the
		// background below is still set.
		if(m_CustomerAppChargeLog!=null)
		{
			TextView lblContent = ((CustomerChargingLogCustomview)customerChargingLogView).lblContent;
			TextView lblCost = ((CustomerChargingLogCustomview)customerChargingLogView).lblCost;
			TextView lblDateTime = ((CustomerChargingLogCustomview)customerChargingLogView).lblDateTime;
			
			
			lblContent.setText(m_CustomerAppChargeLog.getApplicationChargeTypeId());
			// Concatenating with "" turns the amount into text, so setText receives a String
			// rather than a number.
			lblCost.setText(m_CustomerAppChargeLog.getChargingAmount()+"");
			lblDateTime.setText(m_CustomerAppChargeLog.getCrDateTime());
		}
		
		// Outside the null check, so every row gets its colour; odd positions get prize_color and
		// even ones white, e.g. position 0 is white and position 1 tinted.
		if(position%2>0){
			((CustomerChargingLogCustomview)customerChargingLogView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.prize_color));
			
		}
		else{
			((CustomerChargingLogCustomview)customerChargingLogView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		return customerChargingLogView;
	}
}
