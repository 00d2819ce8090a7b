/*
 * Holds one bridge entry: a head flag, a lottery name and id, and a bridge type id, with plain
 * accessors and no checks.
 */
package com.torberel.liblotteries.statistic.objects.base;

public class BridgeName {
	private boolean	isHead;
	private String	lotteryName;
	private int	lotteryId;
	private int		bridgeTypeId;


	/**
	 * Stores all four arguments as given, so a null name is kept as null.
	 */
	public BridgeName(boolean isHead, String lotteryName, int lotteryId,
			int bridgeTypeId) {
		super();
		this.isHead = isHead;
		this.lotteryName = lotteryName;
		this.lotteryId = lotteryId;
		this.bridgeTypeId = bridgeTypeId;
	}

	/**
	 * Leaves the flag false, the name null and both ids zero until the setters run.
	 */
	public BridgeName() {
		super();
	}

	public boolean isHead() {
		return isHead;
	}

	public void setHead(boolean isHead) {
		this.isHead = isHead;
	}

	public String getLotteryName() {
		return lotteryName;
	}

	public void setLotteryName(String lotteryName) {
		this.lotteryName = lotteryName;
	}

	public int getLotteryId() {
		return lotteryId;
	}

	public void setLotteryId(int lotteryId) {
		this.lotteryId = lotteryId;
	}

	public int getBridgeTypeId() {
		return bridgeTypeId;
	}

	public void setBridgeTypeId(int bridgeTypeId) {
		this.bridgeTypeId = bridgeTypeId;
	}

}
