/*
 * Renders each app notification into a NotifyAppCustomview row with a lead line, an HTML title
 * carrying the notification time, a fixed inbox icon and a background that alternates by position.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torberel.libapputility.objects.base.NotifyAppsJson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.NotifyAppCustomview;

import java.util.ArrayList;

public class NotifyAppAdapter extends ArrayAdapter<NotifyAppsJson> {

	Context context;
	ArrayList<NotifyAppsJson> array;
	int resource;

	public NotifyAppAdapter(Context context, int textViewResourceId, ArrayList<NotifyAppsJson> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		resource = textViewResourceId;
		array = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View transactionView = convertView;

		// Recycled rows are reused as they are, so they must be NotifyAppCustomview instances for
		// the casts below.
		if (transactionView == null) 
			transactionView = new NotifyAppCustomview(getContext());

		NotifyAppsJson m_NotifyApp = array.get(position);

		if (m_NotifyApp != null) {
			TextView lblLead = ((NotifyAppCustomview) transactionView).lblLead;
			TextView lblTitle = ((NotifyAppCustomview) transactionView).lblTitle;
			// The summary is shown when it is non-null and non-empty; otherwise the full content
			// is shown. Either one is parsed as HTML.
			lblLead.setText(Html.fromHtml(m_NotifyApp.getNotifySummary() != null && m_NotifyApp.getNotifySummary().length() > 0 ? m_NotifyApp.getNotifySummary()
					: m_NotifyApp.getNotifyContent()));
			// The title is bold, and red when the status id is 1 or black for any other status.
			// The time follows in gray italics.
			lblTitle.setText(Html.fromHtml("<b><font color='"+((m_NotifyApp.getNotifyStatusId()==1) ? "red" : "#000000")+"'>" + m_NotifyApp.getNotifyTitle()
					+ "</font></b> <i><font color='#707070'>(" + m_NotifyApp.getNotifyTime() + ")</font></i>"));
			((NotifyAppCustomview) transactionView).imgIcon.setImageResource(R.drawable.icon_hop_thu);
			
			
			
	}
		
		// Even positions get the prize color and odd ones white; for example, position 0 is
		// prize-colored and position 3 is white. The color is set on every bind, so recycled rows
		// do not keep their old stripe.
		if (position%2 == 0) 
			((NotifyAppCustomview)transactionView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.prize_color));
						
						else 
						((NotifyAppCustomview)transactionView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
						
			return transactionView;
	}
}
