/*
 * An alarm-driven receiver that first re-arms the next alarm, then decides whether to post a
 * once-a-day "live draw" notification for the MN, MT or MB lottery region. Each region's draw
 * window comes from a stored "start>end" time string, with built-in defaults. The current time
 * picks at most one region, checked in the order MN, MT, MB. Holiday ranges from the cached home
 * data, for the region whose window has not yet ended, can suppress the notification for today. A
 * per-region preference holding the last notified date stops a second notification on the same
 * day.
 */
package com.sysalin.xosotructiepv2.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.activities.ketqua.LiveActivity;
import com.sysalin.xosotructiepv2.objects.XSHomeData;
import com.sysalin.xosotructiepv2.utils.ChinaCalendar;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.NotifyHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import java.lang.reflect.Type;
import java.util.Date;

public class NotificationLotteryLiveReceiver extends BroadcastReceiver {

    Date lunarDate = null;
    int openYear, openMonth, openDay;
    ChinaCalendar m_ChinaCalendar = null;
    /**
     * Filled from the cached home-data JSON on each onReceive. Only its new-year holiday strings
     * are read.
     */
    XSHomeData m_XSHomeData = null;
    String lunarDateStr = "";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Rescheduling comes first, so the alarm chain continues even when notifications are off
        // or today is a holiday.
        NotifyHelper.setupAlarmLotteryLive(context);

        Log.e("No---", "============================================");

        // The setting is stored as a string and defaults to "1", meaning enabled. A stored value
        // that is not a number makes Integer.valueOf throw here.
        boolean isNotify = Integer.valueOf(PreferenceUtility.readString(context, "notification", "1")) == 1 ? true : false;//cai dat thong bao tu app


        if (!isNotify)
            return;

        String mbLiveTime = PreferenceUtility.getMBLiveTime(context);
        String mtLiveTime = PreferenceUtility.getMTLiveTime(context);
        String mnLiveTime = PreferenceUtility.getMNLiveTime(context);

        //init MB
        String mbTimeStart = "18:30";
        String mbTimeEnd = "18:30";
        String[] mbTimeArr;
        // The expected format is "HH:mm>HH:mm". For example, "18:15>18:30" gives start "18:15" and
        // end "18:30". Without ">" the defaults above stay.
        if (mbLiveTime != null && mbLiveTime.length() > 0 && mbLiveTime.contains(">")) {
            mbTimeArr = mbLiveTime.split(">");
            mbTimeStart = mbTimeArr[0].trim();
            mbTimeEnd = mbTimeArr[1].trim();
        }

        //init MT
        String mtTimeStart = "17:35";
        String mtTimeEnd = "17:35";
        String[] mtTimeArr;
        if (mtLiveTime != null && mtLiveTime.length() > 0 && mtLiveTime.contains(">")) {
            mtTimeArr = mtLiveTime.split(">");
            mtTimeStart = mtTimeArr[0].trim();
            mtTimeEnd = mtTimeArr[1].trim();
        }

        //init MN
        String mnTimeStart = "16:10";
        String mnTimeEnd = "16:35";
        String[] mnTimeArr;
        if (mnLiveTime != null && mnLiveTime.length() > 0 && mnLiveTime.contains(">")) {
            mnTimeArr = mnLiveTime.split(">");
            mnTimeStart = mnTimeArr[0].trim();
            mnTimeEnd = mnTimeArr[1].trim();
        }

        String mnHourLive = "16:00";
        // The MN window opens at the whole hour of its start time, so "16:10" gives "16:00".
        if (mnTimeStart != null && mnTimeStart.contains(":")) {
            String[] mnArr = mnTimeStart.split(":");
            mnHourLive = mnArr[0] + ":00";
        }

        //set notify for live schedule
        boolean bacXS = PreferenceUtility.readBoolean(context, "north_region", true);
        boolean trungXS = PreferenceUtility.readBoolean(context, "midle_region", true);
        boolean namXS = PreferenceUtility.readBoolean(context, "south_region", true);

        String currentDateStr = DateTimeHelper.getCurrDateStr("dd/MM/yyyy");
        // The round trip through a date-only string drops the time of day. That makes dateNow
        // midnight today, so it compares with holiday dates parsed using the same pattern.
        Date dateNow = DateTimeHelper.stringToDate(currentDateStr, "dd/MM/yyyy");

        String jsonData = PreferenceUtility.getHomeData(context);
        // With no cached home data, the holiday check is skipped and notification proceeds.
        if (jsonData.length() > 0) {
            try {
                Type type = new TypeToken<XSHomeData>() {
                }.getType();
                m_XSHomeData = new Gson().fromJson(jsonData, type);

                String holidayParts = "";
                // Picks the holiday list of the first region, in draw order, whose end time has
                // not passed. With the defaults, at 17:00 MN (ends 16:35) is over, so MT's list is
                // used. After MB ends, holidayParts stays "", which splits to one empty entry that
                // matches nothing.
                if (DateTimeHelper.timeIsBefore(mnTimeEnd)) {
                    holidayParts = m_XSHomeData.getMNNewYearHoliday();
                } else if (DateTimeHelper.timeIsBefore(mtTimeEnd)) {
                    holidayParts = m_XSHomeData.getMTNewYearHoliday();
                } else if (DateTimeHelper.timeIsBefore(mbTimeEnd)) {
                    holidayParts = m_XSHomeData.getMBNewYearHoliday();
                }
                // Entries are separated by "#", with surrounding spaces normalised first.
                holidayParts = holidayParts.replace(" # ", "#");
                String[] arrHoliday = holidayParts.split("#");
                String realHolidayParts = "";

                // No notification while today falls inside a holiday range "dd/MM/yyyy>dd/MM/yyyy@..."
                int index = arrHoliday.length - 1;
                while (index >= 0) {
                    String itemHoliday = arrHoliday[index].trim();
                    // In an entry "dd/MM/yyyy>dd/MM/yyyy@text", the part after "@" is dropped and
                    // spaces are removed before splitting on ">". Entries without two dates are
                    // skipped.
                    String[] dayPart = itemHoliday.split("@")[0].replace(" ", "").split(">");
                    if (dayPart.length >= 2) {
                        Date startDate = DateTimeHelper.stringToDate(dayPart[0], "dd/MM/yyyy");
                        Date endDate = DateTimeHelper.stringToDate(dayPart[1], "dd/MM/yyyy");

                        // Both bounds are inclusive, because all three dates are at midnight.
                        if (startDate.compareTo(dateNow) <= 0 && dateNow.compareTo(endDate) <= 0) {
                            realHolidayParts = arrHoliday[index].trim();
                            break;
                        }
                    }

                    index--;
                }

                // Being inside a holiday range ends the receive with no notification.
                if (realHolidayParts.length() > 0)
                    return;

            } catch (Exception e) {
                // A parse failure anywhere in the holiday check falls through to the notification
                // logic as if today were not a holiday.
                e.printStackTrace();
            }
        }

        Log.e("No---", "====================" + isNotify + bacXS + trungXS + namXS + "========================");
        Intent notificationIntent = new Intent(context, LiveActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        String dateNotify = DateTimeHelper.getCurrDateStr("dd/MM/yyyy");
        // The windows run back to back: MN from its start hour to MN end, MT from MN end to MT
        // end, MB from MT end to MB end. With the defaults that is 16:00–16:35, 16:35–17:35 and
        // 17:35–18:30. A region turned off in settings gets nothing in its window.
        if (DateTimeHelper.timeIsAfter(mnHourLive) && DateTimeHelper.timeIsBefore(mnTimeEnd) && namXS)//nam
        {
            String dateNotify_mn = PreferenceUtility.readString(context, "key_notifydate_mn", "");

            // The alarm can fire many times within a window. Comparing today's date string with
            // the stored one allows one MN notification per day.
            if (!dateNotify_mn.equals(dateNotify)) {

                Log.e("No---", "====================Nam========================");
                // Ids 12/11/10 are fixed per region, so a repeat replaces that region's
                // notification. The "ACTIVE_TAB" extra opens LiveActivity on MN, MT or MB.
                int notifyId = 12;
                String notificationTitle = NotifyHelper.getNotifyLiveTitle();
                String message = "Trực tiếp Xổ số MN ngày " + currentDateStr;
                String key = "key_notifydate_mn";
                notificationIntent.putExtra("ACTIVE_TAB", "MN");
                NotifyHelper.displayNotification(context, notificationTitle, message, notifyId, notificationIntent);

                // The date is stored only after the notification has been posted.
                PreferenceUtility.writeString(context, key, dateNotify);
            }
        } else if (DateTimeHelper.timeIsAfter(mnTimeEnd) && DateTimeHelper.timeIsBefore(mtTimeEnd) && trungXS)//trung
        {
            // Same once-per-day guard as MN, under MT's own key.
            String datenotify_mt = PreferenceUtility.readString(context, "key_notifydate_mt", "");

            if (!datenotify_mt.equals(dateNotify)) {

                notificationIntent.putExtra("ACTIVE_TAB", "MT");
                Log.e("No---", "=====================Trung=======================");
                int notifyId = 11;
                String notificationTitle = NotifyHelper.getNotifyLiveTitle();
                String message = "Trực tiếp Xổ số MT ngày " + currentDateStr;
                String key = "key_notifydate_mt";
                NotifyHelper.displayNotification(context, notificationTitle, message, notifyId, notificationIntent);

                PreferenceUtility.writeString(context, key, dateNotify);
            }
        } else if (DateTimeHelper.timeIsAfter(mtTimeEnd) && DateTimeHelper.timeIsBefore(mbTimeEnd) && bacXS)//bac
        {
            // Same once-per-day guard, under MB's own key.
            String datenotify_mb = PreferenceUtility.readString(context, "key_notifydate_mb", "");

            if (!datenotify_mb.equals(dateNotify)) {

                notificationIntent.putExtra("ACTIVE_TAB", "MB");
                Log.e("No---", "=======================Bac=====================");
                int notifyId = 10;
                String notificationTitle = NotifyHelper.getNotifyLiveTitle();
                String message = "Trực tiếp Xổ số MB ngày " + currentDateStr;
                String key = "key_notifydate_mb";
                NotifyHelper.displayNotification(context, notificationTitle, message, notifyId, notificationIntent);

                PreferenceUtility.writeString(context, key, dateNotify);
            }
        }
    }
}
