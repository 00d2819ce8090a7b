/*
 * Groups three lists under one holder: two lists of LotoItNhieu named ListVeIt and ListVeNhieu,
 * and one list of ListChuaVe. Each is exposed through a plain getter and setter that stores and
 * returns the same list object with no copy or check, and each stays null until its setter runs.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class ListLotoItNhieu {
    private List<LotoItNhieu> ListVeIt;
    private List<LotoItNhieu> ListVeNhieu;
    private List<ListChuaVe> ListChuaVe;

    public List<com.sysalin.xosotructiepv2.objects.ListChuaVe> getListChuaVe() {
        return ListChuaVe;
    }

    public void setListChuaVe(List<com.sysalin.xosotructiepv2.objects.ListChuaVe> listChuaVe) {
        ListChuaVe = listChuaVe;
    }

    public List<LotoItNhieu> getListVeIt() {
        return ListVeIt;
    }

    public void setListVeIt(List<LotoItNhieu> listVeIt) {
        ListVeIt = listVeIt;
    }

    public List<LotoItNhieu> getListVeNhieu() {
        return ListVeNhieu;
    }

    public void setListVeNhieu(List<LotoItNhieu> listVeNhieu) {
        ListVeNhieu = listVeNhieu;
    }
}
