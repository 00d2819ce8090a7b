/*
 * Fetches the dream list from the utility service and turns each element of its mDreamsList array
 * into a Dreams object. dreams_GetList builds the URL from UtilityConfig, signs the request with
 * getJsonRequestforTime, names the method and sends the bare JSON body. parseDreams then copies
 * the known keys onto each entry.
 */
package com.torberel.utilityImp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;
import com.torberel.libutilityconfig.UtilityConfig;
import com.torberel.utilityobject.Dreams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DreamImp {
	public static List<Dreams> dreams_GetList(String hostDomain, JsonRequest mJsonRequest) {
		List<Dreams> list = new ArrayList<Dreams>();		
		if (StringUtility.isBlank(hostDomain)) {
			hostDomain = UtilityConfig.defaultHostDomain;
		}
		hostDomain = hostDomain + UtilityConfig.serviceName;
        if (!hostDomain.startsWith("http")) {
        	hostDomain = "http://" + hostDomain;
        }
        String url = hostDomain;
		String dreams_GetListUri = UtilityConfig.dreams_GetListUriTemplate;
        url = url + dreams_GetListUri;
		// The returned request is the caller's own object, so the app key and method name set here
		// stay on mJsonRequest after the call.
		JsonRequest mJsonRequestforTime = UtilityConfig.getJsonRequestforTime(mJsonRequest);
		try {
			mJsonRequestforTime.setMethodName(UtilityConfig.Tag_Dreams_GetList_MethodName);
			// Get Json Object 
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequestforTime.buildJsonRequestBare());
			if (json != null) {
				// If the key is absent, optJSONArray gives null and the length call throws. The
				// catch below then returns the list as built so far, which is empty here.
				JSONArray jsonArr = json.optJSONArray("mDreamsList");
				for (int i = 0; i < jsonArr.length(); i++) {
					JSONObject jsonThread = jsonArr.optJSONObject(i);
					Dreams dream = parseDreams(jsonThread);
					list.add(dream);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * optString yields "" and optInt yields 0 for a missing key, so absent fields come out as
	 * empty strings and zero ids rather than errors.
	 */
	private static Dreams parseDreams(JSONObject jsObj) {
    	Dreams dream = new Dreams();
    	
    	String value = jsObj.optString(UtilityConfig.Tag_Dreams_CrDateTime);
    	if (value != null) {
    		dream.setCrDateTime(value);
    	}
    	
    	value = jsObj.optString(UtilityConfig.Tag_Dreams_CrUserId);
    	if (value != null) {
    		dream.setCrUserId(value);
    	}
    	
    	value = jsObj.optString(UtilityConfig.Tag_Dreams_DreamFirstChar);
    	if (value != null) {
    		dream.setDreamFirstChar(value);
    	}
    	
    	int valueInt = jsObj.optInt(UtilityConfig.Tag_Dreams_DreamId);
    	if (value != null) {
    		dream.setDreamId(valueInt);
    	} 
    	
    	value = jsObj.optString(UtilityConfig.Tag_Dreams_DreamName);
    	if (value != null) {
    		dream.setDreamName(value);
    	} 
    	
    	value = jsObj.optString(UtilityConfig.Tag_Dreams_DreamNameUnsigned);
    	if (value != null) {
    		dream.setDreamNameUnsigned(value);
    	} 
    	
    	value = jsObj.optString(UtilityConfig.Tag_Dreams_DreamNumbers);
    	if (value != null) {
    		dream.setDreamNumbers(value);
    	} 
    	
    	valueInt = jsObj.optInt(UtilityConfig.Tag_Dreams_StatusId);
    	if (value != null) {
    		dream.setStatusId(valueInt);
    	} 

    	return dream;
    }
}
