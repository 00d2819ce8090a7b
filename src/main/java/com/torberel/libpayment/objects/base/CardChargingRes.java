package com.torberel.libpayment.objects.base;

import com.torberel.libpayment.config.CardChargingServiceConfig;

import org.json.JSONObject;

/** The answer to a scratch card: status (1 charged) and the message to show. */
public class CardChargingRes {
	private int Status;
	private String Message = "";

	public int getStatus() {
		return Status;
	}

	public String getMessage() {
		return Message;
	}

	public void parseCardChargingRes(JSONObject json) {
		Status = json.optInt(CardChargingServiceConfig.Tag_CardCharging_Status);
		Message = json.optString(CardChargingServiceConfig.Tag_CardCharging_Message);
	}
}
