/*
 * Holds one customer's entry for a play date: entry and customer ids, lottery and lottery-group
 * ids, daily point total, the chosen numbers, and the customer's score and nickname. Gson maps it
 * through annotations, and each @SerializedName equals its Java field name, so the JSON keys are
 * the capitalized names shown. Implementing Serializable also lets the whole object go through
 * Java serialization.
 */
package com.sysalin.xosotructiepv2.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//Ham tien doan trong ngay cua user
public class CustomerLotosJson implements Serializable {
    @SerializedName("CustomerLotoId")
    @Expose
    private int CustomerLotoId;
    @SerializedName("CustomerId")
    @Expose
    private int CustomerId;
    @SerializedName("LotteryId")
    @Expose
    private int LotteryId;
    @SerializedName("LotteryGroupId")
    @Expose
    private int LotteryGroupId;
    @SerializedName("DayPointTotal")
    @Expose
    private int DayPointTotal;
    /**
     * The date is kept as raw text; no parsing happens here.
     */
    @SerializedName("PlayDate")
    @Expose
    private String PlayDate;
    /**
     * Kept as one string rather than a list, so any splitting into single numbers happens outside
     * this class.
     */
    @SerializedName("LotoList")
    @Expose
    private String LotoList;
    @SerializedName("CustomerScore")
    @Expose
    private int CustomerScore;
    @SerializedName("CustomerNick")
    @Expose
    private String CustomerNick;

    public int getCustomerLotoId() {
        return CustomerLotoId;
    }

    public void setCustomerLotoId(int customerLotoId) {
        CustomerLotoId = customerLotoId;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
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

    public int getDayPointTotal() {
        return DayPointTotal;
    }

    public void setDayPointTotal(int dayPointTotal) {
        DayPointTotal = dayPointTotal;
    }

    public String getPlayDate() {
        return PlayDate;
    }

    public void setPlayDate(String playDate) {
        PlayDate = playDate;
    }

    public String getLotoList() {
        return LotoList;
    }

    public void setLotoList(String lotoList) {
        LotoList = lotoList;
    }

    public int getCustomerScore() {
        return CustomerScore;
    }

    public void setCustomerScore(int customerScore) {
        CustomerScore = customerScore;
    }

    public String getCustomerNick() {
        return CustomerNick;
    }

    public void setCustomerNick(String customerNick) {
        CustomerNick = customerNick;
    }
}
