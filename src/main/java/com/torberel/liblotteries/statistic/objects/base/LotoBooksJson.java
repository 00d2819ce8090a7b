/*
 * Collects the fields of one book request and turns them into a JSON object string through
 * buildJsonRequestBare. The setters fill the fields first, and the builder reads them back through
 * the getters, so it must run after every setter whose value should appear.
 */
package com.torberel.liblotteries.statistic.objects.base;

import com.torberel.liblotteries.config.LotteryServiceConfig;

import org.json.JSONException;
import org.json.JSONStringer;

public class LotoBooksJson {
	private int BetLotoType;
	private int CustomerId;
	private short LotoTypeId;
	private int LotteryId;
	private String LotteryNumberList;

	public int getBetLotoType() {
		return BetLotoType;
	}

	public void setBetLotoType(int betLotoType) {
		BetLotoType = betLotoType;
	}

	public int getCustomerId() {
		return CustomerId;
	}

	public void setCustomerId(int customerId) {
		CustomerId = customerId;
	}

	public short getLotoTypeId() {
		return LotoTypeId;
	}

	public void setLotoTypeId(short lotoTypeId) {
		LotoTypeId = lotoTypeId;
	}

	public int getLotteryId() {
		return LotteryId;
	}

	public void setLotteryId(int lotteryId) {
		LotteryId = lotteryId;
	}

	public String getLotteryNumberList() {
		return LotteryNumberList;
	}

	public void setLotteryNumberList(String lotteryNumberList) {
		LotteryNumberList = lotteryNumberList;
	}

	public String buildJsonRequestBare() {
		// Starts as the empty string, which is what the method returns if building fails, so
		// callers should treat an empty result as failure.
		String retVal = "";
		try {
			JSONStringer postObject;
			// Writes five keys from LotteryServiceConfig in a fixed order. The key named for the
			// id carries getBetLotoType, not a separate id field.
			postObject = new JSONStringer().object()
					.key(LotteryServiceConfig.Tag_LotoBookJson_LotteryId)
					.value(getLotteryId())
					.key(LotteryServiceConfig.Tag_LotoBookJson_LotoTypeId)
					.value(getLotoTypeId())
					.key(LotteryServiceConfig.Tag_LotoBookJson_LotteryNumberList)
					.value(getLotteryNumberList())
					.key(LotteryServiceConfig.Tag_LotoBookJson_Id)
					.value(getBetLotoType())
					.key(LotteryServiceConfig.Tag_LotoBookJson_CustomerId)
					.value(getCustomerId()).endObject();
			retVal = postObject.toString();
		} catch (JSONException e) {
			// The JSONException is only printed, and control falls through to return the empty
			// string.
			e.printStackTrace();
		}
		return retVal;
	}

}
