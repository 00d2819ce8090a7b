/*
 * Holds a scratch-card top-up request. Callers fill it through the setters, then
 * buildJsonRequestBare turns it into a flat JSON object whose keys come from
 * CardChargingServiceConfig.
 */
package com.torberel.libpayment.objects.base;

import com.torberel.libpayment.config.CardChargingServiceConfig;

import org.json.JSONException;
import org.json.JSONStringer;

/** A scratch card sent to top up a customer's balance. */
public class CardChargingJson {
	private int CustomerId;
	private String Identifier = "";
	private int CardIssuerId;
	private String CardSerial = "";
	private String CardCode = "";

	public void setCustomerId(int customerId) {
		CustomerId = customerId;
	}

	public void setIdentifier(String identifier) {
		Identifier = identifier;
	}

	public void setCardIssuerId(int cardIssuerId) {
		CardIssuerId = cardIssuerId;
	}

	public void setCardSerial(String cardSerial) {
		CardSerial = cardSerial;
	}

	public void setCardCode(String cardCode) {
		CardCode = cardCode;
	}

	public String buildJsonRequestBare() {
		String retVal = "";
		try {
			// All five fields are written in a fixed order. The string fields start as "" and the
			// ints as 0, so a field that was never set still appears with that value. On a
			// JSONException the trace is printed and retVal stays "", so callers get an empty
			// string instead of an exception.
			retVal = new JSONStringer().object()
					.key(CardChargingServiceConfig.Tag_CardCharging_CustomerId).value(CustomerId)
					.key(CardChargingServiceConfig.Tag_CardCharging_Identifier).value(Identifier)
					.key(CardChargingServiceConfig.Tag_CardCharging_CardIssuerId).value(CardIssuerId)
					.key(CardChargingServiceConfig.Tag_CardCharging_CardSerial).value(CardSerial)
					.key(CardChargingServiceConfig.Tag_CardCharging_CardCode).value(CardCode)
					.endObject().toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retVal;
	}
}
