/*
 * Reads the running top-up promotion from JSON using literal key names, and gives its id and text
 * through the getters.
 */
package com.torberel.libpayment.objects.base;

import org.json.JSONObject;

/** A running top-up promotion (id 0: none) and its text. */
public class PaymentPromotionTimesJson {
	private int PaymentPromotionTimeId;
	private String PromotionDesc = "";

	public int getPaymentPromotionTimeId() {
		return PaymentPromotionTimeId;
	}

	public String getPromotionDesc() {
		return PromotionDesc;
	}

	/**
	 * A missing key gives 0 and "", which by the class's rule reads as no promotion.
	 */
	public void parsePaymentPromotionTimesJson(JSONObject json) {
		PaymentPromotionTimeId = json.optInt("PaymentPromotionTimeId");
		PromotionDesc = json.optString("PromotionDesc");
	}
}
