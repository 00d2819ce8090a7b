/*
 * Holds one history row for a loto number (ids, an MMDD string, the number, a total and a per-year
 * LotoHistoryYear list) and defines its natural order, so a list of rows can be sorted directly
 * with Collections.sort.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class LotoHistory implements Comparable<LotoHistory> {
    private int LotoHistoryId;
    private int LotteryId;
    private int LotteryGroupId;
    private int LotoId;
    private String MMDD;
    private String Loto;
    private int ToTal;

    private List<LotoHistoryYear> Years;

    public List<LotoHistoryYear> getYears() {
        return Years;
    }

    public void setYears(List<LotoHistoryYear> years) {
        Years = years;
    }

    public int getLotoHistoryId() {
        return LotoHistoryId;
    }

    public void setLotoHistoryId(int lotoHistoryId) {
        LotoHistoryId = lotoHistoryId;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public int getLotteryGroupId() {
        return LotteryGroupId;
    }

    public void setLotteryGroupId(int lotteryGroupId) {
        LotteryGroupId = lotteryGroupId;
    }

    public int getLotoId() {
        return LotoId;
    }

    public void setLotoId(int lotoId) {
        LotoId = lotoId;
    }

    public String getMMDD() {
        return MMDD;
    }

    public void setMMDD(String MMDD) {
        this.MMDD = MMDD;
    }

    public String getLoto() {
        return Loto;
    }

    public void setLoto(String loto) {
        Loto = loto;
    }

    public int getToTal() {
        return ToTal;
    }

    public void setToTal(int toTal) {
        ToTal = toTal;
    }

    @Override
    public int compareTo(LotoHistory o) {
        // Orders by ToTal descending, then by Loto ascending as a tie-break: totals 5 and 3 give
        // -1, so the 5 sorts first; equal totals fall to string comparison, where "07" sorts
        // before "12" but "7" would sort after "12", so equal-width numbers are needed for numeric
        // order. Loto must be non-null when totals tie, or this throws NullPointerException.
        if (ToTal == o.getToTal()) {
            return Loto.compareTo(o.getLoto());
        }
        if (ToTal > o.getToTal()) {
            return -1;
        }
        if (ToTal < o.getToTal()) {
            return 1;
        }
        return 0;
    }
}
