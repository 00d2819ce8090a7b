/*
 * Groups four lists of LotosItem into one result: head and tail lists for two sets named Loto and
 * DB. The setters store the list references they are given rather than copies, so later changes to
 * a passed list show through the getters.
 */
package com.torberel.liblotteries.statistic.objects.base;

import java.util.List;

public class ReportLotoFrequency {
    /**
     * Each list is null until its setter runs, so callers must check before iterating.
     */
    private List<LotosItem> listLotoHead;
    private List<LotosItem> listLotoTail;
    private List<LotosItem> listDBHead;
    private List<LotosItem> listDBTail;

    public List<LotosItem> getListDBHead() {
        return listDBHead;
    }

    public void setListDBHead(List<LotosItem> listDBHead) {
        this.listDBHead = listDBHead;
    }

    public List<LotosItem> getListDBTail() {
        return listDBTail;
    }

    public void setListDBTail(List<LotosItem> listDBTail) {
        this.listDBTail = listDBTail;
    }

    public List<LotosItem> getListLotoHead() {
        return listLotoHead;
    }

    public void setListLotoHead(List<LotosItem> listLotoHead) {
        this.listLotoHead = listLotoHead;
    }

    public List<LotosItem> getListLotoTail() {
        return listLotoTail;
    }

    public void setListLotoTail(List<LotosItem> listLotoTail) {
        this.listLotoTail = listLotoTail;
    }
}
