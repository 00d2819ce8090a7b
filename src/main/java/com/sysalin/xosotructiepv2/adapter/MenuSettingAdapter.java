/*
 * Binds each string of a list, together with the icon id at the same index in a second list, into
 * a CustomViewPlus row. The icon list must be at least as long as the string list.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.customviews.CustomViewPlus;

import java.util.ArrayList;

public class MenuSettingAdapter extends ArrayAdapter<String> {

	Context context;
	ArrayList<String> array;
	ArrayList<Integer> icon;
	 int resource; 
	 
	 public MenuSettingAdapter(Context context, int textViewResourceId,ArrayList<String> objects,ArrayList<Integer> objects2) {
	  super(context, textViewResourceId, objects);
	  this.context=context; 
	  this.resource=textViewResourceId;
	  array=objects;
	  icon=objects2;
	 }
	 @Override
	 public View getView(final int position, View convertView, ViewGroup parent) {
		
	  View UtilitiesView=convertView;
	    
	  // A row is created only when no recycled view is passed, so any recycled view must be a
	  // CustomViewPlus for the casts below to succeed.
	  if(UtilitiesView==null){
		  
	   UtilitiesView=new CustomViewPlus(getContext());
	   
	  }
	  
	  String UtilitesItem=array.get(position);

	  
	  // A null title leaves the text view as it was, while the icon below is set regardless.
	  if(UtilitesItem!=null){
	   
	   TextView UtilitesTV=((CustomViewPlus) UtilitiesView).UtilitiesName;
	   UtilitesTV.setText(UtilitesItem);

	  }
 
	  int iconItem=icon.get(position);
	  ImageView Image =((CustomViewPlus) UtilitiesView).Image;
	  Image.setImageResource(iconItem);
	  
	  return UtilitiesView; 
	 }
}
