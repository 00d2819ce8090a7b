/*
 * Room row for the GroupLotMsgs table that stores a whole GroupLotMsg as Gson JSON, with a key and
 * timestamps derived from it. The converting constructor copies the group id, serializes the
 * message and stamps the current time as the update time. When the lottery-date text holds a
 * comma, it also parses the date from that text into the creation time and the primary key. The
 * no-argument constructor leaves every field for Room or the setters.
 */
package com.sysalin.xosotructiepv2.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.objects.GroupLotMsg;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import java.util.Calendar;
import java.util.Date;

@Entity(tableName = "GroupLotMsgs")
public class GroupLotMsgEntity {
    @PrimaryKey
    private long GroupLotMsgId;

    private int LotteryGroupId;
    private long CrDateTime;
    private String CrDateTimeStr;
    private long UpdateDateTime;
    private String UpdateDateTimeStr;
    private String JsonData;

    public GroupLotMsgEntity() {
        // constructor do nothing
    }

    public GroupLotMsgEntity(GroupLotMsg m_GroupLotMsg)
    {
        try
        {
            // Defaults are set first, so a message whose date text lacks a comma still yields JSON
            // and an update time, with a zero key and zero creation time.
            GroupLotMsgId = 0;
            LotteryGroupId = 0;
            CrDateTime = 0;
            UpdateDateTime = 0;
            JsonData = "";
            UpdateDateTimeStr = "";
            CrDateTimeStr = "";

            LotteryGroupId = m_GroupLotMsg.getLotteryGroupId();
            JsonData = new Gson().toJson(m_GroupLotMsg);
            Date updateTime = Calendar.getInstance().getTime();
            UpdateDateTime = updateTime.getTime();
            UpdateDateTimeStr = DateTimeHelper.getDateTimeString(updateTime, ConstantHelper.FORMAT_DATETIME);

            if (m_GroupLotMsg.getLotteryDate() != null && m_GroupLotMsg.getLotteryDate().contains(",")) {
                // The second comma-separated piece is used. For example, group 12 with text
                // "label, dd-MM-yyyy" gives "dd/MM/yyyy", which is parsed day-first. The key is
                // then parsed from "12" followed by the eight digits ddMMyyyy.
                String strDate = m_GroupLotMsg.getLotteryDate().split(",")[1].trim().replace("-", "/");
                Date crDate = DateTimeHelper.stringToDate(strDate, "dd/MM/yyyy");

                CrDateTime = crDate.getTime();
                CrDateTimeStr = m_GroupLotMsg.getLotteryDate();
                // LotteryGroupId is an int, so + joins it as text rather than adding. It must
                // already be set above this line.
                GroupLotMsgId = Long.parseLong(LotteryGroupId + strDate.replace("/",""));
            }
        }
        catch (Exception e)
        {
            // Any exception, such as a null message, an unparsable date or a key too long for a
            // long, resets all fields to zero or empty. This discards the JSON and update time
            // already built.
            GroupLotMsgId = 0;
            LotteryGroupId = 0;
            CrDateTime = 0;
            UpdateDateTime = 0;
            JsonData = "";
            UpdateDateTimeStr = "";
            CrDateTimeStr = "";
        }
    }

    public long getGroupLotMsgId() {
        return GroupLotMsgId;
    }

    public void setGroupLotMsgId(long groupLotMsgId) {
        GroupLotMsgId = groupLotMsgId;
    }

    public int getLotteryGroupId() {
        return LotteryGroupId;
    }

    public void setLotteryGroupId(int lotteryGroupId) {
        LotteryGroupId = lotteryGroupId;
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
