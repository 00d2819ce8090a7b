/*
 * Groups several DataCau entries under one title and date string. The listCau field starts null
 * until setListCau runs, and its getter returns that same reference.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class DataCauTheoLoai {
    private String DateOpen;
    private String Title;
    private List<DataCau> listCau;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDateOpen() {
        return DateOpen;
    }

    public void setDateOpen(String dateOpen) {
        DateOpen = dateOpen;
    }

    public List<DataCau> getListCau() {
        return listCau;
    }

    public void setListCau(List<DataCau> listCau) {
        this.listCau = listCau;
    }
}
