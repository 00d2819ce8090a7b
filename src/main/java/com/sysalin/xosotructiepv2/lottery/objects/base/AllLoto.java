/*
 * Holds a date string next to a list of LotoBookTypesList values, read and written through plain
 * getters and setters with no checks.
 */
package com.sysalin.xosotructiepv2.lottery.objects.base;

import com.torberel.liblotteries.statistic.objects.base.LotoBookTypesList;

import java.util.List;

public class AllLoto
{
    private String date;
    /**
     * The setter stores the list reference it receives, and the getter returns that same
     * reference.
     */
    private List<LotoBookTypesList> lsthand;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<LotoBookTypesList> getLsthand() {
        return lsthand;
    }

    public void setLsthand(List<LotoBookTypesList> lsthand) {
        this.lsthand = lsthand;
    }

}
