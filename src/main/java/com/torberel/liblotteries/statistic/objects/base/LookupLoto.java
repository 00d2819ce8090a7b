/*
 * Carries three text values (a lottery number, an open prize date and a prize type description) as
 * Strings, with no parsing or checks; each stays null until its setter runs.
 */
package com.torberel.liblotteries.statistic.objects.base;

public class LookupLoto {
	private String	LotteryNumber;
	private String	OpenPrizeDate;
	private String	PrizeTypeDescl;

	public String getLotteryNumber() {
		return LotteryNumber;
	}

	public void setLotteryNumber(String lotteryNumber) {
		LotteryNumber = lotteryNumber;
	}

	public String getOpenPrizeDate() {
		return OpenPrizeDate;
	}

	public void setOpenPrizeDate(String openPrizeDate) {
		OpenPrizeDate = openPrizeDate;
	}

	public String getPrizeTypeDescl() {
		return PrizeTypeDescl;
	}

	public void setPrizeTypeDescl(String prizeTypeDescl) {
		PrizeTypeDescl = prizeTypeDescl;
	}
}
