/*
 * Carries an int length value and an initially empty list of LotoCoCau entries that addLotoCoCau
 * appends to in place.
 */
package com.torberel.liblotteries.vipservices.objects.base;

import java.util.ArrayList;

public class ChiTietLotoNhieuCau {
	
	private int DoDaiCau;
	private ArrayList<LotoCoCau> arrayLotoCoCau = new ArrayList<LotoCoCau>();	
	
	public int getDoDaiCau() {
		return DoDaiCau;
	}
	
	public void setDoDaiCau(int doDaiCau) {
		DoDaiCau = doDaiCau;
	}
	
	/**
	 * Returns the live list, so changes made through it show up in this object.
	 */
	public ArrayList<LotoCoCau> getArrayLotoCoCau() {
		return arrayLotoCoCau;
	}
	
	public void setArrayLotoCoCau(ArrayList<LotoCoCau> arrayLotoCoCau) {
		this.arrayLotoCoCau = arrayLotoCoCau;
	}
	
	public void addLotoCoCau(LotoCoCau mLotoCoCau){
		arrayLotoCoCau.add(mLotoCoCau);
	}
}
