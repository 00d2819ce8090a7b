/*
 * Exercises the older TuongThuatXoso service, the receiver that restarts it,
 * PushMessageNotifycationService and the boot receiver. The live notification is reached through
 * reflection rather than by waiting for the poll thread's draw window. The poll thread itself is
 * found by the class name of live threads. Started services are read from the application shadow
 * and notifications from the NotificationManager shadow. Each is read after idling the main looper
 * or after Screens.waitFor sees the expected state.
 */
package com.sysalin.xosotructiepv2.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.account.activity.Account_Mail_Inbox;
import com.sysalin.xosotructiepv2.activities.ketqua.LiveActivity;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The older live-draw notification service, the receiver that restarts it, the push poll and the boot receiver. */
@RunWith(RobolectricTestRunner.class)
public class TuongThuatXosoTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** What the polling thread does inside a region's draw window (16:15, 17:15, 18:15): reads the settings, then notifies. */
    private static void notify(TuongThuatXoso service, int groupId) throws Exception {
        // Both private methods are looked up by name and parameter types. Renaming getSettingInfo
        // or displayNotification, or changing the (String, int) parameters, therefore fails here
        // at run time with NoSuchMethodException, not at compile time. getSettingInfo runs first
        // so the sound setting written by the test is in effect when the notification is built.
        Method settings = TuongThuatXoso.class.getDeclaredMethod("getSettingInfo");
        settings.setAccessible(true);
        settings.invoke(service);
        Method display = TuongThuatXoso.class.getDeclaredMethod("displayNotification", String.class, int.class);
        display.setAccessible(true);
        display.invoke(service, "Đã có kết quả xổ số Miền Bắc", groupId);
    }

    @Test
    public void notifiesARegionOnceADayAndOpensTheLiveScreen() throws Exception {
        TuongThuatXoso service = Robolectric.buildService(TuongThuatXoso.class).create().get();
        String day = new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
        // The value "2" gives sound only, which is checked below as
        // Settings.System.DEFAULT_NOTIFICATION_URI on the notification.
        PreferenceUtility.writeString(app, "thamkhaoxs_vibrate_sound", "2");

        notify(service, 1);
        // The id is the group id followed by today's yyMMdd digits. Group 1 thus gives a
        // seven-digit number starting with 1, which fits in an int.
        Notification shown = shadowOf(notifications).getNotification(Integer.parseInt("1" + day));
        assertEquals("sound only", Settings.System.DEFAULT_NOTIFICATION_URI, shown.sound);
        assertEquals("Đã có kết quả xổ số Miền Bắc", shadowOf(shown).getContentTitle());
        // The title is the text passed to displayNotification, while the content text names XSMB
        // for group 1 plus today's date in dd/MM/yyyy.
        assertEquals("XSMB ngày " + new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()), shadowOf(shown).getContentText());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LiveActivity.class.getName(), opens.getComponent().getClassName());

        notifications.cancelAll();
        // Group 1 was already notified today, so it posts nothing; group 3 was not, so it posts
        // one.
        notify(service, 1);
        assertEquals(0, shadowOf(notifications).size());
        notify(service, 3);
        assertEquals(1, shadowOf(notifications).size());
    }

    @Test
    public void oneLivePollRunsWhileTheServiceLives() throws Exception {
        // Two start commands still leave only one poll thread running.
        ServiceController<TuongThuatXoso> service = Robolectric.buildService(TuongThuatXoso.class).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(1, polls());
        service.destroy();
        Screens.waitFor(() -> polls() == 0);
    }

    private static long polls() {
        // Every live thread in the JVM is counted, so a poll thread left over from another test
        // would raise the count.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().endsWith("$livexsNotify")).count();
    }

    @Test
    public void aDestroyedServiceIsStartedAgainByTheReceiver() {
        Robolectric.buildService(TuongThuatXoso.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TuongThuatXoso.class.getName(), started.getComponent().getClassName());
        // Destroying the service starts it again exactly once.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anUnreadNoticeOfTheStoredAccountPostsItsNotification() throws Exception {
        // Account id "5" gives the poll an account to ask about. The notification under id 1 then
        // carries, in its text, the title of the entry with NotifyStatusId 1.
        PreferenceUtility.writeString(app, "thamkhaoxs_account_id", "5");
        PreferenceUtility.writeString(app, "thamkhaoxs_vibrate_sound", "2");
        standIn.put("Notify/NotifySys.json", "[{\"NotifyAppId\":32,\"NotifyTitle\":\"Bảo trì\",\"NotifyStatusId\":1},"
                + "{\"NotifyAppId\":31,\"NotifyTitle\":\"Đã đọc\",\"NotifyStatusId\":2}]");
        ServiceController<PushMessageNotifycationService> poll = Robolectric.buildService(PushMessageNotifycationService.class).create().startCommand(0, 1);

        Screens.waitFor(() -> shadowOf(notifications).size() > 0);
        // Destroying the poll once the notification is seen stops it from running into other
        // tests.
        poll.destroy();

        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("Bảo trì đã gửi bình luận cho bạn", shadowOf(shown).getContentText());
        assertEquals("sound only, the default one", Notification.DEFAULT_SOUND, shown.defaults & Notification.DEFAULT_SOUND);
        assertEquals(Account_Mail_Inbox.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theBootStartsTheLiveReportAndThePushPoll() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        // The live service is started before the push poll.
        assertEquals(TuongThuatXoso.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(PushMessageNotifycationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
