/*
 * Builds a topic list item from the customviewtopic layout and exposes its name, date and counter
 * labels as public fields for the caller to fill.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

public class CustomViewTopic extends LinearLayout{
	public TextView TopicName;
    public TextView TopicDate;
    public TextView Counter;
    public CustomViewTopic(Context context) {
		super(context);
		// @name inflate Layout
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout is inflated into this view, so the findViewById calls below resolve against
		// its children.
		inflater.inflate(R.layout.customviewtopic, this, true);

		TopicName = (TextView)findViewById(R.id.lblTopicName);		
		TopicDate  = (TextView)findViewById(R.id.lblTopicDate);			
		Counter  = (TextView)findViewById(R.id.lblCounter);
	}
}
