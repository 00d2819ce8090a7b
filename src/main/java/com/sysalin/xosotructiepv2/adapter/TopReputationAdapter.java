/*
 * Binds a list of CustomerLotoPoints to list rows, each a TopReputationCustomview showing a
 * numbered nick, the point total and an HTML-rendered loto rate. getView reuses the recycled row
 * when one is given, fills the three labels from the item at that position, then sets the row
 * background by position parity so rows alternate between prize_color and white.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torberel.libforum.objects.base.CustomerLotoPoints;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.TopReputationCustomview;

import java.util.ArrayList;

public class TopReputationAdapter extends ArrayAdapter<CustomerLotoPoints>
{
	Context context; 

	int resource;
	
	/**
	 * The same list object handed to the base class, so array.get(position) reads the item the
	 * ArrayAdapter counts at that position.
	 */
	ArrayList<CustomerLotoPoints> array;
	
	public TopReputationAdapter(Context context, int textViewResourceId,
			ArrayList<CustomerLotoPoints> objects) 
	{
		super(context, textViewResourceId, objects);
		this.context = context;
		
		this.resource = textViewResourceId;
		
		array = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View CustomerLotoPointView = convertView;
		if (CustomerLotoPointView == null)
		{
			// A new custom view is built only when no recycled row is given; every cast below
			// assumes a recycled row is also a TopReputationCustomview.
			CustomerLotoPointView = new TopReputationCustomview(getContext());
		}
		
		CustomerLotoPoints m_CustomerLotoPoint = array.get(position);
		if (m_CustomerLotoPoint != null)
		{
			TextView lblTitle = ((TopReputationCustomview)CustomerLotoPointView).lblTitle;
			TextView lblScore = ((TopReputationCustomview)CustomerLotoPointView).lblScore;
			TextView lblLotoCounter = ((TopReputationCustomview)CustomerLotoPointView).lblLotoCounter;
			
			// The title prefix is the item's own id when non-zero, otherwise the 1-based position;
			// for example id 0 at position 4 gives "5. " followed by the nick.
			if (m_CustomerLotoPoint.getCustomerLotoPointId() != 0)
			{
				lblTitle.setText(m_CustomerLotoPoint.getCustomerLotoPointId() + ". " + m_CustomerLotoPoint.getCustomerNick());
			} else {
				lblTitle.setText(((position + 1) + ". " + m_CustomerLotoPoint.getCustomerNick()));
			}

			lblScore.setText(m_CustomerLotoPoint.getPointTotal() + "");
			// The loto rate is parsed as HTML, so any markup in it is rendered as styled text.
			lblLotoCounter.setText(Html.fromHtml(m_CustomerLotoPoint.getLotoRate()));	
		}
		
		//Color row
		if (position % 2 > 0)
			((TopReputationCustomview)CustomerLotoPointView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.prize_color)); 
		else 
			((TopReputationCustomview)CustomerLotoPointView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white)); 
		
		// Background coloring runs outside the null check, so every returned row gets its color
		// reset: odd positions (1, 3, ...) use prize_color and even ones white.
		return CustomerLotoPointView;
	}
}
