/*
 * Checks NotificationLotteryLiveReceiver, which posts the live-draw notification of the region
 * whose draw window holds the current time. Each test first stores the three windows as
 * "start>end" strings and sets the clock with Screens.clockAt. It then either fires the alarms
 * NotifyHelper arms or calls onReceive directly. After each test the default time zone is reset to
 * the machine's, so no zone set during one test reaches the next.
 */
package com.sysalin.xosotructiepv2.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.activities.ketqua.LiveActivity;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.NotifyHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NotificationLotteryLiveReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void liveTimes() {
        // 16:20 falls inside MN's 16:15>16:35 window only, 17:20 inside MT's, and 18:20 inside
        // MB's.
        PreferenceUtility.setMNLiveTime(app, "16:15>16:35");
        PreferenceUtility.setMTLiveTime(app, "17:15>17:35");
        PreferenceUtility.setMBLiveTime(app, "18:15>18:35");
    }

    @After
    public void machineClock() {
        TimeZone.setDefault(null);
    }

    /** The alarm the app arms fires in the MN window: the notification opens the live screen on MN. */
    @Test
    public void alarmPostsTheRegionsLiveNotification() throws Exception {
        Screens.clockAt(16, 20);
        NotifyHelper.setupAlarmLotteryLive(app);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(3, alarms.size());
        // Sending the first scheduled PendingIntent and idling the main looper delivers the
        // broadcast. At 16:20 the notification posted is MN's, under id 12.
        alarms.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(notifications).getNotification(12);
        assertEquals("Tường thuật kết quả xổ số Miền Nam", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Trực tiếp Xổ số MN ngày " + DateTimeHelper.getCurrDateStr("dd/MM/yyyy"), shown.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LiveActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("MN", opens.getStringExtra("ACTIVE_TAB"));

        // Once a day per region.
        notifications.cancelAll();
        // This repeat call in the same window posts nothing, although the earlier notification was
        // cancelled. The once-a-day record is therefore kept outside the NotificationManager.
        new NotificationLotteryLiveReceiver().onReceive(app, new Intent());
        assertEquals(0, shadowOf(notifications).size());
    }

    /** Each region's new-year holidays silence that region only; the setting silences all. */
    @Test
    public void holidaysAndTheSettingSilenceIt() {
        Screens.clockAt(16, 20);
        String today = DateTimeHelper.getCurrDateStr("dd/MM/yyyy");
        // MN's holiday runs from today to today, so it covers the current day. The empty values
        // give MB and MT no holiday.
        PreferenceUtility.setHomeData(app, "{\"MNNewYearHoliday\":\"" + today + ">" + today + "@Nghỉ Tết@\",\"MBNewYearHoliday\":\"\",\"MTNewYearHoliday\":\"\"}");
        new NotificationLotteryLiveReceiver().onReceive(app, new Intent());
        assertEquals(0, shadowOf(notifications).size());

        Screens.clockAt(18, 20);
        new NotificationLotteryLiveReceiver().onReceive(app, new Intent());
        // MB at 18:20 is not on holiday, so its notification appears under id 10.
        assertTrue(shadowOf(notifications).getNotification(10) != null);

        PreferenceUtility.writeString(app, "notification", "0");
        Screens.clockAt(17, 20);
        new NotificationLotteryLiveReceiver().onReceive(app, new Intent());
        // The count stays at the one MB notification, because with the setting at "0" the MT
        // window at 17:20 posts nothing.
        assertEquals(1, shadowOf(notifications).size());
    }
}
