/*
 * Holds the JSON key names that JsonRequest writes when it serializes a request, plus the two keys
 * of each parameter entry and two response keys. The fields are public static and not final, so
 * reassigning one at runtime changes the key used by every later build.
 */
package com.torberel.commonobjects;

public class CommonObjectConfig {
	
	/************************* Request Json Response Key ******************************/
	
	public static String Tag_JsonResponse_Status 	 = "status";
	public static String Tag_JsonResponse_Resultmsg  = "resultmsg";
	/**
	 * Keys of each parameter entry; both build methods write one object per Params with exactly
	 * these two keys.
	 */
	public static String Tag_Params_Name  = "pname";
	public static String Tag_Params_Value = "pvalue";
	
	/************************* Request Json Tag Key ******************************/
	public static String Tag_JsonRequest_MethodName	 	= "MethodName";
	public static String Tag_JsonRequest_ParamsList		= "ParamsList";
	public static String Tag_JsonRequest_ApplicationId	= "ApplicationId";
	public static String Tag_JsonRequest_PlatformId 	= "PlatformId";
	public static String Tag_JsonRequest_Identifier 	= "Identifier";
	public static String Tag_JsonRequest_RequestTime  	= "RequestTime";
	public static String Tag_JsonRequest_AppKey 	  	= "AppKey";
	public static String Tag_JsonRequest_AppChargeTypeId= "AppChargeTypeId";
	public static String Tag_JsonRequest_AppPlatformId  = "AppPlatformId";
	public static String Tag_JsonRequest_AppVersion 	= "AppVersion";
	public static String Tag_JsonRequest_BusinessPartnerId 	= "BusinessPartnerId";
	public static String Tag_JsonRequest_BusinessApplicationPlatformId 	= "BusinessApplicationPlatformId";
	public static String Tag_JsonRequest_CustomerId 	  = "CustomerId";
	public static String Tag_JsonRequest_FunctionId 	  = "FunctionId";
}
