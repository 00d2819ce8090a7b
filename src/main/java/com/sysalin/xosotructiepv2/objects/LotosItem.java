/*
 * Holds a loto number string with an int counter and a percentage already formatted as a string;
 * same shape as LotoLoKet under different property names, with no computation of its own.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotosItem {
    private String LotoNumber;
    private int Counter;
    private String Percent;

    public String getLotoNumber() {
        return LotoNumber;
    }

    public void setLotoNumber(String lotoNumber) {
        LotoNumber = lotoNumber;
    }

    public int getCounter() {
        return Counter;
    }

    public void setCounter(int counter) {
        Counter = counter;
    }

    public String getPercent() {
        return Percent;
    }

    public void setPercent(String percent) {
        Percent = percent;
    }
}
