/*
 * Holds one loto number with an int counter and a percentage kept as a ready-formatted string; no
 * formatting or arithmetic happens here, so the percent is exactly what the setter received.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotoLoKet {
    private String Loto;
    private int Counter;
    private String Percent;

    public String getLoto() {
        return Loto;
    }

    public void setLoto(String loto) {
        Loto = loto;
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
