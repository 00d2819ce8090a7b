/*
 * Fetches the platform configuration for an app by posting the bare JSON of the caller's request,
 * carrying a fresh MD5 app key, to the configs service. The reply is parsed into an
 * AppPlatformConfigs object, and any failure is caught and printed.
 */
package com.torberel.libapputility.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libapputility.config.AppUtilityServiceConfig;
import com.torberel.libapputility.objects.base.AppPlatformConfigs;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import org.json.JSONObject;

public class AppPlatformConfigsImp {
    public static AppPlatformConfigs GetUsingPost(Context context, String hostDomain, JsonRequest mJsonRequest) {
        AppPlatformConfigs mAppPlatformConfigs = new AppPlatformConfigs();

        if (StringUtility.isBlank(hostDomain)) {
            hostDomain = AppUtilityServiceConfig.defaultHostDomain;
        }
        hostDomain = hostDomain + AppUtilityServiceConfig.serviceName;
        String s = !hostDomain.startsWith("http") ? ("http://" + hostDomain) : hostDomain;

        // This key covers only the credentials and the request time, with no device or request
        // identifier. It is stored on the caller's request before the body is built.
        String appkey = StringUtility.MD5Hash(AppUtilityServiceConfig.serviceUserName + AppUtilityServiceConfig.servicePassword + mJsonRequest.getRequestTime());
        String url = s + AppUtilityServiceConfig.getAppPlatformConfigsUriTemplate;
        if (AppUtilityServiceConfig.logServiceUrl) {
            Log.i("getAppPlatformConfigs_Url", url);
        }

        try {
            mJsonRequest.setAppKey(appkey);
            if (AppUtilityServiceConfig.logServiceUrl) {
                Log.i("getAppPlatformConfigs_Body", mJsonRequest.buildJsonRequestBare());
            }

            JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
            if (json != null) {
                mAppPlatformConfigs.parseAppPlatformConfigs(json);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The object returned is the new one created at the start, left unfilled if the call fails
        // or the response is null.
        return mAppPlatformConfigs;
    }
}
