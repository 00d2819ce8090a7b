/*
 * Turns incoming push payloads into posted notifications, schedules three daily alarms, and keeps
 * the device's Firebase Cloud Messaging topic subscriptions in line with a list stored in
 * preferences. There are two payload shapes, Notification and NotificationQuickView. Each is
 * mapped by its own getIntentNotification overload to a target activity with extras, then handed
 * to the five-argument displayNotification, which picks one of four channels from the
 * vibrate_sound preference and posts. On API 26 and above those channels must exist before a
 * notification can use them, so displayNotification calls setupNotifycationChannel every time it
 * posts. Topic sync compares two Gson-serialised lists kept under LFCMTopic and
 * LFCMTopicSubscribe: subscribeToTopic subscribes or unsubscribes the difference and records each
 * success. setupAlarmLotteryLive cancels and re-registers the MB, MT and MN alarms at times read
 * from preferences.
 */
package com.sysalin.xosotructiepv2.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.MainActivity;
import com.sysalin.xosotructiepv2.activities.SplashActivity;
import com.sysalin.xosotructiepv2.activities.keno.TkKenoTSItNhieuActivity;
import com.sysalin.xosotructiepv2.activities.keno.TkMegaJackpotActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.HomNayActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KQDaiChiTietActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.LiveActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.VietlottActivity;
import com.sysalin.xosotructiepv2.activities.logans.GanDenNguongCucDaiActivity;
import com.sysalin.xosotructiepv2.activities.logans.MainThongKeLoGanActivity;
import com.sysalin.xosotructiepv2.activities.lokets.LoKetMainActivity;
import com.sysalin.xosotructiepv2.activities.thamkhaos.MainThamKhaoActivity;
import com.sysalin.xosotructiepv2.activities.thongkecaus.LotoCauLotteryActivity;
import com.sysalin.xosotructiepv2.activities.thongkecaus.LotoNhieuCauActivity;
import com.sysalin.xosotructiepv2.activities.thongkecaus.SoiCauActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.DanDBXSMBActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.LotoDenKyActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.LotoNgayNayNamXuaActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TK2SoGiaiDBActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKDBByDateActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKDBMonthActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKDBYearActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKGanDBActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKGiaiDBActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKLoto0099Activity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKLotoTheoChuKyActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKTanSuatCapLotoActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKTanSuatLotoActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKTanSuatXuatHienActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKTongDauDuoiActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKTongDauDuoiDBActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.ThongKeLotoVeNhieuItActivity;
import com.sysalin.xosotructiepv2.activities.utils.ArticleDetailActivity;
import com.sysalin.xosotructiepv2.activities.utils.DreamsBookActivity;
import com.sysalin.xosotructiepv2.activities.utils.NguHanhActivity;
import com.sysalin.xosotructiepv2.activities.utils.PhanTichActivity;
import com.sysalin.xosotructiepv2.objects.Notification;
import com.sysalin.xosotructiepv2.objects.NotificationQuickView;
import com.sysalin.xosotructiepv2.objects.TopicLottery;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.services.NotificationLotteryLiveReceiver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * All members are static and the only fields are two constant key strings, so the class holds no
 * state of its own; everything that persists between calls lives in preferences read and written
 * through PreferenceUtility.
 */
public class NotifyHelper {
    /**
     * Preference key for the wanted topic list. In this class it is written by setListFCMTopic and
     * read by getListFCMTopic, and subscribeToTopic treats it as the target set.
     */
    public static final String LFCMTopic = "LFCMTopic";
    /**
     * Preference key for the topics whose subscribe call succeeded. In this class it is written by
     * the success callbacks in subscribeToTopic (through addFCMTopicSubscribe and
     * removeFCMTopicSubscribe) and by setListFCMTopicSubscribe.
     */
    public static final String LFCMTopicSubscribe = "LFCMTopicSubscribe";

    /**
     * Membership test by topic string alone: two TopicLottery objects count as the same when their
     * getTopic() strings are equal, whatever their other fields hold. A null or empty list yields
     * false, and top.getTopic() must be non-null because equals is called on it.
     */
    public static boolean checkTopByList(List<TopicLottery> ls, TopicLottery top) {
        if (ls != null && ls.size() > 0) {
            for (TopicLottery lt : ls) {
                if (top.getTopic().equals(lt.getTopic())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reconciles FCM subscriptions with the wanted list. Wanted minus confirmed is subscribed, and
     * confirmed minus wanted is unsubscribed. For example, wanted {A, B} with confirmed {B, C}
     * gives add {A} and remove {C}. The confirmed list changes only inside the completion
     * callbacks, so a failed call leaves its topic where it was and the next run tries it again.
     */
    public static void subscribeToTopic() {
        try {
            List<TopicLottery> listFCMTopic = getListFCMTopic(FacebookSdk.getApplicationContext());
            List<TopicLottery> listFCMTopicSubscribe = getListFCMTopicSubscribe(FacebookSdk.getApplicationContext());
            List<TopicLottery> listTopicAdd = new ArrayList<>();
            List<TopicLottery> listTopicRemove = new ArrayList<>();

            // With nothing confirmed yet, every wanted topic is added. The wanted list object
            // itself is reused as the add list, which is only read afterwards.
            if (listFCMTopicSubscribe.size() == 0) {
                listTopicAdd = listFCMTopic;
            } else {
                for (TopicLottery lt : listFCMTopic) {
                    if (!checkTopByList(listFCMTopicSubscribe, lt)) {
                        listTopicAdd.add(lt);
                    }
                }
            }
            // An empty wanted list means every confirmed topic is unsubscribed. For example,
            // setListFCMTopic(context, null) stores an empty string, and the next run then drops
            // all recorded subscriptions.
            if (listFCMTopic.size() != 0) {
                for (TopicLottery lt : listFCMTopicSubscribe) {
                    if (!checkTopByList(listFCMTopic, lt)) {
                        listTopicRemove.add(lt);
                    }
                }
            } else {
                listTopicRemove = listFCMTopicSubscribe;
            }
            if (listTopicAdd.size() > 0) {
                for (TopicLottery top : listTopicAdd) {
                    // Each call is asynchronous: the loop finishes before any result arrives, so
                    // the confirmed list is not yet updated when subscribeToTopic returns. Task
                    // listeners added without an executor run on the main thread, so the
                    // read-modify-write in one callback does not overlap another's.
                    FirebaseMessaging.getInstance().subscribeToTopic(top.getTopic())
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    String msg = "subscribeToTopic: Success " + top.getTopic();
                                    if (!task.isSuccessful()) {
                                        msg = "subscribeToTopic: Error " + top.getTopic();
                                    } else {
                                        // Only a successful subscribe is recorded. A failure stays
                                        // out of the confirmed list, so that topic lands in the
                                        // add list again on the next run.
                                        addFCMTopicSubscribe(FacebookSdk.getApplicationContext(), top);
                                    }
                                    Log.d("FirebaseMessaging", msg);
                                }
                            });
                }
            }
            if (listTopicRemove.size() > 0) {
                for (TopicLottery top : listTopicRemove) {
                    // Unsubscribe requests follow the same asynchronous pattern as the subscribe
                    // loop above, one Task per topic.
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(top.getTopic())
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {
                                    String msg = "unsubscribeFromTopic: Success " + top.getTopic();
                                    if (!task.isSuccessful()) {
                                        msg = "unsubscribeFromTopic: Error " + top.getTopic();
                                    } else {
                                        // A topic leaves the confirmed list only on success, so a
                                        // failed unsubscribe keeps it listed and it is retried on
                                        // the next run.
                                        removeFCMTopicSubscribe(FacebookSdk.getApplicationContext(), top);
                                    }
                                    Log.d("FirebaseMessaging", msg);
                                }
                            });
                }
            }
        } catch (Exception ex) {
            // An exception partway through stops the remaining loop iterations, but calls already
            // handed to FCM still complete and run their callbacks.
            ex.printStackTrace();
        }
    }

    /**
     * Maps a server content type code to the activity opened on tap. Most codes select a tab
     * through an ACTIVE_TAB extra; KQDAI, CAUDAI, LOGAN, the LOKET and XIEN codes, and PHANTICH
     * also pass getTargetObjectId() as an id. An unknown code returns the bare Intent made first,
     * which has no target class. A null code makes the String switch throw NullPointerException.
     */
    public static Intent getIntentNotification(Context context, Notification mNotification) {
        Intent intent = new Intent();
        // One Bundle is shared by all cases. Cases that fill it copy it into the Intent with
        // putExtras, while CAUMB, CAUMB-BT, CAUDAI and PHANTICH put extras on the Intent directly
        // and leave the Bundle unused.
        Bundle bundle = new Bundle();
        switch (mNotification.getContentTypeCode()) {
            // KQXSMB, KQXSMN and KQXSMT open the same activity and differ only in the tab: MB, MN
            // or MT.
            case "KQXSMB":
                intent = new Intent(context, KetQuaActivity.class);
                bundle.putString("ACTIVE_TAB", "MB");
                intent.putExtras(bundle);
                break;
            case "KQXSMN":
                intent = new Intent(context, KetQuaActivity.class);
                bundle.putString("ACTIVE_TAB", "MN");
                intent.putExtras(bundle);
                break;
            case "KQXSMT":
                intent = new Intent(context, KetQuaActivity.class);
                bundle.putString("ACTIVE_TAB", "MT");
                intent.putExtras(bundle);
                break;
            case "KQDAI":
                intent = new Intent(context, KQDaiChiTietActivity.class);
                // The name comes from ProvinceHelper's lookup by the same target id, and the group
                // comes from getGroupByLotteryId, so id, name and group all describe one province.
                ProvinceObject currProvince = ProvinceHelper.getProviceById(mNotification.getTargetObjectId());
                bundle.putInt("LOTTERY_ID", mNotification.getTargetObjectId());
                bundle.putString("LOTTERY_NAME", currProvince.getProvinceName());
                bundle.putInt("LOTTERY_GROUP_ID", ProvinceHelper.getGroupByLotteryId(mNotification.getTargetObjectId()));
                intent.putExtras(bundle);
                break;
            case "KQMEGA":
                // KQMEGA, KQPOWER, KQMAX3D and KQMAX4D all open VietlottActivity and differ only
                // in the ACTIVE_TAB value.
                intent = new Intent(context, VietlottActivity.class);
                bundle.putString("ACTIVE_TAB", "MEGA");
                intent.putExtras(bundle);
                break;
            case "KQPOWER":
                intent = new Intent(context, VietlottActivity.class);
                bundle.putString("ACTIVE_TAB", "POWER");
                intent.putExtras(bundle);
                break;
            case "KQMAX3D":
                intent = new Intent(context, VietlottActivity.class);
                bundle.putString("ACTIVE_TAB", "MAX3D");
                intent.putExtras(bundle);
                break;
            case "KQMAX4D":
                intent = new Intent(context, VietlottActivity.class);
                bundle.putString("ACTIVE_TAB", "MAX4D");
                intent.putExtras(bundle);
                break;
            case "CAUMB":
                intent = new Intent(context, LotoCauLotteryActivity.class);
                // Lottery id 0 and view type 10, with today's date formatted as dd/MM/yyyy through
                // DateTimeHelper.
                intent.putExtra("ARG_LOTTERYID", 0);
                intent.putExtra("ARG_TITLE", "Thống kê Cầu");
                intent.putExtra("ARG_LOTTERYNAME", "Miền Bắc");
                intent.putExtra("ARG_TYPEVIEWCAU", 10);
                intent.putExtra("ARG_FRAGMENT_POSITION", 0);
                intent.putExtra("ARG_DATEVIEW", DateTimeHelper.getCurrDateStr("dd/MM/yyyy"));
                break;
            case "CAUMB-BT":
                // Same extras as CAUMB except for the title and view type 1 instead of 10.
                intent = new Intent(context, LotoCauLotteryActivity.class);
                intent.putExtra("ARG_LOTTERYID", 0);
                intent.putExtra("ARG_TITLE", "Cầu MB - Bạch thủ");
                intent.putExtra("ARG_LOTTERYNAME", "Miền Bắc");
                intent.putExtra("ARG_TYPEVIEWCAU", 1);
                intent.putExtra("ARG_FRAGMENT_POSITION", 0);
                intent.putExtra("ARG_DATEVIEW", DateTimeHelper.getCurrDateStr("dd/MM/yyyy"));
                break;
            case "CAUMN":
                // CAUMN and CAUMT open SoiCauActivity on the TAB_XSMN or TAB_XSMT tab and carry no
                // id.
                intent = new Intent(context, SoiCauActivity.class);
                bundle.putString("ACTIVE_TAB", "TAB_XSMN");
                intent.putExtras(bundle);
                break;
            case "CAUMT":
                intent = new Intent(context, SoiCauActivity.class);
                bundle.putString("ACTIVE_TAB", "TAB_XSMT");
                intent.putExtras(bundle);
                break;
            case "CAUDAI":
                // The province and its group are looked up before the Intent is built, because the
                // title and name extras below depend on them.
                ProvinceObject currProvinceCauDai = ProvinceHelper.getProviceById(mNotification.getTargetObjectId());
                int groupCauDai = ProvinceHelper.getGroupByLotteryId(mNotification.getTargetObjectId());
                intent = new Intent(context, LotoCauLotteryActivity.class);
                // The province id travels as the lottery id, as the province list passes it.
                intent.putExtra("ARG_LOTTERYID", mNotification.getTargetObjectId());
                // Group 2 selects the southern-region title. Every other group gets the
                // central-region title.
                intent.putExtra("ARG_TITLE", groupCauDai == ConstantHelper.LOTTERY_GROUP_ID_MN ? "Thống kê Cầu Miền Nam" : "Thống kê Cầu Miền Trung");
                intent.putExtra("ARG_LOTTERYNAME", currProvinceCauDai.getProvinceName());
                intent.putExtra("ARG_TYPEVIEWCAU", 10);
                intent.putExtra("ARG_FRAGMENT_POSITION", 0);
                intent.putExtra("ARG_DATEVIEW", DateTimeHelper.getCurrDateStr("dd/MM/yyyy"));
                break;
            case "XIEN2KET":
                intent = new Intent(context, LoKetMainActivity.class);
                bundle.putString("ACTIVE_TAB", "TAB_LOKET_LOXIEN2");
                // ARG_SHOW_RESULT carries the target id as an int. The XIEN3KET and LOKET cases do
                // the same and differ only in the tab.
                bundle.putInt("ARG_SHOW_RESULT", mNotification.getTargetObjectId());
                intent.putExtras(bundle);
                break;
            case "XIEN3KET":
                intent = new Intent(context, LoKetMainActivity.class);
                bundle.putString("ACTIVE_TAB", "TAB_LOKET_LOXIEN3");
                bundle.putInt("ARG_SHOW_RESULT", mNotification.getTargetObjectId());
                intent.putExtras(bundle);
                break;
            case "LOKET":
                intent = new Intent(context, LoKetMainActivity.class);
                bundle.putString("ACTIVE_TAB", "TAB_LOKET_CAPDUYNHAT");
                bundle.putInt("ARG_SHOW_RESULT", mNotification.getTargetObjectId());
                intent.putExtras(bundle);
                break;
            case "LOGAN":
                intent = new Intent(context, MainThongKeLoGanActivity.class);
                // Only the lottery id is passed; no tab is chosen for this screen.
                bundle.putInt("LOTTERY_ID", mNotification.getTargetObjectId());
                intent.putExtras(bundle);
                break;
            case "TKHAOMB":
                intent = new Intent(context, MainThamKhaoActivity.class);
                // TKHAOMB, TKHAOMN and TKHAOMT open one screen on the TAB_XSMB, TAB_XSMN or
                // TAB_XSMT tab.
                bundle.putString("ACTIVE_TAB", "TAB_XSMB");
                intent.putExtras(bundle);
                break;
            case "TKHAOMN":
                intent = new Intent(context, MainThamKhaoActivity.class);
                bundle.putString("ACTIVE_TAB", "TAB_XSMN");
                intent.putExtras(bundle);
                break;
            case "TKHAOMT":
                intent = new Intent(context, MainThamKhaoActivity.class);
                bundle.putString("ACTIVE_TAB", "TAB_XSMT");
                intent.putExtras(bundle);
                break;
            case "PHANTICH":
                intent = new Intent(context, ArticleDetailActivity.class);
                // The article id goes straight onto the Intent under ArticleId, the same key the
                // quick-view type 1 uses.
                intent.putExtra("ArticleId", mNotification.getTargetObjectId());
                break;
            default:
                break;
        }
        return intent;
    }

    /**
     * Entry point for Notification payloads. It posts only when NOTIFICATION_SYSTEM reads 1, and 1
     * is also the default argument, so an unset value still shows notifications. Request code 6688
     * is shared with the quick-view overload, so a newer notification from either overload
     * replaces the one already in the tray.
     */
    public static void displayNotification(Context context, Notification mNotification) {
        try {
            int show_noti = PreferenceUtility.readInteger(context, "NOTIFICATION_SYSTEM", 1);
            if (show_noti == 1) {
                Intent mainActActIntent = getIntentNotification(context, mNotification);
                // Building the Intent happens inside the try, so an exception while mapping the
                // payload also ends without a notification.
                displayNotification(context, mNotification.getNotificationTitle(), mNotification.getNotificationContent(), 6688, mainActActIntent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Generic title and body overload that always opens MainActivity. Request code 6 puts it in
     * its own tray slot, apart from the 6688 notifications, so neither replaces the other. Unlike
     * the two payload overloads, it does not check NOTIFICATION_SYSTEM.
     */
    public static void displayNotification(Context context, String title, String messageBody) {
        Intent mainActActIntent = new Intent(context, MainActivity.class);
        NotifyHelper.displayNotification(context, title, messageBody, 6, mainActActIntent);
    }

    /**
     * Builds and posts one notification. requestCode serves both as the PendingIntent request code
     * and as the notify id, so each caller's code decides which earlier notification gets
     * replaced. The passed Intent is modified in place by setFlags before it is wrapped.
     */
    public static void displayNotification(Context context, String title, String messageBody, int requestCode, Intent mainActActIntent) {
        try {
            // vibrate_sound is stored as a string and parsed here, with "0" as the default. A
            // non-numeric value throws NumberFormatException, which the catch below swallows, so
            // nothing is posted.
            int vibrate_sound = Integer.valueOf(PreferenceUtility.readString(context, "vibrate_sound", "0"));
            String chanelNotContIds = "";
            // Maps the setting to a channel id: 0 to xosotructiep (sound and vibration), 1 to
            // xosotructiep_rung (vibration only), 2 to xosotructiep_chuong (sound only), and any
            // other value, for example 3 or -1, to xosotructiep_imlang (neither). This matches how
            // setupNotifycationChannel configures those four channels.
            if (vibrate_sound == 1) {
                chanelNotContIds = "xosotructiep_rung";
            } else if (vibrate_sound == 2) {
                chanelNotContIds = "xosotructiep_chuong";
            } else if (vibrate_sound == 0) {
                chanelNotContIds = "xosotructiep";
            } else {
                chanelNotContIds = "xosotructiep_imlang";
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, chanelNotContIds);
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // setFlags replaces any flags the Intent already carried, so after this line only
            // CLEAR_TOP is set, whatever flags getIntentNotification added.
            mainActActIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent;
            // From API 31 a PendingIntent must state its mutability explicitly. On every version,
            // FLAG_UPDATE_CURRENT lets an existing PendingIntent with the same request code take
            // the new extras.
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntent = PendingIntent.getActivity(context, requestCode, mainActActIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getActivity(context, requestCode, mainActActIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // Auto-cancel removes the notification once it is tapped. The builder's light timing
            // is 1000 ms on and 2000 ms off; on API 26 and above the channel's own settings govern
            // lights, sound and vibration.
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title).setContentText((messageBody))
                    .setContentIntent(pendingIntent)
                    .setOngoing(false).setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setLights(0xFFB71C1C, 1000, 2000)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setAutoCancel(true);

            // On API 26 and above, the chosen channel decides sound and vibration, which is why
            // four pre-made channels stand in for per-notification settings. If the device is
            // older or channel setup threw, the else branch applies the same choice on the builder
            // itself.
            if (setupNotifycationChannel(context)) {
                notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
                notificationBuilder.setChannelId(chanelNotContIds);
            } else {
                // This branch repeats the channel mapping by hand. 1 vibrates with the pattern 100
                // ms wait, 250 ms on, 100 ms off, 500 ms on; 2 plays the default notification
                // sound; 0 does both; any other value does neither, because sound was cleared
                // first.
                notificationBuilder.setSound(null);
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                if (vibrate_sound == 1) {
                    notificationBuilder.setVibrate(new long[]{100, 250, 100, 500});
                }
                if (vibrate_sound == 2) {
                    notificationBuilder.setSound(soundUri);
                }
                if (vibrate_sound == 0) {
                    notificationBuilder.setVibrate(new long[]{100, 250, 100, 500});
                    notificationBuilder.setSound(soundUri);
                }
            }
            // Posting with the id of a notification already shown replaces it instead of adding a
            // second one.
            notificationManager.notify(requestCode, notificationBuilder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Schedules the MN, MT and MB alarms, each firing NotificationLotteryLiveReceiver at a time
     * read from preferences. Each block fetches the PendingIntent for its request code, cancels it
     * in AlarmManager and on itself, then creates a fresh one and sets an exact wake-up alarm. The
     * three Intents are identical, so only the distinct request codes keep the alarms apart.
     * Calling this again reschedules the alarms rather than adding duplicates.
     */
    public static void setupAlarmLotteryLive(Context context) {
        // Today's date as dd/MM/yyyy; each alarm time is appended to it below.
        String dtString = DateTimeHelper.getDateTimeString(new Date(),
                "dd/MM/yyyy");

        String mbTime = "";
        String mtTime = "";
        String mnTime = "";
        String MB_LIVE_TIME = PreferenceUtility.getMBLiveTime(context);
        String MT_LIVE_TIME = PreferenceUtility.getMTLiveTime(context);
        String MN_LIVE_TIME = PreferenceUtility.getMNLiveTime(context);
        // Keeps only the text before the first >, trimmed. For example, a stored "16:15 > 16:45"
        // gives "16:15". A value without > leaves the time empty, so the default below applies.
        if (MB_LIVE_TIME != null && MB_LIVE_TIME.length() > 0 && MB_LIVE_TIME.contains(">")) {
            mbTime = MB_LIVE_TIME.split(">")[0].trim();
        }
        if (MT_LIVE_TIME != null && MT_LIVE_TIME.length() > 0 && MT_LIVE_TIME.contains(">")) {
            mtTime = MT_LIVE_TIME.split(">")[0].trim();
        }
        if (MN_LIVE_TIME != null && MN_LIVE_TIME.length() > 0 && MN_LIVE_TIME.contains(">")) {
            mnTime = MN_LIVE_TIME.split(">")[0].trim();
        }
        // Empty times fall back to 16:10 for MB, 17:10 for MT and 18:10 for MN.
        mbTime = mbTime.length() > 0 ? mbTime : "16:10";
        mtTime = mtTime.length() > 0 ? mtTime : "17:10";
        mnTime = mnTime.length() > 0 ? mnTime : "18:10";

        // Appending ":00" sets the seconds to zero, so the string matches the dd/MM/yyyy HH:mm:ss
        // pattern, for example today's date followed by 16:10:00.
        Date mbDt = DateTimeHelper.stringToDate(dtString + " " + mbTime + ":00",
                "dd/MM/yyyy HH:mm:ss");
        Date mtDt = DateTimeHelper.stringToDate(dtString + " " + mtTime + ":00",
                "dd/MM/yyyy HH:mm:ss");
        Date mnDt = DateTimeHelper.stringToDate(dtString + " " + mnTime + ":00",
                "dd/MM/yyyy HH:mm:ss");
        // One Calendar serves all three alarms. Each block resets it with setTime before deciding
        // the day, so no block inherits the previous block's day shift.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mnDt);
        // If now is at or past today's time, the alarm moves to the same time tomorrow. For
        // example, at 17:30 the MN alarm at 18:10 stays today, while MT at 17:10 and MB at 16:10
        // move to tomorrow.
        if (Calendar.getInstance().getTime().compareTo(mnDt) >= 0) {
            calendar.add(Calendar.DATE, 1);
        }
        Intent intentMN = new Intent(context, NotificationLotteryLiveReceiver.class);
        AlarmManager alarmManagerMN = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntentMN = null;
        // Fetches or creates the PendingIntent for the MN request code so that any earlier alarm
        // registered with it can be cancelled.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntentMN = PendingIntent.getBroadcast(context, ConstantHelper.REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MN, intentMN, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntentMN = PendingIntent.getBroadcast(context, ConstantHelper.REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MN, intentMN, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Cancelling in AlarmManager drops the pending alarm, and cancel() on the PendingIntent
        // retires the token, so the next getBroadcast builds a new one.
        if (pendingIntentMN != null) {
            alarmManagerMN.cancel(pendingIntentMN);
            pendingIntentMN.cancel();
        }
        // This fresh PendingIntent is the one handed to AlarmManager.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntentMN = PendingIntent.getBroadcast(context, ConstantHelper.REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MN, intentMN, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntentMN = PendingIntent.getBroadcast(context, ConstantHelper.REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MN, intentMN, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire while the device is idling;
        // older versions use setExact. RTC_WAKEUP wakes the device at that wall-clock time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManagerMN.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntentMN);
        } else {
            alarmManagerMN.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntentMN);
        }
        Log.e("App---", "======================NAM=" + DateTimeHelper.getDateTimeString(calendar.getTime(),
                "dd/MM/yyyy HH:mm:ss") + "=====================");
        // Miền Trung
        calendar.setTime(mtDt);
        // Same next-occurrence rule as for MN, applied to the MT time.
        if (Calendar.getInstance().getTime().compareTo(mtDt) >= 0) {
            calendar.add(Calendar.DATE, 1);
        }
        Intent intentMT = new Intent(context, NotificationLotteryLiveReceiver.class);
        AlarmManager alarmManagerMT = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntentMT = null;
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntentMT = PendingIntent.getBroadcast(context, ConstantHelper.REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MT, intentMT, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntentMT = PendingIntent.getBroadcast(context, ConstantHelper.REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MT, intentMT, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Same cancel-then-recreate sequence as the MN block, keyed by the MT request code.
        if (pendingIntentMT != null) {
            alarmManagerMT.cancel(pendingIntentMT);
            pendingIntentMT.cancel();
        }

        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntentMT = PendingIntent.getBroadcast(context, ConstantHelper.REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MT, intentMT, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntentMT = PendingIntent.getBroadcast(context, ConstantHelper.REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MT, intentMT, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManagerMT.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntentMT);
        } else {
            alarmManagerMT.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntentMT);
        }
        Log.e("App---", "======================Trung=" + DateTimeHelper.getDateTimeString(calendar.getTime(),
                "dd/MM/yyyy HH:mm:ss") + "=====================");
        // Miền Bắc
        calendar.setTime(mbDt);
        // Same next-occurrence rule, applied to the MB time.
        if (Calendar.getInstance().getTime().compareTo(mbDt) >= 0) {
            calendar.add(Calendar.DATE, 1);
        }
        Intent intentMB = new Intent(context, NotificationLotteryLiveReceiver.class);
        AlarmManager alarmManagerMB = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntentMB = null;
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntentMB = PendingIntent.getBroadcast(context, ConstantHelper.REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MB, intentMB, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntentMB = PendingIntent.getBroadcast(context, ConstantHelper.REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MB, intentMB, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Same cancel-then-recreate sequence, keyed by the MB request code.
        if (pendingIntentMB != null) {
            alarmManagerMB.cancel(pendingIntentMB);
            pendingIntentMB.cancel();
        }
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntentMB = PendingIntent.getBroadcast(context, ConstantHelper.REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MB, intentMB, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntentMB = PendingIntent.getBroadcast(context, ConstantHelper.REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MB, intentMB, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManagerMB.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntentMB);
        } else {
            alarmManagerMB.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntentMB);
        }
        Log.e("App---", "======================Bac=" + DateTimeHelper.getDateTimeString(calendar.getTime(),
                "dd/MM/yyyy HH:mm:ss") + "=====================");
    }

    /**
     * Creates the four app channels on API 26 and above and reports whether channels are in use.
     * Each channel is created only when getNotificationChannel finds none with that id, so edits
     * to the settings below take effect only where the channel is new. Returns true on API 26 and
     * above, even when all four channels already existed. Returns false below API 26 or when any
     * step throws; displayNotification then configures sound and vibration on the builder instead.
     */
    public static boolean setupNotifycationChannel(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = notificationManager.getNotificationChannel("xosotructiep");
                // Create the channel for the notification

                if (channel == null) {
                    // Channel for vibrate_sound 0: lights, vibration and the default notification
                    // sound, with sonification content and ringtone usage attributes.
                    Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationChannel mChannel =
                            new NotificationChannel("xosotructiep", "Xo So Truc Tiep", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setDescription("Xo So Truc Tiep");
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    mChannel.setSound(sound, new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .build());
                    // Register the channel with the system; you can't change the importance
                    // or other notification behaviors after this
                    notificationManager.createNotificationChannel(mChannel);
                }

                channel = notificationManager.getNotificationChannel("xosotructiep_chuong");
                if (channel == null) {
                    // xosotructiep_chuong, for vibrate_sound 2: default sound and lights, with
                    // vibration turned off.
                    Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationChannel mChannel =
                            new NotificationChannel("xosotructiep_chuong", "Xo So Truc Tiep(C)", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setDescription("Xo So Truc Tiep(C)");
                    mChannel.enableLights(true);
                    mChannel.enableVibration(false);
                    mChannel.setSound(sound, new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                            .build());
                    notificationManager.createNotificationChannel(mChannel);
                }

                channel = notificationManager.getNotificationChannel("xosotructiep_rung");
                if (channel == null) {
                    // xosotructiep_rung, for vibrate_sound 1: setSound(null, null) makes the
                    // channel silent while it still vibrates.
                    Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationChannel mChannel =
                            new NotificationChannel("xosotructiep_rung", "Xo So Truc Tiep(R)", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setDescription("Xo So Truc Tiep(R)");
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    mChannel.setSound(null, null);
                    notificationManager.createNotificationChannel(mChannel);
                }

                channel = notificationManager.getNotificationChannel("xosotructiep_imlang");
                if (channel == null) {
                    // xosotructiep_imlang, for any other vibrate_sound value: lights only, with no
                    // sound and no vibration. All four channels use IMPORTANCE_HIGH.
                    Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationChannel mChannel =
                            new NotificationChannel("xosotructiep_imlang", "Xo So Truc Tiep(S)", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setDescription("Xo So Truc Tiep(S)");
                    mChannel.enableLights(true);
                    mChannel.enableVibration(false);
                    mChannel.setSound(null, null);
                    notificationManager.createNotificationChannel(mChannel);
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A false result here sends displayNotification down the builder-configured path.
            return false;
        }
    }

    /**
     * Chooses a live-result title from the time of day. DateTimeHelper.timeIsBefore is tried with
     * 16:35, 17:35 and 18:35 in that order, and the first one it accepts wins. For example, if it
     * rejects 16:35 but accepts 17:35, the second title is returned. If none is accepted, the
     * generic title with no region is used.
     */
    public static String getNotifyLiveTitle() {
        if (DateTimeHelper.timeIsBefore("16:35")) {
            return "Tường thuật kết quả xổ số Miền Nam";
        } else if (DateTimeHelper.timeIsBefore("17:35")) {
            return "Tường thuật kết quả xổ số Miền Trung";
        } else if (DateTimeHelper.timeIsBefore("18:35")) {
            return "Tường thuật kết quả xổ số Miền Bắc";
        }
        return "Tường thuật kết quả xổ số";
    }

    /**
     * Entry point for NotificationQuickView payloads. It uses the same NOTIFICATION_SYSTEM gate
     * and request code 6688 as the Notification overload and adds a second gate for result types.
     * The title gets a "[S]" prefix, so a title "ABC" shows as "[S]ABC".
     */
    public static void displayNotification(Context context, NotificationQuickView mNotification) {
        try {
            int show_noti = PreferenceUtility.readInteger(context,"NOTIFICATION_SYSTEM", 1);
            if (show_noti == 1) {
                boolean isNotifyResult = true;
                // Result notifications (types 5, 6, 7) can be turned off in settings
                if (mNotification.getOriginMessageTypeId() == 5 || mNotification.getOriginMessageTypeId() == 6
                || mNotification.getOriginMessageTypeId() == 7) {
                    // The setting is a string parsed to an int, with "1" as the default. Only 0
                    // suppresses, so 2 still shows. A non-numeric value throws
                    // NumberFormatException, which is caught below, and nothing is shown for types
                    // 5 to 7.
                    int notify = Integer.valueOf(PreferenceUtility.readString(context, "notification", "1"));
                    if (notify == 0) {
                        isNotifyResult = false;
                    }
                }
                if (isNotifyResult) {
                    Intent mainActActIntent = getIntentNotification(context, mNotification);
                    NotifyHelper.displayNotification(context, "[S]" + mNotification.getNotificationTitle(), mNotification.getNotificationBody(), 6688, mainActActIntent);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps getOriginMessageTypeId() to the activity opened on tap. The Intent starts out targeting
     * SplashActivity and is returned unchanged for any id without a case, such as 0, 76, negatives
     * or 78 and above. Ids 1, 8, 14, 58 and 59 also read getOriginMessageId(), as an article id or
     * a province id. Some cases use putExtra and others the Bundle; both put the values into the
     * same Intent extras.
     */
    public static Intent getIntentNotification(Context context, NotificationQuickView mNotification) {
        Intent intent = new Intent(context, SplashActivity.class);
        Bundle bundle = new Bundle();
        switch (mNotification.getOriginMessageTypeId()) {
            case 1:
                intent = new Intent(context, ArticleDetailActivity.class);
                intent.putExtra("ArticleId", mNotification.getOriginMessageId());
                break;
            case 2:
                intent = new Intent(context, PhanTichActivity.class);
                bundle.putString("ACTIVE_TAB", "TAB_XSMB");
                intent.putExtras(bundle);
                break;
            case 3:
                intent = new Intent(context, PhanTichActivity.class);
                bundle.putString("ACTIVE_TAB", "TAB_XSMT");
                intent.putExtras(bundle);
                break;
            case 4:
                intent = new Intent(context, PhanTichActivity.class);
                bundle.putString("ACTIVE_TAB", "TAB_XSMN");
                intent.putExtras(bundle);
                break;
            case 5:
                intent = new Intent(context, KetQuaActivity.class);
                bundle.putString("ACTIVE_TAB", "MB");
                intent.putExtras(bundle);
                break;
            case 6:
                intent = new Intent(context, KetQuaActivity.class);
                bundle.putString("ACTIVE_TAB", "MT");
                intent.putExtras(bundle);
                break;
            case 7:
                intent = new Intent(context, KetQuaActivity.class);
                bundle.putString("ACTIVE_TAB", "MN");
                intent.putExtras(bundle);
                break;
            case 8:
            // Types 8 and 14 share one target. Unlike KQDAI in the other overload, the group id
            // comes from the province object itself rather than from getGroupByLotteryId.
            case 14:
                intent = new Intent(context, KQDaiChiTietActivity.class);
                ProvinceObject currProvince = ProvinceHelper.getProviceById(mNotification.getOriginMessageId());
                bundle.putInt("LOTTERY_ID", mNotification.getOriginMessageId());
                bundle.putString("LOTTERY_NAME", currProvince.getProvinceName());
                bundle.putInt("LOTTERY_GROUP_ID", currProvince.getLotteryGroupId());
                intent.putExtras(bundle);
                break;
            case 9:
                // Type 9 opens HomNayActivity with no tab; type 10 adds ACTIVE_TAB HQ.
                intent = new Intent(context, HomNayActivity.class);
                break;
            case 10:
                intent = new Intent(context, HomNayActivity.class);
                bundle.putString("ACTIVE_TAB", "HQ");
                intent.putExtras(bundle);
                break;
            case 11:
                intent = new Intent(context, LiveActivity.class);
                bundle.putString("ACTIVE_TAB", "MB");
                intent.putExtras(bundle);
                break;
            case 12:
                intent = new Intent(context, LiveActivity.class);
                bundle.putString("ACTIVE_TAB", "MT");
                intent.putExtras(bundle);
                break;
            case 13:
                intent = new Intent(context, LiveActivity.class);
                bundle.putString("ACTIVE_TAB", "MN");
                intent.putExtras(bundle);
                break;
            case 15:
                // Types 15 to 35 open statistics screens with a display title in ARG_TITLE. 18, 19
                // and 20 share one activity and differ by ARG_TYPENAME Tong, Dau or Duoi. 22 and
                // 23 differ by the LOTO_DENKY constants. 16, 26 and 27 differ by ARG_TYPEVIEWCAU
                // being absent, 2 or 3.
                intent = new Intent(context, TKTanSuatXuatHienActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê tần suất xuất hiện loto");
                break;
            case 16:
                intent = new Intent(context, ThongKeLotoVeNhieuItActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê loto về ít nhiều");
                break;
            case 17:
                intent = new Intent(context, TKLoto0099Activity.class);
                intent.putExtra("ARG_TITLE", "Thống kê loto từ 00-99");
                break;
            case 18:
                intent = new Intent(context, TKTongDauDuoiActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê theo tổng");
                intent.putExtra("ARG_TYPENAME", "Tong");
                break;
            case 19:
                intent = new Intent(context, TKTongDauDuoiActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê theo đầu");
                intent.putExtra("ARG_TYPENAME", "Dau");
                break;
            case 20:
                intent = new Intent(context, TKTongDauDuoiActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê theo đuôi");
                intent.putExtra("ARG_TYPENAME", "Duoi");
                break;
            case 21:
                intent = new Intent(context, TKGiaiDBActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê giải ĐB ngày này năm xưa");
                break;
            case 22:
                intent = new Intent(context, LotoDenKyActivity.class);
                intent.putExtra("ARG_TITLE", "Loto đến kỳ so với chu kỳ gần nhất");
                intent.putExtra("ARG_TYPEVIEW_LOTODENKY", ConstantHelper.LOTO_DENKY);
                break;
            case 23:
                intent = new Intent(context, LotoDenKyActivity.class);
                intent.putExtra("ARG_TITLE", "Loto đến kỳ so với gan cực đại");
                intent.putExtra("ARG_TYPEVIEW_LOTODENKY", ConstantHelper.LOTO_DENKY_MAX);
                break;
            case 24:
                intent = new Intent(context, TKLotoTheoChuKyActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê loto theo chu kỳ");
                break;
            case 25:
                intent = new Intent(context, DanDBXSMBActivity.class);
                intent.putExtra("ARG_TITLE", "Dàn đặc biệt tuần XSMB");
                break;
            case 26:
                intent = new Intent(context, ThongKeLotoVeNhieuItActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê loto ít nhiều theo thứ XSMB");
                intent.putExtra("ARG_TYPEVIEWCAU", 2);
                break;
            case 27:
                intent = new Intent(context, ThongKeLotoVeNhieuItActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê loto theo 12 con giáp");
                intent.putExtra("ARG_TYPEVIEWCAU", 3);
                break;
            case 28:
                intent = new Intent(context, TKTanSuatCapLotoActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê tần suất cặp Lô XSMB");
                break;
            case 29:
                intent = new Intent(context, TKDBYearActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê giải ĐB theo năm");
                break;
            case 30:
                intent = new Intent(context, TKDBMonthActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê giải ĐB theo tháng");
                break;
            case 31:
                intent = new Intent(context, LotoNgayNayNamXuaActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê Loto ngày này năm xưa");
                break;
            case 32:
                intent = new Intent(context, TKTongDauDuoiDBActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê tổng, đầu, đuôi giải ĐB");
                break;
            case 33:
                intent = new Intent(context, TKDBByDateActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê giải ĐB ngày hôm sau");
                break;
            case 34:
                intent = new Intent(context, TKTanSuatLotoActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê tần suất Loto");
                break;
            case 35:
                intent = new Intent(context, TK2SoGiaiDBActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê 2 số cuối giải ĐB");
                break;
            case 36:
                // Types 36 to 43 all open TkKenoTSItNhieuActivity and differ only in the ARG_TYPE
                // constant that activity defines.
                intent = new Intent(context, TkKenoTSItNhieuActivity.class);
                intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.KENO_TSITNHIEU);
                break;
            case 37:
                intent = new Intent(context, TkKenoTSItNhieuActivity.class);
                intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.KENO_TSBOSO);
                break;
            case 38:
                intent = new Intent(context, TkKenoTSItNhieuActivity.class);
                intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.KENO_LONNHO);
                break;
            case 39:
                intent = new Intent(context, TkKenoTSItNhieuActivity.class);
                intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.KENO_CHANLE);
                break;
            case 40:
                intent = new Intent(context, TkKenoTSItNhieuActivity.class);
                intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.KENO_DAUDUOI);
                break;
            case 41:
                intent = new Intent(context, TkKenoTSItNhieuActivity.class);
                intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.MEGA_TSITNHIEU);
                break;
            case 42:
                intent = new Intent(context, TkKenoTSItNhieuActivity.class);
                intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.MEGA_NGAY);
                break;
            case 43:
                intent = new Intent(context, TkKenoTSItNhieuActivity.class);
                intent.putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, TkKenoTSItNhieuActivity.MEGA_CHANLE);
                break;
            case 44:
                intent = new Intent(context, TkMegaJackpotActivity.class);
                break;
            case 45:
                // Types 45, 46 and 47 open the same screen on TAB_XSMB, TAB_XSMT or TAB_XSMN.
                intent = new Intent(context, MainThamKhaoActivity.class);
                intent.putExtra("ACTIVE_TAB", "TAB_XSMB");
                break;
            case 46:
                intent = new Intent(context, MainThamKhaoActivity.class);
                intent.putExtra("ACTIVE_TAB", "TAB_XSMT");
                break;
            case 47:
                intent = new Intent(context, MainThamKhaoActivity.class);
                intent.putExtra("ACTIVE_TAB", "TAB_XSMN");
                break;
            case 48:
                // Types 48 to 52 all use lottery id 0 and differ by display name and by
                // ARG_TYPEVIEWCAU 10, 1, 2, 3 or 4.
                intent = new Intent(context, LotoCauLotteryActivity.class);
                intent.putExtra("ARG_LOTTERYID", 0);
                intent.putExtra("ARG_LOTTERYNAME", "Cầu Miền Bắc");
                intent.putExtra("ARG_TYPEVIEWCAU", 10);
                break;
            case 49:
                intent = new Intent(context, LotoCauLotteryActivity.class);
                intent.putExtra("ARG_LOTTERYID", 0);
                intent.putExtra("ARG_LOTTERYNAME", "Cầu MB - Bạch thủ");
                intent.putExtra("ARG_TYPEVIEWCAU", 1);
                break;
            case 50:
                intent = new Intent(context, LotoCauLotteryActivity.class);
                intent.putExtra("ARG_LOTTERYID", 0);
                intent.putExtra("ARG_LOTTERYNAME", "Cầu MB - Lật liên tục");
                intent.putExtra("ARG_TYPEVIEWCAU", 2);
                break;
            case 51:
                intent = new Intent(context, LotoCauLotteryActivity.class);
                intent.putExtra("ARG_LOTTERYID", 0);
                intent.putExtra("ARG_LOTTERYNAME", "Cầu MB - Về cả cặp");
                intent.putExtra("ARG_TYPEVIEWCAU", 3);
                break;
            case 52:
                intent = new Intent(context, LotoCauLotteryActivity.class);
                intent.putExtra("ARG_LOTTERYID", 0);
                intent.putExtra("ARG_LOTTERYNAME", "Cầu MB - Về nhiều nháy");
                intent.putExtra("ARG_TYPEVIEWCAU", 4);
                break;
            case 53:
                // Types 53, 55 and 57 open LotoNhieuCauActivity, and 54 and 56 open
                // SoiCauActivity; the tab picks the region.
                intent = new Intent(context, LotoNhieuCauActivity.class);
                intent.putExtra("ACTIVE_TAB", "TAB_XSMB");
                break;
            case 54:
                intent = new Intent(context, SoiCauActivity.class);
                intent.putExtra("ACTIVE_TAB", "TAB_XSMT");
                break;
            case 55:
                intent = new Intent(context, LotoNhieuCauActivity.class);
                intent.putExtra("ACTIVE_TAB", "TAB_XSMT");
                break;
            case 56:
                intent = new Intent(context, SoiCauActivity.class);
                intent.putExtra("ACTIVE_TAB", "TAB_XSMN");
                break;
            case 57:
                intent = new Intent(context, LotoNhieuCauActivity.class);
                intent.putExtra("ACTIVE_TAB", "TAB_XSMN");
                break;
            case 58:
                intent = new Intent(context, LotoCauLotteryActivity.class);
                // The origin message id is read as a province id. The title resource is the MN one
                // when the province's group equals LOTTERY_GROUP_ID_MN, and the MT one otherwise.
                ProvinceObject currMienProv = ProvinceHelper.getProviceById(mNotification.getOriginMessageId());
                intent.putExtra("ARG_LOTTERYID", mNotification.getOriginMessageId());
                int lotteryGroupId = currMienProv.getLotteryGroupId();
                String title = lotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN ? context.getResources().getString(R.string.title_soicau_mn)
                        : context.getResources().getString(R.string.title_soicau_mt);
                intent.putExtra("ARG_TITLE", title);
                intent.putExtra("ARG_LOTTERYNAME", currMienProv.getProvinceName());
                intent.putExtra("ARG_TYPEVIEWCAU", 10);
                intent.putExtra("ARG_FRAGMENT_POSITION", 0);
                intent.putExtra("ARG_DATEVIEW", DateTimeHelper.getCurrDateStr("dd/MM/yyyy"));
                break;
            case 59:
                intent = new Intent(context, LotoCauLotteryActivity.class);
                ProvinceObject currFrProv = ProvinceHelper.getProviceById(mNotification.getOriginMessageId());
                intent.putExtra("ARG_LOTTERYID", mNotification.getOriginMessageId());
                int lotteryGroupFrId = currFrProv.getLotteryGroupId();
                String titleFrProv = lotteryGroupFrId == ConstantHelper.LOTTERY_GROUP_ID_MN ?
                        context.getResources().getString(R.string.title_soicau_mn) : context.getResources().getString(R.string.title_soicau_mt);
                intent.putExtra("ARG_TITLE", titleFrProv);
                intent.putExtra("ARG_LOTTERYNAME", currFrProv.getProvinceName());
                // Type 59 differs from 58 only in ARG_TYPEVIEWCAU, 100 instead of 10.
                intent.putExtra("ARG_TYPEVIEWCAU", 100);
                intent.putExtra("ARG_FRAGMENT_POSITION", 0);
                intent.putExtra("ARG_DATEVIEW", DateTimeHelper.getCurrDateStr("dd/MM/yyyy"));
                break;
            case 60:
                // Types 60 to 62 pass only a display title.
                intent = new Intent(context, MainThongKeLoGanActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê Lô gan");
                break;
            case 61:
                intent = new Intent(context, GanDenNguongCucDaiActivity.class);
                intent.putExtra("ARG_TITLE", "Gan đến ngưỡng cực đại");
                break;
            case 62:
                intent = new Intent(context, TKGanDBActivity.class);
                intent.putExtra("ARG_TITLE", "Thống kê gan giải ĐB");
                break;
            case 63:
                // Types 63 to 65 choose the LoKet tab. Unlike the LOKET and XIEN codes of the
                // other overload, they pass no ARG_SHOW_RESULT id.
                intent = new Intent(context, LoKetMainActivity.class);
                intent.putExtra("ACTIVE_TAB", "TAB_LOKET_CAPDUYNHAT");
                break;
            case 64:
                intent = new Intent(context, LoKetMainActivity.class);
                intent.putExtra("ACTIVE_TAB", "TAB_LOKET_LOXIEN2");
                break;
            case 65:
                intent = new Intent(context, LoKetMainActivity.class);
                intent.putExtra("ACTIVE_TAB", "TAB_LOKET_LOXIEN3");
                break;
            case 66:
                intent = new Intent(context, DreamsBookActivity.class);
                break;
            case 67:
                intent = new Intent(context, NguHanhActivity.class);
                break;
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
                // Types 68 to 72 hand the whole payload to MainActivity as Gson JSON under
                // ARG_DATA_NOTIFICATION, so what opens for them depends on how MainActivity reads
                // that extra.
                intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("ARG_DATA_NOTIFICATION", new Gson().toJson(mNotification));
                break;
            case 73:
                // Types 73, 74, 75 and 77 pick the VietlottActivity tab. Type 76 has no case and
                // falls through to the SplashActivity default.
                intent = new Intent(context, VietlottActivity.class);
                intent.putExtra("ACTIVE_TAB", "MEGA");
                break;
            case 74:
                intent = new Intent(context, VietlottActivity.class);
                intent.putExtra("ACTIVE_TAB", "POWER");
                break;
            case 75:
                intent = new Intent(context, VietlottActivity.class);
                intent.putExtra("ACTIVE_TAB", "MAX3D");
                break;
            case 77:
                intent = new Intent(context, VietlottActivity.class);
                intent.putExtra("ACTIVE_TAB", "KENO");
                break;
            default:
                break;
        }
        return intent;
    }

    /**
     * Stores the wanted topic list as Gson JSON. A null or empty list is stored as an empty
     * string, which getListFCMTopic reads back as an empty list. Nothing changes in FCM until
     * subscribeToTopic runs.
     */
    public static void setListFCMTopic(Context context, List<TopicLottery> lsTopic) {
        try {
            PreferenceUtility.writeString(context, LFCMTopic, lsTopic != null && lsTopic.size() > 0 ? (new Gson()).toJson(lsTopic) : "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the stored wanted list. When nothing is stored, or the JSON fails to parse, it
     * returns a new empty list, because the exception leaves lsRet with its initial value.
     */
    public static List<TopicLottery> getListFCMTopic(Context context) {
        List<TopicLottery> lsRet = new ArrayList<>();
        try {
            String lsProvince = PreferenceUtility.readString(context, LFCMTopic, "");
            if (!lsProvince.isEmpty()) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // TopicLottery objects rather than generic maps.
                Type type = new TypeToken<List<TopicLottery>>() {
                }.getType();
                lsRet = (new Gson()).fromJson(lsProvince, type);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lsRet;
    }

    /**
     * Appends one topic to the confirmed list unless an entry with the same topic string is
     * already there; in that case nothing is written. Called from the subscribe success callbacks.
     */
    public static void addFCMTopicSubscribe(Context context, TopicLottery topic) {
        try {
            List<TopicLottery> lsTopicSub = getListFCMTopicSubscribe(context);
            if (lsTopicSub == null) {
                lsTopicSub = new ArrayList<>();
            }
            for (TopicLottery row : lsTopicSub) {
                if (row.getTopic().equals(topic.getTopic())) {
                    return;
                }
            }
            lsTopicSub.add(topic);
            PreferenceUtility.writeString(context, LFCMTopicSubscribe, (new Gson()).toJson(lsTopicSub));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the first entry whose topic string matches, and rewrites the list even when nothing
     * matched. A list emptied this way is stored as an empty string, in the same form the setters
     * use.
     */
    public static void removeFCMTopicSubscribe(Context context, TopicLottery topic) {
        try {
            List<TopicLottery> lsTopicSub = getListFCMTopicSubscribe(context);
            int posRemove = -1;
            if (lsTopicSub != null && lsTopicSub.size() > 0) {
                for (int index = 0; index < lsTopicSub.size(); index++) {
                    if (lsTopicSub.get(index).getTopic().equals(topic.getTopic())) {
                        posRemove = index;
                        break;
                    }
                }
                if (posRemove >= 0) {
                    lsTopicSub.remove(posRemove);
                }
            }
            PreferenceUtility.writeString(context, LFCMTopicSubscribe, lsTopicSub.size() > 0 ? (new Gson()).toJson(lsTopicSub) : "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Overwrites the confirmed list wholesale. Because subscribeToTopic diffs against this list,
     * the next run's work follows whatever is written here. For example, clearing it makes the
     * next run subscribe every wanted topic again and unsubscribe nothing.
     */
    public static void setListFCMTopicSubscribe(Context context, List<TopicLottery> lsTopic) {
        try {
            PreferenceUtility.writeString(context, LFCMTopicSubscribe, lsTopic != null && lsTopic.size() > 0 ? (new Gson()).toJson(lsTopic) : "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same parsing and empty-list fallback as getListFCMTopic, read from the LFCMTopicSubscribe
     * key.
     */
    public static List<TopicLottery> getListFCMTopicSubscribe(Context context) {
        List<TopicLottery> lsRet = new ArrayList<>();
        try {
            String lsProvince = PreferenceUtility.readString(context, LFCMTopicSubscribe, "");
            if (!lsProvince.isEmpty()) {
                Type type = new TypeToken<List<TopicLottery>>() {
                }.getType();
                lsRet = (new Gson()).fromJson(lsProvince, type);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lsRet;
    }
}
