/*
 * Holds the shared settings for the utility web service calls: credentials, the default host, the
 * service path, URI templates with {placeholders}, the JSON keys each response is read by, and the
 * method names sent in request bodies. The Imp classes join host, serviceName and a template into
 * a URL. They then pass each request through getJsonRequestforTime, which adds an MD5 app key
 * before the request is sent.
 */
package com.torberel.libutilityconfig;

import com.sysalin.xosotructiepv2.utils.ServerSetting;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.libutility.StringUtility;

public class UtilityConfig {
	public static String serviceUserName = "SERVICE_USERNAME_PLACEHOLDER";
    public static String servicePassword = "SERVICE_PASSWORD_PLACEHOLDER";

    public static String defaultHostDomain = ServerSetting.http("http://service.example");

    public static String serviceName = "/webservices/UtilityService.svc";

    // Utility service
    public static String getGoldAndRateInfoByDateUriTemplate = "/{RequestInfoDate}/GetGoldAndRateInfoByDate";
    /**
     * Braced parts of the templates are filled with String.replace by the Imp classes;
     * Dreams_GetList has none and is appended as it stands.
     */
    public static String dreams_GetListUriTemplate = "/Dreams_GetList";
    public static String vantrinh_GetListUriTemplate = "/{NgaySinhDL}/GetBoiVanTrinhInfo";
    public static String getNguHanhInfoUriTemplate = "/{NgaySinhDL}/GetNguHanhInfo";

    
    // Rate info results
    public static String Tag_GoldAndRateInfo_CrDateTime = "CrDateTime";
    public static String Tag_GoldAndRateInfo_MessageContent = "MessageContent";
    public static String Tag_GoldAndRateInfo_MessageId = "MessageId";
    public static String Tag_GoldAndRateInfo_MsgType = "MsgType";
    public static String Tag_GetGoldAndRateInfoByDate_MethodName = "GetGoldAndRateInfoByDate";
    
    // Dreams results
    public static String Tag_Dreams_CrDateTime = "CrDateTime";
    public static String Tag_Dreams_CrUserId = "CrUserId";
    public static String Tag_Dreams_DreamFirstChar = "DreamFirstChar";
    public static String Tag_Dreams_DreamId = "DreamId";
    public static String Tag_Dreams_DreamName = "DreamName";
    public static String Tag_Dreams_DreamNameUnsigned = "DreamNameUnsigned";
    public static String Tag_Dreams_DreamNumbers = "DreamNumbers";
    public static String Tag_Dreams_StatusId = "StatusId";
    public static String Tag_Dreams_GetList_MethodName = "Dreams_GetList";
    
    // Van trinh results
    public static String Tag_VanTrinh_TuoiAmLich = "TuoiAmLich";
    public static String Tag_VanTrinh_VanTrinhTongThe = "VanTrinhTongThe";
    public static String Tag_VanTrinh_VantrinhTuoiAmLich = "VantrinhTuoiAmLich";
    public static String Tag_GetBoiVanTrinhInfo_MethodName = "GetBoiVanTrinhInfo";
    
    // Ngu Hanh result
    public static String Tag_GetNguHanhInfo_MethodName = "GetNguHanhInfo";
    public static String Tag_MsgContents = "MsgContents";
	
	// Key AppKey Md5
    public static String USERNAME_MD5 = "APPKEY_USERNAME_PLACEHOLDER";
    public static String PASSWORD_MD5 = "APPKEY_PASSWORD_PLACEHOLDER";
    
	/**
	 * Mutates and returns the same request, setting its app key to the MD5 hash of USERNAME_MD5 +
	 * PASSWORD_MD5 + the request's current time. The time must therefore be set before this call,
	 * and changing it afterwards leaves a stale key.
	 */
	public static JsonRequest getJsonRequestforTime(JsonRequest mJsonRequest) {
		mJsonRequest
				.setAppKey(StringUtility.MD5Hash(USERNAME_MD5
						+ PASSWORD_MD5 + mJsonRequest.getRequestTime()));
		return mJsonRequest;
	}
}
