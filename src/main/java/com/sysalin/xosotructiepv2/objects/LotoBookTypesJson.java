package com.sysalin.xosotructiepv2.objects;

/**
 * One entry of the loto notebook: the numbers played, the kind of play (LotoTypeName), the points
 * bet, the date, and the day's winnings as text (replaced on the device by the money won or lost).
 */
public class LotoBookTypesJson {
    private String LotoNumberList;
    private String LotoTypeName;
    private float BetLotoType;
    private String CreatedDate;
    private String DayWinMoney;

    public String getLotoNumberList() {
        return LotoNumberList;
    }

    public String getLotoTypeName() {
        return LotoTypeName;
    }

    public float getBetLotoType() {
        return BetLotoType;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getDayWinMoney() {
        return DayWinMoney;
    }

    public void setDayWinMoney(String dayWinMoney) {
        DayWinMoney = dayWinMoney;
    }
}
