/*
 * Holds the card charging service's settings as mutable static fields: the default host, the
 * service path, URI templates whose brace slots callers fill, and the JSON key names for a charge
 * and for a card issuer.
 */
package com.torberel.libpayment.config;

import com.sysalin.xosotructiepv2.utils.ServerSetting;

public class CardChargingServiceConfig {

	public static boolean logServiceUrl = false;
	public static String serviceUserName = "YOUR_CHARGING_USERNAME";
	public static String servicePassword = "YOUR_CHARGING_PASSWORD";

	public static String defaultHostDomain = ServerSetting.http("http://cardcharging.service.example");

	public static String serviceName = "/jsonservices/CardChargingService.svc";

	public static String cardChargingUriTemplate = "/CardCharging";
	/**
	 * Its five comma-separated brace slots are left for the caller to replace.
	 */
	public static String cardIssuersGetListUriTemplate = "/CardIssuers_GetList/{Identifier},{appId},{platformId},{uid},{pwd}";

	//Fields

	public static String Tag_CardCharging_CustomerId = "CustomerId";
	public static String Tag_CardCharging_Identifier = "Identifier";
	public static String Tag_CardCharging_CardIssuerId = "CardIssuerId";
	public static String Tag_CardCharging_CardSerial = "CardSerial";
	public static String Tag_CardCharging_CardCode = "CardCode";
	public static String Tag_CardCharging_Status = "Status";
	public static String Tag_CardCharging_Message = "Message";
	/**
	 * Same key text as Tag_CardCharging_CardIssuerId, kept under the issuer list's own name.
	 */
	public static String Tag_CardIssuers_CardIssuerId = "CardIssuerId";
	public static String Tag_CardIssuers_CardIssuerName = "CardIssuerName";
}
