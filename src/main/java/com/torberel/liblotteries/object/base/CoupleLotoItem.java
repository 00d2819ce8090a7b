/*
 * Pairs a list of CoupleLoto entries with a crDate string. Both start null, and the setter stores
 * the given list reference itself.
 */
package com.torberel.liblotteries.object.base;

import java.util.List;

public class CoupleLotoItem {
    private List<CoupleLoto> LotoList;
    private String crDate;

    public List<CoupleLoto> getLotoList() {
        return LotoList;
    }

    public void setLotoList(List<CoupleLoto> lotoList) {
        LotoList = lotoList;
    }

    public String getCrDate() {
        return crDate;
    }

    public void setCrDate(String crDate) {
        this.crDate = crDate;
    }
}
