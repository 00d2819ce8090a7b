/*
 * Mutable bean holding statistics for one loto number: the number as a string, an int absence
 * count, the last appearance day kept as an unparsed string, a maximum counter, and appearance
 * counts for the number and for its reverse. Getters and setters only copy values in and out;
 * nothing checks ranges or nulls.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotoGan {
    private String LotoNumber;
    private int TimeDisappear;
    private String AppearLastDay;
    private int GanMaxCounter;

    private int LotoNumberAppear;

    /**
     * The reverse number and its count are set independently of LotoNumber; no code here derives
     * one from the other, so callers must keep the pair consistent.
     */
    private String LotoNumberReverse;
    private int LotoNumberReverseAppear;

    public String getLotoNumber() {
        return LotoNumber;
    }

    public void setLotoNumber(String lotoNumber) {
        LotoNumber = lotoNumber;
    }

    public int getTimeDisappear() {
        return TimeDisappear;
    }

    public void setTimeDisappear(int timeDisappear) {
        TimeDisappear = timeDisappear;
    }

    public String getAppearLastDay() {
        return AppearLastDay;
    }

    public void setAppearLastDay(String appearLastDay) {
        AppearLastDay = appearLastDay;
    }

    public int getGanMaxCounter() {
        return GanMaxCounter;
    }

    public void setGanMaxCounter(int ganMaxCounter) {
        GanMaxCounter = ganMaxCounter;
    }

    public int getLotoNumberAppear() {
        return LotoNumberAppear;
    }

    public void setLotoNumberAppear(int lotoNumberAppear) {
        LotoNumberAppear = lotoNumberAppear;
    }

    public String getLotoNumberReverse() {
        return LotoNumberReverse;
    }

    public void setLotoNumberReverse(String lotoNumberReverse) {
        LotoNumberReverse = lotoNumberReverse;
    }

    public int getLotoNumberReverseAppear() {
        return LotoNumberReverseAppear;
    }

    public void setLotoNumberReverseAppear(int lotoNumberReverseAppear) {
        LotoNumberReverseAppear = lotoNumberReverseAppear;
    }
}
