/*
 * Requests one page of a customer's application charge logs from the charging service. The page
 * size and page index go into the URL template, while the JsonRequest is given an app key and then
 * sent as the JSON body. Each object of the reply's "mCusAppChargLogJsonList" array becomes a
 * CustomerAppChargeLogsJson. Exceptions are printed and swallowed, leaving the list with whatever
 * was parsed before the failure.
 */
package com.torberel.libpayment.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libpayment.config.ChargingServiceConfig;
import com.torberel.libpayment.objects.base.CustomerAppChargeLogsJson;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomerAppChargeLogsJsonImp
{
	public static ArrayList<CustomerAppChargeLogsJson> GetByCustomerPos(Context context, String hostDomain, JsonRequest mJsonRequest, int pageIndex, int rowsAmount)
	{
		ArrayList<CustomerAppChargeLogsJson> result = new ArrayList<CustomerAppChargeLogsJson>();			
    	
    	if (StringUtility.isBlank(hostDomain))
    		hostDomain = ChargingServiceConfig.defaultHostDomain; 
    	
    	hostDomain += ChargingServiceConfig.serviceName;
    	
    	String url = hostDomain.startsWith("http") ? hostDomain : "http://" + hostDomain;
    	// The app key is the MD5 hash of the service user name, password and the request's time,
    	// concatenated in that order, so it changes whenever the request time changes.
    	String appkey = StringUtility.MD5Hash(ChargingServiceConfig.serviceUserName + ChargingServiceConfig.servicePassword + mJsonRequest.getRequestTime());
    	url += ChargingServiceConfig.customerAppChargeLogsGetByCustomerUriTemplate.replace("{rowAmount}", ""+rowsAmount).replace("{pageIndex}", ""+pageIndex);
    	
		if (ChargingServiceConfig.logServiceUrl)
			Log.i("customerAppChargeLogsGetByCustomer_Url", url);
		
    	try
		{
    		// The key is set before the body is built and sent, because the body passed to the
    		// service is produced from mJsonRequest after this point.
    		mJsonRequest.setAppKey(appkey);
    		
    		if (ChargingServiceConfig.logServiceUrl)
				Log.i("customerAppChargeLogsGetByCustomer_Body", mJsonRequest.buildJsonRequestBare());
    		
    		JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
    		 
    		mJsonRequest.buildJsonRequestBare();
    		
    		if (json != null)
    		{    			
    			JSONArray jsonArr = json.optJSONArray("mCusAppChargLogJsonList");  			
                
                for (int i = 0; i < jsonArr.length(); ++i) 
                {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);      
                    
                    CustomerAppChargeLogsJson obj = new CustomerAppChargeLogsJson();
                    obj.parseCustomerAppChargeLogsJson(jsonThread);
                    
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
