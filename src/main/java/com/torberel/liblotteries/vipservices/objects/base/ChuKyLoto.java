/*
 * Holds three ints and two strings for one record; the strings begin as empty text and the ints as
 * 0 until their setters run.
 */
package com.torberel.liblotteries.vipservices.objects.base;

public class ChuKyLoto {
	
	private int ChuKy;
	private int DateId;
	/**
	 * Defaults to empty text, so a read before setLoto never returns null.
	 */
	private String Loto = "";
	private String NgayVe = "";	
	private int SoLanVe;
	
	public int getChuKy() {
		return ChuKy;
	}
	
	public void setChuKy(int chuKy) {
		ChuKy = chuKy;
	}
	
	public int getDateId() {
		return DateId;
	}
	
	public void setDateId(int dateId) {
		DateId = dateId;
	}
	
	public String getLoto() {
		return Loto;
	}
	
	public void setLoto(String loto) {
		Loto = loto;
	}
	
	public String getNgayVe() {
		return NgayVe;
	}
	
	public void setNgayVe(String ngayVe) {
		NgayVe = ngayVe;
	}
	
	public int getSoLanVe() {
		return SoLanVe;
	}
	
	public void setSoLanVe(int soLanVe) {
		SoLanVe = soLanVe;
	}
}
