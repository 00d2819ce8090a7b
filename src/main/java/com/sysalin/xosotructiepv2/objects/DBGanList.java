/*
 * Groups three lists of DBGan entries, named Tong, Dau and Duoi, which are null until set. Each
 * getter returns the stored list itself, so a caller's changes show up here.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class DBGanList {
    private List<DBGan> ListTong;
    private List<DBGan> ListDau;
    private List<DBGan> ListDuoi;

    public List<DBGan> getListTong() {
        return ListTong;
    }

    public void setListTong(List<DBGan> listTong) {
        ListTong = listTong;
    }

    public List<DBGan> getListDau() {
        return ListDau;
    }

    public void setListDau(List<DBGan> listDau) {
        ListDau = listDau;
    }

    public List<DBGan> getListDuoi() {
        return ListDuoi;
    }

    public void setListDuoi(List<DBGan> listDuoi) {
        ListDuoi = listDuoi;
    }
}
