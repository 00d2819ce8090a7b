package com.sysalin.xosotructiepv2.objects;

/**
 * One column of a loto history row: its label (a year, or a loto number) and how often the loto
 * came up there.
 */
public class LotoHistoryYear {
    private String Year;
    private int Counter;

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public int getCounter() {
        return Counter;
    }

    public void setCounter(int counter) {
        Counter = counter;
    }
}
