/*
 * Groups two lists of LotoGan entries, one under ListLoto and one under ListCapLoto, with a date
 * string stored as given; the setters keep the caller's list references, so later changes to those
 * lists show through the getters.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class LotoGanList {
    private List<LotoGan> ListLoto;
    private List<LotoGan> ListCapLoto;
    private String DateView;

    public List<LotoGan> getListLoto() {
        return ListLoto;
    }

    public void setListLoto(List<LotoGan> listLoto) {
        ListLoto = listLoto;
    }

    public List<LotoGan> getListCapLoto() {
        return ListCapLoto;
    }

    public void setListCapLoto(List<LotoGan> listCapLoto) {
        ListCapLoto = listCapLoto;
    }

    public String getDateView() {
        return DateView;
    }

    public void setDateView(String dateView) {
        DateView = dateView;
    }
}
