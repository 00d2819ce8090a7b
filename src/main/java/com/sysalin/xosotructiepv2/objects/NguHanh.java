/*
 * Maps one NguHanh record to and from JSON through Gson, each field bound by @SerializedName to
 * the key of the same name. Five date-like fields and GioiTinh are kept as raw strings;
 * GioiTinhId, NamCanXem and ThangCanXem are ints, and KetQua is a string. The class only stores
 * these values and does no parsing or cross-field checks.
 */
package com.sysalin.xosotructiepv2.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NguHanh {
    /**
     * The date strings are stored as received, and no format conversion happens in this class, so
     * callers get the JSON text unchanged.
     */
    @Expose
    @SerializedName("NgaySinhDL")
    private String NgaySinhDL;
    @Expose
    @SerializedName("NgaySinhAL")
    private String NgaySinhAL;
    @Expose
    @SerializedName("NgaySinhNam")
    private String NgaySinhNam;
    @Expose
    @SerializedName("NgaySinhNu")
    private String NgaySinhNu;
    @Expose
    @SerializedName("NgayCanXemDL")
    private String NgayCanXemDL;
    /**
     * The int fields stay 0 when their JSON keys are missing. Nothing here checks that GioiTinhId
     * agrees with the GioiTinh text, and nothing bounds NamCanXem or ThangCanXem.
     */
    @Expose
    @SerializedName("GioiTinhId")
    private int GioiTinhId;
    @Expose
    @SerializedName("GioiTinh")
    private String GioiTinh;
    @Expose
    @SerializedName("NamCanXem")
    private int NamCanXem;
    @Expose
    @SerializedName("ThangCanXem")
    private int ThangCanXem;
    @Expose
    @SerializedName("KetQua")
    private String KetQua;

    public String getNgaySinhDL() {
        return NgaySinhDL;
    }

    public void setNgaySinhDL(String ngaySinhDL) {
        NgaySinhDL = ngaySinhDL;
    }

    public String getNgaySinhAL() {
        return NgaySinhAL;
    }

    public void setNgaySinhAL(String ngaySinhAL) {
        NgaySinhAL = ngaySinhAL;
    }

    public String getNgaySinhNam() {
        return NgaySinhNam;
    }

    public void setNgaySinhNam(String ngaySinhNam) {
        NgaySinhNam = ngaySinhNam;
    }

    public String getNgaySinhNu() {
        return NgaySinhNu;
    }

    public void setNgaySinhNu(String ngaySinhNu) {
        NgaySinhNu = ngaySinhNu;
    }

    public String getNgayCanXemDL() {
        return NgayCanXemDL;
    }

    public void setNgayCanXemDL(String ngayCanXemDL) {
        NgayCanXemDL = ngayCanXemDL;
    }

    public int getGioiTinhId() {
        return GioiTinhId;
    }

    public void setGioiTinhId(int gioiTinhId) {
        GioiTinhId = gioiTinhId;
    }

    public String getGioiTinh() {
        return GioiTinh;
    }

    public void setGioiTinh(String gioiTinh) {
        GioiTinh = gioiTinh;
    }

    public int getNamCanXem() {
        return NamCanXem;
    }

    public void setNamCanXem(int namCanXem) {
        NamCanXem = namCanXem;
    }

    public int getThangCanXem() {
        return ThangCanXem;
    }

    public void setThangCanXem(int thangCanXem) {
        ThangCanXem = thangCanXem;
    }

    public String getKetQua() {
        return KetQua;
    }

    public void setKetQua(String ketQua) {
        KetQua = ketQua;
    }
}
