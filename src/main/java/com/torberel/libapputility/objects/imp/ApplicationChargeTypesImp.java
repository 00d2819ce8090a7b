/*
 * Talks to the application charge service in two ways. GetListByCustomerUsingPost posts the
 * caller's request with an app key and turns the "listAppChargeType" array into
 * ApplicationChargeTypes objects. CustomerApps_Post posts a CustomerAppsJson with a locally
 * generated hourly time and key in the URL, and parses the reply into a JsonResponse. Both catch
 * and print every failure, and they return their result object or list in any case.
 */
package com.torberel.libapputility.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libapputility.config.AppUtilityServiceConfig;
import com.torberel.libapputility.objects.base.ApplicationChargeTypes;
import com.torberel.libpayment.objects.base.CustomerAppsJson;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationChargeTypesImp {
	public static ArrayList<ApplicationChargeTypes> GetListByCustomerUsingPost (Context context, String hostDomain, JsonRequest mJsonRequest) {
		ArrayList<ApplicationChargeTypes> result = new ArrayList<ApplicationChargeTypes>();

		if (StringUtility.isBlank(hostDomain)) {
			hostDomain = AppUtilityServiceConfig.defaultHostDomain;
		}		
		hostDomain = hostDomain + AppUtilityServiceConfig.serviceName;
		String s = !hostDomain.startsWith("http") ? ("http://" + hostDomain) : hostDomain;
		
		// The key hashes the credentials with the request time and is set on the request, so the
		// body built afterwards carries it.
		String appkey = StringUtility.MD5Hash(AppUtilityServiceConfig.serviceUserName + AppUtilityServiceConfig.servicePassword + mJsonRequest.getRequestTime());
		String url = s + AppUtilityServiceConfig.applicationChargeTypesGetListUriTemplate;
		if (AppUtilityServiceConfig.logServiceUrl) {
			Log.i("applicationChargeTypesGetList_Url", url);
		}
		
		try {
			mJsonRequest.setAppKey(appkey);
			if (AppUtilityServiceConfig.logServiceUrl) {
				Log.i("applicationChargeTypesGetList_Body", mJsonRequest.buildJsonRequestBare());
			}
			
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());		
			if (json != null) {
				// Each array element is read back from its string form and parsed with new
				// JSONObject, which throws JSONException if the element is not an object. When
				// that happens, the list keeps the elements already added.
				JSONArray jsonArr = json.optJSONArray("listAppChargeType");
				for( int i = 0; i<jsonArr.length(); i++ ) {
					JSONObject jsonThread = new JSONObject(jsonArr.optString(i));
					ApplicationChargeTypes obj = new ApplicationChargeTypes();
					obj.parseApplicationChargeTypes(jsonThread);
					result.add(obj);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return result;
	}
	
	
	public static JsonResponse CustomerApps_Post (Context context, String hostDomain, CustomerAppsJson mCustomerAppsJson) {
		JsonResponse result = new JsonResponse();
		
		if (StringUtility.isBlank(hostDomain)) {
			hostDomain = AppUtilityServiceConfig.defaultHostDomain;
		}
		hostDomain = hostDomain + AppUtilityServiceConfig.serviceName;
		String s = !hostDomain.startsWith("http") ? ("http://" + hostDomain) : hostDomain;
		
		// The request time is generated here as ten digits of yyyyMMddHH, so the key and the URL
		// change once per hour. Both the time and the key go into the URL rather than the body.
		String currentDateTime = DateTimeUtility.getCurrentDateTimeString("yyyyMMddHH");
		String appkey = StringUtility.MD5Hash(AppUtilityServiceConfig.serviceUserName + AppUtilityServiceConfig.servicePassword + currentDateTime + DeviceUtility.getClientIdentifier(context));
		
		String url = s + AppUtilityServiceConfig.applicationChargeTypesCustomerAppsPostUriTemplate.replace("{RequestTime}", currentDateTime).replace("{AppKey}", appkey);
		if (AppUtilityServiceConfig.logServiceUrl) {
			Log.i("applicationChargeTypesCustomerAppsPost_Url", url);
		}
		
		try {	
			// The identifier is set on the caller's object before the body is built, so the body
			// and the key use the same device client identifier.
			mCustomerAppsJson.setIdentifier(DeviceUtility.getClientIdentifier(context));
			if (AppUtilityServiceConfig.logServiceUrl) {
				Log.i("applicationChargeTypesCustomerAppsPost_Body", mCustomerAppsJson.buildJsonRequestBare());
			}
			
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mCustomerAppsJson.buildJsonRequestBare());		
			if (json != null) {	
				result.parseJsonResponse(json);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// An empty JsonResponse is returned when the call fails or the reply is null.
		return result;
	}
}
