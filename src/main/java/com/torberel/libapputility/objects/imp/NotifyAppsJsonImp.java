/*
 * Reads notification records from the app-utility service. The paging call POSTs the caller's
 * request with a freshly computed key and turns the "mNotifyAppsJsonList" array into objects. The
 * single-record call puts every argument, including the key, into the URL and copies fields one by
 * one. Both print and swallow exceptions and return an empty or default result rather than null.
 */
package com.torberel.libapputility.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libapputility.config.AppUtilityServiceConfig;
import com.torberel.libapputility.objects.base.NotifyAppsJson;
import com.torberel.libutility.CommonUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotifyAppsJsonImp {

	/**
	 * Returns an empty list when the service gives no object or the call fails. If parsing fails
	 * partway through the array, the items added so far are still returned.
	 */
	public static ArrayList<NotifyAppsJson> GetByCustomerPaging(Context mContext, String hostDomain, JsonRequest mJsonRequest, int pageIndex, int rowsAmount) {
		ArrayList<NotifyAppsJson> res = new ArrayList<NotifyAppsJson>();

		if(StringUtility.isBlank(hostDomain)) hostDomain = AppUtilityServiceConfig.defaultHostDomain;
		hostDomain += AppUtilityServiceConfig.serviceName;

		if(!hostDomain.startsWith("http"))
			hostDomain = "http://" + hostDomain;	
		
		// Unlike Get, this key hashes only the credentials and the request time, with no device
		// identifier.
		String appkey = StringUtility.MD5Hash(AppUtilityServiceConfig.serviceUserName + AppUtilityServiceConfig.servicePassword + mJsonRequest.getRequestTime());		
		
		// For example, rowsAmount 20 and pageIndex 3 fill "{rowAmount}" with "20" and
		// "{pageIndex}" with "3". The customer is not in the path; it travels in the request body.
		String serviceUrl = hostDomain + 
				AppUtilityServiceConfig.notifyAppsGetByCustomerPagingUriTemplate
				.replace("{rowAmount}", "" + rowsAmount)
				.replace("{pageIndex}", "" + pageIndex);
		
		
		if(AppUtilityServiceConfig.logServiceUrl){
			Log.i("notifyAppsGetByCustomerPaging_Url", serviceUrl);
		}
		
		try {

			// The key is set on the caller's request object before the body is built, so both the
			// logged body and the sent body include it, and the caller sees the change.
			mJsonRequest.setAppKey(appkey);

			if(AppUtilityServiceConfig.logServiceUrl){
				Log.i("notifyAppsGetByCustomerPaging_Body", mJsonRequest.buildJsonRequestBare());
			}

			JSONObject jsonObject = ServiceCallUtility.getJsonObjectFromService(serviceUrl, mJsonRequest.buildJsonRequestBare());
			
			if(jsonObject == null){
			}else{			

				// optJSONArray gives null when the member is missing; length() then throws, the
				// catch prints the error, and the list stays empty.
				JSONArray jsonArr = jsonObject.optJSONArray("mNotifyAppsJsonList");
				for(int i=0;i<jsonArr.length();i++){
					JSONObject jsonThread = jsonArr.optJSONObject(i);
					NotifyAppsJson obj = new NotifyAppsJson();
					obj.parseNotifyAppsJson(jsonThread);
					res.add(obj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}	
	
	/**
	 * Returns a default-constructed object when the service gives nothing or the call fails. The
	 * device identifier is fetched twice, once for the hash and once for the URL.
	 */
	public static NotifyAppsJson Get(Context mContext, String hostDomain, JsonRequest mJsonRequest, int NotifyAppId) {
		NotifyAppsJson res = new NotifyAppsJson();

		if(StringUtility.isBlank(hostDomain)) hostDomain = AppUtilityServiceConfig.defaultHostDomain;
		hostDomain += AppUtilityServiceConfig.serviceName;

		if(!hostDomain.startsWith("http"))
			hostDomain = "http://" + hostDomain;	
		
		// This key hashes the credentials, the notification id and the device identifier; the
		// request time is not part of it.
		String appkey = StringUtility.MD5Hash(AppUtilityServiceConfig.serviceUserName + AppUtilityServiceConfig.servicePassword + NotifyAppId + DeviceUtility.getClientIdentifier(mContext));		
		
		String serviceUrl = hostDomain + 
				AppUtilityServiceConfig.notifyAppsGetUriTemplate
				.replace("{NotifyAppId}", "" + NotifyAppId)
				.replace("{Identifier}", DeviceUtility.getClientIdentifier(mContext))
				.replace("{ApplicationId}", "" + (int) mJsonRequest.getApplicationId())
				.replace("{PlatformId}", "" + (int) mJsonRequest.getPlatformId())
				.replace("{AppKey}", appkey)				
				.replace("{AppVersion}", CommonUtility.getSoftwareVersion(mContext));
		
		
		if(AppUtilityServiceConfig.logServiceUrl){
			Log.i("notifyAppsGet_Url", serviceUrl);
		}
		
		try {


			// The call passes only the URL and no request body.
			JSONObject jsonObject = ServiceCallUtility.getJsonObjectFromService(serviceUrl, false);
			
			if(jsonObject == null){
			}else{			

				// optInt gives 0 for a missing member, and the short casts keep only the low 16
				// bits of larger values.
				res.setApplicationPlatformId((short)jsonObject.optInt(AppUtilityServiceConfig.Tag_NotifyAppsJson_ApplicationPlatformId)); //ApplicationPlatformId	
				res.setNotifyAppId((short)jsonObject.optInt(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifyAppId)); //NotifyAppId	
				res.setNotifyContent(jsonObject.optString(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifyContent)); //NotifyContent	
				// The status is narrowed to a byte first, so it wraps into -128..127; for example,
				// 200 becomes -56 before being widened to short.
				res.setNotifyStatusId((short)(byte)jsonObject.optInt(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifyStatusId)); //NotifyStatusId	
				res.setNotifySummary(jsonObject.optString(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifySummary)); //NotifySummary	
				res.setNotifyTime(jsonObject.optString(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifyTime)); //NotifyTime	
				res.setNotifyTitle(jsonObject.optString(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifyTitle)); //NotifyTitle	
				res.setNotifyTypeId((short)jsonObject.optInt(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifyTypeId)); //NotifyTypeId	
			
				
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return res;
	}	
}
