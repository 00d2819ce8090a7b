package com.sysalin.xosotructiepv2.utils.Calendar;

/**
 * A date of the Vietnamese lunar calendar: day of the lunar month, lunar month (1..12) and the
 * lunar year it belongs to.
 */
public class VNMDate {
    private final int dayOfMonth;
    private final int month;
    private final int year;

    public VNMDate(int dayOfMonth, int month, int year) {
        this.dayOfMonth = dayOfMonth;
        this.month = month;
        this.year = year;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
