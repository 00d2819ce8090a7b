package com.torberel.libpayment.objects.base;

import org.json.JSONObject;

/** One top-up of the balance: when, from which phone or card, what and how many coins. */
public class PaymentTransactionsJson {
	private String PaymentDate = "";
	private String UserId = "";
	private int TransactionStatusId;
	private String TransactionDesc = "";
	private int BalanceAdded;

	public String getPaymentDate() {
		return PaymentDate;
	}

	public String getUserId() {
		return UserId;
	}

	/** 1 when the top-up went through. */
	public int getTransactionStatusId() {
		return TransactionStatusId;
	}

	public String getTransactionDesc() {
		return TransactionDesc;
	}

	public int getBalanceAdded() {
		return BalanceAdded;
	}

	public void parsePaymentTransactionsJson(JSONObject json) {
		PaymentDate = json.optString("PaymentDate");
		UserId = json.optString("UserId");
		TransactionStatusId = json.optInt("TransactionStatusId");
		TransactionDesc = json.optString("TransactionDesc");
		BalanceAdded = json.optInt("BalanceAdded");
	}
}
