/*
 * Feeds MyFirebaseMessagingService.onMessageReceived with data messages whose "Notify" entry holds
 * a JSON notice. It then reads back the notification posted under id 6688 and the intent saved in
 * its content PendingIntent. Two notice shapes are used: one with OriginMessageTypeId and
 * NotificationBody, and an older one with ContentTypeCode and NotificationContent. The service and
 * its NotificationManager are instance fields, so JUnit builds them afresh for each test method.
 */
package com.sysalin.xosotructiepv2.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.LiveActivity;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

    private void push(String notify) {
        // Only the data map matters here: its single "Notify" key carries the notice JSON that the
        // service reads.
        service.onMessageReceived(new RemoteMessage("/topics/xs", Collections.singletonMap("Notify", notify), null));
    }

    /** A pushed live notice is posted; tapping it opens the live screen on its region. */
    @Test
    public void pushOpensItsScreen() {
        // OriginMessageTypeId 13 is the live notice. The title comes back with a "[S]" prefix, and
        // a tap opens LiveActivity on the MN tab.
        push("{\"NotificationId\":7,\"OriginMessageTypeId\":13,\"OriginMessageId\":0,\"NotificationTitle\":\"XSMN\",\"NotificationBody\":\"Đang tường thuật\"}");

        Notification shown = shadowOf(notifications).getNotification(6688);
        assertEquals("[S]XSMN", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Đang tường thuật", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LiveActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("MN", opens.getStringExtra("ACTIVE_TAB"));
    }

    /** A second result notice replaces the first; tapping it opens the region of the second. */
    @Test
    public void aLaterNoticeOpensItsOwnRegion() {
        // Both notices share id 6688, so the second replaces the first. The MN assertion shows
        // that the surviving PendingIntent holds the second notice's extras, not the first one's.
        push("{\"NotificationId\":3,\"ContentTypeCode\":\"KQXSMB\",\"NotificationTitle\":\"XSMB\",\"NotificationContent\":\"Đã có kết quả\"}");
        push("{\"NotificationId\":4,\"ContentTypeCode\":\"KQXSMN\",\"NotificationTitle\":\"XSMN\",\"NotificationContent\":\"Đã có kết quả\"}");

        Intent opens = shadowOf(shadowOf(notifications).getNotification(6688).contentIntent).getSavedIntent();
        assertEquals(KetQuaActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("MN", opens.getStringExtra("ACTIVE_TAB"));
    }

    /** The older notice form opens the MB results; result notices obey the setting; no "Notify", nothing. */
    @Test
    public void noticeFormsAndTheSetting() {
        push("{\"NotificationId\":3,\"ContentTypeCode\":\"KQXSMB\",\"NotificationTitle\":\"XSMB\",\"NotificationContent\":\"Đã có kết quả\"}");
        Intent opens = shadowOf(shadowOf(notifications).getNotification(6688).contentIntent).getSavedIntent();
        assertEquals(KetQuaActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("MB", opens.getStringExtra("ACTIVE_TAB"));

        notifications.cancelAll();
        // With the "notification" setting at "0", the result notice below (OriginMessageTypeId 5)
        // posts nothing.
        PreferenceUtility.writeString(service, "notification", "0");
        push("{\"NotificationId\":8,\"OriginMessageTypeId\":5,\"NotificationTitle\":\"XSMB\",\"NotificationBody\":\"Đã có kết quả\"}");
        // A message without a "Notify" key posts nothing either, even when a third argument is
        // given.
        service.onMessageReceived(new RemoteMessage("/topics/xs", Collections.singletonMap("Other", "{}"), "body"));
        assertEquals(0, shadowOf(notifications).size());
    }
}
