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

/**
 * List adapter for topic rows, reusing CustomViewTopic views.
 */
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
		View UtilitiesView = convertView;
		// Recycled rows are cast to CustomViewTopic, so only views this adapter made may come
		// back.
		if (UtilitiesView == null)
		{
			UtilitiesView = new CustomViewTopic(getContext());
		}
		
		TopicsJson UtilitesItem = array.get(position);
		if (UtilitesItem != null)
		{
			TextView TopicName = ((CustomViewTopic)UtilitiesView).TopicName;
			TopicName.setText(UtilitesItem.getTopicTitle());
			
			TextView TopicDate = ((CustomViewTopic)UtilitiesView).TopicDate;
			TopicDate.setText(UtilitesItem.getCreated());
			
			TextView Counter = ((CustomViewTopic)UtilitiesView).Counter;
			// The label is the BinhLuan string, a colon, then getViewCounter(), e.g. "<BinhLuan>:
			// 12".
			Counter.setText(context.getString(R.string.BinhLuan) + ": " + UtilitesItem.getViewCounter());
		}
		
		return UtilitiesView;
	}
}
