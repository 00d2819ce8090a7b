/*
 * Carries one guess: customer id, lottery id, loto type and the guessed number. Every field except
 * CustomerId is a String, including LotteryId. The strings start null and CustomerId starts at 0
 * until set.
 */
package com.sysalin.xosotructiepv2.objects;

public class GuessLotoPost {
    private int CustomerId;
    private String LotteryId;
    private String LotoType;
    private String LotoNum;

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public String getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(String lotteryId) {
        LotteryId = lotteryId;
    }

    public String getLotoType() {
        return LotoType;
    }

    public void setLotoType(String lotoType) {
        LotoType = lotoType;
    }

    public String getLotoNum() {
        return LotoNum;
    }

    public void setLotoNum(String lotoNum) {
        LotoNum = lotoNum;
    }
}
