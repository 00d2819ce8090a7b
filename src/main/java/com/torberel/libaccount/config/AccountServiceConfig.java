/*
 * Static settings for the account service: the service login pair, the host from
 * ServerSetting.http, the service path, the URI templates of its calls and the JSON keys of a
 * customer record. Every field is public, static and not final, so any code can change it at run
 * time.
 */
package com.torberel.libaccount.config;

import com.sysalin.xosotructiepv2.utils.ServerSetting;

public class AccountServiceConfig {

	public static boolean logServiceUrl = false;
	public static String serviceUserName = "YOUR_ACCOUNT_USERNAME";
	public static String servicePassword = "YOUR_ACCOUNT_PASSWORD";

	/**
	 * Set once, when the class first loads, to what ServerSetting.http returns.
	 */
	public static String defaultHostDomain = ServerSetting.http("http://account.service.example");

	public static String serviceName = "/jsonservices/AccountService.svc";

	/**
	 * {RequestTime} and {AppKey} are placeholders to fill before a call; the customer-info
	 * template has none.
	 */
	public static String initAccountUriTemplate = "/{RequestTime}/{AppKey}/Customers_Initial";
	public static String getCutomerInfoUriTemplate = "/Customers_GetInfoUsingPost";
	public static String updateProfileUriTemplate = "/{RequestTime}/{AppKey}/Customers_UpdateProfile";
	public static String updateNickNameUriTemplate = "/{RequestTime}/{AppKey}/Customers_UpdateNickName";

	//Fields

	public static String Tag_CustomersJson_CustomerId = "CustomerId";
	/**
	 * Keys of a customer's JSON object; each key is spelled as the field's own name.
	 */
	public static String Tag_CustomersJson_NickName = "NickName";
	public static String Tag_CustomersJson_FullName = "FullName";
	public static String Tag_CustomersJson_DateOfBirth = "DateOfBirth";
	public static String Tag_CustomersJson_Mail = "Mail";
	public static String Tag_CustomersJson_Mobile = "Mobile";
	public static String Tag_CustomersJson_ProvinceId = "ProvinceId";
	public static String Tag_CustomersJson_Identifier = "Identifier";
	public static String Tag_CustomersJson_IMEI = "IMEI";
	public static String Tag_CustomersJson_CustomerScore = "CustomerScore";
	public static String Tag_CustomersJson_Balance = "Balance";
	public static String Tag_CustomersJson_PlatformId = "PlatformId";
	public static String Tag_CustomersJson_ApplicationId = "ApplicationId";
	public static String Tag_CustomersJson_AppPlatformId = "AppPlatformId";
	public static String Tag_CustomersJson_BusinessPartnerId = "BusinessPartnerId";
}
