/*
 * Holds four lists of LotteryKenoAppear entries, named MostAppear, NotAppear, AllAppear and
 * LeastAppear. Each starts null and is filled only through its setter. Getters return the stored
 * list itself, so a caller that edits it changes this object, and a list that was never set comes
 * back null.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class KenoItNhieu {
    private List<LotteryKenoAppear> MostAppear;
    private List<LotteryKenoAppear> NotAppear;
    private List<LotteryKenoAppear> AllAppear;
    private List<LotteryKenoAppear> LeastAppear;

    public List<LotteryKenoAppear> getMostAppear() {
        return MostAppear;
    }

    public void setMostAppear(List<LotteryKenoAppear> mostAppear) {
        MostAppear = mostAppear;
    }

    public List<LotteryKenoAppear> getNotAppear() {
        return NotAppear;
    }

    public void setNotAppear(List<LotteryKenoAppear> notAppear) {
        NotAppear = notAppear;
    }

    public List<LotteryKenoAppear> getAllAppear() {
        return AllAppear;
    }

    public void setAllAppear(List<LotteryKenoAppear> allAppear) {
        AllAppear = allAppear;
    }

    public List<LotteryKenoAppear> getLeastAppear() {
        return LeastAppear;
    }

    public void setLeastAppear(List<LotteryKenoAppear> leastAppear) {
        LeastAppear = leastAppear;
    }
}
