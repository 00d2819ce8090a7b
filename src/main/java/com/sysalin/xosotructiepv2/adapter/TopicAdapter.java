/*
 * Fills CustomViewTopic rows from TopicsJson items: the topic title, its creation text and a
 * counter label. getView reuses the recycled row when present and builds a new custom view
 * otherwise.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torberel.libforum.objects.base.TopicsJson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.CustomViewTopic;

import java.util.ArrayList;

public class TopicAdapter extends ArrayAdapter<TopicsJson> {
	Context context; 

	int resource;
	
	ArrayList<TopicsJson> array;
	
	public TopicAdapter(Context context, int textViewResourceId,
			ArrayList<TopicsJson> objects) 
	{
		super(context, textViewResourceId, objects);
		this.context = context;
		
		this.resource = textViewResourceId;
		
		array = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View rowView = convertView;
		if (rowView == null)
		{
			rowView = new CustomViewTopic(getContext());
		}
		
		TopicsJson topic = array.get(position);
		if (topic != null)
		{
			TextView TopicName = ((CustomViewTopic)rowView).TopicName;
			TopicName.setText(topic.getTopicTitle());
			
			TextView TopicDate = ((CustomViewTopic)rowView).TopicDate;
			TopicDate.setText(topic.getCreated());
			
			TextView Counter = ((CustomViewTopic)rowView).Counter;
			// The label joins the BinhLuan string, a colon and getViewCounter; for example a
			// resource text "X" and a counter of 12 give "X: 12".
			Counter.setText(context.getString(R.string.BinhLuan) + ": " + topic.getViewCounter());
		}
		
		return rowView;
	}
}
