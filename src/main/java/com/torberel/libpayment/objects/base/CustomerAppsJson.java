/*
 * Collects a customer's app subscription through setters and turns it into one JSON object with
 * buildJsonRequestBare. The keys are AppUtilityServiceConfig tags, not the payment config its
 * neighbours use. Nothing is read back: the class has no getters.
 */
package com.torberel.libpayment.objects.base;

import com.torberel.libapputility.config.AppUtilityServiceConfig;

import org.json.JSONException;
import org.json.JSONStringer;

/** A customer's choice of how to pay for the VIP services (charge type, expiry, fee flag). */
public class CustomerAppsJson {
	/**
	 * Ids are stored as short or byte, so a caller holding an int must cast, and a cast keeps only
	 * the low bits. For example, (short) 40000 becomes -25536.
	 */
	private short ApplicationChargeTypeId;
	private short ApplicationId;
	private String CrDateTime = "";
	private int CustomerAppId;
	private int CustomerId;
	/**
	 * Dates are kept as plain strings and sent exactly as set, with no format check.
	 */
	private String ExpiredDate = "";
	private byte FeeFlagId;
	private String Identifier = "";
	private String IMEI = "";
	private short PlatformId;
	private byte StatusId;

	public void setApplicationChargeTypeId(short applicationChargeTypeId) {
		ApplicationChargeTypeId = applicationChargeTypeId;
	}

	public void setApplicationId(short applicationId) {
		ApplicationId = applicationId;
	}

	public void setCrDateTime(String crDateTime) {
		CrDateTime = crDateTime;
	}

	public void setCustomerAppId(int customerAppId) {
		CustomerAppId = customerAppId;
	}

	public void setCustomerId(int customerId) {
		CustomerId = customerId;
	}

	public void setExpiredDate(String expiredDate) {
		ExpiredDate = expiredDate;
	}

	public void setFeeFlagId(byte feeFlagId) {
		FeeFlagId = feeFlagId;
	}

	public void setIdentifier(String identifier) {
		Identifier = identifier;
	}

	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public void setPlatformId(short platformId) {
		PlatformId = platformId;
	}

	public void setStatusId(byte statusId) {
		StatusId = statusId;
	}

	public String buildJsonRequestBare() {
		String retVal = "";
		try {
			// The short and byte fields widen to long when passed to value, so they are written as
			// plain JSON numbers. All eleven fields are always written, unset ones as 0 or "".
			retVal = new JSONStringer().object()
					.key(AppUtilityServiceConfig.Tag_CustomerAppsJson_ApplicationChargeTypeId).value(ApplicationChargeTypeId)
					.key(AppUtilityServiceConfig.Tag_CustomerAppsJson_ApplicationId).value(ApplicationId)
					.key(AppUtilityServiceConfig.Tag_CustomerAppsJson_CrDateTime).value(CrDateTime)
					.key(AppUtilityServiceConfig.Tag_CustomerAppsJson_CustomerAppId).value(CustomerAppId)
					.key(AppUtilityServiceConfig.Tag_CustomerAppsJson_CustomerId).value(CustomerId)
					.key(AppUtilityServiceConfig.Tag_CustomerAppsJson_ExpiredDate).value(ExpiredDate)
					.key(AppUtilityServiceConfig.Tag_CustomerAppsJson_FeeFlagId).value(FeeFlagId)
					.key(AppUtilityServiceConfig.Tag_CustomerAppsJson_Identifier).value(Identifier)
					.key(AppUtilityServiceConfig.Tag_CustomerAppsJson_IMEI).value(IMEI)
					.key(AppUtilityServiceConfig.Tag_CustomerAppsJson_PlatformId).value(PlatformId)
					.key(AppUtilityServiceConfig.Tag_CustomerAppsJson_StatusId).value(StatusId)
					.endObject().toString();
		} catch (JSONException e) {
			// A JSONException only prints its trace, so the "" that retVal started with is
			// returned.
			e.printStackTrace();
		}
		return retVal;
	}
}
