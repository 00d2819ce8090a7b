package com.torberel.libpayment.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.libpayment.config.CardChargingServiceConfig;
import com.torberel.libpayment.objects.base.CardChargingJson;
import com.torberel.libpayment.objects.base.CardChargingRes;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import org.json.JSONObject;

public class CardChargingJsonImp
{
	public static CardChargingRes CardCharging(Context context, String hostDomain, CardChargingJson mCardChargingJson)
	{
		CardChargingRes result = new CardChargingRes();			
    	
    	if (StringUtility.isBlank(hostDomain))
    		hostDomain = CardChargingServiceConfig.defaultHostDomain; 
    	
    	hostDomain += CardChargingServiceConfig.serviceName;
    	
    	// startsWith("http") also matches an https domain, so such a domain is kept as it is and
    	// no second scheme is added.
    	String url = hostDomain.startsWith("http") ? hostDomain : "http://" + hostDomain;
    	url += CardChargingServiceConfig.cardChargingUriTemplate;
    	    	
		if (CardChargingServiceConfig.logServiceUrl)
			Log.i("cardCharging_Url", url);
			    	
    	try
		{    		    		
    		if (CardChargingServiceConfig.logServiceUrl)
				Log.i("cardCharging_Body", mCardChargingJson.buildJsonRequestBare());
    		    		
    		JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mCardChargingJson.buildJsonRequestBare());
    		    	 
    		if (json != null)
    		{    			
    			// the result may be wrapped in "CardChargingResult" or returned bare
    			JSONObject jsonResult = json.optJSONObject("CardChargingResult");

    			result.parseCardChargingRes(jsonResult!=null ? jsonResult : json); 
    		}
		}
		catch (Exception ex)
    	{
			ex.printStackTrace();
    	}    			
    	
		return result;
	}
}
