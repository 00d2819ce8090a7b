package com.torberel.liblotteries.object.base;

import java.util.ArrayList;
import java.util.List;

/**
 * One draw's result as the lottery result service sends it: the lottery, the draw's date and
 * open time, its status and the prizes; JsonString keeps the JSON it was read from (the local
 * cache stores that).
 */
public class LotMsg {
	private int LotteryId;
	private String LotteryName = "";
	private String CrDateTime = "";
	private String OpenPrizeTime = "";
	private String Status = "";
	private List<LotteryPrize> LotPrizes = new ArrayList<LotteryPrize>();
	private String JsonString = "";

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

	public String getCrDateTime() {
		return CrDateTime;
	}

	public void setCrDateTime(String crDateTime) {
		CrDateTime = crDateTime;
	}

	public String getOpenPrizeTime() {
		return OpenPrizeTime;
	}

	public void setOpenPrizeTime(String openPrizeTime) {
		OpenPrizeTime = openPrizeTime;
	}

	/** "1" once the draw is complete. */
	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public List<LotteryPrize> getLotPrizes() {
		return LotPrizes;
	}

	public String getJsonString() {
		return JsonString;
	}

	public void setJsonString(String jsonString) {
		JsonString = jsonString;
	}
}
