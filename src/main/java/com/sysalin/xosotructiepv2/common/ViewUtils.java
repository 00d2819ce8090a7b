package com.sysalin.xosotructiepv2.common;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sysalin.xosotructiepv2.R;

/**
 * The older home screens' side menu.
 */
public class ViewUtils {

	/** Fills the list with the side menu's items, in the order the home screens' click handlers number them. */
	public static void initListView(Context context, ListView listView) {
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
				context.getResources().getStringArray(R.array.drawer_menu_items)));
	}
}
