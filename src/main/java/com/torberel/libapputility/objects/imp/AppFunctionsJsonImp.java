/*
 * Downloads the list of app functions changed since a given point by filling a URL template from
 * the request fields and calling the service. It then turns each element of the response array
 * into an AppFunctionsJson. Any failure is caught and printed, and whatever was collected up to
 * that point is returned.
 */
package com.torberel.libapputility.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libapputility.config.AppUtilityServiceConfig;
import com.torberel.libapputility.objects.base.AppFunctionsJson;
import com.torberel.libutility.CommonUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppFunctionsJsonImp {
	public static ArrayList<AppFunctionsJson> GetList (Context context, String hostDomain, JsonRequest mJsonRequest, String lastUpdate) {
		ArrayList<AppFunctionsJson> result = new ArrayList<AppFunctionsJson>();
		
		if (StringUtility.isBlank(hostDomain)) {
			hostDomain = AppUtilityServiceConfig.defaultHostDomain;
		}		
		hostDomain = hostDomain + AppUtilityServiceConfig.serviceName;
		String s = !hostDomain.startsWith("http") ? ("http://" + hostDomain) : hostDomain;
		
		// The app key hashes the credentials with the application and platform ids but no request
		// time, so it is the same for every call from the same app and platform. The key travels
		// in the URL through {AppKey} rather than in a body.
		String appkey = StringUtility.MD5Hash(AppUtilityServiceConfig.serviceUserName + AppUtilityServiceConfig.servicePassword + (int)mJsonRequest.getApplicationId() + (int)mJsonRequest.getPlatformId());
		// String.replace replaces every occurrence of each placeholder. {AppVersion} is filled
		// from CommonUtility.getSoftwareVersion for this context.
		String url = s + AppUtilityServiceConfig.appFunctionsGetListUriTemplate.replace("{LastUpdate}", lastUpdate).replace("{BusinessPartnerId}", "" + (int)mJsonRequest.getBusinessPartnerId()).replace("{AppPlatformId}", "" + (int)mJsonRequest.getAppPlatformId()).replace("{AppPlatformId}", "" + (int)mJsonRequest.getAppPlatformId()).replace("{ApplicationId}", "" + (int)mJsonRequest.getApplicationId()).replace("{PlatformId}", "" + (int)mJsonRequest.getPlatformId()).replace("{AppKey}", appkey).replace("{AppVersion}", CommonUtility.getSoftwareVersion(context));
		if (AppUtilityServiceConfig.logServiceUrl) {
			Log.i("appFunctionsGetList_Url", url);
		}
		
		try {
			// Each element of the "FuncJsonList" array becomes a new AppFunctionsJson. If an
			// exception happens mid-loop, the objects already added stay in the list, so a partial
			// list can be returned.
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, false);
			if (json != null) {
				JSONArray jsonArr = json.optJSONArray("FuncJsonList");
				for( int i = 0; i<jsonArr.length(); i++ ) {
					JSONObject jsonThread = jsonArr.optJSONObject(i);
					AppFunctionsJson obj = new AppFunctionsJson();
					obj.parseAppFunctionsJson(jsonThread);
					result.add(obj);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return result;
	}
}
