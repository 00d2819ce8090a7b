/*
 * Fetches advertisement data by posting a JsonRequest to the ads service and parsing the reply
 * into an AdsJson. Both methods follow the same steps: build the base URL, compute an MD5 app key,
 * store it on the caller's request, post the bare request JSON, then parse the response. They
 * differ in what goes into the hash, which URL template they use and which parse method they call.
 */
package com.torberel.libapputility.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libapputility.config.AppUtilityServiceConfig;
import com.torberel.libapputility.objects.base.AdsJson;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import org.json.JSONObject;

public class AdsJsonImp {
	public static AdsJson GetUsingPost(Context context, String hostDomain, JsonRequest mJsonRequest) {
		AdsJson mAdsJson = new AdsJson();

		if (StringUtility.isBlank(hostDomain)) {
			hostDomain = AppUtilityServiceConfig.defaultHostDomain;
		}
		hostDomain = hostDomain + AppUtilityServiceConfig.serviceName;
		String s = !hostDomain.startsWith("http") ? ("http://" + hostDomain) : hostDomain;

		// The key hashes the credentials, the request time and the device client identifier, in
		// that order. setAppKey must run before buildJsonRequestBare so the posted body carries
		// the key. Note that this changes the caller's mJsonRequest.
		String appkey = StringUtility.MD5Hash(AppUtilityServiceConfig.serviceUserName + AppUtilityServiceConfig.servicePassword + mJsonRequest.getRequestTime() + DeviceUtility.getClientIdentifier(context));
		String url = s + AppUtilityServiceConfig.adsGetInfoUriTemplate;
		if (AppUtilityServiceConfig.logServiceUrl) {
			Log.i("adsGetInfo_Url", url);
		}

		try {
			mJsonRequest.setAppKey(appkey);
			if (AppUtilityServiceConfig.logServiceUrl) {
				Log.i("adsGetInfo_Body", mJsonRequest.buildJsonRequestBare());
			}

			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
			if (json != null) {
				mAdsJson.parseAdsJson(json);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// A fresh AdsJson is returned even when the call fails or the response is null, so callers
		// always get an object rather than null.
		return mAdsJson;
	}


    public static AdsJson GetByAdType(Context context, String hostDomain, JsonRequest mJsonRequest, int adTypeId) {
        AdsJson mAdsJson = new AdsJson();

        if (StringUtility.isBlank(hostDomain)) {
            hostDomain = AppUtilityServiceConfig.defaultHostDomain;
        }
        hostDomain = hostDomain + AppUtilityServiceConfig.serviceName;
        String s = !hostDomain.startsWith("http") ? ("http://" + hostDomain) : hostDomain;

        // Unlike GetUsingPost, the hash here uses the identifier already stored on the request
        // instead of the device's client identifier.
        String appkey = StringUtility.MD5Hash(AppUtilityServiceConfig.serviceUserName + AppUtilityServiceConfig.servicePassword + mJsonRequest.getRequestTime() + mJsonRequest.getIdentifier());
        // The ad type id is written in decimal into the {AdTypeId} slot, so 3 becomes "3".
        String url = s + AppUtilityServiceConfig.adsGetByAdTypeUriTemplate.replace("{AdTypeId}", "" + adTypeId);
        if (AppUtilityServiceConfig.logServiceUrl) {
            Log.i("adsGetByAdType_Url", url);
        }

        try {
            mJsonRequest.setAppKey(appkey);
            if (AppUtilityServiceConfig.logServiceUrl) {
                Log.i("adsGetByAdType_Body", mJsonRequest.buildJsonRequestBare());
            }

            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
            if (json != null) {
                mAdsJson.parseJSONObject(json);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mAdsJson;
    }
}
