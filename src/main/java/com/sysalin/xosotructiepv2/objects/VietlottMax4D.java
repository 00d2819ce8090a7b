/*
 * Holds prize and symbol-set lists along with an id and four descriptive strings, each behind a
 * get/set pair. The constructor gives the lists and strings non-null start values. Setters replace
 * references without copying, and getters return the stored objects themselves.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.ArrayList;
import java.util.List;

public class VietlottMax4D {
    private List<LotteryPrize> LotPrizes;
    private int LotteryId;
    private String LotteryCode, LotteryName, CrDateTime, Status;
    private List<SymbolSet> SymbolSets;

    /**
     * Starts both lists as new empty ArrayLists and all four strings as "", so they can be read or
     * appended to straight away. LotteryId is not assigned here and stays at 0 until setLotteryId
     * runs.
     */
    public VietlottMax4D(){
        LotPrizes = new ArrayList<>();
        SymbolSets = new ArrayList<>();
        Status = "";
        CrDateTime = "";
        LotteryName = "";
        LotteryCode = "";
    }

    public List<LotteryPrize> getLotPrizes() {
        return LotPrizes;
    }

    public void setLotPrizes(List<LotteryPrize> lotPrizes) {
        LotPrizes = lotPrizes;
    }

    public List<SymbolSet> getSymbolSets() {
        return SymbolSets;
    }

    public void setSymbolSets(List<SymbolSet> symbolSets) {
        SymbolSets = symbolSets;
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
        // Any string is accepted, including null, which would replace the empty default that the
        // constructor set.
        Status = status;
    }
}
