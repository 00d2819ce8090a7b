/*
 * Fetches one page of a customer's payment transactions from the payment service. Row count and
 * page index are substituted into the path, the JsonRequest is given an app key and posted as
 * JSON, and each object in the reply's "mPayTranJsonList" array becomes a PaymentTransactionsJson.
 * Exceptions are printed and swallowed, so the list may be empty or hold only the entries parsed
 * before the failure.
 */
package com.torberel.libpayment.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libpayment.config.PaymentServiceConfig;
import com.torberel.libpayment.objects.base.PaymentTransactionsJson;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentTransactionsJsonImp
{
	public static ArrayList<PaymentTransactionsJson> GetByCustomerUsingPost(Context context, String hostDomain, JsonRequest mJsonRequest, int pageIndex, int rowsAmount)
	{
		ArrayList<PaymentTransactionsJson> result = new ArrayList<PaymentTransactionsJson>();			
    	
    	if (StringUtility.isBlank(hostDomain))
    		hostDomain = PaymentServiceConfig.defaultHostDomain; 
    	
    	hostDomain += PaymentServiceConfig.serviceName;
    	
    	String url = hostDomain.startsWith("http") ? hostDomain : "http://" + hostDomain;
    	// Here the hashed string also ends with the device's client identifier, so the key depends
    	// on the calling device as well as on the request time.
    	String appkey = StringUtility.MD5Hash(PaymentServiceConfig.serviceUserName + PaymentServiceConfig.servicePassword + mJsonRequest.getRequestTime() + DeviceUtility.getClientIdentifier(context));
    	// rowAmount is replaced before pageIndex. For example, rowsAmount 20 and pageIndex 1 write
    	// 20 and 1 into their placeholders.
    	url += PaymentServiceConfig.paymentTransactionsGetByCustomerUriTemplate.replace("{rowAmount}", ""+rowsAmount).replace("{pageIndex}", ""+pageIndex);
    	
		if (PaymentServiceConfig.logServiceUrl)
			Log.i("paymentTransactionsGetByCustomer_Url", url);
		
    	try
		{
    		mJsonRequest.setAppKey(appkey);
    		
    		if (PaymentServiceConfig.logServiceUrl)
				Log.i("paymentTransactionsGetByCustomer_Body", mJsonRequest.buildJsonRequestBare());
    		
    		JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
    		 
    		if (json != null)
    		{    			
    			JSONArray jsonArr = json.optJSONArray("mPayTranJsonList");  			
                
                for (int i = 0; i < jsonArr.length(); ++i) 
                {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);      
                    
                    PaymentTransactionsJson obj = new PaymentTransactionsJson();
                    obj.parsePaymentTransactionsJson(jsonThread);
                    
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
