package com.sysalin.xosotructiepv2.objects.locals;

import com.sysalin.xosotructiepv2.objects.LotoHistory;
import com.sysalin.xosotructiepv2.objects.LotoHistoryYear;

import java.util.List;

/**
 * The loto frequency table prepared off the main thread: one row per day and the totals per loto.
 */
public class TanSuatLotoRowColumnModel {
    private List<LotoHistory> LotoHistoryList;
    private List<LotoHistoryYear> LotoHistoryYearList;

    public TanSuatLotoRowColumnModel(List<LotoHistory> lotoHistoryList, List<LotoHistoryYear> lotoHistoryYearList) {
        LotoHistoryList = lotoHistoryList;
        LotoHistoryYearList = lotoHistoryYearList;
    }

    public List<LotoHistory> getLotoHistoryList() {
        return LotoHistoryList;
    }

    public List<LotoHistoryYear> getLotoHistoryYearList() {
        return LotoHistoryYearList;
    }
}
