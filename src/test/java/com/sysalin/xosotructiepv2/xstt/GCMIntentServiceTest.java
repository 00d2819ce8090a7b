/*
 * Exercises GCMIntentService's callbacks directly: the service is built with Robolectric,
 * onMessage is fed hand-made intents, and the posted notifications are read back by id from the
 * shadow NotificationManager. A type-2 message naming notifyAppId 5 is matched against the notice
 * list served by StandIn and opens MailDetailActivity with that notice. onRegistered's token is
 * then polled from preferences.
 */
package com.sysalin.xosotructiepv2.xstt;

import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.account.activity.Account_Mail_Inbox_FromForum;
import com.sysalin.xosotructiepv2.activities.accounts.MailDetailActivity;
import com.sysalin.xosotructiepv2.objects.NotifyAppsJson;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message (GCM, a stand-in from which nothing arrives by itself) becomes a notification; the token is kept. */
@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aNoticeMessageOpensTheNoticeAndOthersTheForumInbox() throws Exception {
        // The served list holds NotifyAppId 5, the id the message names, so the notice placed in
        // the intent comes from this entry.
        standIn.put("Notify/NotifySys/android.json", "[{\"NotifyAppId\":5,\"NotifyTitle\":\"Bảo trì\",\"NotifyContent\":\"<p>Tối nay bảo trì</p>\"}]");
        GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessage(service, new Intent().putExtra("contentTitle", "Thông báo").putExtra("message", "Bảo trì tối nay")
                .putExtra("notifyType", "2").putExtra("notifyAppId", "5"));
        // The type-2 notice is posted under id 2.
        Notification notice = shadowOf(manager).getNotification(2);
        assertEquals("Bảo trì tối nay", shadowOf(notice).getContentText());
        // getSavedIntent exposes the intent inside the PendingIntent that the notification opens.
        Intent opens = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MailDetailActivity.class.getName(), opens.getComponent().getClassName());
        // The title comes from the served entry, not from the message's contentTitle.
        assertEquals("Bảo trì", ((NotifyAppsJson) opens.getSerializableExtra("NotifyAppsJson")).getNotifyTitle());

        // Any other type opens the forum inbox under the fixed id 6969; a message without text shows nothing.
        service.onMessage(service, new Intent().putExtra("message", "Có người trả lời bạn"));
        assertEquals(Account_Mail_Inbox_FromForum.class.getName(),
                shadowOf(shadowOf(manager).getNotification(6969).contentIntent).getSavedIntent().getComponent().getClassName());
        service.onMessage(service, new Intent().putExtra("notifyType", "7"));
        // Two notifications in all: the message with notifyType 7 and no text added none.
        assertEquals(2, shadowOf(manager).size());

        service.onRegistered(service, "token-1");
        // Polled until the token reaches the thamkhaoxs_push_token preference.
        waitFor(() -> "token-1".equals(PreferenceUtility.readString(service, "thamkhaoxs_push_token", "")));
    }
}
