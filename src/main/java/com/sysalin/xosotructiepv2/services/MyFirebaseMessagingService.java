/*
 * Receives Firebase Cloud Messaging callbacks: it stores a refreshed registration token in
 * preferences and turns a message's data payload into an app notification. The data map is turned
 * into text and patched so the "Notify" key is quoted, then parsed with JSONObject. The Notify
 * value is deserialized with Gson into one of two notification types, chosen by which field name
 * its text contains, and handed to NotifyHelper.displayNotification. Exceptions are caught and
 * printed, so a payload that fails to parse posts nothing.
 */
package com.sysalin.xosotructiepv2.services;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.objects.Notification;
import com.sysalin.xosotructiepv2.objects.NotificationQuickView;
import com.sysalin.xosotructiepv2.utils.NotifyHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    private static final String TITLE_NOTIFY_APP = "Xổ số Live";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onNewToken(String s) {
        try {
            // If fetching or storing the token throws, the exception is only printed and the
            // stored token stays as it was.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            //get new fcm user token
            PreferenceUtility.setFCMToken(MyFirebaseMessagingService.this.getApplicationContext(), refreshedToken);

            Log.e("Refresh FCM Token", "FCM token refreshed");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());
        }

        // Build the app's own notification from the data payload.
        if (remoteMessage.getData().size() > 0) {
            // Map.toString output looks like {Notify={"Id":1}}: values appear as sent, but keys
            // are not quoted.
            String json = remoteMessage.getData().toString();
            Log.e(TAG, "Data Payload: " + json);

            if (json != null && json.length() > 0) {
                try {

                    if (json.length() > 0) {

                        // Map.toString() output is turned into parseable JSON for the "Notify" key
                        if (json.contains("Notify={")) {
                            // The replace turns {Notify={"Id":1}} into {"Notify":{"Id":1}}, which
                            // JSONObject can parse.
                            json = json.replace("Notify={", "\"Notify\":{");
                        }
                        JSONObject jsonObj = new JSONObject(json);

                        // getString returns the nested object as JSON text. If the key is absent
                        // it throws, and the catch below ends handling with nothing shown.
                        String notifyJson = jsonObj.getString("Notify");

                        if (notifyJson != null && notifyJson.length() > 0) {

                            // This test runs first, so a payload whose text has both field names
                            // is shown as a NotificationQuickView. contains also matches the names
                            // inside values.
                            if (notifyJson.contains("OriginMessageTypeId")) {
                                NotificationQuickView notification = new Gson().fromJson(notifyJson, NotificationQuickView.class);
                                NotifyHelper.displayNotification(getApplicationContext(), notification);
                            } else if (notifyJson.contains("NotificationId")) {
                                Notification notification = new Gson().fromJson(notifyJson, Notification.class);
                                NotifyHelper.displayNotification(getApplicationContext(), notification);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void unlockScreen() {
        try {
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, TAG);
            // The flags ask the system to turn the screen on when the lock is taken. The lock
            // would lapse after 3000 ms, but it is released right after acquire.
            wakeLock.acquire(3000);
            wakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
