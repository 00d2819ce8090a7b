/*
 * Holds one named string setting plus an enabled flag. The two-argument constructor marks the
 * setting enabled, and only the name and value have setters.
 */
package com.sysalin.xosotructiepv2.common;

public class AppSettings {
	private String settingName;
	private String settingValue;
	private boolean isEnable;

	public AppSettings(String settingName, String settingValue) {
		this.settingName = settingName;
		this.settingValue = settingValue;
		this.isEnable = true;
	}

	public AppSettings(String settingName, String settingValue, boolean isEnable) {
		this.settingName = settingName;
		this.settingValue = settingValue;
		this.isEnable = isEnable;
	}

	public String getSettingName() {
		return settingName;
	}

	public String getSettingValue() {
		return settingValue;
	}

	/**
	 * No setter exists for this flag, so the value chosen at construction stays for the object's
	 * lifetime.
	 */
	public boolean getIsEnable() { return isEnable; }

	public void setSettingName(String stettingName) {
		this.settingName = stettingName;
	}

	public void setSettingValue(String settingValue) {
		this.settingValue = settingValue;
	}
}
