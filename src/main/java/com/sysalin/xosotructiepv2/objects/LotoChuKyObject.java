/*
 * Bundles a DateOpen string with a list of LotoChuKy rows and a list of LotoResult rows. The lists
 * are stored and returned by reference, so a caller that changes a returned list changes this
 * object's contents, and both lists stay null until set.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class LotoChuKyObject {
    private String DateOpen;
    private List<LotoChuKy> Lotos;
    private List<LotoResult> LotoResults;

    public String getDateOpen() {
        return DateOpen;
    }

    public void setDateOpen(String dateOpen) {
        DateOpen = dateOpen;
    }

    public List<LotoChuKy> getLotos() {
        return Lotos;
    }

    public void setLotos(List<LotoChuKy> lotos) {
        Lotos = lotos;
    }

    public List<LotoResult> getLotoResults() {
        return LotoResults;
    }

    public void setLotoResults(List<LotoResult> lotoResults) {
        LotoResults = lotoResults;
    }
}
