/*
 * Mutable record of five integer fields and three string fields, each with a getter and setter
 * that copy the value straight in or out. Nothing in the code ties the fields to one another, and
 * no field is validated.
 */
package com.sysalin.xosotructiepv2.lottery.objects.base;

public class HandLoto
{
    private int h_pid;
    private int hstatus;
    private String numberloto;
    /**
     * Held as text rather than a number, so any arithmetic on it needs parsing by the caller.
     */
    private String income;
    private String datetime;
    private int locid;
    private int hid;
    private int numberpoint;

    public int getHstatus() {
        return hstatus;
    }

    public void setHstatus(int hstatus) {
        this.hstatus = hstatus;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public int getNumberpoint() {
        return numberpoint;
    }

    public void setNumberpoint(int numberpoint) {
        this.numberpoint = numberpoint;
    }

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    public int getH_pid() {
        return h_pid;
    }

    public void setH_pid(int h_pid) {
        this.h_pid = h_pid;
    }

    public String getNumberloto() {
        return numberloto;
    }

    public void setNumberloto(String numberloto) {
        this.numberloto = numberloto;
    }

    /**
     * The accessors are named getDateTime and setDateTime, so bean-style property lookup sees
     * dateTime rather than the field name datetime.
     */
    public String getDateTime() {
        return datetime;
    }

    public void setDateTime(String datetime) {
        this.datetime = datetime;
    }

    public int getLocid() {
        return locid;
    }

    public void setLocid(int locid) {
        this.locid = locid;
    }
}
