/*
 * Maps the forum service's reputation JSON onto the parent type's setters; parseCustomerLotoPoints
 * is the only member added.
 */
package com.torberel.libforum.objects.base;

import com.torberel.libforum.config.ForumServiceConfig;

import org.json.JSONObject;

/** A customer's reputation points: the newer program's CustomerLotoPoints, read from the older JSON. */
public class CustomerLotoPoints extends com.sysalin.xosotructiepv2.objects.CustomerLotoPoints {

	/**
	 * Missing keys set 0 or an empty string; LotoRate is taken as text, so it is kept exactly as
	 * the service sends it.
	 */
	public void parseCustomerLotoPoints(JSONObject json) {
		this.setCustomerLotoPointId(json.optInt(ForumServiceConfig.Tag_CustomerLotoPoints_CustomerLotoPointId));
		this.setCustomerId(json.optInt(ForumServiceConfig.Tag_CustomerLotoPoints_CustomerId));
		this.setCustomerLevelId(json.optInt(ForumServiceConfig.Tag_CustomerLotoPoints_CustomerLevelId));
		this.setCustomerNick(json.optString(ForumServiceConfig.Tag_CustomerLotoPoints_CustomerNick));
		this.setLotoRate(json.optString(ForumServiceConfig.Tag_CustomerLotoPoints_LotoRate));
		this.setPointTotal(json.optInt(ForumServiceConfig.Tag_CustomerLotoPoints_PointTotal));
	}
}
