/*
 * Groups six lists of LotoReport entries under private fields with get/set pairs. Three of the
 * lists carry a Gan prefix and three a Reports prefix, and each group has a sum or total list, a
 * head list and a tail list. Every list is null until its setter runs. Setters keep the caller's
 * list reference rather than a copy, and getters return that same list, so changes made through
 * either side show up on the other.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class TKDauDuoiTongGiaiDB {
    private List<LotoReport> GanSpecialsSum;
    private List<LotoReport> GanSpecialsHead;
    private List<LotoReport> GanSpecialsTail;
    private List<LotoReport> ReportsSpecialHead;
    private List<LotoReport> ReportsSpecialTail;
    /**
     * The Gan group calls its third list Sum while this group calls it Total, so callers that pair
     * the two groups must match them by these exact names.
     */
    private List<LotoReport> ReportsSpecialTotal;

    public List<LotoReport> getGanSpecialsSum() {
        return GanSpecialsSum;
    }

    public void setGanSpecialsSum(List<LotoReport> ganSpecialsSum) {
        GanSpecialsSum = ganSpecialsSum;
    }

    public List<LotoReport> getGanSpecialsHead() {
        return GanSpecialsHead;
    }

    public void setGanSpecialsHead(List<LotoReport> ganSpecialsHead) {
        GanSpecialsHead = ganSpecialsHead;
    }

    public List<LotoReport> getGanSpecialsTail() {
        return GanSpecialsTail;
    }

    public void setGanSpecialsTail(List<LotoReport> ganSpecialsTail) {
        GanSpecialsTail = ganSpecialsTail;
    }

    public List<LotoReport> getReportsSpecialHead() {
        return ReportsSpecialHead;
    }

    public void setReportsSpecialHead(List<LotoReport> reportsSpecialHead) {
        ReportsSpecialHead = reportsSpecialHead;
    }

    public List<LotoReport> getReportsSpecialTail() {
        return ReportsSpecialTail;
    }

    public void setReportsSpecialTail(List<LotoReport> reportsSpecialTail) {
        ReportsSpecialTail = reportsSpecialTail;
    }

    public List<LotoReport> getReportsSpecialTotal() {
        return ReportsSpecialTotal;
    }

    public void setReportsSpecialTotal(List<LotoReport> reportsSpecialTotal) {
        ReportsSpecialTotal = reportsSpecialTotal;
    }
}
