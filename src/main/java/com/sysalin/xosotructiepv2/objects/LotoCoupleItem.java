/*
 * Attaches a list of LotoCouple rows to one date string, cDate, whose accessors keep the lowercase
 * c as getcDate and setcDate; the list is held by reference.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class LotoCoupleItem {
    private List<LotoCouple> LotoList;

    private String cDate;

    public List<LotoCouple> getLotoList() {
        return LotoList;
    }

    public void setLotoList(List<LotoCouple> lotoList) {
        LotoList = lotoList;
    }

    public String getcDate() {
        return cDate;
    }

    public void setcDate(String cDate) {
        this.cDate = cDate;
    }
}
