/*
 * Holds one string, Loto, which starts empty, and two ints, ViTri2 and VirTri1, that default to 0
 * with no checks.
 */
package com.torberel.liblotteries.vipservices.objects.base;

public class ViTriCauLoto {
	private String Loto = "";
	private int ViTri2;
	private int VirTri1;
	
	public String getLoto() {
		return Loto;
	}
	
	public void setLoto(String loto) {
		Loto = loto;
	}
	
	public int getVirTri1() {
		return VirTri1;
	}
	
	public void setVirTri1(int virTri1) {
		VirTri1 = virTri1;
	}
	
	public int getViTri2() {
		return ViTri2;
	}
	
	public void setViTri2(int viTri2) {
		ViTri2 = viTri2;
	}
	
}
