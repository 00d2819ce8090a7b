/*
 * Holds one ad read from the app utility service's JSON. parseAdsJson, or its alias
 * parseJSONObject, fills every field in one call, and the getters expose them.
 */
package com.torberel.libapputility.objects.base;

import com.torberel.libapputility.config.AppUtilityServiceConfig;

import org.json.JSONObject;

/** An ad of the app's own: text, link and image, or the paid no-ads offer (SMS and expiry). */
public class AdsJson {
	private byte AdFlag;
	/**
	 * The strings start empty and stay non-null after parsing, since optString gives an empty
	 * string for a missing key.
	 */
	private String AdDesc = "";
	private String AdImage = "";
	private String AdLink = "";
	private String AdvPartnerName = "";
	private String ExpiredDate = "";
	private String SmsCommand = "";
	private String SmsServiceNumber = "";

	public byte getAdFlag() {
		return AdFlag;
	}

	public void setAdFlag(byte adFlag) {
		AdFlag = adFlag;
	}

	public String getAdDesc() {
		return AdDesc;
	}

	public String getAdImage() {
		return AdImage;
	}

	public String getAdLink() {
		return AdLink;
	}

	public String getAdvPartnerName() {
		return AdvPartnerName;
	}

	public void setAdvPartnerName(String advPartnerName) {
		AdvPartnerName = advPartnerName;
	}

	public String getExpiredDate() {
		return ExpiredDate;
	}

	public String getSmsCommand() {
		return SmsCommand;
	}

	public String getSmsServiceNumber() {
		return SmsServiceNumber;
	}

	public void parseAdsJson(JSONObject json) {
		// The int is narrowed to a byte, keeping only its low eight bits: 1 stays 1, while 300
		// would become 300 - 256 = 44.
		this.setAdFlag((byte) json.optInt(AppUtilityServiceConfig.Tag_AdsJson_AdFlag));
		AdDesc = json.optString(AppUtilityServiceConfig.Tag_AdsJson_AdDesc);
		AdImage = json.optString(AppUtilityServiceConfig.Tag_AdsJson_AdImage);
		AdLink = json.optString(AppUtilityServiceConfig.Tag_AdsJson_AdLink);
		this.setAdvPartnerName(json.optString(AppUtilityServiceConfig.Tag_AdsJson_AdvPartnerName));
		ExpiredDate = json.optString(AppUtilityServiceConfig.Tag_AdsJson_ExpiredDate);
		SmsCommand = json.optString(AppUtilityServiceConfig.Tag_AdsJson_SmsCommand);
		SmsServiceNumber = json.optString(AppUtilityServiceConfig.Tag_AdsJson_SmsServiceNumber);
	}

	/** The ad of one kind, which the service sends in the same fields. */
	public void parseJSONObject(JSONObject json) {
		// Both entry points fill the same fields, so either one can be given the service's ad
		// object.
		parseAdsJson(json);
	}
}
