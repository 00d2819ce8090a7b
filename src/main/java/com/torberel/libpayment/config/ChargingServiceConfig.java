/*
 * Holds the charging service's settings as mutable statics: the default host, the service path and
 * two URI templates.
 */
package com.torberel.libpayment.config;

import com.sysalin.xosotructiepv2.utils.ServerSetting;

public class ChargingServiceConfig {

	public static boolean logServiceUrl = false;
	public static String serviceUserName = "YOUR_ACCOUNT_USERNAME";
	public static String servicePassword = "YOUR_ACCOUNT_PASSWORD";

	public static String defaultHostDomain = ServerSetting.http("http://charging.service.example");

	public static String serviceName = "/jsonservices/ChargingService.svc";

	/**
	 * Paging values come first in the path, in the order row amount then page index.
	 */
	public static String customerAppChargeLogsGetByCustomerUriTemplate = "/{rowAmount}/{pageIndex}/CustomerAppChargeLogs_GetByCustomerUsingPost";
	public static String customerAppsChargingUriTemplate = "/CustomerApps_Charging";
}
