/*
 * Holds two strings and three ints as public fields that the getters and setters also read and
 * write, so both routes see the same values. The no-argument constructor leaves the strings null
 * and the ints 0, unlike the five-argument one.
 */
package com.torberel.liblotteries.vipservices.objects.base;

public class LotoDenKy {
	public String Loto;
	public String NgayVeGanNhat;
	public int SoNgayChuaVe;
	public int TongSoDaVe;
	public int VeGiaiDacBiet;
	
	/**
	 * Parameters follow field order; the three ints share a type, so swapping them still compiles.
	 */
	public LotoDenKy(String loto, String ngayveganhat, int songaychuave, int tongsodave, int vegiaidacbiet){
		this.Loto = loto;
		this.NgayVeGanNhat = ngayveganhat;
		this.SoNgayChuaVe = songaychuave;
		this.TongSoDaVe = tongsodave;
		this.VeGiaiDacBiet = vegiaidacbiet;
	}
	
	public LotoDenKy() {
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
