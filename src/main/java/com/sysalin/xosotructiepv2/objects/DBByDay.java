/*
 * Holds one special-prize value for a date, with an int weekday index and a date name, as plain
 * fields with getters and setters.
 */
package com.sysalin.xosotructiepv2.objects;

public class DBByDay {
    private String GiaiDB; //Giai DB
    private int DayOfWeek;//Cot theo thu
    private String DateName;

    public String getGiaiDB() {
        return GiaiDB;
    }

    public void setGiaiDB(String giaiDB) {
        GiaiDB = giaiDB;
    }

    public String getDateName() {
        return DateName;
    }

    public void setDateName(String dateName) {
        DateName = dateName;
    }

    public int getDayOfWeek() {
        return DayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        DayOfWeek = dayOfWeek;
    }
}
