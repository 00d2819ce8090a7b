package com.torberel.libaccount.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libaccount.config.AccountServiceConfig;
import com.torberel.libaccount.objects.base.CustomersJson;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import org.json.JSONObject;

public class CustomersJsonImp {
	
	/**
	 * Registers this device. The body is a new CustomersJson filled from device values and from
	 * the ids on mJsonRequest, and the reply is parsed into a JsonResponse. On a null reply or any
	 * exception the caller gets the JsonResponse as first constructed, so a failure shows up only
	 * as an unfilled result.
	 */
	public static JsonResponse Initial(Context context, String hostDomain, JsonRequest mJsonRequest){
		JsonResponse result = new JsonResponse();
		CustomersJson mCustomersJson = new CustomersJson();
		if(StringUtility.isBlank(hostDomain)){
			hostDomain = AccountServiceConfig.defaultHostDomain;
		}
		hostDomain += AccountServiceConfig.serviceName;
		String baseUrl = hostDomain.startsWith("http")? hostDomain : "http://" + hostDomain;
		// This ten-digit string of year, month, day and hour goes into both the hash and the
		// {RequestTime} slot of the URL. A key computed in one hour therefore differs from one
		// computed in the next.
		String currentTime = DateTimeUtility.getCurrentDateTimeString("yyyyMMddHH");
		String appkey = StringUtility.MD5Hash(AccountServiceConfig.serviceUserName + AccountServiceConfig.servicePassword + currentTime + DeviceUtility.getClientIdentifier(context));
				
		String url = baseUrl + AccountServiceConfig.initAccountUriTemplate.replace("{RequestTime}", currentTime).replace("{AppKey}", appkey);
		
		if(AccountServiceConfig.logServiceUrl){
			Log.i("initAccount_Url", url);
		}
		
		try {
			mCustomersJson.setIdentifier(DeviceUtility.getClientIdentifier(context));
			mCustomersJson.setIMEI(DeviceUtility.getDeviceId(context));
			mCustomersJson.setDateOfBirth("01-01-1990");
			mCustomersJson.setPlatformId(mJsonRequest.getPlatformId());
			mCustomersJson.setApplicationId(mJsonRequest.getApplicationId());
			mCustomersJson.setAppPlatformId(mJsonRequest.getAppPlatformId());
			mCustomersJson.setBusinessPartnerId(mJsonRequest.getBusinessPartnerId());
			if(AccountServiceConfig.logServiceUrl){
				Log.i("initAccount_Body", mCustomersJson.buildJsonRequestBare());
			}
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mCustomersJson.buildJsonRequestBare());
			if(json != null){
				result.parseJsonResponse(json);
			}
		} catch (Exception ex) {
		    ex.printStackTrace();
		}

		return result;
		
	}
	
	/**
	 * Fetches one customer's details. This method does not read the clock: the key is hashed from
	 * the request's own RequestTime and CustomerId, so the caller must set both first. The key is
	 * written into mJsonRequest itself, which is then posted as the body. On a null reply or an
	 * exception an empty CustomersJson is returned.
	 */
	public static CustomersJson GetInfo(Context context, String hostDomain, JsonRequest mJsonRequest){
		CustomersJson mCustomersJson = new CustomersJson();
		if(StringUtility.isBlank(hostDomain)){
			hostDomain = AccountServiceConfig.defaultHostDomain;
		}
		hostDomain += AccountServiceConfig.serviceName;
		String baseUrl = hostDomain.startsWith("http")? hostDomain : "http://" + hostDomain;
		String appkey = StringUtility.MD5Hash(AccountServiceConfig.serviceUserName + AccountServiceConfig.servicePassword + mJsonRequest.getRequestTime() + mJsonRequest.getCustomerId());
		
		// No placeholders are replaced in this template, so the time and key travel only inside
		// the body.
		String url = baseUrl + AccountServiceConfig.getCutomerInfoUriTemplate;
		
		if(AccountServiceConfig.logServiceUrl){
			Log.i("getCutomerInfo_Url", url);
		}
		
		try {
			mJsonRequest.setAppKey(appkey);
			if(AccountServiceConfig.logServiceUrl){
				Log.i("getCutomerInfo_Body", mJsonRequest.buildJsonRequestBare());
			}
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
			if(json != null){
				mCustomersJson.parseCustomersJson(json);
			}
		} catch (Exception ex) {
		    ex.printStackTrace();
		}

		return mCustomersJson;
	}
	
	/**
	 * Posts the caller's CustomersJson as the body and parses the reply. The key is hashed from
	 * the current hour and that object's CustomerId, so CustomerId must be set before the call.
	 */
	public static JsonResponse UpdateProfile(Context context, String hostDomain, CustomersJson mCustomersJson){
		JsonResponse result = new JsonResponse();
		if(StringUtility.isBlank(hostDomain)){
			hostDomain = AccountServiceConfig.defaultHostDomain;
		}
		hostDomain += AccountServiceConfig.serviceName;
		String baseUrl = hostDomain.startsWith("http")? hostDomain : "http://" + hostDomain;
		String currentTime = DateTimeUtility.getCurrentDateTimeString("yyyyMMddHH");
		String appkey = StringUtility.MD5Hash(AccountServiceConfig.serviceUserName + AccountServiceConfig.servicePassword + currentTime + mCustomersJson.getCustomerId());
				
		String url = baseUrl + AccountServiceConfig.updateProfileUriTemplate.replace("{RequestTime}", currentTime).replace("{AppKey}", appkey);
		
		if(AccountServiceConfig.logServiceUrl){
			Log.i("updateProfile_Url", url);
		}
		
		try {
			if(AccountServiceConfig.logServiceUrl){
				Log.i("updateProfile_Body", mCustomersJson.buildJsonRequestBare());
			}
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mCustomersJson.buildJsonRequestBare());
			if(json != null){
				result.parseJsonResponse(json);
			}
		} catch (Exception ex) {
		    ex.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Takes the same steps as UpdateProfile and differs only in the URL template and the log tags.
	 */
	public static JsonResponse UpdateNickName(Context context, String hostDomain, CustomersJson mCustomersJson){
		JsonResponse result = new JsonResponse();
		if(StringUtility.isBlank(hostDomain)){
			hostDomain = AccountServiceConfig.defaultHostDomain;
		}
		hostDomain += AccountServiceConfig.serviceName;
		String baseUrl = hostDomain.startsWith("http")? hostDomain : "http://" + hostDomain;
		String currentTime = DateTimeUtility.getCurrentDateTimeString("yyyyMMddHH");
		String appkey = StringUtility.MD5Hash(AccountServiceConfig.serviceUserName + AccountServiceConfig.servicePassword + currentTime + mCustomersJson.getCustomerId());
				
		String url = baseUrl + AccountServiceConfig.updateNickNameUriTemplate.replace("{RequestTime}", currentTime).replace("{AppKey}", appkey);
		
		if(AccountServiceConfig.logServiceUrl){
			Log.i("updateNickName_Url", url);
		}
		
		try {
			if(AccountServiceConfig.logServiceUrl){
				Log.i("updateNickName_Body", mCustomersJson.buildJsonRequestBare());
			}
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mCustomersJson.buildJsonRequestBare());
			if(json != null){
				result.parseJsonResponse(json);
			}
		} catch (Exception ex) {
		    ex.printStackTrace();
		}

		return result;
	}

}
