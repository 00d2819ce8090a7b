/*
 * Carries three strings for one drawn entry, LotteryNumber, PrizeTypeDesc and OpenPrizeDate, each
 * set and read through a plain accessor. The date is stored as a string with no parsing, and every
 * field stays null until its setter runs.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotoFilter {
    private String LotteryNumber;
    private String PrizeTypeDesc;
    private String OpenPrizeDate;

    public String getLotteryNumber() {
        return LotteryNumber;
    }

    public void setLotteryNumber(String lotteryNumber) {
        LotteryNumber = lotteryNumber;
    }

    public String getPrizeTypeDesc() {
        return PrizeTypeDesc;
    }

    public void setPrizeTypeDesc(String prizeTypeDesc) {
        PrizeTypeDesc = prizeTypeDesc;
    }

    public String getOpenPrizeDate() {
        return OpenPrizeDate;
    }

    public void setOpenPrizeDate(String openPrizeDate) {
        OpenPrizeDate = openPrizeDate;
    }
}
