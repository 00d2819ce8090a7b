package com.sysalin.xosotructiepv2.objects;

/**
 * One notebook entry to add: whose it is, the numbers played, the kind of play (1-based position
 * in the list of kinds) and the points bet.
 */
public class LotoBooksJson {
    private int CustomerId;
    private String LotteryNumberList;
    private int LotoTypeId;
    private float BetLotoType;

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public void setLotteryNumberList(String lotteryNumberList) {
        LotteryNumberList = lotteryNumberList;
    }

    public void setLotoTypeId(int lotoTypeId) {
        LotoTypeId = lotoTypeId;
    }

    public void setBetLotoType(float betLotoType) {
        BetLotoType = betLotoType;
    }
}
