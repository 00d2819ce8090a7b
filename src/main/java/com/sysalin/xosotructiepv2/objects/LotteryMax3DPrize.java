/*
 * Holds one prize entry for a three-digit draw as five string values, each read and written
 * through its own getter and setter pair with no parsing, checking or derived state. Nothing in
 * the class ties the fields together, so any combination of values, including all null, is
 * accepted.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotteryMax3DPrize {
    /**
     * The type value is kept as a string; no numeric form of it is stored or computed here.
     */
    private String LotteryMax3DPrizeTypeValue;
    private String PrizeNumber;
    private String LotteryMax3DPrizeTypeDesc;
    private String LotteryMax3DPrizeTypeName;
    /**
     * Kept as text even though it is named an id; the setter accepts any string, including null or
     * empty.
     */
    private String LotteryMax3DPlayTypeId;
    public LotteryMax3DPrize() {
        LotteryMax3DPrizeTypeValue
                = LotteryMax3DPrizeTypeDesc
                = LotteryMax3DPrizeTypeName
                = LotteryMax3DPlayTypeId = PrizeNumber;
    }

    public String getLotteryMax3DPlayTypeId() {
        return LotteryMax3DPlayTypeId;
    }

    public void setLotteryMax3DPlayTypeId(String lotteryMax3DPlayTypeId) {
        LotteryMax3DPlayTypeId = lotteryMax3DPlayTypeId;
    }

    public String getLotteryMax3DPrizeTypeName() {
        return LotteryMax3DPrizeTypeName;
    }

    public void setLotteryMax3DPrizeTypeName(String lotteryMax3DPrizeTypeName) {
        LotteryMax3DPrizeTypeName = lotteryMax3DPrizeTypeName;
    }

    public String getLotteryMax3DPrizeTypeDesc() {
        return LotteryMax3DPrizeTypeDesc;
    }

    public void setLotteryMax3DPrizeTypeDesc(String lotteryMax3DPrizeTypeDesc) {
        LotteryMax3DPrizeTypeDesc = lotteryMax3DPrizeTypeDesc;
    }

    public String getLotteryMax3DPrizeTypeValue() {
        return LotteryMax3DPrizeTypeValue;
    }

    public void setLotteryMax3DPrizeTypeValue(String lotteryMax3DPrizeTypeValue) {
        LotteryMax3DPrizeTypeValue = lotteryMax3DPrizeTypeValue;
    }

    public String getPrizeNumber() {
        return PrizeNumber;
    }

    public void setPrizeNumber(String prizeNumber) {
        PrizeNumber = prizeNumber;
    }
}
