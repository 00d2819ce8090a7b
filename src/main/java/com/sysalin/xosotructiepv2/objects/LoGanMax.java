/*
 * Holds one loto number's record: an int MaxCycles, an int SoLanChuaVe and three date strings,
 * DateFrom, DateTo and DateRecent, all read and written through plain accessors. Dates are kept as
 * strings exactly as given, with no parsing or format check. The ints start at 0 and the strings
 * at null until set.
 */
package com.sysalin.xosotructiepv2.objects;

public class LoGanMax {
    private String LotoNumber;
    private int MaxCycles;
    private String DateFrom;
    private String DateTo;
    private String DateRecent;
    private int SoLanChuaVe;

    public int getSoLanChuaVe() {
        return SoLanChuaVe;
    }

    public void setSoLanChuaVe(int soLanChuaVe) {
        SoLanChuaVe = soLanChuaVe;
    }

    public String getLotoNumber() {
        return LotoNumber;
    }

    public void setLotoNumber(String lotoNumber) {
        LotoNumber = lotoNumber;
    }

    public int getMaxCycles() {
        return MaxCycles;
    }

    public void setMaxCycles(int maxCycles) {
        MaxCycles = maxCycles;
    }

    public String getDateFrom() {
        return DateFrom;
    }

    public void setDateFrom(String dateFrom) {
        DateFrom = dateFrom;
    }

    public String getDateTo() {
        return DateTo;
    }

    public void setDateTo(String dateTo) {
        DateTo = dateTo;
    }

    public String getDateRecent() {
        return DateRecent;
    }

    public void setDateRecent(String dateRecent) {
        DateRecent = dateRecent;
    }
}
