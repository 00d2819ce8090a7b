/*
 * Extends the parent notice with the fields the app utility service adds. parseNotifyAppsJson
 * fills both the parent's title, content and time and these fields from one JSON object. Only the
 * id, summary and status have getters here.
 */
package com.torberel.libapputility.objects.base;

import com.torberel.libapputility.config.AppUtilityServiceConfig;

import org.json.JSONObject;

/**
 * A system notice of the older inbox: the newer program's NotifyAppsJson (title, content, time)
 * with the older service's id, summary, status and kind.
 */
public class NotifyAppsJson extends com.sysalin.xosotructiepv2.objects.NotifyAppsJson {
	private int NotifyAppId;
	private String NotifySummary = "";
	/**
	 * The three short ids are read as ints and narrowed, so values above 32767 wrap around: 40000
	 * becomes 40000 - 65536 = -25536.
	 */
	private short NotifyStatusId;
	private short NotifyTypeId;
	private short ApplicationPlatformId;

	public int getNotifyAppId() {
		return NotifyAppId;
	}

	public void setNotifyAppId(int notifyAppId) {
		NotifyAppId = notifyAppId;
	}

	public String getNotifySummary() {
		return NotifySummary;
	}

	public void setNotifySummary(String notifySummary) {
		NotifySummary = notifySummary;
	}

	public short getNotifyStatusId() {
		return NotifyStatusId;
	}

	public void setNotifyStatusId(short notifyStatusId) {
		NotifyStatusId = notifyStatusId;
	}

	public void setNotifyTypeId(short notifyTypeId) {
		NotifyTypeId = notifyTypeId;
	}

	public void setApplicationPlatformId(short applicationPlatformId) {
		ApplicationPlatformId = applicationPlatformId;
	}

	/**
	 * Every key is optional, and a missing one sets 0 or an empty string rather than keeping the
	 * earlier value, so parsing into a reused instance clears any field the reply lacks.
	 */
	public void parseNotifyAppsJson(JSONObject json) {
		this.setNotifyAppId(json.optInt(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifyAppId));
		this.setNotifyTitle(json.optString(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifyTitle));
		this.setNotifySummary(json.optString(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifySummary));
		this.setNotifyContent(json.optString(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifyContent));
		this.setNotifyTime(json.optString(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifyTime));
		this.setNotifyStatusId((short) json.optInt(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifyStatusId));
		this.setNotifyTypeId((short) json.optInt(AppUtilityServiceConfig.Tag_NotifyAppsJson_NotifyTypeId));
		this.setApplicationPlatformId((short) json.optInt(AppUtilityServiceConfig.Tag_NotifyAppsJson_ApplicationPlatformId));
	}
}
