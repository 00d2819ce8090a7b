package com.torberel.libforum.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libforum.config.ForumServiceConfig;
import com.torberel.libforum.objects.base.TopicsJson;
import com.torberel.libutility.DateTimeUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicsJsonImp {
	// get list TopicsJson by ForumId...
	public static ArrayList<TopicsJson> GetByForum(Context mContext, String mHostDomain , JsonRequest mJsonRequest, int forumId) {
		
		ArrayList<TopicsJson> finalResult = new ArrayList<TopicsJson>();

		if (StringUtility.isBlank(mHostDomain))
			mHostDomain = ForumServiceConfig.defaultHostDomain;
		
		mHostDomain = mHostDomain + ForumServiceConfig.serviceName; 

		String forumUrlStr = mHostDomain;
		// get url;
		if (!mHostDomain.startsWith("http")) {
			forumUrlStr = "http://" + forumUrlStr;
		}

		// request time;
		String requestTime = mJsonRequest.getRequestTime();
		
		String key = ForumServiceConfig.serviceUserName
				+ ForumServiceConfig.servicePassword + requestTime;
		String appkey = StringUtility.MD5Hash(key);

		// The placeholder is lower-case {forumId}; forumId 3 replaces it with 3.
		String apiurl = forumUrlStr
				+ ForumServiceConfig.topicsGetByForumUriTemplate
						.toString().replace("{forumId}",
								forumId + "");

		if (ForumServiceConfig.logServiceUrl)
			Log.i("topicsGetByForum_Url", apiurl);

		try {

			// Mutates the caller's request; it must precede both body builds so both carry the
			// key.
			mJsonRequest.setAppKey(appkey);
			
			if (ForumServiceConfig.logServiceUrl)
				Log.i("topicsGetByForum_Body", mJsonRequest.buildJsonRequestBare());

			JSONObject tc = ServiceCallUtility.getJsonObjectFromService(apiurl, mJsonRequest.buildJsonRequestBare());

			if(tc == null)
				return finalResult;
			
			// This endpoint's array key differs from the message endpoints; a missing key gives
			// null, and the catch then returns the list as filled so far.
			JSONArray tcs = tc.optJSONArray("mTopicsJsonList");

			for (int i = 0; i < tcs.length(); i++) {
				JSONObject jsonThread = tcs.optJSONObject(i);
				TopicsJson mTopicsJson = new TopicsJson();
				mTopicsJson.parseTopicsJson(jsonThread);

				finalResult.add(mTopicsJson);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return finalResult;
	}
	
	// post a TopicsJson
			public static JsonResponse TopicsPost(Context mContext, String mHostDomain,
					TopicsJson mTopicsJson) {

				JsonResponse mJsonResponse = new JsonResponse();

				if (StringUtility.isBlank(mHostDomain))
					mHostDomain = ForumServiceConfig.defaultHostDomain;

				mHostDomain = mHostDomain + ForumServiceConfig.serviceName; 
				
				String forumUrlStr = mHostDomain;
				// get url;
				if (!mHostDomain.startsWith("http")) {
					forumUrlStr = "http://" + forumUrlStr;
				}

				/* 
				 * Request generation...
				 * */
				String requestTime = DateTimeUtility.getCurrentDateTimeString("yyyyMMddHH");
				
				// generate key...
				String key = ForumServiceConfig.serviceUserName
						+ ForumServiceConfig.servicePassword + requestTime;
				
				// generate appkey (md5)...
				String appkey = StringUtility.MD5Hash(key);

				// The time is the device clock as yyyyMMddHH, so posts in different hours carry
				// different keys; both values travel in the URL, not in the body.
				String apiurl = forumUrlStr
						+ ForumServiceConfig.topicsPostUriTemplate.replace("{RequestTime}", requestTime)
						.replace("{AppKey}", appkey);

				if (ForumServiceConfig.logServiceUrl)
					Log.i("messagesPost_Url", apiurl);
				

				try {

					// request body string;
					if (ForumServiceConfig.logServiceUrl)
						Log.i("messagesPost_Body", mTopicsJson.buildJsonRequestBare());

					// post data...
					JSONObject json = ServiceCallUtility.getJsonObjectFromService(apiurl, mTopicsJson.buildJsonRequestBare());

					// check json response ...
					if(json == null)
						return mJsonResponse;

					// Reached only for a non-null reply; otherwise the default response is
					// returned.
					mJsonResponse.parseJsonResponse(json);
					
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				
				return mJsonResponse;
			}
	
}
