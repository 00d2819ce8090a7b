/*
 * Carries one day record as an integer id plus three text fields, read and written only through
 * getters and setters without checks.
 */
package com.sysalin.xosotructiepv2.lottery.objects.base;

public class Days
{
    /**
     * Defaults to 0 until setDayId is called, while the three string fields default to null.
     */
    private int DayId;
    private String DayVName;
    private String DayName;
    private String DayDesc;

    public int getDayId() {
        return DayId;
    }

    public void setDayId(int dayId) {
        DayId = dayId;
    }

    public String getDayVName() {
        return DayVName;
    }

    public void setDayVName(String dayVName) {
        DayVName = dayVName;
    }

    public String getDayName() {
        return DayName;
    }

    public void setDayName(String dayName) {
        DayName = dayName;
    }

    public String getDayDesc() {
        return DayDesc;
    }

    public void setDayDesc(String dayDesc) {
        DayDesc = dayDesc;
    }

}
