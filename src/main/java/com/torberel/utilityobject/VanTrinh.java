package com.torberel.utilityobject;

/** A fortune ("vận trình") for a birth date: the lunar age, its reading and the whole reading. */
public class VanTrinh {
	private String TuoiAmLich = "";
	private String VantrinhTuoiAmLich = "";
	private String VanTrinhTongThe = "";

	public void setTuoiAmLich(String tuoiAmLich) {
		TuoiAmLich = tuoiAmLich;
	}

	public void setVantrinhTuoiAmLich(String vantrinhTuoiAmLich) {
		VantrinhTuoiAmLich = vantrinhTuoiAmLich;
	}

	public String getVanTrinhTongThe() {
		return VanTrinhTongThe;
	}

	public void setVanTrinhTongThe(String vanTrinhTongThe) {
		VanTrinhTongThe = vanTrinhTongThe;
	}
}
