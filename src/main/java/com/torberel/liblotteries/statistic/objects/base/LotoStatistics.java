/*
 * Holds one statistics row: a date-time name, a type label, group and lottery ids, and ten text
 * values No0 through No9. Every accessor stores or returns its field unchanged, and nothing is
 * parsed or totalled here.
 */
package com.torberel.liblotteries.statistic.objects.base;

public class LotoStatistics {

	/**
	 * Kept as text, with no date parsing, so whatever format the setter receives is returned as
	 * is.
	 */
	private String DateTimeName;
	private String LotoType;
	/**
	 * Both ids are ints that start at zero, so an unset id reads as 0 rather than as missing.
	 */
	private int LotteryGroupId;
	private int LotteryId;
	/**
	 * Ten separate String fields rather than an array, so code that walks them must call each
	 * getter from getNo0 to getNo9 in turn.
	 */
	private String No0;
	private String No1;
	private String No2;
	private String No3;
	private String No4;
	private String No5;
	private String No6;
	private String No7;
	private String No8;
	private String No9;

	public String getDateTimeName() {
		return DateTimeName;
	}

	public void setDateTimeName(String dateTimeName) {
		DateTimeName = dateTimeName;
	}

	public String getLotoType() {
		return LotoType;
	}

	public void setLotoType(String lotoType) {
		LotoType = lotoType;
	}

	public int getLotteryGroupId() {
		return LotteryGroupId;
	}

	public void setLotteryGroupId(int lotteryGroupId) {
		LotteryGroupId = lotteryGroupId;
	}

	public int getLotteryId() {
		return LotteryId;
	}

	public void setLotteryId(int lotteryId) {
		LotteryId = lotteryId;
	}

	public String getNo0() {
		return No0;
	}

	public void setNo0(String no0) {
		No0 = no0;
	}

	public String getNo1() {
		return No1;
	}

	public void setNo1(String no1) {
		No1 = no1;
	}

	public String getNo2() {
		return No2;
	}

	public void setNo2(String no2) {
		No2 = no2;
	}

	/**
	 * The accessors skip from No2 to No4 here; the ones for No3 come at the end of the class,
	 * after No9.
	 */
	public String getNo4() {
		return No4;
	}

	public void setNo4(String no4) {
		No4 = no4;
	}

	public String getNo5() {
		return No5;
	}

	public void setNo5(String no5) {
		No5 = no5;
	}

	public String getNo6() {
		return No6;
	}

	public void setNo6(String no6) {
		No6 = no6;
	}

	public String getNo7() {
		return No7;
	}

	public void setNo7(String no7) {
		No7 = no7;
	}

	public String getNo8() {
		return No8;
	}

	public void setNo8(String no8) {
		No8 = no8;
	}

	public String getNo9() {
		return No9;
	}

	public void setNo9(String no9) {
		No9 = no9;
	}

	public String getNo3() {
		return No3;
	}

	public void setNo3(String no3) {
		No3 = no3;
	}

}
