/*
 * Submits a customer app charge to the charging service by posting the JsonRequest as JSON and
 * parsing the reply into a JsonResponse. The request carries an app key derived from the service
 * credentials, the request time and the customer id, and that key is set before the body is built.
 * Failures are printed and swallowed, so a null reply or a failed call leaves the JsonResponse
 * unparsed.
 */
package com.torberel.libpayment.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libpayment.config.ChargingServiceConfig;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import org.json.JSONObject;

public class CustomerAppsJsonImp
{
	public static JsonResponse Charging(Context context, String hostDomain, JsonRequest mJsonRequest)
	{
		JsonResponse result = new JsonResponse();			
    	
    	if (StringUtility.isBlank(hostDomain))
    		hostDomain = ChargingServiceConfig.defaultHostDomain; 
    	
    	hostDomain += ChargingServiceConfig.serviceName;
    	
    	String url = hostDomain.startsWith("http") ? hostDomain : "http://" + hostDomain;
    	// The customer id is appended last to the hashed string, which ties the key to one
    	// customer as well as to the request time.
    	String appkey = StringUtility.MD5Hash(ChargingServiceConfig.serviceUserName + ChargingServiceConfig.servicePassword + mJsonRequest.getRequestTime() + mJsonRequest.getCustomerId());
    	url += ChargingServiceConfig.customerAppsChargingUriTemplate;
    	
		if (ChargingServiceConfig.logServiceUrl)
			Log.i("customerAppsCharging_Url", url);
		
    	try
		{
    		mJsonRequest.setAppKey(appkey);
    		
    		if (ChargingServiceConfig.logServiceUrl)
				Log.i("customerAppsCharging_Body", mJsonRequest.buildJsonRequestBare());
    	
    		JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
    		    	   		
    		if (json != null)
    			result.parseJsonResponse(json); 
		}
    	catch (Exception ex)
    	{
			ex.printStackTrace();
    	}    			
    	
		return result;
	}
}
