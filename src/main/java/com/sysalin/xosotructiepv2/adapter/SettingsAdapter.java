/*
 * Lists app settings as rows of a name and an HTML-rendered value in CustomViewSetting views. One
 * row at a time can be marked not clickable through setDisablePosition.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.common.AppSettings;
import com.sysalin.xosotructiepv2.customviews.CustomViewSetting;

import java.util.ArrayList;

public class SettingsAdapter extends ArrayAdapter<AppSettings> {

	Context context;
	ArrayList<AppSettings> array;
	int resource;
	/**
	 * Index of the single disabled row. The value -1 matches no position, so every row is enabled
	 * until setDisablePosition is called.
	 */
	int disalble =-1;
	
	public SettingsAdapter(Context context, int textViewResourceId, ArrayList<AppSettings> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		resource = textViewResourceId;
		array = objects;

	}
	
	/**
	 * Only one position is kept, so a new call replaces the previous one; the change shows when
	 * the list next asks isEnabled.
	 */
	public void setDisablePosition(int Position){
		disalble=Position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View settingView = convertView;

		if (settingView == null) {
			settingView = new CustomViewSetting(getContext());
		}

		AppSettings m_AppSettings = array.get(position);

		if (m_AppSettings != null) {
			TextView settingName = ((CustomViewSetting) settingView).settingName;
			TextView settingValue = ((CustomViewSetting) settingView).settingValue;
			settingName.setText(m_AppSettings.getSettingName());
			settingValue.setText(Html.fromHtml(m_AppSettings.getSettingValue()));

		}
		return settingView;
	}

	 @Override
	    public boolean areAllItemsEnabled()
	    {
	        // Returning false makes the list ask isEnabled for each row instead of treating all
	        // rows as enabled.
	        return false;
	    }

	    @Override
	    public boolean isEnabled(int position)
	    {
	        // For example, after setDisablePosition(2), row 2 reports disabled and rows 0, 1 and 3
	        // report enabled.
	        if(position == disalble)
	        {
	            return false;
	        }
	        else
	        {
	            return true;
	        }
	    }
}
