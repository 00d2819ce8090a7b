/*
 * Pairs a prize label with a prize counter; the counter is stored as a string rather than a number
 * and is returned exactly as set.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotteryKenoPrize {
    private String PrizeLabel;
    private String PrizeCounter;

    public String getPrizeLabel() {
        return PrizeLabel;
    }

    public void setPrizeLabel(String prizeLabel) {
        PrizeLabel = prizeLabel;
    }

    public String getPrizeCounter() {
        return PrizeCounter;
    }

    public void setPrizeCounter(String prizeCounter) {
        PrizeCounter = prizeCounter;
    }
}
