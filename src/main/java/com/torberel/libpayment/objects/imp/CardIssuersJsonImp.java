/*
 * Fetches the list of card issuers from the charging service, with every parameter carried in the
 * URL: the client identifier, application and platform ids, and the service credentials are
 * substituted into the path template. Each element of the reply's "CardIssuers_GetListResult"
 * array is parsed into a CardIssuersJson. Errors are printed and swallowed, and the returned list
 * then holds whatever items were added before the failure, possibly none.
 */
package com.torberel.libpayment.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libpayment.config.CardChargingServiceConfig;
import com.torberel.libpayment.objects.base.CardIssuersJson;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardIssuersJsonImp
{
	public static ArrayList<CardIssuersJson> GetList(Context context, String hostDomain, JsonRequest mJsonRequest)
	{
		ArrayList<CardIssuersJson> result = new ArrayList<CardIssuersJson>();			
    	
    	if (StringUtility.isBlank(hostDomain))
    		hostDomain = CardChargingServiceConfig.defaultHostDomain; 
    	
    	hostDomain += CardChargingServiceConfig.serviceName;
    	
    	String url = hostDomain.startsWith("http") ? hostDomain : "http://" + hostDomain;
    	// Each replace swaps every occurrence of its placeholder and leaves the URL unchanged when
    	// that placeholder is absent.
    	url += CardChargingServiceConfig.cardIssuersGetListUriTemplate.replace("{Identifier}", DeviceUtility.getClientIdentifier(context));
    	// The ids are cast to int before concatenation, so only their integer part is written into
    	// the URL.
    	url = url.replace("{appId}", ""+(int)mJsonRequest.getApplicationId());
    	url = url.replace("{platformId}", ""+(int)mJsonRequest.getPlatformId());
    	url = url.replace("{uid}", CardChargingServiceConfig.serviceUserName);
    	url = url.replace("{pwd}", CardChargingServiceConfig.servicePassword);
    	
		// the URL carries the service password, so it is masked in the log
		if (CardChargingServiceConfig.logServiceUrl)
			Log.i("cardIssuersGetList_Url", StringUtility.isBlank(CardChargingServiceConfig.servicePassword) ? url : url.replace(CardChargingServiceConfig.servicePassword, "***"));
		
    	try
		{
    		JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, false);
    		    	
    		if (json != null)
    		{    			
    			JSONArray jsonArr = json.optJSONArray("CardIssuers_GetListResult");  			
                
                for (int i = 0; i < jsonArr.length(); ++i) 
                {
                    // optJSONObject yields null for an element that is not a JSON object, and that
                    // null is passed on to the parser as it is.
                    JSONObject jsonThread = jsonArr.optJSONObject(i);      
                    
                    CardIssuersJson obj = new CardIssuersJson();
                    obj.parseCardIssuersJson(jsonThread);
                    
                    result.add(obj);
                }                
    		}
		}
    	catch (Exception ex)
    	{
			ex.printStackTrace();
    	}    			
    	
		return result;
	}
}
