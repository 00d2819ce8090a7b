/*
 * Holds one string and four int values as a flat record; Loto starts as empty text and the four
 * ints default to 0 until set.
 */
package com.torberel.liblotteries.vipservices.objects.base;

public class LotoCoCau {
	private String Loto = "";
	/**
	 * ViTri1 and ViTri2 are stored independently; nothing here orders or range-checks them.
	 */
	private int ViTri1;
	private int ViTri2;
	private int TongSoDaVe;
	private int VeGiaiDacBiet;

	public String getLoto() {
		return Loto;
	}

	public void setLoto(String loto) {
		Loto = loto;
	}

	public int getViTri1() {
		return ViTri1;
	}

	public void setViTri1(int viTri1) {
		ViTri1 = viTri1;
	}

	public int getViTri2() {
		return ViTri2;
	}

	public void setViTri2(int viTri2) {
		ViTri2 = viTri2;
	}

	public int getTongSoDaVe() {
		return TongSoDaVe;
	}

	public void setTongSoDaVe(int tongSoDaVe) {
		TongSoDaVe = tongSoDaVe;
	}

	public int getVeGiaiDacBiet() {
		return VeGiaiDacBiet;
	}

	public void setVeGiaiDacBiet(int veGiaiDacBiet) {
		VeGiaiDacBiet = veGiaiDacBiet;
	}
}
