/*
 * Holds the payment service's settings as mutable statics: the default host, the service path and
 * URI templates, some with brace slots for the caller to fill.
 */
package com.torberel.libpayment.config;

import com.sysalin.xosotructiepv2.utils.ServerSetting;

public class PaymentServiceConfig {

	public static boolean logServiceUrl = false;
	public static String serviceUserName = "YOUR_ACCOUNT_USERNAME";
	public static String servicePassword = "YOUR_ACCOUNT_PASSWORD";

	public static String defaultHostDomain = ServerSetting.http("http://payment.service.example");

	public static String serviceName = "/jsonservices/PaymentService.svc";

	/**
	 * Carries the app's ids, key and version in the path, while the UsingPost variant on the next
	 * line has no slots.
	 */
	public static String smsPaymentGetListUriTemplate = "/SMSPayment_GetList/{ApplicationId},{PlatformId},{AppKey},{AppVersion}";
	public static String smsPaymentGetListUsingPostUriTemplate = "/SMSPayment_GetListUsingPost";
	public static String paymentTransactionsGetByCustomerUriTemplate = "/{rowAmount}/{pageIndex}/PaymentTransactions_GetByCustomerUsingPost";
	public static String paymentPromotionTimesGetByPaymentTypeUriTemplate = "/{PaymentTypeId}/PaymentPromotionTimes_GetByPaymentType";
}
