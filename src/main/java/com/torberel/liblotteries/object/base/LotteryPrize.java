/*
 * Pairs a Prize string with a Range string. The constructor starts both as empty strings, so the
 * getters return non-null until a setter stores null.
 */
package com.torberel.liblotteries.object.base;

public class LotteryPrize {

    private String Prize;
    private String Range;

    public LotteryPrize() {
        this.Prize = "";
        this.Range = "";
    }

    public String getPrize() {
        return Prize;
    }

    public void setPrize(String prize) {
        this.Prize = prize;
    }

    public String getRange() {
        return Range;
    }

    public void setRange(String range) {
        this.Range = range;
    }
}
