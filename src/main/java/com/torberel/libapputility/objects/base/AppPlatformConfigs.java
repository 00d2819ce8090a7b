/*
 * Reads the settings object from the app utility service into read-only fields.
 * parseAppPlatformConfigs is the only way they are set, and it replaces all six on each call.
 */
package com.torberel.libapputility.objects.base;

import com.torberel.libapputility.config.AppUtilityServiceConfig;

import org.json.JSONObject;

/** The platform settings the server gives the app: service hosts, key names and the fee flag. */
public class AppPlatformConfigs {
	/**
	 * Each string stays empty until parsed, and also stays empty when the reply lacks its key.
	 */
	private String HostDomain = "";
	private String ConfigDomain = "";
	private String Username = "";
	private String Password = "";
	private String GCMNotify_Project_ID = "";
	private int FeeFlagId;

	public String getHostDomain() {
		return HostDomain;
	}

	public String getConfigDomain() {
		return ConfigDomain;
	}

	public String getUsername() {
		return Username;
	}

	public String getPassword() {
		return Password;
	}

	public String getGCMNotify_Project_ID() {
		return GCMNotify_Project_ID;
	}

	/** 1 when the app charges for its VIP services. */
	public int getFeeFlagId() {
		return FeeFlagId;
	}

	public void parseAppPlatformConfigs(JSONObject json) {
		HostDomain = json.optString(AppUtilityServiceConfig.Tag_AppPlatformConfigs_HostDomain);
		ConfigDomain = json.optString(AppUtilityServiceConfig.Tag_AppPlatformConfigs_ConfigDomain);
		Username = json.optString(AppUtilityServiceConfig.Tag_AppPlatformConfigs_Username);
		Password = json.optString(AppUtilityServiceConfig.Tag_AppPlatformConfigs_Password);
		GCMNotify_Project_ID = json.optString(AppUtilityServiceConfig.Tag_AppPlatformConfigs_GCMNotify_Project_ID);
		// A missing or non-numeric value leaves FeeFlagId at 0, which getFeeFlagId's rule reads as
		// no fee.
		FeeFlagId = json.optInt(AppUtilityServiceConfig.Tag_AppPlatformConfigs_FeeFlagId);
	}
}
