/*
 * Carries one content record of strings, int and short ids, creator data and a name, with plain
 * getters and setters for each field. Unlike the other content class here, no string has a
 * default, so every string getter returns null until its setter runs.
 */
package com.torberel.liblotteries.vipservices.objects.base;

public class ViewThamkhaoMNContents {
	/**
	 * HeadLotoPrize8 and the other strings accept null or any text; nothing validates their
	 * content.
	 */
	private String HeadLotoPrize8;
	private String HeadTail;
	private String LotoBestChoice;
	private String LotoSpecial;
	private String Lotos;
	private String TailLotoSpecial;
	
	/**
	 * LotteryGroupId and LotteryId are ints here, so they accept the full int range, while DateId
	 * below is a short limited to -32768 to 32767.
	 */
	private int LotteryGroupId;
	private int LotteryId;
	private String LotteryName;
	
	private short DateId;
	private String CurrentDate;
	private String CrDateTime;
	private int CrUserId;
	
	/**
	 * Defaults to 0; nothing here assigns it, so it stays 0 until setThamkhaoMNContentIdl is
	 * called.
	 */
	private int ThamkhaoMNContentIdl;
	
	public String getHeadLotoPrize8() {
		return HeadLotoPrize8;
	}
	
	public void setHeadLotoPrize8(String headLotoPrize8) {
		HeadLotoPrize8 = headLotoPrize8;
	}
	
	public String getHeadTail() {
		return HeadTail;
	}
	
	public void setHeadTail(String headTail) {
		HeadTail = headTail;
	}
	
	public String getLotoBestChoice() {
		return LotoBestChoice;
	}
	
	public void setLotoBestChoice(String lotoBestChoice) {
		LotoBestChoice = lotoBestChoice;
	}
	
	public String getLotoSpecial() {
		return LotoSpecial;
	}
	
	public void setLotoSpecial(String lotoSpecial) {
		LotoSpecial = lotoSpecial;
	}
	
	public String getLotos() {
		return Lotos;
	}
	
	public void setLotos(String lotos) {
		Lotos = lotos;
	}
	
	public String getTailLotoSpecial() {
		return TailLotoSpecial;
	}
	
	public void setTailLotoSpecial(String tailLotoSpecial) {
		TailLotoSpecial = tailLotoSpecial;
	}
	
	public String getCrDateTime() {
		return CrDateTime;
	}
	
	public void setCrDateTime(String crDateTime) {
		CrDateTime = crDateTime;
	}
	
	public int getCrUserId() {
		return CrUserId;
	}
	
	public void setCrUserId(int crUserId) {
		CrUserId = crUserId;
	}
	
	public String getCurrentDate() {
		return CurrentDate;
	}
	
	public void setCurrentDate(String currentDate) {
		CurrentDate = currentDate;
	}

	public short getDateId() {
		return DateId;
	}
	
	/**
	 * Takes a short, so an int date id must be cast by the caller, and values beyond 32767 wrap
	 * when cast.
	 */
	public void setDateId(short dateId) {
		DateId = dateId;
	}

	public int getThamkhaoMNContentIdl() {
		return ThamkhaoMNContentIdl;
	}

	public void setThamkhaoMNContentIdl(int thamkhaoMNContentIdl) {
		ThamkhaoMNContentIdl = thamkhaoMNContentIdl;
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

	public String getLotteryName() {
		return LotteryName;
	}

	public void setLotteryName(String lotteryName) {
		LotteryName = lotteryName;
	}
	
}
