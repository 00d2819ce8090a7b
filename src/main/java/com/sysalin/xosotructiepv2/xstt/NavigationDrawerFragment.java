package com.sysalin.xosotructiepv2.xstt;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.ViewUtils;

/**
 * The side menu of MainNewActivity: the menu list in a drawer that the host's own button opens and
 * closes. A chosen item closes the drawer, is reported to the host (NavigationDrawerCallbacks) and
 * handed to the click listener the host sets.
 */
public class NavigationDrawerFragment extends Fragment {

	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	private NavigationDrawerCallbacks mCallbacks;
	private AdapterView.OnItemClickListener mItemClickListener;
	private DrawerLayout mDrawerLayout;
	private View mFragmentContainerView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		ViewUtils.initListView(getActivity(), listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mDrawerLayout != null)
					mDrawerLayout.closeDrawer(mFragmentContainerView);
				if (mCallbacks != null)
					mCallbacks.onNavigationDrawerItemSelected(position);
				if (mItemClickListener != null)
					mItemClickListener.onItemClick(parent, view, position, id);
			}
		});
		return listView;
	}

	/** Joins the drawer: fragmentId is this fragment's view in drawerLayout; btn opens and closes it. */
	public void setUpDrawerToggleCustorm(int fragmentId, DrawerLayout drawerLayout, LinearLayout btn) {
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isDrawerOpen())
					mDrawerLayout.closeDrawer(mFragmentContainerView);
				else
					mDrawerLayout.openDrawer(mFragmentContainerView);
			}
		});
	}

	public void setOnClickListenerDrawerItem(AdapterView.OnItemClickListener listener) {
		mItemClickListener = listener;
	}

	public boolean isDrawerOpen() {
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}
}
