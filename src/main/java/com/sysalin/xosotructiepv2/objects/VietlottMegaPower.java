/*
 * Holds one lottery draw record as plain mutable state: an id, two lists of prize entries, and
 * string fields for jackpot values, rolling number, status, creation time, name, code and
 * next-draw data. Each getter returns its stored field as is and each setter replaces it, with no
 * checks or conversion, so callers fill the object field by field and read it back.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.ArrayList;
import java.util.List;

public class VietlottMegaPower {
    private int LotteryId;
    /**
     * Starts as an empty ArrayList, so getLotPrizes returns a non-null list until a setter passes
     * null. The setter stores the caller's list reference rather than a copy, so later changes to
     * that list show through here, and the same holds for PrizeValues.
     */
    private List<LotteryPrize> LotPrizes = new ArrayList<>();

    private List<VietlottPrize> PrizeValues = new ArrayList<>();

    /**
     * These string fields start as empty strings, so a freshly built object reads back "" rather
     * than null for them.
     */
    private String JackpotPrizeValue2 = "";
    private String JackpotPrizeValue = "";
    private String RollingNo = "";
    private String Status = "";
    private String CrDateTime = "";
    private String LotteryName = "";
    private String LotteryCode = "";

    /**
     * Unlike the fields above, the three next-draw fields have no initializer and read back null
     * until set, so readers must handle null on them.
     */
    private String NextDateOpen;

    private String NextJackpotPrizeValue;
    private String NextJackpotPrizeValue2;

    public List<LotteryPrize> getLotPrizes() {
        return LotPrizes;
    }

    public void setLotPrizes(List<LotteryPrize> lotPrizes) {
        LotPrizes = lotPrizes;
    }

    public List<VietlottPrize> getPrizeValues() {
        return PrizeValues;
    }

    public void setPrizeValues(List<VietlottPrize> prizeValues) {
        PrizeValues = prizeValues;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public String getLotteryCode() {
        return LotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        LotteryCode = lotteryCode;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public void setLotteryName(String lotteryName) {
        LotteryName = lotteryName;
    }

    public String getCrDateTime() {
        return CrDateTime;
    }

    public void setCrDateTime(String crDateTime) {
        CrDateTime = crDateTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRollingNo() {
        return RollingNo;
    }

    public void setRollingNo(String rollingNo) {
        RollingNo = rollingNo;
    }

    public String getJackpotPrizeValue() {
        return JackpotPrizeValue;
    }

    public void setJackpotPrizeValue(String jackpotPrizeValue) {
        JackpotPrizeValue = jackpotPrizeValue;
    }

    public String getJackpotPrizeValue2() {
        return JackpotPrizeValue2;
    }

    public void setJackpotPrizeValue2(String jackpotPrizeValue2) {
        JackpotPrizeValue2 = jackpotPrizeValue2;
    }

    public String getNextDateOpen() {
        return NextDateOpen;
    }

    public void setNextDateOpen(String nextDateOpen) {
        NextDateOpen = nextDateOpen;
    }

    public String getNextJackpotPrizeValue() {
        return NextJackpotPrizeValue;
    }

    public void setNextJackpotPrizeValue(String nextJackpotPrizeValue) {
        NextJackpotPrizeValue = nextJackpotPrizeValue;
    }

    public String getNextJackpotPrizeValue2() {
        return NextJackpotPrizeValue2;
    }

    public void setNextJackpotPrizeValue2(String nextJackpotPrizeValue2) {
        NextJackpotPrizeValue2 = nextJackpotPrizeValue2;
    }
}
