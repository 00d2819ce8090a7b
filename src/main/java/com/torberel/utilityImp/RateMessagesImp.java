/*
 * Fetches rate messages for the date passed in and maps each element of the mRateMessagesList
 * array to a RateMessages object. The URL and signed request are built as in the other Imp
 * classes, with the date placed into the URI template. parseRateMessages copies the four message
 * fields.
 */
package com.torberel.utilityImp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;
import com.torberel.libutilityconfig.UtilityConfig;
import com.torberel.utilityobject.RateMessages;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RateMessagesImp {
	public static List<RateMessages> getGoldAndRateInfoByDate(String hostDomain, String RequestInfoDate, JsonRequest mJsonRequest) {
		List<RateMessages> list = new ArrayList<RateMessages>();		
		if (StringUtility.isBlank(hostDomain)) {
			hostDomain = UtilityConfig.defaultHostDomain;
		}
		hostDomain = hostDomain + UtilityConfig.serviceName;
        if (!hostDomain.startsWith("http")) {
        	hostDomain = "http://" + hostDomain;
        }
        String url = hostDomain;
		String getGoldAndRateInfoByDateUri = UtilityConfig.getGoldAndRateInfoByDateUriTemplate;
		// The date is inserted into the path as given. A null date makes String.replace throw
		// NullPointerException, and this step runs outside the try.
		getGoldAndRateInfoByDateUri = getGoldAndRateInfoByDateUri.replace(
				"{RequestInfoDate}", RequestInfoDate);
        url = url + getGoldAndRateInfoByDateUri;
		JsonRequest mJsonRequestforTime = UtilityConfig.getJsonRequestforTime(mJsonRequest);
		try {
			mJsonRequestforTime.setMethodName(UtilityConfig.Tag_GetGoldAndRateInfoByDate_MethodName);
			String requestBody = mJsonRequestforTime.buildJsonRequestBare();
			// Get Json Object 
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, requestBody);
			if (json != null) {
				// A missing array causes a NullPointerException on length, caught below, so the
				// caller gets an empty list. An element that is not an object fails the same way,
				// after earlier entries were added.
				JSONArray jsonArr = json.optJSONArray("mRateMessagesList");
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonThread = jsonArr.optJSONObject(i);
					RateMessages rateMessage = parseRateMessages(jsonThread);
					list.add(rateMessage);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Absent keys give "" for the text fields and 0 for MessageId, because optString and optInt
	 * return these defaults.
	 */
	private static RateMessages parseRateMessages(JSONObject jsObj) {
    	RateMessages rateMsg = new RateMessages();
    	
    	String value = jsObj.optString(UtilityConfig.Tag_GoldAndRateInfo_CrDateTime);
    	if (value != null) {
    		rateMsg.setCrDateTime(value);
    	}
    	
    	value = jsObj.optString(UtilityConfig.Tag_GoldAndRateInfo_MessageContent);
    	if (value != null) {
    		rateMsg.setMessageContent(value);
    	}
    	
    	int valueInt = jsObj.optInt(UtilityConfig.Tag_GoldAndRateInfo_MessageId);
    	if (value != null) {
    		rateMsg.setMessageId(valueInt);
    	} 
    	
    	value = jsObj.optString(UtilityConfig.Tag_GoldAndRateInfo_MsgType);
    	if (value != null) {
    		rateMsg.setMsgType(value);
    	} 

    	return rateMsg;
    }
}
