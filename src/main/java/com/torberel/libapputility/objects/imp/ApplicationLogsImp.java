/*
 * Sends one application log record to a web service as a JSON POST. The URL is built from a host,
 * a service name and a template filled with the record's request time and a hashed key. The
 * server's reply is never read, and any exception is printed and swallowed. The returned
 * JsonResponse is therefore always the fresh, unpopulated object created at the start.
 */
package com.torberel.libapputility.objects.imp;

import android.util.Log;

import com.torberel.commonobjects.JsonResponse;
import com.torberel.libapputility.config.AppUtilityServiceConfig;
import com.torberel.libapputility.objects.base.ApplicationLogs;
import com.torberel.libutility.StringUtility;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ApplicationLogsImp extends ApplicationLogs {
	public static JsonResponse ApplicationLogsPost(String serviceUrl, ApplicationLogs mAppLogs){
		JsonResponse mJsonResponse = new JsonResponse();
		
		try {
			// A blank URL falls back to the default host, and the service name is appended in both
			// cases, so a caller-supplied value must be only the host part.
			if(StringUtility.isBlank(serviceUrl)) serviceUrl = AppUtilityServiceConfig.defaultHostDomain;	
			serviceUrl += AppUtilityServiceConfig.serviceName;
			
			if(!serviceUrl.startsWith("http"))
				serviceUrl = "http://" + serviceUrl;
			
			String identifier = mAppLogs.getIdentifier();
			// The key is the MD5 hash of user name, password, request time and identifier joined
			// with no separator. The same getRequestTime() value is then written into the URL, so
			// both places carry one timestamp.
			String appkey = StringUtility.MD5Hash(AppUtilityServiceConfig.serviceUserName + AppUtilityServiceConfig.servicePassword + mAppLogs.getRequestTime() + identifier);		
			serviceUrl += AppUtilityServiceConfig.applicationLogsPostUriTemplate
					.replace("{RequestTime}", mAppLogs.getRequestTime())
					.replace("{AppKey}", appkey);
			
			if(AppUtilityServiceConfig.logServiceUrl){
	 			Log.i("appLogsPost_Url", serviceUrl);
	 			Log.i("appLogsPost_Body", mAppLogs.buildJsonRequestBare());
	 		}
			
			// 1. create HttpClient
			HttpParams httpParameters = new BasicHttpParams();
			
			// Only the connect timeout of 25 seconds is set here; no read timeout is configured on
			// these parameters.
			int timeoutConnection = 25000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			
			DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);

			// 2. make POST request to the given URL
			HttpPost httpPost = new HttpPost(serviceUrl);

			// 3. wrap the JSON body in a StringEntity
			StringEntity sEntity = new StringEntity(mAppLogs.buildJsonRequestBare(), "UTF-8");
			
			// 4. set json to StringEntity
			httpPost.setEntity(sEntity);
			
			// 5. set httpPost Headers
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json");

			// 6. Execute POST request to the given URL; the response is ignored
			try {
				httpClient.execute(httpPost);
			} finally {
				// The shutdown runs in finally, so connections are released even when execute
				// throws; the exception then reaches the outer catch.
				httpClient.getConnectionManager().shutdown();
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return mJsonResponse;
	}	
}
