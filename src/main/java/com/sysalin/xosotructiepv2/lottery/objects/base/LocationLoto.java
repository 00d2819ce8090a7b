/*
 * Pairs an integer id with a name string through plain accessors, the id defaulting to 0 and the
 * name to null.
 */
package com.sysalin.xosotructiepv2.lottery.objects.base;

public class LocationLoto
{
    private int id_l;
    private String lname;

    public int getId_l() {
        return id_l;
    }

    public void setId_l(int id_l) {
        this.id_l = id_l;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

}
