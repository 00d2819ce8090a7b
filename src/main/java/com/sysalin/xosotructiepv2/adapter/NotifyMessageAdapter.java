/*
 * Renders reply notifications into the same NotifyAppCustomview rows used for app notifications.
 * Each row shows a shortened message as the lead and an HTML sentence naming the sender, the
 * commented post title and the date, on alternating backgrounds.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torberel.libforum.objects.base.NotifyMessagesJson;
import com.torberel.libutility.StringUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.NotifyAppCustomview;

import java.util.ArrayList;

public class NotifyMessageAdapter extends ArrayAdapter<NotifyMessagesJson> {

	Context context;
	ArrayList<NotifyMessagesJson> array;
	int resource;

	public NotifyMessageAdapter(Context context, int textViewResourceId, ArrayList<NotifyMessagesJson> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		resource = textViewResourceId;
		array = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View transactionView = convertView;

		if (transactionView == null) 
			transactionView = new NotifyAppCustomview(getContext());

		NotifyMessagesJson m_NotifyApp = array.get(position);

		if (m_NotifyApp != null) {
			TextView lblLead = ((NotifyAppCustomview) transactionView).lblLead;
			TextView lblTitle = ((NotifyAppCustomview) transactionView).lblTitle;
			// The lead comes from StringUtility.getLead, with 50 as its length argument.
			lblLead.setText(StringUtility.getLead(m_NotifyApp.getNotifyMessage(), 50));			
			// Builds the sentence from the sender nick in blue, a localized phrase, the post title
			// in quotes, a second localized phrase and the date in gray italics.
			lblTitle.setText(Html.fromHtml("<b><font color='#004caf'>" + m_NotifyApp.getSendCusNick() + "</font></b> " + context.getString(R.string.DaGuiPhanHoiChoBinhLuan) + " \"" + m_NotifyApp.getNotifyTitle()
					+ "\" "+ context.getString(R.string.CuaBan) + " <i><font color='#707070'>(" + m_NotifyApp.getNotifyDate() + ")</font></i>"));			
		}
				
		// Uses the same striping as the app notification rows, with even positions prize-colored
		// and odd positions white, reapplied on every bind.
		if (position%2 == 0) 
			((NotifyAppCustomview)transactionView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.prize_color));			
						
						else 
						((NotifyAppCustomview)transactionView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white));
						
			return transactionView;
	}
}
