/*
 * Room row for the LotMsgs table that keeps a LotMsg serialized by Gson, together with a key and
 * timestamps taken from it. The converting constructor copies the lottery id, stores the JSON and
 * the current time as the update time. If the message's creation-time text contains a comma, it
 * also parses the date there into the creation time and the key.
 */
package com.sysalin.xosotructiepv2.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.objects.LotMsg;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import java.util.Calendar;
import java.util.Date;

@Entity(tableName = "LotMsgs")
public class LotMsgEntity {
    /**
     * Set by the converting constructor from the lottery id and date, so the same lottery on the
     * same day maps to one key. It is 0 when no comma is found.
     */
    @PrimaryKey
    private long LotMsgId;

    private int LotteryId;
    private long CrDateTime;
    private String CrDateTimeStr;
    private long UpdateDateTime;
    private String UpdateDateTimeStr;
    private String JsonData;

    public LotMsgEntity() {
    }

    public LotMsgEntity(LotMsg m_LotMsg)
    {
        try
        {
            // Defaults come first, so without a comma the row still carries the JSON and update
            // time, but its key and creation time are 0.
            LotMsgId = 0;
            LotteryId = 0;
            CrDateTime = 0;
            UpdateDateTime = 0;
            JsonData = "";
            UpdateDateTimeStr = "";
            CrDateTimeStr = "";

            LotteryId = m_LotMsg.getLotteryId();
            JsonData = new Gson().toJson(m_LotMsg);
            Date updateTime = Calendar.getInstance().getTime();
            UpdateDateTime = updateTime.getTime();
            UpdateDateTimeStr = DateTimeHelper.getDateTimeString(updateTime, ConstantHelper.FORMAT_DATETIME);

            if (m_LotMsg.getCrDateTime() != null && m_LotMsg.getCrDateTime().contains(",")) {
                // Takes the text between the first and second commas, trims it and turns dashes
                // into slashes. For example, lottery 7 with "label, dd-MM-yyyy" becomes
                // "dd/MM/yyyy", parsed day-first, and the key is built from "7" plus the digits
                // ddMMyyyy.
                String strDate = m_LotMsg.getCrDateTime().split(",")[1].trim().replace("-", "/");
                Date crDate = DateTimeHelper.stringToDate(strDate, "dd/MM/yyyy");

                CrDateTime = crDate.getTime();
                CrDateTimeStr = m_LotMsg.getCrDateTime();
                // int + String concatenates, so LotteryId must be assigned before this line for
                // the key to start with it.
                LotMsgId = Long.parseLong(LotteryId + strDate.replace("/",""));
            }
        }
        catch (Exception e)
        {
            // On any failure (null message, bad date, key overflow), every field returns to zero
            // or empty, including the JSON computed earlier.
            LotMsgId = 0;
            LotteryId = 0;
            CrDateTime = 0;
            UpdateDateTime = 0;
            JsonData = "";
            UpdateDateTimeStr = "";
            CrDateTimeStr = "";
        }
    }

    public long getLotMsgId() {
        return LotMsgId;
    }

    public void setLotMsgId(long lotMsgId) {
        LotMsgId = lotMsgId;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public long getCrDateTime() {
        return CrDateTime;
    }

    public void setCrDateTime(long crDateTime) {
        CrDateTime = crDateTime;
    }

    public String getCrDateTimeStr() {
        return CrDateTimeStr;
    }

    public void setCrDateTimeStr(String crDateTimeStr) {
        CrDateTimeStr = crDateTimeStr;
    }

    public long getUpdateDateTime() {
        return UpdateDateTime;
    }

    public void setUpdateDateTime(long updateDateTime) {
        UpdateDateTime = updateDateTime;
    }

    public String getUpdateDateTimeStr() {
        return UpdateDateTimeStr;
    }

    public void setUpdateDateTimeStr(String updateDateTimeStr) {
        UpdateDateTimeStr = updateDateTimeStr;
    }

    public String getJsonData() {
        return JsonData;
    }

    public void setJsonData(String jsonData) {
        JsonData = jsonData;
    }
}
