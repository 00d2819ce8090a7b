package com.sysalin.xosotructiepv2.account.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import com.sysalin.xosotructiepv2.R;

/**
 * The account's payment history in three tabs: top-ups by SMS (Account_Trans_History, TypeId 1),
 * top-ups by scratch card (TypeId 2) and the VIP charge log (Account_CustomerChargingLogs).
 */
@SuppressWarnings("deprecation")
public class Account_Trans_History_Tab extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("sms").setIndicator(getString(R.string.TransHistory_Tab_SMS))
				.setContent(new Intent(this, Account_Trans_History.class).putExtra("TypeId", 1)));
		tabHost.addTab(tabHost.newTabSpec("card").setIndicator(getString(R.string.TransHistory_Tab_Card))
				.setContent(new Intent(this, Account_Trans_History.class).putExtra("TypeId", 2)));
		tabHost.addTab(tabHost.newTabSpec("charge").setIndicator(getString(R.string.TransHistory_Tab_Charge))
				.setContent(new Intent(this, Account_CustomerChargingLogs.class)));
	}
}
