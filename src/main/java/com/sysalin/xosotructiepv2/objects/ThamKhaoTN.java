/*
 * Holds one content record as ints and strings behind get/set pairs, and derives or checks
 * nothing. ThamKhaoTNData keeps a list of these. Int fields read 0 and string fields read null
 * until set.
 */
package com.sysalin.xosotructiepv2.objects;

public class ThamKhaoTN {
    /**
     * The accessors use this exact spelling, ThamkhaoMNContentId with a lowercase k, so callers
     * must use the same name.
     */
    private int ThamkhaoMNContentId;
    /**
     * Six values kept as separate free-form strings. Nothing here parses or validates them, so
     * their layout is a matter between the writer and the reader.
     */
    private String HeadLotoPrize8, TailLotoSpecial, HeadTail, Lotos, LotoSpecial, LotoBestChoice;
    private int LotteryId;
    /**
     * Stored apart from LotteryId, and nothing checks that the name matches the id.
     */
    private String LotteryName;
    private int LotteryGroupId;
    /**
     * An int date id held next to CurrentDate as a string. They are set separately and are not
     * kept consistent.
     */
    private int DateId;
    private String CurrentDate;
    private int CrUserId;
    /**
     * Stored as text with no parsing.
     */
    private String CrDateTime;

    public int getThamkhaoMNContentId() {
        return ThamkhaoMNContentId;
    }

    public void setThamkhaoMNContentId(int thamkhaoMNContentId) {
        ThamkhaoMNContentId = thamkhaoMNContentId;
    }

    public String getHeadLotoPrize8() {
        return HeadLotoPrize8;
    }

    public void setHeadLotoPrize8(String headLotoPrize8) {
        HeadLotoPrize8 = headLotoPrize8;
    }

    public String getTailLotoSpecial() {
        return TailLotoSpecial;
    }

    public void setTailLotoSpecial(String tailLotoSpecial) {
        TailLotoSpecial = tailLotoSpecial;
    }

    public String getHeadTail() {
        return HeadTail;
    }

    public void setHeadTail(String headTail) {
        HeadTail = headTail;
    }

    public String getLotos() {
        return Lotos;
    }

    public void setLotos(String lotos) {
        Lotos = lotos;
    }

    public String getLotoSpecial() {
        return LotoSpecial;
    }

    public void setLotoSpecial(String lotoSpecial) {
        LotoSpecial = lotoSpecial;
    }

    public String getLotoBestChoice() {
        return LotoBestChoice;
    }

    public void setLotoBestChoice(String lotoBestChoice) {
        LotoBestChoice = lotoBestChoice;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public void setLotteryName(String lotteryName) {
        LotteryName = lotteryName;
    }

    public int getLotteryGroupId() {
        return LotteryGroupId;
    }

    public void setLotteryGroupId(int lotteryGroupId) {
        LotteryGroupId = lotteryGroupId;
    }

    public int getDateId() {
        return DateId;
    }

    public void setDateId(int dateId) {
        DateId = dateId;
    }

    public String getCurrentDate() {
        return CurrentDate;
    }

    public void setCurrentDate(String currentDate) {
        CurrentDate = currentDate;
    }

    public int getCrUserId() {
        return CrUserId;
    }

    public void setCrUserId(int crUserId) {
        CrUserId = crUserId;
    }

    public String getCrDateTime() {
        return CrDateTime;
    }

    public void setCrDateTime(String crDateTime) {
        CrDateTime = crDateTime;
    }
}
