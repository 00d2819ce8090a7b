/*
 * Reads one charge option from the app utility service's JSON; its fields are set only by
 * parseApplicationChargeTypes and read through the getters.
 */
package com.torberel.libapputility.objects.base;

import com.torberel.libapputility.config.AppUtilityServiceConfig;

import org.json.JSONObject;

/** One way to pay for the VIP services: its id, price and description. */
public class ApplicationChargeTypes {
	private int ApplicationChargeTypeId;
	private int ChargingAmount;
	private String ChargeTypeDesc = "";

	public int getApplicationChargeTypeId() {
		return ApplicationChargeTypeId;
	}

	public int getChargingAmount() {
		return ChargingAmount;
	}

	public String getChargeTypeDesc() {
		return ChargeTypeDesc;
	}

	public void parseApplicationChargeTypes(JSONObject json) {
		ApplicationChargeTypeId = json.optInt(AppUtilityServiceConfig.Tag_ApplicationChargeTypes_ApplicationChargeTypeId);
		// Missing keys give 0 for the id and amount and an empty description, so a blank entry
		// still parses.
		ChargingAmount = json.optInt(AppUtilityServiceConfig.Tag_ApplicationChargeTypes_ChargingAmount);
		ChargeTypeDesc = json.optString(AppUtilityServiceConfig.Tag_ApplicationChargeTypes_ChargeTypeDesc);
	}
}
