package com.sysalin.xosotructiepv2.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;
import com.sysalin.xosotructiepv2.R;

/**
 * Tabs of the reputation and picks screens: 0 the reputation ranking, 1 the weekly top, 2 the
 * picks sent today, 3 the most-chosen numbers. Each tab opens its screen; the "activeTab" extra
 * says which one opens first.
 */
public class Account_TopReputation_CusLotoByDay_Tab extends Activity {
	private static final Class<?>[] SCREENS = {Account_TopReputation.class, Account_TopReputation_ByWeek.class,
			Account_CustomerLoto_ByDay.class, Account_CustomerLotoReport.class};
	private static final int[] TITLES = {R.string.title_a_uytin, R.string.title_a_top_tuan,
			R.string.oldpicks_loto_everyone, R.string.oldpicks_loto_report};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabLayout tabs = new TabLayout(this);
		tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
		for (int title : TITLES) tabs.addTab(tabs.newTab().setText(title));
		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				startActivity(new Intent(Account_TopReputation_CusLotoByDay_Tab.this, SCREENS[tab.getPosition()]));
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				onTabSelected(tab);
			}
		});
		setContentView(tabs);
		if (savedInstanceState == null) tabs.getTabAt(getIntent().getIntExtra("activeTab", 0)).select();
	}
}
