/*
 * Holds one content record as ints and strings behind get/set pairs, and derives or checks
 * nothing. ThamKhaoMBData carries one of these as its TKXSMB value. Int fields read 0 and string
 * fields read null until set.
 */
package com.sysalin.xosotructiepv2.objects;

public class ThamKhaoMB {

    private int ThamKhaoContentId;
    /**
     * Each of these values is kept as a single string, not a list. Nothing here splits or parses
     * them, so any structure inside the text is handled by whoever reads it.
     */
    private String Lotos, Head, Tail, LotoSpecial, SumHT;
    private int LotteryId;
    private int LotteryGroupId;
    /**
     * DateId is an int while CurrentDate is a separate string. They are set independently and
     * nothing keeps them consistent.
     */
    private int DateId;
    private String CurrentDate;
    private int CrUserId;
    /**
     * Kept as text with no parsing, like CurrentDate.
     */
    private String CrDateTime;
    /**
     * Two more free-form strings that stay null until set.
     */
    private String LotoOnly, LotoPair;

    public int getThamKhaoContentId() {
        return ThamKhaoContentId;
    }

    public void setThamKhaoContentId(int thamKhaoContentId) {
        ThamKhaoContentId = thamKhaoContentId;
    }

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        Head = head;
    }

    public String getTail() {
        return Tail;
    }

    public void setTail(String tail) {
        Tail = tail;
    }

    public String getSumHT() {
        return SumHT;
    }

    public void setSumHT(String sumHT) {
        SumHT = sumHT;
    }

    public String getLotoSpecial() {
        return LotoSpecial;
    }

    public void setLotoSpecial(String lotoSpecial) {
        LotoSpecial = lotoSpecial;
    }

    public String getLotos() {
        return Lotos;
    }

    public void setLotos(String lotos) {
        Lotos = lotos;
    }

    public String getLotoPair() {
        return LotoPair;
    }

    public void setLotoPair(String lotoPair) {
        LotoPair = lotoPair;
    }

    public String getLotoOnly() {
        return LotoOnly;
    }

    public void setLotoOnly(String lotoOnly) {
        LotoOnly = lotoOnly;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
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
