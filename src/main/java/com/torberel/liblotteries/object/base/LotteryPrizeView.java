/*
 * Bean carrying short group and lottery ids with OpenDateTime, PrizeName and PrizeValue strings.
 * There is no constructor, so the ids start at 0 and the strings at null until the setters run.
 */
package com.torberel.liblotteries.object.base;

public class LotteryPrizeView {

    /**
     * These ids are short here, whereas CauXoso keeps the same ids as int, so values above 32767
     * do not fit.
     */
    private short LotteryGroupId;
    private short LotteryId;
    private String OpenDateTime;
    private String PrizeName;
    private String PrizeValue;

    public short getLotteryGroupId() {
        return LotteryGroupId;
    }

    public void setLotteryGroupId(short lotteryGroupId) {
        LotteryGroupId = lotteryGroupId;
    }

    public short getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(short lotteryId) {
        LotteryId = lotteryId;
    }

    public String getOpenDateTime() {
        return OpenDateTime;
    }

    public void setOpenDateTime(String openDateTime) {
        OpenDateTime = openDateTime;
    }

    public String getPrizeName() {
        return PrizeName;
    }

    public void setPrizeName(String prizeName) {
        PrizeName = prizeName;
    }

    public String getPrizeValue() {
        return PrizeValue;
    }

    public void setPrizeValue(String prizeValue) {
        PrizeValue = prizeValue;
    }
}
