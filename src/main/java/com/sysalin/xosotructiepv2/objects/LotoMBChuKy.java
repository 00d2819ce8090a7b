/*
 * Pairs a loto number with an int cycle count and a date name string; plain get/set storage with
 * no validation, so either string stays null until its setter is called.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotoMBChuKy {
    private String LotoNumber;
    private int NumCycle;
    private String DateName;

    public String getLotoNumber() {
        return LotoNumber;
    }

    public void setLotoNumber(String lotoNumber) {
        LotoNumber = lotoNumber;
    }

    public int getNumCycle() {
        return NumCycle;
    }

    public void setNumCycle(int numCycle) {
        NumCycle = numCycle;
    }

    public String getDateName() {
        return DateName;
    }

    public void setDateName(String dateName) {
        DateName = dateName;
    }
}
