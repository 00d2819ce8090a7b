/*
 * Holds an int id, three strings and a list of LotteryPrize entries; the strings and the list
 * start empty, and the add and remove helpers change that list in place.
 */
package com.torberel.liblotteries.vipservices.objects.base;

import com.torberel.liblotteries.object.base.LotteryPrize;

import java.util.ArrayList;

public class NgayNayNamXua {
	private int DateId;
	private String DateFull = "";
	private String DateDesc = "";
	private String GiaiDacBiet = "";
	private ArrayList<LotteryPrize> arrayLotteryPrize = new ArrayList<LotteryPrize>();
	
	public String getDateDesc() {
		return DateDesc;
	}

	public void setDateDesc(String dateDesc) {
		DateDesc = dateDesc;
	}

	public String getDateFull() {
		return DateFull;
	}

	public void setDateFull(String dateFull) {
		DateFull = dateFull;
	}

	public int getDateId() {
		return DateId;
	}

	public void setDateId(int dateId) {
		DateId = dateId;
	}

	public String getGiaiDacBiet() {
		return GiaiDacBiet;
	}

	public void setGiaiDacBiet(String giaiDacBiet) {
		GiaiDacBiet = giaiDacBiet;
	}

	public ArrayList<LotteryPrize> getArrayLotteryPrize() {
		return arrayLotteryPrize;
	}

	public void setArrayLotteryPrize(ArrayList<LotteryPrize> arrayLotteryPrize) {
		this.arrayLotteryPrize = arrayLotteryPrize;
	}
	
	public void addLotteryPrize(LotteryPrize mLotteryPrize){
		this.arrayLotteryPrize.add(mLotteryPrize);
	}
	
	/**
	 * Uses ArrayList.remove(int), which throws IndexOutOfBoundsException outside 0..size-1 and
	 * shifts later entries left: removing index 0 from three prizes moves the old index 1 to 0.
	 */
	public void removeLotteryPrizeAtIndex(int index){
		this.arrayLotteryPrize.remove(index);
	}
}
