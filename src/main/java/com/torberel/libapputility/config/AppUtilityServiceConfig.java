/*
 * Holds the settings for a utility web service as public static fields: logging switches, login
 * values, the default host, the service path, a URL path template for each call, and the JSON key
 * names used for its objects. No field is final, so any code can reassign a value at run time, and
 * every later reader sees the change. Templates mark the values to be filled in with braces, such
 * as {RequestTime} or {AppKey]. This is the same placeholder style that CustomersJsonImp fills
 * with String.replace for the account service.
 */
package com.torberel.libapputility.config;

import com.sysalin.xosotructiepv2.utils.ServerSetting;

public class AppUtilityServiceConfig {

	/**
	 * Named like the account-side flag that CustomersJsonImp checks before it logs each request
	 * URL and body.
	 */
	public static boolean logServiceUrl = false;
	public static boolean logError = false;
	/**
	 * In the account-side service the matching pair is joined, user name first, with a time string
	 * and an id before MD5 hashing to make the app key.
	 */
	public static String serviceUserName = "YOUR_SERVICE_USERNAME";
	public static String servicePassword = "YOUR_SERVICE_PASSWORD";
	
	/**
	 * This initializer runs once, when the class is first loaded. Later changes in ServerSetting
	 * are not seen unless this field is reassigned.
	 */
	public static String defaultHostDomain = ServerSetting.http("http://app.service.example");
	
	/**
	 * The path starts with "/" so it can follow a host that has no trailing slash. Each template
	 * below also starts with "/", so it can be appended directly after this path.
	 */
	public static String serviceName = "/jsonservices/UtilService.svc";
	
	public static String getAppPlatformConfigsUriTemplate = "/AppPlatformConfigs_GetUsingPost";
	
	/**
	 * RequestTime and AppKey are separate slash-delimited segments ahead of the method name, so a
	 * value that contains a slash would change the path.
	 */
	public static String NotifyRegistersPostUriTemplate = "/{RequestTime}/{AppKey}/NotifyRegistersPost";
	
	/**
	 * Seven values are packed into one path segment, separated by commas. A value that itself
	 * contains a comma would shift every later field by one place.
	 */
	public static String appFunctionsGetListUriTemplate = "/AppPlatformFunctions_GetList/{LastUpdate},{BusinessPartnerId},{AppPlatformId},{ApplicationId},{PlatformId},{AppKey},{AppVersion}";
	
	public static String adsGetInfoUriTemplate = "/Ads_GetInfoPost";
	
	/**
	 * Row count comes first and page index second, each as its own segment before the method name.
	 */
	public static String notifyAppsGetByCustomerPagingUriTemplate = "/{rowAmount}/{pageIndex}/NotifyApps_GetByCustomerPagingUsingPost";
	/**
	 * Uses the same comma-packed style as the functions template, here with six values that end in
	 * AppKey and AppVersion.
	 */
	public static String notifyAppsGetUriTemplate = "/NotifyApps_Get/{NotifyAppId},{Identifier},{ApplicationId},{PlatformId},{AppKey},{AppVersion}";
	
	public static String applicationChargeTypesGetListUriTemplate = "/ApplicationChargeTypes_GetListByCustomerUsingPost";
	public static String applicationChargeTypesCustomerAppsPostUriTemplate = "/{RequestTime}/{AppKey}/CustomerApps_Post";
	
	public static String applicationLogsPostUriTemplate = "/{RequestTime}/{AppKey}/ApplicationLogsPost";
	
	/**
	 * This is the only template whose single path segment before the method name is one id.
	 */
	public static String adsGetByAdTypeUriTemplate = "/{AdTypeId}/Ads_GetByAdType";
	
	//Fields
	
	public static String Tag_AppPlatformConfigs_Admob_Publisher_ID = "Admob_Publisher_ID";
	/**
	 * Key names for the app-platform config object. The Admob publisher key just above belongs to
	 * this group too.
	 */
	public static String Tag_AppPlatformConfigs_AppPlatformConfigId = "AppPlatformConfigId";
	public static String Tag_AppPlatformConfigs_ApplicationId = "ApplicationId";
	public static String Tag_AppPlatformConfigs_ApplicationPlatformId = "ApplicationPlatformId";
	public static String Tag_AppPlatformConfigs_ApplicationSessionId = "ApplicationSessionId";
	public static String Tag_AppPlatformConfigs_BusinessPartnerId = "BusinessPartnerId";
	public static String Tag_AppPlatformConfigs_ConfigDomain = "ConfigDomain";
	public static String Tag_AppPlatformConfigs_FeeFlagId = "FeeFlagId";
	public static String Tag_AppPlatformConfigs_GCMNotify_Project_ID = "GCMNotify_Project_ID";
	public static String Tag_AppPlatformConfigs_HostDomain = "HostDomain";
	public static String Tag_AppPlatformConfigs_Password = "Password";
	public static String Tag_AppPlatformConfigs_PlatformId = "PlatformId";
	public static String Tag_AppPlatformConfigs_Username = "Username";
	
	/**
	 * Keys for a notify-register object. Strings such as "ApplicationId" and "PlatformId" repeat
	 * across groups, but each group has its own field, so one object's key can be changed without
	 * touching the others.
	 */
	public static String Tag_NotifyRegistersJson_AppPlatformId = "AppPlatformId";
	public static String Tag_NotifyRegistersJson_ApplicationId = "ApplicationId";
	public static String Tag_NotifyRegistersJson_BusinessPartnerId = "BusinessPartnerId";
	public static String Tag_NotifyRegistersJson_CustomerId = "CustomerId";
	public static String Tag_NotifyRegistersJson_DeviceId = "DeviceId";
	public static String Tag_NotifyRegistersJson_Email = "Email";
	public static String Tag_NotifyRegistersJson_IMEI = "IMEI";
	public static String Tag_NotifyRegistersJson_Identifier = "Identifier";
	public static String Tag_NotifyRegistersJson_Name = "Name";
	public static String Tag_NotifyRegistersJson_NotifyRegisterId = "NotifyRegisterId";
	public static String Tag_NotifyRegistersJson_NotifyStatusId = "NotifyStatusId";
	public static String Tag_NotifyRegistersJson_PlatformId = "PlatformId";
	public static String Tag_NotifyRegistersJson_RegisterDate = "RegisterDate";
	public static String Tag_NotifyRegistersJson_RegisterId = "RegisterId";
	
	/**
	 * Keys for an app function entry, including ParentId and FunctionOrder.
	 */
	public static String Tag_AppFunctionsJson_AppFunctionId = "AppFunctionId";
	public static String Tag_AppFunctionsJson_ApplicationId = "ApplicationId";
	public static String Tag_AppFunctionsJson_ChargingAmount = "ChargingAmount";
	public static String Tag_AppFunctionsJson_ChargingLocationId = "ChargingLocationId";
	public static String Tag_AppFunctionsJson_CrDateTime = "CrDateTime";
	public static String Tag_AppFunctionsJson_FeeFlagId = "FeeFlagId";
	public static String Tag_AppFunctionsJson_FunctionCode = "FunctionCode";
	public static String Tag_AppFunctionsJson_FunctionDesc = "FunctionDesc";
	public static String Tag_AppFunctionsJson_FunctionName = "FunctionName";
	public static String Tag_AppFunctionsJson_FunctionOrder = "FunctionOrder";
	public static String Tag_AppFunctionsJson_IconPath = "IconPath";
	public static String Tag_AppFunctionsJson_LastUpdate = "LastUpdate";
	public static String Tag_AppFunctionsJson_ParentId = "ParentId";
	public static String Tag_AppFunctionsJson_PlatformId = "PlatformId";
	public static String Tag_AppFunctionsJson_StatusId = "StatusId";
	public static String Tag_AppFunctionsJson_ViewPath = "ViewPath";
	
	/**
	 * Keys for an ad entry. The SMS fields sit beside the link and image keys in the same object.
	 */
	public static String Tag_AdsJson_AdComment = "AdComment";
	public static String Tag_AdsJson_AdDesc = "AdDesc";
	public static String Tag_AdsJson_AdFlag = "AdFlag";
	public static String Tag_AdsJson_AdId = "AdId";
	public static String Tag_AdsJson_AdImage = "AdImage";
	public static String Tag_AdsJson_AdLink = "AdLink";
	public static String Tag_AdsJson_AdName = "AdName";
	public static String Tag_AdsJson_AdvPartnerName = "AdvPartnerName";
	public static String Tag_AdsJson_ExpiredDate = "ExpiredDate";
	public static String Tag_AdsJson_SmsCommand = "SmsCommand";
	public static String Tag_AdsJson_SmsServiceNumber = "SmsServiceNumber";
	
	/**
	 * Keys for an app notification entry.
	 */
	public static String Tag_NotifyAppsJson_ApplicationPlatformId = "ApplicationPlatformId";
	public static String Tag_NotifyAppsJson_NotifyAppId = "NotifyAppId";
	public static String Tag_NotifyAppsJson_NotifyContent = "NotifyContent";
	public static String Tag_NotifyAppsJson_NotifyStatusId = "NotifyStatusId";
	public static String Tag_NotifyAppsJson_NotifySummary = "NotifySummary";
	public static String Tag_NotifyAppsJson_NotifyTime = "NotifyTime";
	public static String Tag_NotifyAppsJson_NotifyTitle = "NotifyTitle";
	public static String Tag_NotifyAppsJson_NotifyTypeId = "NotifyTypeId";
	public static String Tag_NotifyAppsJson_MessageId = "MessageId";
	
	/**
	 * This group's prefix drops the Json suffix that most other groups use, so look for key fields
	 * under both spellings.
	 */
	public static String Tag_ApplicationChargeTypes_AliveDays = "AliveDays";
	public static String Tag_ApplicationChargeTypes_ApplicationChargeTypeId = "ApplicationChargeTypeId";
	public static String Tag_ApplicationChargeTypes_ApplicationId = "ApplicationId";
	public static String Tag_ApplicationChargeTypes_ChargeTypeDesc = "ChargeTypeDesc";
	public static String Tag_ApplicationChargeTypes_ChargeTypeId = "ChargeTypeId";
	public static String Tag_ApplicationChargeTypes_ChargingAmount = "ChargingAmount";
	public static String Tag_ApplicationChargeTypes_PlatformId = "PlatformId";

	/**
	 * Keys for a customer-app record, which links a customer and device to a charge type.
	 */
	public static String Tag_CustomerAppsJson_ApplicationChargeTypeId = "ApplicationChargeTypeId";
	public static String Tag_CustomerAppsJson_ApplicationId = "ApplicationId";
	public static String Tag_CustomerAppsJson_CrDateTime = "CrDateTime";
	public static String Tag_CustomerAppsJson_CustomerAppId = "CustomerAppId";
	public static String Tag_CustomerAppsJson_CustomerId = "CustomerId";
	public static String Tag_CustomerAppsJson_ExpiredDate = "ExpiredDate";
	public static String Tag_CustomerAppsJson_FeeFlagId = "FeeFlagId";
	public static String Tag_CustomerAppsJson_IMEI = "IMEI";
	public static String Tag_CustomerAppsJson_Identifier = "Identifier";
	public static String Tag_CustomerAppsJson_PlatformId = "PlatformId";
	public static String Tag_CustomerAppsJson_StatusId = "StatusId";
	
	/**
	 * Keys for an application log entry. RequestTime here is a JSON field name and is separate
	 * from the {RequestTime} URL placeholder in the templates above, even though the text matches.
	 */
	public static String Tag_ApplicationLogs_ApplicationLogId = "ApplicationLogId";
	public static String Tag_ApplicationLogs_ApplicationId = "ApplicationId";
	public static String Tag_ApplicationLogs_PlatformId = "PlatformId";
	public static String Tag_ApplicationLogs_DeviceId = "DeviceId";
	public static String Tag_ApplicationLogs_ClientIP = "ClientIP";
	public static String Tag_ApplicationLogs_RequestPage = "RequestPage";
	public static String Tag_ApplicationLogs_RequestTime = "RequestTime";
	public static String Tag_ApplicationLogs_LocationId = "LocationId";
	public static String Tag_ApplicationLogs_Identifier = "Identifier";
	public static String Tag_ApplicationLogs_AppVersion = "AppVersion";
	public static String Tag_ApplicationLogs_MethodName = "MethodName";
	public static String Tag_ApplicationLogs_AppName = "AppName";
	public static String Tag_ApplicationLogs_PlatformName = "PlatformName";
	
}
