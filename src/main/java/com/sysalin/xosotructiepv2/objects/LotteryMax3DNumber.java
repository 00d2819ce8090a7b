/*
 * Holds one number string with its prize type name and prize type id, all kept as strings with no
 * parsing, so the id is not an int here.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotteryMax3DNumber {
    /**
     * All three fields start as empty strings, so getters return "" until set, unless a setter
     * stores null.
     */
    private String LotteryMax3DPrizeTypeName="";
    private String LotteryMax3DPrizeTypeId="";

    private String LotteryMax3DNumber="";

    public String getLotteryMax3DNumber() {
        return LotteryMax3DNumber;
    }

    public void setLotteryMax3DNumber(String lotteryMax3DNumber) {
        LotteryMax3DNumber = lotteryMax3DNumber;
    }

    public String getLotteryMax3DPrizeTypeId() {
        return LotteryMax3DPrizeTypeId;
    }

    public void setLotteryMax3DPrizeTypeId(String lotteryMax3DPrizeTypeId) {
        LotteryMax3DPrizeTypeId = lotteryMax3DPrizeTypeId;
    }

    public String getLotteryMax3DPrizeTypeName() {
        return LotteryMax3DPrizeTypeName;
    }

    public void setLotteryMax3DPrizeTypeName(String lotteryMax3DPrizeTypeName) {
        LotteryMax3DPrizeTypeName = lotteryMax3DPrizeTypeName;
    }
}
