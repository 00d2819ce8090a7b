/*
 * Holds one type entry: an id, a name and a description, plus a bet price and a win price as ints.
 * The setters store values as given, so a price may be zero or negative if a caller passes one.
 */
package com.torberel.liblotteries.statistic.objects.base;

public class LotoTypesList {
    /**
     * Both prices are ints that start at zero until set, and no currency or scale is applied here.
     */
    private int BetLotoPrice;
    private String LotoTypeDesc;

    private int LotoTypeId;

    private String LotoTypeName;

    private int WinPrice;

    public int getBetLotoPrice() {
        return BetLotoPrice;
    }

    public void setBetLotoPrice(int betLotoPrice) {
        BetLotoPrice = betLotoPrice;
    }

    public int getWinPrice() {
        return WinPrice;
    }

    public void setWinPrice(int winPrice) {
        WinPrice = winPrice;
    }

    public int getLotoTypeId() {
        return LotoTypeId;
    }

    public void setLotoTypeId(int lotoTypeId) {
        LotoTypeId = lotoTypeId;
    }

    public String getLotoTypeName() {
        return LotoTypeName;
    }

    public void setLotoTypeName(String lotoTypeName) {
        LotoTypeName = lotoTypeName;
    }

    public String getLotoTypeDesc() {
        return LotoTypeDesc;
    }

    public void setLotoTypeDesc(String lotoTypeDesc) {
        LotoTypeDesc = lotoTypeDesc;
    }
}
