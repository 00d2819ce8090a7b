/*
 * Groups three result lists, each paired with a separate name string. KetQuaGanNhat has no name
 * field beside it, and NhieuNhayName has no list beside it.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.ArrayList;
import java.util.List;

public class MessageData{
    private String LoGanName;
    private String CauBachThuName;
    private String NhieuNhayName;
    /**
     * The lists are initialised, so the getters return an empty list rather than null until a
     * setter stores null. The setters keep the caller's list reference rather than a copy, so
     * later changes to that list show through here.
     */
    private List<LotoGan> LoGan=new ArrayList<>();
    private List<DataCau> CauBachThu= new ArrayList<>();
    private List<LotMsg> KetQuaGanNhat=new ArrayList<>();

    public List<LotoGan> getLoGan() {
        return LoGan;
    }

    public void setLoGan(List<LotoGan> loGan) {
        LoGan = loGan;
    }

    public List<DataCau> getCauBachThu() {
        return CauBachThu;
    }

    public void setCauBachThu(List<DataCau> cauBachThu) {
        CauBachThu = cauBachThu;
    }

    public List<LotMsg> getKetQuaGanNhat() {
        return KetQuaGanNhat;
    }

    public void setKetQuaGanNhat(List<LotMsg> ketQuaGanNhat) {
        KetQuaGanNhat = ketQuaGanNhat;
    }

    public String getLoGanName() {
        return LoGanName;
    }

    public void setLoGanName(String loGanName) {
        LoGanName = loGanName;
    }

    public String getCauBachThuName() {
        return CauBachThuName;
    }

    public void setCauBachThuName(String cauBachThuName) {
        CauBachThuName = cauBachThuName;
    }

    public String getNhieuNhayName() {
        return NhieuNhayName;
    }

    public void setNhieuNhayName(String nhieuNhayName) {
        NhieuNhayName = nhieuNhayName;
    }

}
