/*
 * Wraps one private SharedPreferences file in typed read and write helpers, and builds feature
 * accessors on top of them, each tied to a fixed key or to a key built from an id. Simple values
 * are stored directly. Objects and lists are stored as Gson JSON strings and decoded on read, and
 * one string list is stored joined with hyphens. Several getters create and persist a default on
 * their first read (MQTT client id, topic id, font sizes). The live-message and SoKet caches
 * compare stored text with today's date so they reset each day, and saveUser clears the SoKet keys
 * when it is given an empty string.
 */
package com.sysalin.xosotructiepv2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.objects.CustomerLotosJson;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.Dream;
import com.sysalin.xosotructiepv2.objects.locals.CommentLottery;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * All members are static and reopen the preferences through the Context passed in, so the class
 * holds no state besides the stored file itself.
 */
public class PreferenceUtility {
    public static String KEY_FONT_SIZE = "KEY_FONT_SIZE";

    public static void writeBoolean(Context context, String key, boolean value) {
        // commit() writes synchronously on the calling thread, so the new value is on disk and
        // readable as soon as this returns.
        getEditor(context).putBoolean(key, value).commit();
    }

    public static boolean readBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        // The value is persisted by this synchronous commit, so a read right after this call sees
        // it.
        getEditor(context).putInt(key, value).commit();
        getEditor(context).apply();
    }

    public static int readInteger(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
        getEditor(context).apply();
    }

    public static String readString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void writeFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }

    public static float readFloat(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    public static long readLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static SharedPreferences getPreferences(Context context) {
        // Every helper in this class shares this single private file name; renaming it would leave
        // all previously stored values unreachable.
        return context.getSharedPreferences("LIVE_XOSO_V_3", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        // Each call returns a fresh Editor, so changes are saved only by committing or applying
        // the same editor they were put on.
        return getPreferences(context).edit();
    }

    //Check_so_ket_da_gui
    public static boolean checkShowFormSoKet(Context context, List<CustomerLotosJson> lCustomerLotosJsons) {
        // Once the cutoff in ConstantHelper.TIME_STOP_SENT_SOKET_MB has passed, the form is hidden
        // without looking at any cache.
        if (DateTimeHelper.timeIsAfter(ConstantHelper.TIME_STOP_SENT_SOKET_MB))
            return false;
        boolean show = true;
        // The cache holds the ddMMyyyy stamp written by saveSoKetSented; an empty value (never
        // sent, or cleared by saveUser) leaves show true.
        String cacheToday = PreferenceUtility.readString(context, "CACHE_SOKET_TODAY", "");
        if (!cacheToday.isEmpty()) {
            String today = DateTimeHelper.getCurrDateStr("ddMMyyyy");
            // If the stamp equals today's ddMMyyyy string the form is hidden; any other stored day
            // leaves it shown.
            show = !today.equals(cacheToday);
        }
        if (show && lCustomerLotosJsons != null && lCustomerLotosJsons.size() > 0) { //check cache sau <24h hoac trong ngay
            String strToday = DateTimeHelper.getCurrDateStr("dd/MM");
            // Only the first server entry is examined, and it hides the form when its play date
            // text contains today's dd/MM string.
            if (lCustomerLotosJsons.get(0).getPlayDate().contains(strToday))
                show = false;
        }
        return show;
    }

    public static void saveSoKetSented(Context context) {
        // Writes the stamp that checkShowFormSoKet compares against today's date.
        PreferenceUtility.writeString(context, "CACHE_SOKET_TODAY", DateTimeHelper.getCurrDateStr("ddMMyyyy"));
    }

    public static void saveSoKetSentedData(Context context, CustomerLotosJson customerLotosJson) {
        // The date stamp is written even when the object is null, so the form is suppressed for
        // the rest of the day with no cached data.
        PreferenceUtility.saveSoKetSented(context);
        if (customerLotosJson != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(customerLotosJson);
                // The data key carries no date, so SoKetSentedgetDataToDay returns whatever was
                // saved last until saveUser blanks it on logout.
                writeString(context, "CACHE_SOKET_TODAY_DATA", json);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns null when nothing is cached, after logout blanking, or when the JSON fails to parse;
     * parse errors are printed and swallowed.
     */
    public static CustomerLotosJson SoKetSentedgetDataToDay(Context context) {
        try {
            String strJson = PreferenceUtility.readString(context, "CACHE_SOKET_TODAY_DATA", "");
            if (!strJson.isEmpty()) {
                Gson gson = new Gson();
                return gson.fromJson(strJson, CustomerLotosJson.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    //METHOD FOR MessageLike

    public static void saveMsgLike(Context context, ArrayList<String> arr) {
        StringBuilder stringBuilder = new StringBuilder();
        // Entries are joined with "-" without escaping, e.g. ["a","b"] becomes "a-b", so an entry
        // that itself contains "-" comes back from getMsgLike as several entries.
        for (int i = 0; i < arr.size(); i++) {
            String like = arr.get(i);
            if (i == 0)
                stringBuilder.append(like);
            else stringBuilder.append("-" + like);
        }
        PreferenceUtility.writeString(context, "Cache_Message_Like",
                stringBuilder.toString());
    }

    //METHOD FOR MessageLike
    public static ArrayList<String> getMsgLike(Context context) {
        ArrayList<String> arrLikes = new ArrayList<>();
        String msgs = PreferenceUtility.readString(context, "Cache_Message_Like", "");
        // An empty list was stored as "", and this check turns it back into an empty list instead
        // of a list holding one empty string.
        if (msgs.length() > 0) {
            // String.split drops trailing empty pieces, so "a-b-" reads back as ["a","b"].
            String arr[] = msgs.split("-");
            for (int i = 0; i < arr.length; i++)
                arrLikes.add(arr[i]);
        }
        return arrLikes;
    }

    //Cache giac mo
    public static void saveDreams(Context context, ArrayList<Dream> object) {
        Gson gson = new Gson();
        // Serialises the whole list and replaces any previously stored list.
        String json = gson.toJson(object);
        PreferenceUtility.writeString(context, "Dream List",
                json);
    }

    public static ArrayList<Dream> getDreams(Context context) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds Dream objects rather than
        // generic maps.
        Type type = new TypeToken<ArrayList<Dream>>() {
        }.getType();
        String json = PreferenceUtility.readString(context, "Dream List", "");
        // Before the first save the stored value is "", and Gson returns null for empty input, so
        // callers get null rather than an empty list.
        return gson.fromJson(json, type);
    }

    public static void saveUser(Context context, String objJson) {
        // The raw string is stored before it is parsed, so malformed JSON is still written; Gson's
        // parse exception then reaches the caller because nothing catches it here.
        PreferenceUtility.writeString(context, "KEY_USER",
                objJson);

        if (objJson.length() > 0) {
            CustomersJson customersJson = new Gson().fromJson(objJson, CustomersJson.class);
            // The birthday is copied to its own key only when present, so a user object without
            // one leaves the previously stored birthday in place.
            if (customersJson.getDateOfBirth() != null && customersJson.getDateOfBirth().length() > 0)
                PreferenceUtility.writeString(context, "NGUHANH_BIRTHDAY", customersJson.getDateOfBirth());
        } else { //logout
            // Blanking both SoKet keys makes checkShowFormSoKet depend only on the cutoff and the
            // server list, and makes SoKetSentedgetDataToDay return null.
            PreferenceUtility.writeString(context, "CACHE_SOKET_TODAY", "");
            PreferenceUtility.writeString(context, "CACHE_SOKET_TODAY_DATA", "");
        }
    }

    public static CustomersJson getUser(Context context) {
        Gson gson = new Gson();
        String objJson = PreferenceUtility.readString(context, "KEY_USER", "");
        // An empty stored string, as left by saveUser on logout, yields null.
        if (objJson.length() > 0)
            return gson.fromJson(objJson, CustomersJson.class);
        return null;
    }

    // LotoPoint
    public static int getLotoPoint(Context context, String key) {
        // The caller's key is used as the preference key directly, so it shares one namespace with
        // every other key in the file; an unknown key reads 0.
        return PreferenceUtility.readInteger(context, key, 0);
    }

    public static int setLotoPoint(Context context, String id, int point) {
        PreferenceUtility.writeInteger(context, id, point);
        // Returns the point that was passed in, not a value read back from storage.
        return point;
    }

    //Result view setting
    public static void setMBResultViewType(Context context, int viewType) {
        PreferenceUtility.writeInteger(context, "MB_RESULT_VIEW_TYPE", viewType);
    }

    public static int getMBResultViewType(Context context) {
        // When nothing has been stored, the default is ConstantHelper.RESULT_VIEW_TYPE_DAYDU.
        return readInteger(context, "MB_RESULT_VIEW_TYPE", ConstantHelper.RESULT_VIEW_TYPE_DAYDU);
    }

    public static void setMNResultViewType(Context context, int viewType) {
        PreferenceUtility.writeInteger(context, "MB_RESULT_VIEW_TYPE", viewType);
    }

    public static int getMNResultViewType(Context context) {
        return readInteger(context, "MB_RESULT_VIEW_TYPE", ConstantHelper.RESULT_VIEW_TYPE_DAYDU);
    }

    public static void setMTResultViewType(Context context, int viewType) {
        PreferenceUtility.writeInteger(context, "MB_RESULT_VIEW_TYPE", viewType);
    }

    public static int getMTResultViewType(Context context) {
        return readInteger(context, "MB_RESULT_VIEW_TYPE", ConstantHelper.RESULT_VIEW_TYPE_DAYDU);
    }

    //MQTTClientId
    public static void setMQTTClientId(Context context, String clientId) {
        PreferenceUtility.writeString(context, "MQTTClientId", clientId);
    }

    public static String getMQTTClientId(Context context) {
        // An empty value means no id yet; a random UUID is generated once and persisted, so later
        // calls return the same id until preferences are cleared.
        String idStr = PreferenceUtility.readString(context, "MQTTClientId", "");
        if (idStr.length() <= 0) {
            idStr = UUID.randomUUID().toString();
            setMQTTClientId(context, idStr);
        }
        return idStr;
    }

    //TopicID Config với : MQTTTopicId
    public static void setMQTTTopicId(Context context, int topicId) {
        PreferenceUtility.writeInteger(context, "MQTTTopicId", topicId);
    }

    public static int getMQTTTopicId(Context context) {
        // -1 marks unset, and any negative stored value is treated the same way.
        int topicId = readInteger(context, "MQTTTopicId", -1);
        if (topicId < 0) {
            // The index is drawn from 0 to TOPIC_NUMBERS - 1 and persisted, so the device keeps
            // the same topic on later reads.
            topicId = new Random().nextInt(ConstantHelper.MQTTInfoServer.TOPIC_NUMBERS);
            setMQTTTopicId(context, topicId);
        }
        return topicId;
    }

    //Font-size KQ XS
    public static void setFontSizeMB(Context context, int fontSize) {
        PreferenceUtility.writeInteger(context, "FontSizeMB_02", fontSize);
    }

    public static int getFontSizeMB(Context context) {
        // -1 marks a size that has never been set.
        int size = readInteger(context, "FontSizeMB_02", -1);
        if (size < 0) {
            Resources r = context.getResources();
            // getDimension returns pixels, and dividing by density converts to dp before
            // truncation: 24px at density 1.5 gives 16, and 25px gives 16.67, which truncates to
            // 16.
            float size_float = r.getDimension(R.dimen.result_row_prize_value_textsize) / r.getDisplayMetrics().density;
            size = (int) size_float;
            // The computed default is persisted, so later changes to the dimen resource or density
            // do not affect a size already stored.
            setFontSizeMB(context, size);
        }
        return size;
    }

    public static void setFontSizeMN(Context context, int fontSize) {
        PreferenceUtility.writeInteger(context, "FontSizeMN_02", fontSize);
    }

    public static int getFontSizeMN(Context context) {
        // Same first-read default as getFontSizeMB, but kept under its own key, so the regions can
        // differ after a user change.
        int size = readInteger(context, "FontSizeMN_02", -1);
        if (size < 0) {
            Resources r = context.getResources();
            float size_float = r.getDimension(R.dimen.result_row_prize_value_textsize) / r.getDisplayMetrics().density;
            size = (int) size_float;
            setFontSizeMN(context, size);
        }
        return size;
    }

    public static void setFontSizeMT(Context context, int fontSize) {
        PreferenceUtility.writeInteger(context, "FontSizeMT_02", fontSize);
    }

    public static int getFontSizeMT(Context context) {
        // Same first-read default as the other regions, stored under the MT key.
        int size = readInteger(context, "FontSizeMT_02", -1);
        if (size < 0) {
            Resources r = context.getResources();
            float size_float = r.getDimension(R.dimen.result_row_prize_value_textsize) / r.getDisplayMetrics().density;
            size = (int) size_float;
            setFontSizeMT(context, size);
        }
        return size;
    }

    //Cho show swap
    public static void setShowSwipeHand(Context context, String key_tag, int vTag) {
        // The key is supplied by the caller; getShowSwipeHand reads 0 for any key never written.
        PreferenceUtility.writeInteger(context, key_tag, vTag);
    }

    public static int getShowSwipeHand(Context context, String key_tag) {
        return readInteger(context, key_tag, 0);
    }

    //CACHE_HOME DATA
    public static void setHomeData(Context context, String json) {
        // Cached as a raw string; getHomeData returns "" when nothing has been cached.
        PreferenceUtility.writeString(context, "HomeData", json);
    }

    public static String getHomeData(Context context) {
        return readString(context, "HomeData", "");
    }

    //ShowAddfags
    public static void setShowAddFlag(Context context, boolean isShowAds) {
        PreferenceUtility.writeBoolean(context, "ShowAds", isShowAds);
    }

    public static boolean getShowAddFlag(Context context) {
        // Ads count as enabled until something stores false.
        return PreferenceUtility.readBoolean(context, "ShowAds", true);
    }

    //Cache Xiu trong' cau
    public static void setCacheNameCau(Context context, String cacheName) {
        PreferenceUtility.writeString(context, "CacheNameCau", cacheName);
    }

    public static String getCacheNameCau(Context context) {
        return PreferenceUtility.readString(context, "CacheNameCau", "Vị trí");
    }

    //TimeLoadHomeData
    public static void setTimeLoadHomeData(Context context, long time) {
        PreferenceUtility.writeLong(context, "TimeLoadHomeData", time);
    }

    public static long getTimeLoadHomeData(Context context) {
        // 0 is returned when no load time has been stored.
        return PreferenceUtility.readLong(context, "TimeLoadHomeData", 0);
    }

    //HomeFuncion Ver sion
    public static void setHomeFuncionVersion(Context context, String version) {
        PreferenceUtility.writeString(context, "HomeFuncionVersion", version);
    }

    public static String getHomeFuncionVersion(Context context) {
        return PreferenceUtility.readString(context, "HomeFuncionVersion", "");
    }


    //TimeAlertUpgrade
    public static void setTimeAlertUpgrade(Context context, long time) {
        PreferenceUtility.writeLong(context, "TimeAlertUpgrade", time);
    }

    public static long getTimeAlertUpgrade(Context context) {
        return PreferenceUtility.readLong(context, "TimeAlertUpgrade", 0);
    }

    //LiveMessage Trang kết quả
    public static void setLiveMessage(Context context, int lotteryId, String liveMessage) {
        // The value is stored as given, so text that does not begin with today's dd/MM/yyyy date
        // is wiped by the next getLiveMessage call.
        PreferenceUtility.writeString(context, "LiveMessage_" + lotteryId, liveMessage);
    }

    public static void addLiveMessage(Context context, int lotteryId, String live) {
        // getLiveMessage clears a previous day's text first, so appending starts fresh each day.
        String oldLive = getLiveMessage(context, lotteryId);
        // The duplicate check is a substring test, so a message already contained in the text,
        // even inside a longer message, is not added again.
        if (!oldLive.contains(live)) {
            String liveMsg = "";
            if (oldLive.length() <= 0) {
                // The first entry starts with today's date directly followed by "+ ", e.g.
                // "<date>+ A"; a second call with "B" gives "<date>+ A<br/>+ B".
                liveMsg = DateTimeHelper.getCurrDateStr("dd/MM/yyyy") + "+ " + live;
            } else {
                liveMsg = oldLive + "<br/>";
                liveMsg += "+ " + live;
            }
            PreferenceUtility.writeString(context, "LiveMessage_" + lotteryId, liveMsg);
        }
    }

    public static String getLiveMessage(Context context, int lotteryId) {
        String key = "LiveMessage_" + lotteryId;
        String liveCache = PreferenceUtility.readString(context, key, "");
        // Any value not starting with today's date, including an empty one, is replaced by "" and
        // that empty string is written back.
        if (!liveCache.startsWith(DateTimeHelper.getCurrDateStr("dd/MM/yyyy"))) { //new ngay
            liveCache = "";
            setLiveMessage(context, lotteryId, liveCache);
        }
        return liveCache;
    }

    //Manage adUnit
    public static void setAdmobAppId(Context context, String id) {
        PreferenceUtility.writeString(context, "AdmobAppId", id);//AdmobAppId
    }

    public static String getAdmobAppId(Context context) {
        return readString(context, "AdmobAppId", "");
    }

    public static void setAddUnitBannerId(Context context, String id) {
        PreferenceUtility.writeString(context, "AddUnitBannerId", id);
    }

    public static String getAddUnitBannerId(Context context) {
        return readString(context, "AddUnitBannerId", "");
    }

    public static void setAddUnitRectangleId(Context context, String id) {
        PreferenceUtility.writeString(context, "AddUnitRectangleId", id);
    }

    public static String getAddUnitRectangleId(Context context) {
        return readString(context, "AddUnitRectangleId", "");
    }


    public static void setAddUnitFullScreenId(Context context, String id) {
        PreferenceUtility.writeString(context, "AddUnitFullScreenId", id);
    }

    public static String getAddUnitFullScreenId(Context context) {
        return readString(context, "AddUnitFullScreenId", "");
    }


    public static void setMBLiveTime(Context context, String time) {
        PreferenceUtility.writeString(context, "MBLiveTime", time);
    }

    public static String getMBLiveTime(Context context) {
        // Each live-time getter returns its text as stored, falling back to the fixed range shown
        // until a setter stores a value.
        return readString(context, "MBLiveTime", "18:12 > 18:40");
    }

    public static void setMTLiveTime(Context context, String time) {
        PreferenceUtility.writeString(context, "MTLiveTime", time);
    }

    public static String getMTLiveTime(Context context) {
        return readString(context, "MTLiveTime", "17:10 > 17:40");
    }

    public static void setMNLiveTime(Context context, String time) {
        PreferenceUtility.writeString(context, "MNLiveTime", time);
    }

    public static String getMNLiveTime(Context context) {
        return readString(context, "MNLiveTime", "16:10 > 16:40");
    }

    public static void setMTCauStepNextDateTime(Context context, String time) {
        PreferenceUtility.writeString(context, "MTCauStepNextDateTime", time);
    }

    public static String getMTCauStepNextDateTime(Context context) {
        // The fallback time is used until setMTCauStepNextDateTime stores a value.
        return readString(context, "MTCauStepNextDateTime", "18:40");
    }

    public static void setMNCauStepNextDateTime(Context context, String time) {
        PreferenceUtility.writeString(context, "MNCauStepNextDateTime", time);
    }

    public static String getMNCauStepNextDateTime(Context context) {
        return readString(context, "MNCauStepNextDateTime", "17:40");
    }

    //Save fcm topic
    public static void setFCMTopic(Context context, String topicFcm) {
        PreferenceUtility.writeString(context, "FCMTopic", topicFcm);
    }

    public static String getFCMTopic(Context context) {
        // The fallback topic name is returned until setFCMTopic stores one.
        return PreferenceUtility.readString(context, "FCMTopic", "android_notify");
    }

    //Save fcm topic
    public static void setTopicSubcripted(Context context, String topicFcm) {
        PreferenceUtility.writeString(context, "FCMTopic_Subs", topicFcm);
    }

    public static String getTopicSubcripted(Context context) {
        // An empty result means no subscribed topic has been recorded.
        return PreferenceUtility.readString(context, "FCMTopic_Subs", "");
    }

    //Save Token của device
    public static void setFCMToken(Context context, String token) {
        PreferenceUtility.writeString(context, "FCMToken", token);
    }

    public static String getFCMToken(Context context) {
        return PreferenceUtility.readString(context, "FCMToken", "");
    }

    //Save MQTT String
    public static void setMQTTString(Context context, String token) {
        PreferenceUtility.writeString(context, "MQTTString", token);
    }

    public static String getMQTTString(Context context) {
        return PreferenceUtility.readString(context, "MQTTString", "");
    }

    //Save mien chon
    public static int getPriorityRegion(Context context) {
        // Region id 1 is the default until setPriorityRegion stores a value.
        return PreferenceUtility.readInteger(context, "priority_region", 1);
    }

    public static void setPriorityRegion(Context context, int mien_id) {
        PreferenceUtility.writeInteger(context, "priority_region", mien_id);
    }

    //Bảng dò mộng
    //sl:ngay_mo_so
    public static void setCommentLotteries(Context context, CommentLottery commentLottery) {
        // Keeps up to 10 entries per lottery, one per open date, stored as a sorted JSON list.
        Gson gson;
        Type type;
        try {
            // Each lottery gets its own key; any exception, such as corrupt JSON or a null open
            // date, is printed, and then nothing is written.
            String key = "CommentLottery_" + commentLottery.getLotteryId();
            List<CommentLottery> lists = new ArrayList<>();
            String strJson = PreferenceUtility.readString(context, key, "");
            if (!strJson.isEmpty()) {
                gson = new Gson();
                type = new TypeToken<List<CommentLottery>>() {
                }.getType();
                lists = gson.fromJson(strJson, type);
            }
            // Gson can yield null, for example for a stored "null", so the list is reset to empty
            // before use.
            if (lists == null)
                lists = new ArrayList<>();
            // The size is captured before any add or remove and serves both the search loop and
            // the trim check.
            int size = lists.size();

            //update if exist
            boolean update = false;
            if (lists.size() > 0) {
                for (int i = 0; i < size; i++) {
                    // A matching open date replaces the entry in place, so the same date is never
                    // stored twice for one lottery.
                    if (lists.get(i).getOpenDate().equals(commentLottery.getOpenDate())) { //update
                        update = true;
                        lists.set(i, commentLottery);
                        break;
                    }
                }
            }

            if (!update) { //add-new
                // At 10 entries, index 9 is removed before the add, which keeps the count at 10;
                // because saved lists are sorted, that drops the last entry in CommentLottery's
                // ordering.
                if (size >= 10) //Remove item last, to add-new
                    lists.remove(size - 1);
                lists.add(commentLottery);
            }

            //Sort
            Collections.sort(lists);
            gson = new Gson();
            String json = gson.toJson(lists);
            PreferenceUtility.writeString(context, key, json);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scans the lottery's saved list and returns the entry matching both open date and lottery id,
     * or null when nothing matches or parsing fails.
     */
    public static CommentLottery getCommentLottery(Context context, int lotteryId, String openDate) {
        try {
            String key = "CommentLottery_" + lotteryId;
            List<CommentLottery> lists = new ArrayList<>();
            String strJson = PreferenceUtility.readString(context, key, "");
            if (!strJson.isEmpty()) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<CommentLottery>>() {
                }.getType();
                lists = gson.fromJson(strJson, type);
            }
            if (lists != null && lists.size() > 0) {
                for (CommentLottery commentLottery : lists)
                    if (commentLottery.getOpenDate().equals(openDate) && commentLottery.getLotteryId() == lotteryId) {
                        return commentLottery;
                    }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    //manage cNote call
    public static void setCauNote(Context context, String note) {
        PreferenceUtility.writeString(context, "CauNote", note);
    }

    public static String getCauNote(Context context) {
        return PreferenceUtility.readString(context, "CauNote", "");
    }

    //manage ThamKhao title
    public static void setThamKhao(Context context, String tkTitle) {
        PreferenceUtility.writeString(context, "TKTitle", tkTitle);
    }

    public static String getThamKhao(Context context) {
        return PreferenceUtility.readString(context, "TKTitle", "Tham khảo");
    }

    //manage Demo title
    public static void setDemoNote(Context context, String tkTitle) {
        PreferenceUtility.writeString(context, "Demo", tkTitle);
    }

    public static String getDemoNote(Context context) {
        // The fallback comes from a string resource and is resolved on each read, so it follows
        // the device language until a note is stored.
        return PreferenceUtility.readString(context, "Demo", context.getString(R.string.demo_msg));
    }
}
