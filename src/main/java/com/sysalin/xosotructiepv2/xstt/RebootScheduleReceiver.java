package com.sysalin.xosotructiepv2.xstt;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RebootScheduleReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
	/***
	 * Kiểm tra xem service đang chạy không?
	 */
	private boolean isServiceRunning(Context context, Class serviceClass)  
	{  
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
