/*
 * Mutable record of four integer fields and four string fields, with one getter and setter per
 * field and no logic between them. Times are kept as strings, so any ordering or parsing is left
 * to callers.
 */
package com.sysalin.xosotructiepv2.lottery.objects.base;

public class LotteryDate
{
    private int LotteryDateId;
    private int LotteryId;
    private int GroupId;
    /**
     * Kept apart from JSONMsgContents, so setting one never updates the other.
     */
    private String MsgContents;
    private String CrdateTime;
    private String LastUpdateTime;
    private int FinalSend;
    private String JSONMsgContents;

    public int getLotteryDateId() {
        return LotteryDateId;
    }

    public void setLotteryDateId(int lotteryDateId) {
        LotteryDateId = lotteryDateId;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getMsgContents() {
        return MsgContents;
    }

    public void setMsgContents(String msgContents) {
        MsgContents = msgContents;
    }

    public String getCrdateTime() {
        return CrdateTime;
    }

    public void setCrdateTime(String crdateTime) {
        CrdateTime = crdateTime;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public int getFinalSend() {
        return FinalSend;
    }

    public void setFinalSend(int finalSend) {
        FinalSend = finalSend;
    }

    public String getJSONMsgContents() {
        return JSONMsgContents;
    }

    /**
     * The parameter shares the field's name, so this. is needed to assign the field rather than
     * the parameter to itself.
     */
    public void setJSONMsgContents(String JSONMsgContents) {
        this.JSONMsgContents = JSONMsgContents;
    }
}
