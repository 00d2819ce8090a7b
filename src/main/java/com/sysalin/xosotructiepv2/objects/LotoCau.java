/*
 * Carries one record keyed by the ints LotteryId, DateId and LifeTimeId, with a string
 * Couplevalue, two int positions, PositionOne and PositionTwo, and two int counts, ResultTotal and
 * ResultDacBiet. Every member is a plain accessor: nothing checks or relates the values, so any
 * int, including 0 or a negative, is stored as given.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotoCau {
    private int LotteryId;
    private String Couplevalue;
    private int PositionOne;
    private int PositionTwo;
    /**
     * ResultTotal and ResultDacBiet are separate ints; nothing here keeps one bounded by the
     * other.
     */
    private int ResultTotal;
    private int ResultDacBiet;
    private int DateId;
    private int LifeTimeId;

    public int getLifeTimeId() {
        return LifeTimeId;
    }

    public void setLifeTimeId(int lifeTimeId) {
        LifeTimeId = lifeTimeId;
    }

    public int getDateId() {
        return DateId;
    }

    public void setDateId(int dateId) {
        DateId = dateId;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public String getCouplevalue() {
        return Couplevalue;
    }

    public void setCouplevalue(String couplevalue) {
        Couplevalue = couplevalue;
    }

    public int getPositionOne() {
        return PositionOne;
    }

    public void setPositionOne(int positionOne) {
        PositionOne = positionOne;
    }

    public int getPositionTwo() {
        return PositionTwo;
    }

    public void setPositionTwo(int positionTwo) {
        PositionTwo = positionTwo;
    }

    public int getResultTotal() {
        return ResultTotal;
    }

    public void setResultTotal(int resultTotal) {
        ResultTotal = resultTotal;
    }

    public int getResultDacBiet() {
        return ResultDacBiet;
    }

    public void setResultDacBiet(int resultDacBiet) {
        ResultDacBiet = resultDacBiet;
    }
}
