/*
 * Holds one lottery entry as read from the lotteries service: code, name, description, DateLatest,
 * OpenPrizeTime, and group and lottery ids. LotteriesImp.parseLotteriesJson builds these, filling
 * each field from a JSON tag named in LotteryServiceConfig.
 */
package com.torberel.liblotteries.object.base;

public class ViewLotteries {

    private String DateLatest;
    private String LotteryCode;
    private String LotteryDesc;
    /**
     * LotteryGroupId is an int but LotteryId is a short, so parseLotteriesJson casts the JSON
     * value to short before storing it.
     */
    private int LotteryGroupId;
    private short LotteryId;
    private String LotteryName;
    private String OpenPrizeTime;

    /**
     * Every string field starts empty so the getters return non-null for fields that are never
     * set; the ids start at 0.
     */
    public ViewLotteries() {
        DateLatest = "";
        LotteryCode = "";
        LotteryDesc = "";
        LotteryName = "";
        OpenPrizeTime = "";
    }

    public String getDateLatest() {
        return DateLatest;
    }

    public void setDateLatest(String dateLatest) {
        DateLatest = dateLatest;
    }

    public String getLotteryCode() {
        return LotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        LotteryCode = lotteryCode;
    }

    public String getLotteryDesc() {
        return LotteryDesc;
    }

    public void setLotteryDesc(String lotteryDesc) {
        LotteryDesc = lotteryDesc;
    }

    public int getLotteryGroupId() {
        return LotteryGroupId;
    }

    public void setLotteryGroupId(int lotteryGroupId) {
        LotteryGroupId = lotteryGroupId;
    }

    public short getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(short lotteryId) {
        LotteryId = lotteryId;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public void setLotteryName(String lotteryName) {
        LotteryName = lotteryName;
    }

    public String getOpenPrizeTime() {
        return OpenPrizeTime;
    }

    public void setOpenPrizeTime(String openPrizeTime) {
        OpenPrizeTime = openPrizeTime;
    }
}
