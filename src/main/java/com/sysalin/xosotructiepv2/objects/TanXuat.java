/*
 * Holds two lists of XuatHien entries, ListDau and ListDuoi, with get/set pairs. Each setter keeps
 * the caller's list reference, and both lists start as null.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class TanXuat {
    private List<XuatHien> ListDuoi;
    private List<XuatHien> ListDau;

    public List<XuatHien> getListDau() {
        return ListDau;
    }

    public void setListDau(List<XuatHien> listDau) {
        ListDau = listDau;
    }

    public List<XuatHien> getListDuoi() {
        return ListDuoi;
    }

    public void setListDuoi(List<XuatHien> listDuoi) {
        ListDuoi = listDuoi;
    }
}
