/*
 * Pairs a prize label with its range text, both plain strings with no checking.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotteryPrize {
    private String Prize;
    private String Range;

    /**
     * Starts both fields as empty strings, so the getters return non-null until a setter passes
     * null.
     */
    public LotteryPrize(){
        Prize = Range = "";
    }
    public LotteryPrize(String prize, String range){
        Prize = prize;
        Range=range;
    }
    public String getPrize() {
        return Prize;
    }

    public void setPrize(String prize) {
        Prize = prize;
    }

    public String getRange() {
        return Range;
    }

    public void setRange(String range) {
        Range = range;
    }
}
