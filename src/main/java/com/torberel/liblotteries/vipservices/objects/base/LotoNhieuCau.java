/*
 * Pairs an int count with a list of LotoCoCau that starts empty; addLogo appends to that list.
 */
package com.torberel.liblotteries.vipservices.objects.base;

import java.util.ArrayList;

public class LotoNhieuCau {
	private int SoLuong;
	
	private ArrayList<LotoCoCau> arrayLoto = new ArrayList<LotoCoCau>();

	public int getSoLuong() {
		return SoLuong;
	}

	/**
	 * Set separately and not tied to the list's size.
	 */
	public void setSoLuong(int soLuong) {
		SoLuong = soLuong;
	}

	public ArrayList<LotoCoCau> getArrayLoto() {
		return arrayLoto;
	}

	public void setArrayLoto(ArrayList<LotoCoCau> arrayLoto) {
		this.arrayLoto = arrayLoto;
	}
	
	public void addLogo(LotoCoCau loto){
		arrayLoto.add(loto);
	}
}
