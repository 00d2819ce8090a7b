/*
 * Reads one card issuer from a JSON object through parseCardIssuersJson, then gives its id and
 * name through the getters.
 */
package com.torberel.libpayment.objects.base;

import com.torberel.libpayment.config.CardChargingServiceConfig;

import org.json.JSONObject;

/** A phone network whose scratch cards the top-up takes. */
public class CardIssuersJson {
	private int CardIssuerId;
	private String CardIssuerName = "";

	public int getCardIssuerId() {
		return CardIssuerId;
	}

	public String getCardIssuerName() {
		return CardIssuerName;
	}

	/**
	 * optInt and optString fall back to 0 and "" when a key is missing, so a partial object does
	 * not throw.
	 */
	public void parseCardIssuersJson(JSONObject json) {
		CardIssuerId = json.optInt(CardChargingServiceConfig.Tag_CardIssuers_CardIssuerId);
		CardIssuerName = json.optString(CardChargingServiceConfig.Tag_CardIssuers_CardIssuerName);
	}
}
