/*
 * Decides, each time this screen resumes, whether to send the user through a password screen or
 * straight to the main screen. onPause stamps the shared static MyApplication.mLastPause, and
 * onResume reads the password flag and auto-lock step from preferences and turns the step into a
 * grace interval in milliseconds. If more time than that has passed since the last pause and a
 * password is set, it opens PassWordAdd with status "4"; otherwise it opens MainNewActivity. Every
 * branch then calls finish.
 */
package com.sysalin.xosotructiepv2.xstt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utilities.activity.PassWordAdd;

public class SplashActivity extends Activity
{
	/**
	 * Set once the password screen has been launched from this instance, so a later resume of the
	 * same instance goes to the main screen instead.
	 */
	private boolean checkPass;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Other screens that share this static can compare against it, and onResume below measures
		// elapsed time from it.
		MyApplication.mLastPause = System.currentTimeMillis();
		Log.d("Application onPause", "Launch" + MyApplication.mLastPause);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		PreferenceUtility.readString(this, "thamkhaoxs_account_id", "0");

		int mSetPassword = PreferenceUtility.readInteger(SplashActivity.this, "SET_PASSWORD", 0);
		int mTimeAutoLock = PreferenceUtility.readInteger(SplashActivity.this, "AUTO_LOCK_VALUE", 0);
		int interval = 0;
		// Auto-lock setting: steps of 5 seconds, capped at 30 seconds
		if (mTimeAutoLock < 4)
		{
			// For example, a stored step of 2 gives 2 * 5 * 1000 = 10000 ms, and a step of 0 gives
			// 0, so any elapsed time at all exceeds it.
			interval = mTimeAutoLock * 5 * 1000;
		} else
		{
			interval = 30 * 1000;
		}
		Log.d("Application onResume", "interval" + interval + ":" + checkPass);
		// Only a pause older than the interval can lead to the password screen; a quick return
		// always goes to the main screen.
		if (System.currentTimeMillis() - MyApplication.mLastPause > interval)
		{
			if (mSetPassword == 1 && !checkPass)
			{
				checkPass = true;
				Intent i = new Intent(SplashActivity.this, PassWordAdd.class);
				i.putExtra("status", "4");
				startActivity(i);
				finish();
			} else
			{
				Intent i = new Intent(SplashActivity.this, MainNewActivity.class);
				startActivity(i);
				finish();
			}
		} else
		{
			Intent i = new Intent(SplashActivity.this, MainNewActivity.class);
			startActivity(i);
			finish();
		}

	}
}
