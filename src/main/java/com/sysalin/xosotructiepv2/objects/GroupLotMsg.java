/*
 * Groups LotMsg results under a lottery group id and a date. LotteryDate starts as an empty string
 * and the result list as an empty ArrayList, so a new instance reads without nulls. The getter
 * returns the live list, so adding to it changes this object.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.ArrayList;
import java.util.List;

public class GroupLotMsg {
    private int LotteryGroupId;

    private String LotteryDate = "";
    private List<LotMsg> lLotteryResult = new ArrayList<>();

    public String getLotteryDate() {
        return LotteryDate;
    }

    public void setLotteryDate(String lotteryDate) {
        LotteryDate = lotteryDate;
    }

    public List<LotMsg> getlLotteryResult() {
        return lLotteryResult;
    }

    public void setlLotteryResult(List<LotMsg> lLotteryResult) {
        this.lLotteryResult = lLotteryResult;
    }

    public int getLotteryGroupId() {
        return LotteryGroupId;
    }

    public void setLotteryGroupId(int lotteryGroupId) {
        LotteryGroupId = lotteryGroupId;
    }
}
