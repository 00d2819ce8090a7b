/*
 * Holds one book entry as flat values: ids for the book, its type, the customer and the bet type,
 * plus text fields for dates, money, names and a number list. Nothing is derived or validated
 * here; each setter stores its argument and each getter returns it unchanged.
 */
package com.torberel.liblotteries.statistic.objects.base;

public class LotoBookTypesList {
    private int BetLotoType;
    /**
     * The creation date and the win amount are kept as text, so no parsing or formatting happens
     * here and any format passes through as given.
     */
    private String CreatedDate;
    private int CustomerId;
    private String DayWinMoney;
    private int LotoBookId;
    private int LotoBookTypeId;


    /**
     * The numbers are held as one String, not a list, so splitting them is up to the caller.
     */
    private String LotoNumberList;
    private String LotoTypeName;
    private String LotteryName;
    /**
     * Declared as a short, so setStatusId needs a short and an int status must be cast at the call
     * site.
     */
    private short StatusId;
    /**
     * The only field with a lowercase name; it starts at zero, and its accessors are
     * getIsMatchedCounter and setIsMatchedCounter.
     */
    private int isMatchedCounter;

    public int getIsMatchedCounter() {
        return isMatchedCounter;
    }

    public void setIsMatchedCounter(int isMatchedCounter) {
        this.isMatchedCounter = isMatchedCounter;
    }

    public int getBetLotoType() {
        return BetLotoType;
    }

    public void setBetLotoType(int betLotoType) {
        BetLotoType = betLotoType;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public String getDayWinMoney() {
        return DayWinMoney;
    }

    public void setDayWinMoney(String dayWinMoney) {
        DayWinMoney = dayWinMoney;
    }

    public int getLotoBookId() {
        return LotoBookId;
    }

    public void setLotoBookId(int lotoBookId) {
        LotoBookId = lotoBookId;
    }

    public int getLotoBookTypeId() {
        return LotoBookTypeId;
    }

    public void setLotoBookTypeId(int lotoBookTypeId) {
        LotoBookTypeId = lotoBookTypeId;
    }

    public String getLotoNumberList() {
        return LotoNumberList;
    }

    public void setLotoNumberList(String lotoNumberList) {
        LotoNumberList = lotoNumberList;
    }

    public String getLotoTypeName() {
        return LotoTypeName;
    }

    public void setLotoTypeName(String lotoTypeName) {
        LotoTypeName = lotoTypeName;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public void setLotteryName(String lotteryName) {
        LotteryName = lotteryName;
    }

    public short getStatusId() {
        return StatusId;
    }

    public void setStatusId(short statusId) {
        StatusId = statusId;
    }
}
