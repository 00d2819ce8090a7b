/*
 * Starts the TuongThuatXoso service when any broadcast reaches this receiver, unless the system's
 * running-service list already contains it. isMyServiceRunning treats any error as "not running",
 * so in that case a start is still attempted.
 */
package com.sysalin.xosotructiepv2.services;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RestartServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// WHATEVER YOU DO HERE RUNS IN AN UI THREAD.
		    	if (!isMyServiceRunning(context, TuongThuatXoso.class)) {
                    context.startService(new Intent(context.getApplicationContext(), TuongThuatXoso.class));
                }
		    } catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private boolean isMyServiceRunning(Context context,Class myservice) {
		try {
			ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
				service.service.getClassName();
				// Fully qualified class names are compared, so only this package's TuongThuatXoso
				// counts as running.
				if (myservice.getName().equals(service.service.getClassName())) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
