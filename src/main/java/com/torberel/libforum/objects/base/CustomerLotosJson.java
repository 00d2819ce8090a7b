/*
 * Converts a pick list between the forum service's JSON and the parent type. buildJsonRequestBare
 * writes the five fields a post needs. parseCustomerLotosJson reads nine, adding the nick, score,
 * day points and play date the service returns. MessagesJson nests the built text inside a message
 * body.
 */
package com.torberel.libforum.objects.base;

import com.torberel.libforum.config.ForumServiceConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/** A customer's pick list: the newer program's CustomerLotosJson, read and written as the older JSON. */
public class CustomerLotosJson extends com.sysalin.xosotructiepv2.objects.CustomerLotosJson {

	public String buildJsonRequestBare() {
		String retVal = "";
		try {
			// The picks go out as the single LotoList string the parent holds, with no splitting
			// here; a JSON error prints its trace and returns "".
			JSONStringer postObject = new JSONStringer().object()
					.key(ForumServiceConfig.Tag_CustomerLotosJson_CustomerLotoId).value(this.getCustomerLotoId())
					.key(ForumServiceConfig.Tag_CustomerLotosJson_CustomerId).value(this.getCustomerId())
					.key(ForumServiceConfig.Tag_CustomerLotosJson_LotteryId).value(this.getLotteryId())
					.key(ForumServiceConfig.Tag_CustomerLotosJson_LotteryGroupId).value(this.getLotteryGroupId())
					.key(ForumServiceConfig.Tag_CustomerLotosJson_LotoList).value(this.getLotoList())
					.endObject();
			retVal = postObject.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * Missing keys set 0 or an empty string on the parent's fields.
	 */
	public void parseCustomerLotosJson(JSONObject json) {
		this.setCustomerLotoId(json.optInt(ForumServiceConfig.Tag_CustomerLotosJson_CustomerLotoId));
		this.setCustomerId(json.optInt(ForumServiceConfig.Tag_CustomerLotosJson_CustomerId));
		this.setCustomerNick(json.optString(ForumServiceConfig.Tag_CustomerLotosJson_CustomerNick));
		this.setCustomerScore(json.optInt(ForumServiceConfig.Tag_CustomerLotosJson_CustomerScore));
		this.setDayPointTotal(json.optInt(ForumServiceConfig.Tag_CustomerLotosJson_DayPointTotal));
		this.setLotoList(json.optString(ForumServiceConfig.Tag_CustomerLotosJson_LotoList));
		this.setLotteryGroupId(json.optInt(ForumServiceConfig.Tag_CustomerLotosJson_LotteryGroupId));
		this.setLotteryId(json.optInt(ForumServiceConfig.Tag_CustomerLotosJson_LotteryId));
		this.setPlayDate(json.optString(ForumServiceConfig.Tag_CustomerLotosJson_PlayDate));
	}
}
