/*
 * Holds one LotteryHistory result next to three lists of LotteryHistory entries, with get/set
 * pairs. Each list is stored by reference exactly as supplied, and every field is null until set.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class TKGiaiDBNgayMai {
    /**
     * A single entry rather than a list, unlike the other three fields, so it is read without
     * iterating.
     */
    private LotteryHistory LastResult;
    private List<LotteryHistory> Specials;
    private List<LotteryHistory> NextSpecials;
    private List<LotteryHistory> ThisDayInThePast;

    public LotteryHistory getLastResult() {
        return LastResult;
    }

    public void setLastResult(LotteryHistory lastResult) {
        LastResult = lastResult;
    }

    public List<LotteryHistory> getSpecials() {
        return Specials;
    }

    public void setSpecials(List<LotteryHistory> specials) {
        Specials = specials;
    }

    public List<LotteryHistory> getNextSpecials() {
        return NextSpecials;
    }

    public void setNextSpecials(List<LotteryHistory> nextSpecials) {
        NextSpecials = nextSpecials;
    }

    public List<LotteryHistory> getThisDayInThePast() {
        return ThisDayInThePast;
    }

    public void setThisDayInThePast(List<LotteryHistory> thisDayInThePast) {
        ThisDayInThePast = thisDayInThePast;
    }
}
