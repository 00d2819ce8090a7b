/*
 * Holds one special-prize value with two date strings, a full date and a descriptive date. Both
 * are kept as plain text with getters and setters and no parsing.
 */
package com.sysalin.xosotructiepv2.objects;

public class DBNamXua {
    private String GiaiDB; //Giai DB
    private String FullDate;
    private String DescDate;

    public String getGiaiDB() {
        return GiaiDB;
    }

    public void setGiaiDB(String giaiDB) {
        GiaiDB = giaiDB;
    }

    public String getFullDate() {
        return FullDate;
    }

    public void setFullDate(String fullDate) {
        FullDate = fullDate;
    }

    public String getDescDate() {
        return DescDate;
    }

    public void setDescDate(String descDate) {
        DescDate = descDate;
    }
}
