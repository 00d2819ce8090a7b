/*
 * Looks up the promotion times for one payment type from the payment service. The payment type id
 * fills the {PaymentTypeId} placeholder of the path. The JsonRequest gets an app key hashed from
 * the service user name, password and request time, and its JSON form is posted as the body. The
 * reply object is parsed directly into a PaymentPromotionTimesJson, and on a null reply or any
 * exception the fresh, unparsed instance is returned.
 */
package com.torberel.libpayment.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libpayment.config.PaymentServiceConfig;
import com.torberel.libpayment.objects.base.PaymentPromotionTimesJson;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import org.json.JSONObject;

public class PaymentPromotionTimesJsonImp
{
	public static PaymentPromotionTimesJson GetByPaymentType(Context context, String hostDomain, JsonRequest mJsonRequest, int paymentTypeId)
	{
		PaymentPromotionTimesJson result = new PaymentPromotionTimesJson();			
    	
    	if (StringUtility.isBlank(hostDomain))
    		hostDomain = PaymentServiceConfig.defaultHostDomain; 
    	
    	hostDomain += PaymentServiceConfig.serviceName;
    	
    	String url = hostDomain.startsWith("http") ? hostDomain : "http://" + hostDomain;
    	String appkey = StringUtility.MD5Hash(PaymentServiceConfig.serviceUserName + PaymentServiceConfig.servicePassword + mJsonRequest.getRequestTime());
    	// For example, a paymentTypeId of 2 turns {PaymentTypeId} into 2 in the appended path.
    	url += PaymentServiceConfig.paymentPromotionTimesGetByPaymentTypeUriTemplate.replace("{PaymentTypeId}", ""+paymentTypeId);
    	
		if (PaymentServiceConfig.logServiceUrl)
			Log.i("paymentPromotionTimesGetByPaymentType_Url", url);
		
    	try
		{
    		mJsonRequest.setAppKey(appkey);
    		
    		if (PaymentServiceConfig.logServiceUrl)
				Log.i("paymentPromotionTimesGetByPaymentType_Body", mJsonRequest.buildJsonRequestBare());
    			    		
    		JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequest.buildJsonRequestBare());
    		    	 
    		if (json != null)
    			result.parsePaymentPromotionTimesJson(json); 
		}
    	catch (Exception ex)
    	{
			ex.printStackTrace();
    	}    			
    	
		return result;
	}
}
