/*
 * Starts the app's background services when it receives a broadcast. The live-report service
 * starts if the stored notification setting is 1 and it is not already running; the push message
 * service starts whenever it is not running. isServiceRunning scans the running services by class
 * name and answers false if that lookup throws.
 */
package com.sysalin.xosotructiepv2.xstt;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sysalin.xosotructiepv2.services.PushMessageNotifycationService;
import com.sysalin.xosotructiepv2.services.TuongThuatXoso;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

public class RebootScheduleReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// As the older home decides: the live report only while its notification setting is 1 (the default).
			if (Integer.valueOf(PreferenceUtility.readString(context, "thamkhaoxs_notification", "1")) == 1 && !isServiceRunning(context, TuongThuatXoso.class))
				context.startService(new Intent(context, TuongThuatXoso.class));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Outside the try above, so the push service still starts when the notification setting
		// cannot be parsed.
		if (!isServiceRunning(context, PushMessageNotifycationService.class))
			context.startService(new Intent(context, PushMessageNotifycationService.class));
	}
	/***
	 * Kiểm tra xem service đang chạy không?
	 */
	private boolean isServiceRunning(Context context, Class serviceClass)  
	{  
		// Starts as false, so an exception during the lookup reports the service as not running.
		boolean rs = false;
		try{
	    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))  
	    {  
	        if (serviceClass.getName().equals(service.service.getClassName()))  
	        {  
	        	rs=true;
	            break;  
	        }  
	    }
		}catch(Exception ex){
			ex.printStackTrace();
		}
	    return rs;  
	} 
}
