/*
 * Describes one SMS top-up package. It is filled from JSON by parseSMSPayment or through the
 * setters, and read back through the getters.
 */
package com.torberel.libpayment.objects.base;

import org.json.JSONObject;

/** One SMS top-up package: the command and number to text, its fee and the coins it gives. */
public class SMSPayment {
	private String CommandCode = "";
	private String ServiceNumber = "";
	private String ServiceFee = "";
	/**
	 * The fee and the coin amount are kept as text, exactly as the JSON gives them, not parsed
	 * into numbers.
	 */
	private String ServiceCoint = "";
	private int SetDefault;

	public String getCommandCode() {
		return CommandCode;
	}

	public void setCommandCode(String commandCode) {
		CommandCode = commandCode;
	}

	public String getServiceNumber() {
		return ServiceNumber;
	}

	public void setServiceNumber(String serviceNumber) {
		ServiceNumber = serviceNumber;
	}

	public String getServiceFee() {
		return ServiceFee;
	}

	public void setServiceFee(String serviceFee) {
		ServiceFee = serviceFee;
	}

	public String getServiceCoint() {
		return ServiceCoint;
	}

	public void setServiceCoint(String serviceCoint) {
		ServiceCoint = serviceCoint;
	}

	/** Above 0 for the package offered first. */
	public int getSetDefault() {
		return SetDefault;
	}

	/**
	 * The four text fields go through their setters, but SetDefault has no setter and is assigned
	 * directly. Missing keys give "" and 0.
	 */
	public void parseSMSPayment(JSONObject json) {
		setCommandCode(json.optString("CommandCode"));
		setServiceNumber(json.optString("ServiceNumber"));
		setServiceFee(json.optString("ServiceFee"));
		setServiceCoint(json.optString("ServiceCoint"));
		SetDefault = json.optInt("SetDefault");
	}
}
