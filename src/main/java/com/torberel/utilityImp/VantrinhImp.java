/*
 * Asks the utility service for two readings, each keyed by a date placed into its own URI
 * template. getBoiVanTrinhInfo reads three fields of the response object through parseVanTrinh,
 * while getNguHanhInfo stores only the MsgContents text in the VanTrinhTongThe field. Both sign
 * the request through getJsonRequestforTime, which changes the caller's JsonRequest. Both return
 * an empty VanTrinh rather than null when the call fails.
 */
package com.torberel.utilityImp;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.libutility.ServiceCallUtility;
import com.torberel.libutility.StringUtility;
import com.torberel.libutilityconfig.UtilityConfig;
import com.torberel.utilityobject.VanTrinh;

import org.json.JSONObject;

public class VantrinhImp {
	public static VanTrinh getBoiVanTrinhInfo(String hostDomain, String RequestInfoDate, JsonRequest mJsonRequest) {
		VanTrinh obj = new VanTrinh();		
		if (StringUtility.isBlank(hostDomain)) {
			hostDomain = UtilityConfig.defaultHostDomain;
		}
		hostDomain = hostDomain + UtilityConfig.serviceName;
        if (!hostDomain.startsWith("http")) {
        	hostDomain = "http://" + hostDomain;
        }
        // A null RequestInfoDate throws here, before the try, because String.replace rejects a
        // null replacement.
        String url = hostDomain + UtilityConfig.vantrinh_GetListUriTemplate.replace("{NgaySinhDL}", RequestInfoDate);
		JsonRequest mJsonRequestforTime = UtilityConfig.getJsonRequestforTime(mJsonRequest);
		mJsonRequestforTime.setMethodName(UtilityConfig.Tag_GetBoiVanTrinhInfo_MethodName);
		try {
			// Get Json Object 
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequestforTime.buildJsonRequestBare());
			if (json != null) {
				// The fields are read from the top level of the response object, not from a nested
				// list.
				obj = parseVanTrinh(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	public static VanTrinh getNguHanhInfo(String hostDomain, String RequestInfoDate, JsonRequest mJsonRequest) {
		VanTrinh obj = new VanTrinh();		
		if (StringUtility.isBlank(hostDomain)) {
			hostDomain = UtilityConfig.defaultHostDomain;
		}
		hostDomain = hostDomain + UtilityConfig.serviceName;
        if (!hostDomain.startsWith("http")) {
        	hostDomain = "http://" + hostDomain;
        }
        String url = hostDomain + UtilityConfig.getNguHanhInfoUriTemplate.replace("{NgaySinhDL}", RequestInfoDate);
		JsonRequest mJsonRequestforTime = UtilityConfig.getJsonRequestforTime(mJsonRequest);
		mJsonRequestforTime.setMethodName(UtilityConfig.Tag_GetNguHanhInfo_MethodName);
		try {
			// Get Json Object 
			JSONObject json = ServiceCallUtility.getJsonObjectFromService(url, mJsonRequestforTime.buildJsonRequestBare());
			if (json != null) {
				// Only the MsgContents key is used; a missing key stores "" as the overall text.
				String value = json.optString(UtilityConfig.Tag_MsgContents);
				obj.setVanTrinhTongThe(value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	/**
	 * optString returns "" for a missing key, so each field is set, and is empty when absent.
	 */
	private static VanTrinh parseVanTrinh(JSONObject jsObj) {
    	VanTrinh vanTrinh = new VanTrinh();
    	
    	String value = jsObj.optString(UtilityConfig.Tag_VanTrinh_TuoiAmLich);
    	if (value != null) {
    		vanTrinh.setTuoiAmLich(value);
    	}
    	
    	value = jsObj.optString(UtilityConfig.Tag_VanTrinh_VanTrinhTongThe);
    	if (value != null) {
    		vanTrinh.setVanTrinhTongThe(value);
    	}
    	
    	value = jsObj.optString(UtilityConfig.Tag_VanTrinh_VantrinhTuoiAmLich);
    	if (value != null) {
    		vanTrinh.setVantrinhTuoiAmLich(value);
    	} 

    	return vanTrinh;
    }
}
