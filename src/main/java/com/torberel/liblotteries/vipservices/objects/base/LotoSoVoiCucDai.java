/*
 * Holds four strings and four ints describing one record; the strings default to empty text and
 * the ints to 0, and no method relates one field to another.
 */
package com.torberel.liblotteries.vipservices.objects.base;

public class LotoSoVoiCucDai {
	
	/**
	 * GanCucDaiTuNgay and GanCucDaiDenNgay are stored as plain strings, so no format or order
	 * between them is checked here.
	 */
	private String GanCucDaiDenNgay = "";
	private String GanCucDaiTuNgay = "";
	private String Loto = "";
	private String NgayVeGanNhat = "";	
	/**
	 * NguongCucDai is kept beside SoNgayChuaVe but never compared with it in this class; any
	 * comparison is up to the caller.
	 */
	private int NguongCucDai;
	private int SoNgayChuaVe;
	private int TongSoDaVe;
	private int VeGiaiDacBiet;
	
	public String getGanCucDaiDenNgay() {
		return GanCucDaiDenNgay;
	}
	
	public void setGanCucDaiDenNgay(String ganCucDaiDenNgay) {
		GanCucDaiDenNgay = ganCucDaiDenNgay;
	}
	
	public String getGanCucDaiTuNgay() {
		return GanCucDaiTuNgay;
	}
	
	public void setGanCucDaiTuNgay(String ganCucDaiTuNgay) {
		GanCucDaiTuNgay = ganCucDaiTuNgay;
	}
	
	public String getLoto() {
		return Loto;
	}
	
	public void setLoto(String loto) {
		Loto = loto;
	}
	
	public String getNgayVeGanNhat() {
		return NgayVeGanNhat;
	}
	
	public void setNgayVeGanNhat(String ngayVeGanNhat) {
		NgayVeGanNhat = ngayVeGanNhat;
	}
	
	public int getNguongCucDai() {
		return NguongCucDai;
	}
	
	public void setNguongCucDai(int nguongCucDai) {
		NguongCucDai = nguongCucDai;
	}
	
	public int getSoNgayChuaVe() {
		return SoNgayChuaVe;
	}
	
	public void setSoNgayChuaVe(int soNgayChuaVe) {
		SoNgayChuaVe = soNgayChuaVe;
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
