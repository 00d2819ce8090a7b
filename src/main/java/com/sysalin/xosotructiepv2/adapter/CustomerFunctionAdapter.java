/*
 * Lists customer functions as rows with an icon and a name, adding a red description in
 * parentheses when one is present, and reuses recycled CustomerFunctionCustomview rows.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torberel.commonobjects.CustomerFunction;
import com.sysalin.xosotructiepv2.customviews.CustomerFunctionCustomview;

import java.util.ArrayList;

public class CustomerFunctionAdapter extends ArrayAdapter<CustomerFunction>{

	Context context;	
	int resource;
	ArrayList<CustomerFunction> array;
	public CustomerFunctionAdapter(Context context, int textViewResourceId,	ArrayList<CustomerFunction> objects) {
		super(context, textViewResourceId, objects);
		this.context=context;
		this.resource=textViewResourceId;
		this.array=objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View transactionView = convertView;
		CustomerFunction m_CustomerFunction;
		if(transactionView==null)transactionView = new CustomerFunctionCustomview(getContext());
		
		m_CustomerFunction = array.get(position);
		if(m_CustomerFunction!=null)
		{
			TextView lblFunctionName = ((CustomerFunctionCustomview)transactionView).lblFunctionName;
			ImageView imgFunctionIcon=((CustomerFunctionCustomview)transactionView).imgFunctionIcon;
			imgFunctionIcon.setImageResource(m_CustomerFunction.getFunctionIcon());
			// getFunctionDesc must be non-null here, since length is called on it; an empty
			// description shows the name alone.
			if(m_CustomerFunction.getFunctionDesc().length()>0){
				// Rendered as HTML so only the description is red, e.g. name A and description B
				// show as "A (B)" with B in red.
				lblFunctionName.setText(Html.fromHtml(m_CustomerFunction.getFunctionName()+
						" (<font color='red'>"+m_CustomerFunction.getFunctionDesc()+"</font>)"));
			}
			else{
				lblFunctionName.setText(m_CustomerFunction.getFunctionName());
			}
		}
		return transactionView;
	}
}
