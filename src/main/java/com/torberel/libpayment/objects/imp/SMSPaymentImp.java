/*
 * Retrieves the SMS payment options from the payment service in two ways, and both parse the
 * reply's "mSMSPaymentList" array into SMSPayment objects. GetListUsingPost sends the JsonRequest,
 * with an app key set on it, as a JSON body to a fixed path. GetList_ instead writes the
 * application id, platform id, app key and the app's software version into the URL and sends no
 * body. Both hash the same app key from the service credentials plus the application and platform
 * ids, and both print and swallow exceptions, returning whatever list items were parsed.
 */
package com.torberel.libpayment.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libpayment.config.PaymentServiceConfig;
import com.torberel.libpayment.objects.base.SMSPayment;
import com.torberel.libutility.CommonUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SMSPaymentImp
{
	public static ArrayList<SMSPayment> GetListUsingPost(Context context, String hostDomain, JsonRequest mJsonRequest)
	{
		ArrayList<SMSPayment> result = new ArrayList<SMSPayment>();			
    	
    	if (StringUtility.isBlank(hostDomain))
    		hostDomain = PaymentServiceConfig.defaultHostDomain; 
    	
    	hostDomain += PaymentServiceConfig.serviceName;
    	
    	String url = hostDomain.startsWith("http") ? hostDomain : "http://" + hostDomain;
    	// This key uses no request time: it hashes the user name, password, application id and
    	// platform id, so it stays the same for a given app and platform.
    	String appkey = StringUtility.MD5Hash(PaymentServiceConfig.serviceUserName + PaymentServiceConfig.servicePassword + (int)mJsonRequest.getApplicationId() + (int)mJsonRequest.getPlatformId());
    	url += PaymentServiceConfig.smsPaymentGetListUsingPostUriTemplate;
    	
		if (PaymentServiceConfig.logServiceUrl)
			Log.i("smsPaymentGetList_Url", url);
		
    	try
		{
    		mJsonRequest.setAppKey(appkey);
    		
    		if (PaymentServiceConfig.logServiceUrl)
				Log.i("smsPaymentGetList_Body", mJsonRequest.buildJsonRequestBare());
    		
    		JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
    		    	   
    		if (json != null)
    		{    			
    			JSONArray jsonArr = json.optJSONArray("mSMSPaymentList");  			
                
                // Each element is parsed into a new SMSPayment instance and none is reused, so the
                // list entries are independent of each other.
                for (int i = 0; i < jsonArr.length(); ++i) 
                {
                    JSONObject jsonThread = jsonArr.optJSONObject(i);      
                    
                    SMSPayment obj = new SMSPayment();
                    obj.parseSMSPayment(jsonThread);
                    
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
	
	public static ArrayList<SMSPayment> GetList_(Context context, String hostDomain, JsonRequest mJsonRequest)
	{
		ArrayList<SMSPayment> result = new ArrayList<SMSPayment>();			
    	
    	if (StringUtility.isBlank(hostDomain))
    		hostDomain = PaymentServiceConfig.defaultHostDomain; 
    	
    	hostDomain += PaymentServiceConfig.serviceName;
    	
    	String url = hostDomain.startsWith("http") ? hostDomain : "http://" + hostDomain;
    	String appkey = StringUtility.MD5Hash(PaymentServiceConfig.serviceUserName + PaymentServiceConfig.servicePassword + (int)mJsonRequest.getApplicationId() + (int)mJsonRequest.getPlatformId());
    	// The software version from CommonUtility fills {AppVersion}. Here the key travels in the
    	// URL rather than on the request object, and this method never modifies the request
    	// object.
    	url += PaymentServiceConfig.smsPaymentGetListUriTemplate.replace("{ApplicationId}", ""+(int)mJsonRequest.getApplicationId()).replace("{PlatformId}", ""+(int)mJsonRequest.getPlatformId()).replace("{AppKey}", appkey).replace("{AppVersion}", CommonUtility.getSoftwareVersion(context));
    	
		if (PaymentServiceConfig.logServiceUrl)
			Log.i("smsPaymentGetList_Url", url);
		
    	try
		{
    		JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, false);
    		    	   
    		if (json != null)
    		{    			
    			JSONArray jsonArr = json.optJSONArray("mSMSPaymentList");  			
                
                for (int i = 0; i < jsonArr.length(); ++i) 
                {
                    // Items are appended in the order of the reply, and an exception partway
                    // through keeps the items already added.
                    JSONObject jsonThread = jsonArr.optJSONObject(i);      
                    
                    SMSPayment obj = new SMSPayment();
                    obj.parseSMSPayment(jsonThread);
                    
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
