/*
 * Holds seven values, two ints and five Strings, as a mutable bean with a plain getter and setter
 * for each; no method validates, converts or cross-checks its input, so callers own the meaning
 * and format of every value.
 */
package com.sysalin.xosotructiepv2.lottery.objects.base;

public class SotayLoto {
    /**
     * Both int fields start at 0 and every String field at null until its setter runs, so nothing
     * tells an unset int apart from one set to 0.
     */
    private int hid;
    private String namepoint;
    private int locationpoint;
    private String numberloto;
    private String datenumber;
    private String numberpoint;
    private String numberincome;

    public String getDatenumber() {
        return datenumber;
    }

    public String getNumberincome() {
        return numberincome;
    }

    public void setNumberincome(String numberincome) {
        this.numberincome = numberincome;
    }

    public void setDatenumber(String datenumber) {
        this.datenumber = datenumber;
    }

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public String getNamepoint() {
        return namepoint;
    }

    public void setNamepoint(String namepoint) {
        this.namepoint = namepoint;
    }

    public int getLocationpoint() {
        return locationpoint;
    }

    public void setLocationpoint(int locationpoint) {
        this.locationpoint = locationpoint;
    }

    public String getNumberloto() {
        return numberloto;
    }

    public void setNumberloto(String numberloto) {
        this.numberloto = numberloto;
    }

    public String getNumberpoint() {
        return numberpoint;
    }

    public void setNumberpoint(String numberpoint) {
        this.numberpoint = numberpoint;
    }
}
