package com.torberel.libpayment.objects.base;

import org.json.JSONObject;

/** One charge for the VIP services: the charge type (as the log names it), coins and time. */
public class CustomerAppChargeLogsJson {
	private String ApplicationChargeTypeId = "";
	private int ChargingAmount;
	private String CrDateTime = "";

	public String getApplicationChargeTypeId() {
		return ApplicationChargeTypeId;
	}

	public int getChargingAmount() {
		return ChargingAmount;
	}

	public String getCrDateTime() {
		return CrDateTime;
	}

	public void parseCustomerAppChargeLogsJson(JSONObject json) {
		ApplicationChargeTypeId = json.optString("ApplicationChargeTypeId");
		ChargingAmount = json.optInt("ChargingAmount");
		CrDateTime = json.optString("CrDateTime");
	}
}
