/*
 * Pairs an int length value with a list of LotoCoCau entries that starts empty, so addLotoCoCau
 * works without a prior set.
 */
package com.torberel.liblotteries.vipservices.objects.base;

import java.util.ArrayList;

public class CauLoto {
	
	private int DoDaiCau;
	
	private ArrayList<LotoCoCau> arrayLotoCoCau = new ArrayList<LotoCoCau>();
	
	
	public int getDoDaiCau() {
		return DoDaiCau;
	}

	public void setDoDaiCau(int doDaiCau) {
		DoDaiCau = doDaiCau;
	}

	public ArrayList<LotoCoCau> getArrayLotoCoCau() {
		return arrayLotoCoCau;
	}

	/**
	 * Keeps the caller's list itself, not a copy; passing null here makes later addLotoCoCau calls
	 * throw NullPointerException.
	 */
	public void setArrayLotoCoCau(ArrayList<LotoCoCau> arrayLotoCoCau) {
		this.arrayLotoCoCau = arrayLotoCoCau;
	}

	public void addLotoCoCau(LotoCoCau mLotoCoCau){
		this.arrayLotoCoCau.add(mLotoCoCau);
	}
}
