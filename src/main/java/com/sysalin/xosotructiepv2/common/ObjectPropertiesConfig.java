/*
 * Constant property names for customer, ad, message and notification-registration records, grouped
 * by entity in each constant's name. Several values repeat across groups, so the constant name,
 * not its text, carries the entity.
 */
package com.sysalin.xosotructiepv2.common;

public class ObjectPropertiesConfig {
	/**
	 * This is the only OP_ constant; all the others use TAG_ and name single fields.
	 */
	public static final String OP_Customers_GetResult = "Customers_GetResult";
	/**
	 * The text "CustomerId" is also the value of TAG_Messages_CustomerId and
	 * TAG_NotifyRegisters_CustomerId, so these three constants are equal by content.
	 */
	public static final String TAG_Customers_CustomerId = "CustomerId";
	public static final String TAG_Customers_Balance = "Balance";
	/**
	 * Same text as TAG_Messages_CustomerScore.
	 */
	public static final String TAG_Customers_CustomerScore = "CustomerScore";
	public static final String TAG_Customers_CustomerName = "CustomerName";
	public static final String TAG_Customers_Mail = "Mail";
	public static final String TAG_Customers_FullName = "FullName";
	public static final String TAG_Customers_NickName = "NickName";
	public static final String TAG_Customers_Mobile = "Mobile";
	public static final String TAG_Customers_ProvinceId = "ProvinceId";
	public static final String TAG_Customers_DateOfBirth = "DateOfBirth";
	
	// Operation of ads
	public static final String TAG_Ads_AdId = "AdId";
	public static final String TAG_Ads_AdFlag = "AdFlag";
	public static final String TAG_Ads_ExpiredDate = "ExpiredDate";
	public static final String TAG_Ads_SmsCommand = "SmsCommand";
	public static final String TAG_Ads_SmsServiceNumber = "SmsServiceNumber";
	public static final String TAG_Ads_AdvPartnerName = "AdvPartnerName";
	public static final String TAG_Ads_AdDesc = "AdDesc";
	public static final String TAG_Ads_AdImage = "AdImage";
	public static final String TAG_Ads_AdLink = "AdLink";
	public static final String TAG_Ads_AdName = "AdName";
	public static final String TAG_Ads_AdComment = "AdComment";

	// Operation Messages
	public static final String TAG_Messages_LikeCounter = "LikeCounter";
	public static final String TAG_Messages_Author = "Author";
	public static final String TAG_Messages_MessageTitle = "MessageTitle";
	public static final String TAG_Messages_MessageContent = "MessageContent";
	public static final String TAG_Messages_StatusId = "StatusId";
	public static final String TAG_Messages_MessageId = "MessageId";
	public static final String TAG_Messages_TopicId = "TopicId";
	public static final String TAG_Messages_ParentId = "ParentId";
	public static final String TAG_Messages_Application = "Application";
	public static final String TAG_Messages_Platform = "Platform";
	public static final String TAG_Messages_LotoList = "LotoList";
	public static final String TAG_Messages_LotoArr = "LotoArr";
	public static final String TAG_Messages_Created = "Created";
	public static final String TAG_Messages_Identifier = "Identifier";
	public static final String TAG_Messages_CustomerId = "CustomerId";
	public static final String TAG_Messages_CustomerLotoId = "CustomerLotoId";
	public static final String TAG_Messages_CustomerScore = "CustomerScore";

	/**
	 * Registration keys use "ApplicationId" and "PlatformId", while messages use "Application" and
	 * "Platform", so those pairs are not interchangeable.
	 */
	public static final String TAG_NotifyRegisters_NotifyRegisterId = "NotifyRegisterId";
	public static final String TAG_NotifyRegisters_DeviceId = "DeviceId";
	public static final String TAG_NotifyRegisters_RegisterId = "RegisterId";
	public static final String TAG_NotifyRegisters_Identifier = "Identifier";
	public static final String TAG_NotifyRegisters_Name = "Name";
	public static final String TAG_NotifyRegisters_Email = "Email";
	public static final String TAG_NotifyRegisters_CustomerId = "CustomerId";
	public static final String TAG_NotifyRegisters_IMEI = "IMEI";
	public static final String TAG_NotifyRegisters_NotifyStatusId = "NotifyStatusId";
	public static final String TAG_NotifyRegisters_ApplicationId = "ApplicationId";
	public static final String TAG_NotifyRegisters_PlatformId = "PlatformId";
	public static final String TAG_NotifyRegisters_AppPlatformId = "AppPlatformId";
	public static final String TAG_NotifyRegisters_RegisterDate = "RegisterDate";
}
