/*
 * Holds four strings and two ints for one record; every string starts as empty text and both ints
 * as 0, so a new instance returns null from a getter only after a setter is given null.
 */
package com.torberel.liblotteries.vipservices.objects.base;

public class LotoGanCucDai {
	private String Loto = "";
	private String NgayBatDau = "";
	private String NgayKetThuc = "";
	private String NgayVeGanNhat = "";
	/**
	 * SoNgayChuaVe and SoNgayGanCucDai are independent ints; no setter compares them or rejects
	 * negative values.
	 */
	private int SoNgayChuaVe;
	private int SoNgayGanCucDai;
	
	public String getLoto() {
		return Loto;
	}
	
	public void setLoto(String loto) {
		Loto = loto;
	}
	
	public String getNgayBatDau() {
		return NgayBatDau;
	}
	
	public void setNgayBatDau(String ngayBatDau) {
		NgayBatDau = ngayBatDau;
	}
	
	public String getNgayKetThuc() {
		return NgayKetThuc;
	}
	
	public void setNgayKetThuc(String ngayKetThuc) {
		NgayKetThuc = ngayKetThuc;
	}
	
	public String getNgayVeGanNhat() {
		return NgayVeGanNhat;
	}
	
	public void setNgayVeGanNhat(String ngayVeGanNhat) {
		NgayVeGanNhat = ngayVeGanNhat;
	}
	
	public int getSoNgayChuaVe() {
		return SoNgayChuaVe;
	}
	
	public void setSoNgayChuaVe(int soNgayChuaVe) {
		SoNgayChuaVe = soNgayChuaVe;
	}
	
	public int getSoNgayGanCucDai() {
		return SoNgayGanCucDai;
	}
	
	public void setSoNgayGanCucDai(int soNgayGanCucDai) {
		SoNgayGanCucDai = soNgayGanCucDai;
	}
}
