/*
 * Pairs a doDaiCau length value with a list of LotoCau entries; the list is null until
 * setDanhSachCau is called.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class ItemsResponse {
    private int doDaiCau;
    private List<LotoCau> DanhSachCau;

    public int getDoDaiCau() {
        return doDaiCau;
    }

    public void setDoDaiCau(int doDaiCau) {
        this.doDaiCau = doDaiCau;
    }

    public List<LotoCau> getDanhSachCau() {
        return DanhSachCau;
    }

    public void setDanhSachCau(List<LotoCau> danhSachCau) {
        DanhSachCau = danhSachCau;
    }
}
