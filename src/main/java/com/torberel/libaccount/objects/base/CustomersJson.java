/*
 * Carries one customer between the account service's JSON and the parent customer type.
 * buildJsonRequestBare writes the profile plus the device and app ids as a request body.
 * parseCustomersJson fills the profile, score and Balance from a reply. The two key sets differ,
 * so the four ids set here are only ever sent and Balance is only ever read.
 */
package com.torberel.libaccount.objects.base;

import com.torberel.libaccount.config.AccountServiceConfig;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * A customer as the older account service sends it: the newer program's CustomersJson (profile,
 * score) with the balance of paid coins and the ids of the app the account was made in.
 */
public class CustomersJson extends com.sysalin.xosotructiepv2.objects.CustomersJson {
	/**
	 * Filled only by parseCustomersJson; it stays 0 until a reply is parsed, or when the reply
	 * lacks the key.
	 */
	private int Balance;
	/**
	 * These four ids have setters but no getters here, so they reach the service only through
	 * buildJsonRequestBare.
	 */
	private short PlatformId;
	private short ApplicationId;
	private short AppPlatformId;
	private short BusinessPartnerId;

	public CustomersJson() {
		// Both parent constructor arguments are null; the fields are filled afterwards through the
		// setters or parseCustomersJson.
		super(null, null);
	}

	public int getBalance() {
		return Balance;
	}

	public void setIMEI(String iMEI) {
		setiMEI(iMEI);
	}

	public void setPlatformId(short platformId) {
		PlatformId = platformId;
	}

	public void setApplicationId(short applicationId) {
		ApplicationId = applicationId;
	}

	public void setAppPlatformId(short appPlatformId) {
		AppPlatformId = appPlatformId;
	}

	public void setBusinessPartnerId(short businessPartnerId) {
		BusinessPartnerId = businessPartnerId;
	}

	public String buildJsonRequestBare() {
		String retVal = "";
		try {
			// All key names come from AccountServiceConfig; the short ids are written as JSON
			// numbers, and the score and Balance are left out of the body.
			retVal = new JSONStringer().object()
					.key(AccountServiceConfig.Tag_CustomersJson_CustomerId).value(this.getCustomerId())
					.key(AccountServiceConfig.Tag_CustomersJson_NickName).value(this.getNickName())
					.key(AccountServiceConfig.Tag_CustomersJson_FullName).value(this.getFullName())
					.key(AccountServiceConfig.Tag_CustomersJson_DateOfBirth).value(this.getDateOfBirth())
					.key(AccountServiceConfig.Tag_CustomersJson_Mail).value(this.getMail())
					.key(AccountServiceConfig.Tag_CustomersJson_Mobile).value(this.getMobile())
					.key(AccountServiceConfig.Tag_CustomersJson_ProvinceId).value(this.getProvinceId())
					.key(AccountServiceConfig.Tag_CustomersJson_Identifier).value(this.getIdentifier())
					.key(AccountServiceConfig.Tag_CustomersJson_IMEI).value(this.getIMEI())
					.key(AccountServiceConfig.Tag_CustomersJson_PlatformId).value(PlatformId)
					.key(AccountServiceConfig.Tag_CustomersJson_ApplicationId).value(ApplicationId)
					.key(AccountServiceConfig.Tag_CustomersJson_AppPlatformId).value(AppPlatformId)
					.key(AccountServiceConfig.Tag_CustomersJson_BusinessPartnerId).value(BusinessPartnerId)
					.endObject().toString();
		} catch (JSONException e) {
			// On a JSON error the trace is printed and retVal stays "", so callers get an empty
			// string rather than an exception.
			e.printStackTrace();
		}
		return retVal;
	}

	/**
	 * Missing keys do not throw: optInt gives 0 and optString gives an empty string, so a partial
	 * reply overwrites the fields with those defaults.
	 */
	public void parseCustomersJson(JSONObject json) {
		this.setCustomerId(json.optInt(AccountServiceConfig.Tag_CustomersJson_CustomerId));
		this.setNickName(json.optString(AccountServiceConfig.Tag_CustomersJson_NickName));
		this.setFullName(json.optString(AccountServiceConfig.Tag_CustomersJson_FullName));
		this.setDateOfBirth(json.optString(AccountServiceConfig.Tag_CustomersJson_DateOfBirth));
		this.setMail(json.optString(AccountServiceConfig.Tag_CustomersJson_Mail));
		this.setMobile(json.optString(AccountServiceConfig.Tag_CustomersJson_Mobile));
		this.setProvinceId(json.optInt(AccountServiceConfig.Tag_CustomersJson_ProvinceId));
		this.setIdentifier(json.optString(AccountServiceConfig.Tag_CustomersJson_Identifier));
		this.setCustomerScore(json.optInt(AccountServiceConfig.Tag_CustomersJson_CustomerScore));
		Balance = json.optInt(AccountServiceConfig.Tag_CustomersJson_Balance);
	}
}
