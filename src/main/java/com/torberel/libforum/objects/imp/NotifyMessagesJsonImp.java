package com.torberel.libforum.objects.imp;

import android.content.Context;
import android.util.Log;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libforum.config.ForumServiceConfig;
import com.torberel.libforum.objects.base.NotifyMessagesJson;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotifyMessagesJsonImp {
	// get List NotifyMessagesJson by customer Paging...
		public static ArrayList<NotifyMessagesJson> GetByCustomerPaging(Context mContext, String mHostDomain , JsonRequest mJsonRequest, int pageIndex, int rowsAmount) {
			ArrayList<NotifyMessagesJson> mNotifyMessagesJsonList = new ArrayList<NotifyMessagesJson>();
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

			// The template takes no id, only {rowAmount} and {pageIndex}; rowsAmount 10 and
			// pageIndex 0 become 10 and 0.
			String apiurl = forumUrlStr
					+ ForumServiceConfig.notifyMessagesGetByCustomerPagingUriTemplate
							.toString().replace("{rowAmount}",
													rowsAmount + "")
													.replace("{pageIndex}",
															pageIndex + "");

			if (ForumServiceConfig.logServiceUrl)
				Log.i("notifyMessagesGetByCustomerPaging_Url", apiurl);

			try {

				// Must run before both body builds so the logged and the sent body include the
				// key.
				mJsonRequest.setAppKey(appkey);
				if (ForumServiceConfig.logServiceUrl)
					Log.i("notifyMessagesGetByCustomerPaging_Body", mJsonRequest.buildJsonRequestBare());

				JSONObject json = ServiceCallUtility.getJsonObjectFromService(apiurl, mJsonRequest.buildJsonRequestBare());

				if(json == null)
					return mNotifyMessagesJsonList;
				
				// An absent key gives null here; the length call then throws and the catch returns
				// the list still empty.
				JSONArray jsonArr = json.optJSONArray("listNotifyMessagesJson");

				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonThread = jsonArr.optJSONObject(i);
					NotifyMessagesJson mNotifyMessagesJson = new NotifyMessagesJson();
					mNotifyMessagesJson.parseNotifyMessagesJson(jsonThread);

					mNotifyMessagesJsonList.add(mNotifyMessagesJson);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return mNotifyMessagesJsonList;
		}
	
}
