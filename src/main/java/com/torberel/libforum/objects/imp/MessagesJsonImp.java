package com.torberel.libforum.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libforum.config.ForumServiceConfig;
import com.torberel.libforum.objects.base.MessagesJson;
import com.torberel.libutility.DateTimeUtility;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessagesJsonImp {

	// get MessagesJson by id...
	public static MessagesJson Get(Context mContext, String mHostDomain , JsonRequest mJsonRequest, int MessageId) {
		
		// Returned even when the call fails or the reply is null, so callers get a default,
		// unparsed object rather than null.
		MessagesJson message = new MessagesJson();

		// A blank host falls back to the configured default; the parameter is a local copy, so the
		// caller's string is not changed.
		if (StringUtility.isBlank(mHostDomain))
			mHostDomain = ForumServiceConfig.defaultHostDomain;
		
		mHostDomain = mHostDomain + ForumServiceConfig.serviceName; 

		String forumUrlStr = mHostDomain;
		// get url;
		if (!mHostDomain.startsWith("http")) {
			// The check runs on host plus service name, so any value already starting with http,
			// including https, keeps its own scheme.
			forumUrlStr = "http://" + forumUrlStr;
		}

		// request time;
		String requestTime = mJsonRequest.getRequestTime();
		
		// The three parts are joined with no separator before hashing; the time is read from the
		// caller's JsonRequest, not from the clock.
		String key = ForumServiceConfig.serviceUserName
				+ ForumServiceConfig.servicePassword + requestTime;
		String appkey = StringUtility.MD5Hash(key);

		// Only {MessageId} is substituted, through string concatenation; MessageId 42 replaces
		// every occurrence of the placeholder with 42.
		String apiurl = forumUrlStr
				+ ForumServiceConfig.messagesGetUriTemplate
						.toString().replace("{MessageId}",
								MessageId + "");

		if (ForumServiceConfig.logServiceUrl)
			Log.i("messagesGet_Url", apiurl);

		try {

			// Set before both buildJsonRequestBare calls so the logged body and the sent body
			// carry the same key; this changes the caller's request object.
			mJsonRequest.setAppKey(appkey);
			
			if (ForumServiceConfig.logServiceUrl)
				Log.i("messagesGet_Body", mJsonRequest.buildJsonRequestBare());

			JSONObject json = ServiceCallUtility.getJsonObjectFromService(apiurl, mJsonRequest.buildJsonRequestBare());

			// A null reply leaves the default object as it was.
			if(json != null)
				message.parseMessagesJson(json);

		} catch (Exception ex) {
			// Any exception, whether from the network or from parsing, is printed and swallowed,
			// so the method does not throw for these.
			ex.printStackTrace();
		}

		return message;
	}
	
	// get List MessagesJson by TopicId...
	public static ArrayList<MessagesJson> GetListByTopic(Context mContext, String mHostDomain , JsonRequest mJsonRequest, int TopicId, int pageIndex, int rowsAmount) {
		
		// Stays empty on a null reply or an exception before the loop; items are added one at a
		// time, so an exception in the loop returns those parsed before it.
		ArrayList<MessagesJson> finalResult = new ArrayList<MessagesJson>();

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
		
		// generate appkey (md5)...
		String key = ForumServiceConfig.serviceUserName
				+ ForumServiceConfig.servicePassword + requestTime;
		
		String appkey = StringUtility.MD5Hash(key);

		// Example: TopicId 7, rowsAmount 20 and pageIndex 3 turn {TopicId}, {rowAmount} and
		// {pageIndex} into 7, 20 and 3; a placeholder absent from the template leaves the string
		// unchanged.
		String apiurl = forumUrlStr
				+ ForumServiceConfig.messagesGetListByTopicUriTemplate
						.toString().replace("{TopicId}",
								TopicId + "")
								.replace("{rowAmount}",
										rowsAmount + "")
								.replace("{pageIndex}",
										pageIndex + "");

		if (ForumServiceConfig.logServiceUrl)
			Log.i("messagesGetListByTopic_Url", apiurl);

		try {

			// The key goes into the request body here, not the URL, unlike in MessagesPost.
			mJsonRequest.setAppKey(appkey);
			
			if (ForumServiceConfig.logServiceUrl)
				Log.i("messagesGetListByTopic_Body", mJsonRequest.buildJsonRequestBare());

			JSONObject json = ServiceCallUtility.getJsonObjectFromService(apiurl, mJsonRequest.buildJsonRequestBare());

			if(json == null)
				return finalResult;
			
			// optJSONArray returns null when the key is absent or not an array; the length call
			// then throws and the catch returns the list as it stands.
			JSONArray forumRcList = json.optJSONArray("listMessagesJson");

			for (int i = 0; i < forumRcList.length(); i++) {
				// optJSONObject returns null for an element that is not an object, and that null
				// is handed to parseMessagesJson as is.
				JSONObject jsonThread = forumRcList.optJSONObject(i);
				MessagesJson mForumRc = new MessagesJson();
				mForumRc.parseMessagesJson(jsonThread);

				// Result order follows the array order of the reply.
				finalResult.add(mForumRc);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return finalResult;
	}
	
	// get List MessagesJson by TopicId Paging...
		public static ArrayList<MessagesJson> GetByTopicPaging(Context mContext, String mHostDomain , JsonRequest mJsonRequest, int ParentId, int pageIndex, int rowsAmount) {
			
			// Same flow as GetListByTopic, but this template takes {ParentId} in place of
			// {TopicId}.
			ArrayList<MessagesJson> finalResult = new ArrayList<MessagesJson>();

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

			String apiurl = forumUrlStr
					+ ForumServiceConfig.messagesGetByTopicPagingUriTemplate
							.toString().replace("{ParentId}",
									ParentId + "")
									.replace("{rowAmount}",
											rowsAmount + "")
									.replace("{pageIndex}",
											pageIndex + "");

			if (ForumServiceConfig.logServiceUrl)
				Log.i("messagesGetByTopicPaging_Url", apiurl);

			try {

				mJsonRequest.setAppKey(appkey);
				
				if (ForumServiceConfig.logServiceUrl)
					Log.i("messagesGetByTopicPaging_Body", mJsonRequest.buildJsonRequestBare());

				JSONObject json = ServiceCallUtility.getJsonObjectFromService(apiurl, mJsonRequest.buildJsonRequestBare());

				if(json == null)
					return finalResult;
				
				JSONArray forumRcList = json.optJSONArray("listMessagesJson");

				for (int i = 0; i < forumRcList.length(); i++) {
					JSONObject jsonThread = forumRcList.optJSONObject(i);
					MessagesJson mForumRc = new MessagesJson();
					mForumRc.parseMessagesJson(jsonThread);

					finalResult.add(mForumRc);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return finalResult;
		}
		
		
		// get List MessagesJson by ParentId Paging...
				public static ArrayList<MessagesJson> GetByParentPaging(Context mContext, String mHostDomain , JsonRequest mJsonRequest, int ParentId, int pageIndex, int rowsAmount) {
					
					// Follows the same steps as GetByTopicPaging, differing only in the URI
					// template it fills.
					ArrayList<MessagesJson> finalResult = new ArrayList<MessagesJson>();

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
					
					// Generate the md5 checksum.
					String appkey = StringUtility.MD5Hash(key);

					String apiurl = forumUrlStr
							+ ForumServiceConfig.messagesGetByParentPagingUriTemplate
									.toString().replace("{ParentId}",
											ParentId + "")
											.replace("{rowAmount}",
													rowsAmount + "")
											.replace("{pageIndex}",
													pageIndex + "");
					
					if (ForumServiceConfig.logServiceUrl)
						Log.i("messagesGetByTopicPaging_Url", apiurl);

					try {
						
						// Set appkey
						mJsonRequest.setAppKey(appkey);
						
						// request body string;
						if (ForumServiceConfig.logServiceUrl)
							Log.i("messagesGetByTopicPaging_Body", mJsonRequest.buildJsonRequestBare());

						// post data...
						JSONObject json = ServiceCallUtility.getJsonObjectFromService(apiurl, mJsonRequest.buildJsonRequestBare());

						// check json response ...
						if(json == null)
							return finalResult;
						
						// parse data...
						JSONArray forumRcList = json.optJSONArray("listMessagesJson");

						for (int i = 0; i < forumRcList.length(); i++) {
							JSONObject jsonThread = forumRcList.optJSONObject(i);
							MessagesJson mForumRc = new MessagesJson();
							mForumRc.parseMessagesJson(jsonThread);

							finalResult.add(mForumRc);
						}

					} catch (Exception ex) {
						ex.printStackTrace();
					}

					return finalResult;
				}
		
	// get List of reply MessagesJson by CustomerLotoId Paging...
	public static ArrayList<MessagesJson> GetReplyByCustomerLoto(Context mContext, String mHostDomain , JsonRequest mJsonRequest, int CustomerLotoId, int pageIndex, int rowsAmount) {
		
		// Same request and parsing flow, with {CustomerLotoId} filled into its own template next
		// to the paging values.
		ArrayList<MessagesJson> finalResult = new ArrayList<MessagesJson>();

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

		String apiurl = forumUrlStr
				+ ForumServiceConfig.messagesGetReplyByCustomerLotoUriTemplate
						.toString().replace("{CustomerLotoId}",
								CustomerLotoId + "")
								.replace("{rowAmount}",
										rowsAmount + "")
								.replace("{pageIndex}",
										pageIndex + "");

		if (ForumServiceConfig.logServiceUrl)
			Log.i("messagesGetByTopicPaging_Url", apiurl);

		try {

			mJsonRequest.setAppKey(appkey);
			
			if (ForumServiceConfig.logServiceUrl)
				Log.i("messagesGetByTopicPaging_Body", mJsonRequest.buildJsonRequestBare());

			JSONObject json = ServiceCallUtility.getJsonObjectFromService(apiurl, mJsonRequest.buildJsonRequestBare());

			if(json == null)
				return finalResult;
			
			JSONArray forumRcList = json.optJSONArray("listMessagesJson");

			for (int i = 0; i < forumRcList.length(); i++) {
				JSONObject jsonThread = forumRcList.optJSONObject(i);
				MessagesJson mForumRc = new MessagesJson();
				mForumRc.parseMessagesJson(jsonThread);

				finalResult.add(mForumRc);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return finalResult;
	}
		
	// post a MessagesJson
	public static JsonResponse MessagesPost(Context mContext, String mHostDomain,
			MessagesJson mMessagesJson) {

		// Returned unparsed when the reply is null or an exception occurs before parsing.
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

		// Here the request time comes from the device clock as yyyyMMddHH, ten digits down to the
		// hour, so the key changes every hour; time and key travel in the URL through
		// {RequestTime} and {AppKey}, and the body is the message itself.
		String apiurl = forumUrlStr
				+ ForumServiceConfig.messagesPostUriTemplate.replace("{RequestTime}", requestTime)
				.replace("{AppKey}", appkey);

		if (ForumServiceConfig.logServiceUrl)
			Log.i("messagesPost_Url", apiurl);
		

		try {

			// request body string;
			if (ForumServiceConfig.logServiceUrl)
				Log.i("messagesPost_Body", mMessagesJson.buildJsonRequestBare());

			// post data...
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(apiurl, mMessagesJson.buildJsonRequestBare());

			// check json response ...
			if(json == null)
				return mJsonResponse;

			// Reached only for a non-null reply; an exception inside parsing leaves whatever
			// parseJsonResponse had set before it.
			mJsonResponse.parseJsonResponse(json);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return mJsonResponse;
	}
	
}
