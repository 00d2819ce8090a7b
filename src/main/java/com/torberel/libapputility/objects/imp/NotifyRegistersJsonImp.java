/*
 * Registers the device for notifications through a JSON POST. The request time is taken to the
 * hour, hashed with the credentials and device identifier into a key, and both go into the URL.
 * The caller's object is stamped with today's date before its body is built and sent. The server
 * reply is parsed into the returned response, which stays unpopulated on failure.
 */
package com.torberel.libapputility.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonResponse;
import com.torberel.libapputility.config.AppUtilityServiceConfig;
import com.torberel.libapputility.objects.base.NotifyRegistersJson;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import org.json.JSONObject;

public class NotifyRegistersJsonImp {

	public static JsonResponse RegistersPost(Context mContext, String hostDomain, NotifyRegistersJson mNotifyRegistersJson) {
		JsonResponse res = new JsonResponse();

		if(StringUtility.isBlank(hostDomain)) hostDomain = AppUtilityServiceConfig.defaultHostDomain;
		hostDomain += AppUtilityServiceConfig.serviceName;

		if(!hostDomain.startsWith("http"))
			hostDomain = "http://" + hostDomain;	
		// The time is ten digits to the hour. The same string feeds both the URL and the hash, so
		// it is read only once.
		String requestTime = DateTimeUtility.getCurrentDateTimeString("yyyyMMddHH");
		
		String identifier = DeviceUtility.getClientIdentifier(mContext);
		String appkey = StringUtility.MD5Hash(AppUtilityServiceConfig.serviceUserName + AppUtilityServiceConfig.servicePassword + requestTime + identifier);		
		
		String serviceUrl = hostDomain + 
				AppUtilityServiceConfig.NotifyRegistersPostUriTemplate
				.replace("{RequestTime}", requestTime)
				.replace("{AppKey}", appkey);
		
		
		if(AppUtilityServiceConfig.logServiceUrl){
			Log.i("NotifyRegistersPost_Url", serviceUrl);
		}
		
		try {
			// This overwrites any register date the caller set, using day-month-year order, and it
			// must happen before buildJsonRequestBare so the sent body carries it.
			mNotifyRegistersJson.setRegisterDate(DateTimeUtility.getCurrentDateTimeString("dd-MM-yyyy"));
			if(AppUtilityServiceConfig.logServiceUrl){
				Log.i("NotifyRegistersPost_Body", mNotifyRegistersJson.buildJsonRequestBare());
			}

			JSONObject jsonObject = ServiceCallUtility.getJsonObjectFromService(serviceUrl, mNotifyRegistersJson.buildJsonRequestBare());
			
			if(jsonObject == null){
			}else{			

				// Only reached when the service returns an object; otherwise res keeps its default
				// fields.
				res.parseJsonResponse(jsonObject);
				
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}	
}
