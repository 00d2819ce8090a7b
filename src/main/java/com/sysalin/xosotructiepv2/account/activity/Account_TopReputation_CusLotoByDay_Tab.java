package com.sysalin.xosotructiepv2.account.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.sysalin.xosotructiepv2.R;

/**
 * Tabs of the reputation and picks screens: 0 the reputation ranking, 1 the weekly top, 2 the
 * picks sent today, 3 the most-chosen numbers. The "activeTab" extra says which tab opens.
 */
public class Account_TopReputation_CusLotoByDay_Tab extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabHost tabHost = getTabHost();
		addTab(tabHost, R.string.title_a_uytin, Account_TopReputation.class);
		addTab(tabHost, R.string.title_a_top_tuan, Account_TopReputation_ByWeek.class);
		addTab(tabHost, R.string.oldpicks_loto_everyone, Account_CustomerLoto_ByDay.class);
		addTab(tabHost, R.string.oldpicks_loto_report, Account_CustomerLotoReport.class);
		tabHost.setCurrentTab(getIntent().getIntExtra("activeTab", 0));
	}

	private void addTab(TabHost tabHost, int title, Class<?> screen) {
		tabHost.addTab(tabHost.newTabSpec(screen.getSimpleName()).setIndicator(getString(title))
				.setContent(new Intent(this, screen)));
	}
}
