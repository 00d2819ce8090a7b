/*
 * Holds per-number GanDayCounter and GanMaxCounter values, a type id and the latest appearance
 * day. It also defines the sort order used for lists of these entries.
 */
package com.sysalin.xosotructiepv2.objects;

//Gan db
public class DBGan implements Comparable<DBGan> {
    private String LotoNumber;
    private int GanDayCounter;
    private int GanMaxCounter;
    private int LotoGanTypeId; //1 -> 3
    private String AppearLatestDay;

    public String getLotoNumber() {
        return LotoNumber;
    }

    public void setLotoNumber(String lotoNumber) {
        LotoNumber = lotoNumber;
    }

    public int getGanDayCounter() {
        return GanDayCounter;
    }

    public void setGanDayCounter(int ganDayCounter) {
        GanDayCounter = ganDayCounter;
    }

    public int getGanMaxCounter() {
        return GanMaxCounter;
    }

    public void setGanMaxCounter(int ganMaxCounter) {
        GanMaxCounter = ganMaxCounter;
    }

    public int getLotoGanTypeId() {
        return LotoGanTypeId;
    }

    public void setLotoGanTypeId(int lotoGanTypeId) {
        LotoGanTypeId = lotoGanTypeId;
    }

    public String getAppearLatestDay() {
        return AppearLatestDay;
    }

    public void setAppearLatestDay(String appearLatestDay) {
        AppearLatestDay = appearLatestDay;
    }

    @Override
    public int compareTo(DBGan another) {//Sap xep giam dan
        if (GanMaxCounter == another.getGanMaxCounter()) {
            return LotoNumber.compareTo(another.getLotoNumber());
        }

        if (GanMaxCounter > another.getGanMaxCounter()) {
            return -1;
        } else if (GanMaxCounter < another.getGanMaxCounter()) {
            return 1;
        }
        return 0;
    }
}
