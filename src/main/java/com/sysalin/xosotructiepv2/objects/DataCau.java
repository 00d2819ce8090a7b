/*
 * Holds a date string, a LifeTimeId and a list of LotoCau entries. The list starts null and its
 * getter returns the stored reference, so callers get null until setLotos is called.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class DataCau {
    private String DateOpen;
    private int LifeTimeId;
    private List<LotoCau> Lotos;

    public String getDateOpen() {
        return DateOpen;
    }

    public void setDateOpen(String dateOpen) {
        DateOpen = dateOpen;
    }

    public int getLifeTimeId() {
        return LifeTimeId;
    }

    public void setLifeTimeId(int lifeTimeId) {
        LifeTimeId = lifeTimeId;
    }

    public List<LotoCau> getLotos() {
        return Lotos;
    }

    public void setLotos(List<LotoCau> lotos) {
        Lotos = lotos;
    }
}
