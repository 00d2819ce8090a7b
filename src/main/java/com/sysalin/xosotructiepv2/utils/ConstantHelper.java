/*
 * Holds the app's shared constants as static fields of one class: keys for passing values between
 * screens, keys for stored settings and caches, fragment and pager tags, notification channel ids,
 * Vietnamese UI messages, fixed ids and sizes, and MQTT connection settings in two nested classes.
 * There are no methods, so nothing here runs except static initialization. Most fields are
 * compile-time constants, but some are plain mutable statics shared by the whole process, so a
 * change made by any caller is seen by every other caller. The MQTT host and port are not
 * literals: they are computed through ServerSetting when MQTTInfoServer is first initialized.
 */
package com.sysalin.xosotructiepv2.utils;

public class ConstantHelper {
    /**
     * The ARG_ values are lookup keys, so a sender and a receiver must use the same constant.
     * ARG_LOTTERYGROUPID here holds a different string from ARG_LOTTERY_GROUP_ID further down, so
     * a value stored under one key is not found under the other.
     */
    public static final String ARG_BDATE = "ARG_BDATE";
    public static final String ARG_CUSTOMERID = "ARG_CUSTOMERID";
    public static final String ARG_EDATE = "ARG_EDATE";
    public static final String ARG_LIFETIME = "ARG_LIFETIME";
    public static final String ARG_LOTTERYGROUPID = "ARG_LOTTERYGROUPID";
    public static final String ARG_PAGEINDEX = "ARG_PAGEINDEX";
    public static final String ENCODING_UTF8 = "UTF-8";
    public static final String KEY_BIRTHDAY = "BirthDay";
    public static final String KEY_CATEGORY_ID = "CategoryId";
    public static final String KEY_DATE_VIEW = "DateView";
    public static final String KEY_DREAM = "Dream List";
    public static final String KEY_NOTIFY = "Notify";
    public static final String KEY_NOTIFY_LIVE_DAILY = "NotifyDaily";
    public static final String KEY_USER = "KEY_USER";
    public static final String LIVE_EFFECT = "LIVE_EFFECT";
    public static final String NOTIFICATION_VALUE_TURN = "turn";
    /**
     * The three request codes are distinct (10, 12, 11), so an entry made with one code does not
     * collide with the others. The MN code is 12 and the MT code is 11, which is not the order
     * they are declared in.
     */
    public static final int REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MB = 10;
    public static final int REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MN = 12;
    public static final int REQUEST_CODE_NOTIFICATION_LOTTERY_LIVE_MT = 11;
    /**
     * This holds 17 literal copies of the TAG_*_PAGER values declared further down, not references
     * to them. Renaming one of those constants does not update this array. The field is neither
     * final nor wrapped, so any caller can replace the array or overwrite its elements for
     * everyone.
     */
    public static String[] LIST_TAG_SWIPE_HANDS = {"TAG_KETNHIEU_PAGER", "TAG_LOTODENKY_PAGER",
            "TAG_LOTODENKY_MAX_PAGER", "TAG_DAN_DB_XSMB_PAGER", "TAG_UYTIN_TOPTUAN_PAGER", "TAG_THAMKHAO_XSMB_PAGER",
            "TAG_THAMKHAO_XSMT_PAGER", "TAG_THAMKHAO_XSMN_PAGER", "TAG_NHIEUCAU_XSMN_PAGER", "TAG_NHIEUCAU_XSMT_PAGER",
            "TAG_CAU_LOTTERY_PAGER", "TAG_TKLOGAN_PAGER", "TAG_KQMB_PAGER", "TAG_KQMT_PAGER", "TAG_KQMN_PAGER",
            "TAG_KQDai_PAGER", "TAG_NGUHANH_PAGER"};
    public static final String SOUND_ID = "sound_id";
    public static final String SOUND_URI = "sound_uri";
    /**
     * This is a mutable double offset in hours (7.0). Any code that reassigns it changes the value
     * for every later reader.
     */
    public static double timeZone = 7.0d;
    public static String FORMAT_DATETIME = "dd/MM/yyyy HH:ss:mm";
    public static final String KEY_NOTIFY_CACHE = "Notify_Cache";
    public static final String KEY_TOPIC_ID = "Topic ID";
    public static final String LIST_MESSAGE_LIKE = "Cache_Message_Like";
    public static final String KEY_ARTICLE_ID = "ArticleId";
    /**
     * These UI texts are non-final statics, so they can be swapped at runtime, for example to
     * change the language, and every reader sees the new text.
     */
    public static String cancelButtonText = "Hủy";
    public static String settingButtonText = "Cài đặt";
    public static String wifiRequi = "Bạn vui lòng bật Wifi để tiếp tục sử dụng ứng dụng!";
    public static String nickNameValidExeption = "Lỗi cập nhật Nickname. Bạn vui lòng thử lại sau!";
    /**
     * The texts only state the rules: a nickname of 6 to 20 characters, made of A-Z, 0-9 and
     * underscore, with at least one letter. A check that shows these messages must be changed
     * together with the wording.
     */
    public static String nickNameTooShort = "Nickname phải có ít nhất 6 ký tự";
    public static String nickNameTooLong = "Nickname phải có tối đa 20 ký tự";
    public static String nickNameInvalidChars = "Nickname chỉ được phép chứa các ký tự chữ từ A -> Z, số từ 0 -> 9 và dấu _";
    public static String nickNameHasToChars = "Nickname phải chứa ít nhất 1 ký tự chữ cái từ A -> Z";
    public static final String ACC = "";
    public static final String PASS = "";
    public static final int MODE = 0;
    /**
     * This is the same value as FontSize_Aticle_1 (14), the smallest of the article sizes below.
     */
    public static final int MIN_FONTSIZE = 14;

    /**
     * These are ASCII identifiers; their Vietnamese display labels are the TYPENAME_*_DESC
     * constants further down, paired by suffix.
     */
    public static final String TYPENAME_DAU = "Dau";
    public static final String TYPENAME_DUOI = "Duoi";
    public static final String TYPENAME_TONG = "Tong";

    /**
     * These values match java.util.Calendar's DAY_OF_WEEK numbering, from SUNDAY = 1 to SATURDAY =
     * 7. They can therefore be compared directly with Calendar.get(Calendar.DAY_OF_WEEK).
     */
    public static final int DAY_OF_WEEK_SUN = 1;
    public static final int DAY_OF_WEEK_MON = 2;
    public static final int DAY_OF_WEEK_TUE = 3;
    public static final int DAY_OF_WEEK_WED = 4;
    public static final int DAY_OF_WEEK_THU = 5;
    public static final int DAY_OF_WEEK_FRI = 6;
    public static final int DAY_OF_WEEK_SAT = 7;


    /**
     * Stored data is looked up under this name. Changing the string points readers at a different
     * store, so values saved under the old name are no longer found through it.
     */
    public static final String PREF_NAME = "LIVE_XOSO_V_3";

    public static final int SWIPE_MAX_PAGE = 60;


    public static final int SWIPE_MAX_PAGE_CAU = 14;

    /**
     * These group ids are 1, 2 and 3. They are separate from LOTTERY_ID_MB_DEFAULT (6), which is a
     * lottery id, not a group id.
     */
    public static final int LOTTERY_GROUP_ID_MB = 1;
    public static final int LOTTERY_GROUP_ID_MN = 2;
    public static final int LOTTERY_GROUP_ID_MT = 3;

    public static final String FontSize_Aticle_Normal = "normal";
    public static final String FontSize_Aticle_Large = "large";
    public static final String FontSize_Aticle_Big = "big";

    public static final String FontSize_Aticle_Small = "small";

    /**
     * The article sizes in ascending order are _1 = 14, _2 = 16, the base 18, _3 = 20 and _4 = 24.
     * The base value sits between _2 and _3, not at the start of the numbered series.
     */
    public static final int FontSize_Aticle = 18;
    public static final int FontSize_Aticle_1 = 14;
    public static final int FontSize_Aticle_2 = 16;
    public static final int FontSize_Aticle_3 = 20;
    public static final int FontSize_Aticle_4 = 24;

    public static final String FONTSIZE = "FONTSIZE";

    public static final String LotteryName_Vietlott_Power655 = "Power655";
    public static final String LotteryName_Vietlott_Mega645 = "Mega645";
    public static final String LotteryName_Vietlott_Max4D = "Max4D";
    public static final String LotteryName_Vietlott_Max3D = "Max3D";

    public static final boolean ADS_TEST = false;
    public static final int ADS_TYPE_BANNER = 1;
    public static final int ADS_TYPE_RECTANGLE = 2;
    public static final int ADS_TYPE_FULLSCREEN = 3;

    /**
     * These two ints tell apart the two loto-den-ky views, matching TAG_LOTODENKY_PAGER and
     * TAG_LOTODENKY_MAX_PAGER.
     */
    public static final int LOTO_DENKY = 1;
    public static final int LOTO_DENKY_MAX = 2;


    public static final String ARG_XEMLAI = "ARG_XEMLAI";

    public static final String ARG_PARENT_DATEVIEW ="ARG_PARENT_DATEVIEW";
    public static final String ARG_DATEVIEW = "ARG_DATEVIEW";
    public static final String ARG_ADD_DATE = "ARG_ADD_DATE";
    public static final String ARG_CUSTOMERLOTOJSON = "ARG_CUSTOMERLOTOJSON";
    public static final String ARG_TYPENAME = "ARG_TYPENAME";
    public static final String ARG_SHOWNUMBER = "ARG_SHOWNUMBER";
    public static final String ARG_SOLANQUAYXEMLAI = "ARG_SOLANQUAYXEMLAI";
    public static final String ARG_FRAGMENT_POSITION = "ARG_FRAGMENT_POSITION";

    public static final String TYPENAME_TONG_DESC = "Tổng";
    public static final String TYPENAME_DAU_DESC = "Đầu";
    public static final String TYPENAME_DUOI_DESC = "Đuôi";
    public static final String ARG_TYPEVIEW_LOTODENKY = "ARG_TYPEVIEW_LOTODENKY";
    public static final String ARG_TYPEVIEWCAU = "ARG_TYPEVIEWCAU";

    public static final String ARG_DATA_NOTIFICATION = "ARG_DATA_NOTIFICATION";
    /**
     * These three key values have no ARG_ prefix inside the string, unlike most ARG_ constants.
     * Code that builds a key from the constant name instead of reading the constant would not
     * match.
     */
    public static final String ARG_LOTTERY_ID = "LOTTERY_ID";
    public static final String ARG_LOTTERY_NAME = "LOTTERY_NAME";
    public static final String ARG_LOTTERY_GROUP_ID = "LOTTERY_GROUP_ID";

    /**
     * Each CHANNEL_ID_* is distinct and has its own name and description. On Android a
     * notification channel keeps its sound and vibration settings once it is created. A different
     * alert style therefore needs a different channel id, not a changed one.
     */
    public static final String CHANNEL_ID = "xosotructiep";
    public static final String CHANNEL_NAME = "Xo So Truc Tiep";
    public static final String CHANNEL_DESCRIPTION = "Xo So Truc Tiep";

    public static final String CHAT_NOTIFICATION = "chat_notifycation";

    public static final String CHANNEL_ID_IMLANG = "xosotructiep_imlang";
    public static final String CHANNEL_NAME_IMLANG = "Xo So Truc Tiep(S)";
    public static final String CHANNEL_DESCRIPTION_IMLANG = "Xo So Truc Tiep(S)";

    public static final String CHANNEL_ID_CHUONG = "xosotructiep_chuong";
    public static final String CHANNEL_NAME_CHUONG = "Xo So Truc Tiep(C)";
    public static final String CHANNEL_DESCRIPTION_CHUONG = "Xo So Truc Tiep(C)";

    public static final String CHANNEL_ID_RUNG = "xosotructiep_rung";
    public static final String CHANNEL_NAME_RUNG = "Xo So Truc Tiep(R)";
    public static final String CHANNEL_DESCRIPTION_RUNG = "Xo So Truc Tiep(R)";

    /**
     * These are mutable "HH:mm" strings in zero-padded 24-hour form. They compare correctly as
     * plain strings: "16:00" sorts before "17:00", which sorts before "18:00".
     */
    public static String TIME_STOP_SENT_SOKET_MB = "18:00";
    public static String TIME_STOP_SENT_SOKET_MT = "17:00";
    public static String TIME_STOP_SENT_SOKET_MN = "16:00";

    public static String TIME_STOP_SENT_SOKET_MB_MESS = "18:00";
    public static String TIME_STOP_SENT_SOKET_MT_MESS = "17:00";
    public static String TIME_STOP_SENT_SOKET_MN_MESS = "16:00";

    /**
     * All three start times (20:00) are later than every stop time above. A window from stop to
     * start therefore falls within a single day.
     */
    public static String TIME_START_SENT_SOKET_MB = "20:00";
    public static String TIME_START_SENT_SOKET_MT = "20:00";
    public static String TIME_START_SENT_SOKET_MN = "20:00";


    public static final String CACHE_COUNT_VIEW = "CACHE_COUNT_VIEW";
    public static final String CACHE_CHECK_ADV_FULLSCREEN = "CACHE_CHECK_ADV_FULLSCREEN";
    /**
     * CACHE_LOKET_TODAY holds the same string as CACHE_SOKET_TODAY. Both names read and write one
     * shared cache entry.
     */
    public static final String CACHE_LOKET_TODAY = "CACHE_SOKET_TODAY";
    public static final String CACHE_SETUP_NOTIFY_TODAY = "CACHE_SETUP_NOTIFY_TODAY";
    public static final String CACHE_SHOW_ADV = "CACHE_SHOW_ADV";
    public static final String CACHE_SOKET_TODAY = "CACHE_SOKET_TODAY";
    public static final String CACHE_SOKET_TODAY_DATA = "CACHE_SOKET_TODAY_DATA";
    /**
     * The event-bus message types 1 to 7 and 100 are all distinct. A new type must avoid these
     * values, or a receiver will mistake it for an existing one.
     */
    public static final int EVENT_BUS_MESSAGE_TYPE_RESULTVIEWTYPE_CHANGE = 1;
    public static final int EVENT_BUS_MESSAGE_TYPE_RESULTVIEWTYPE_CHANGE_MN = 2;
    public static final int EVENT_BUS_MESSAGE_TYPE_RESULTVIEWTYPE_CHANGE_MT = 3;
    public static final int EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MB = 4;
    public static final int EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MT = 5;
    public static final int EVENT_BUS_MESSAGE_TYPE_CHANGE_FONTSIZE_MN = 6;
    public static final int EVENT_BUS_MESSAGE_TYPE_VIEWPAPER_BACK_ONE = 7;
    public static final int EVENT_BUS_MESSAGE_TYPE_SHOW_NUMBER_DB_CHANGE = 100;


    /**
     * The result view types are 0 for the full view, 2 and 3. The value 1 is unused.
     */
    public static final int RESULT_VIEW_TYPE_2_SO = 2;
    public static final int RESULT_VIEW_TYPE_3_SO = 3;
    public static final int RESULT_VIEW_TYPE_DAYDU = 0;

    public static final String key_xien2ket = "key_xien2ket";
    public static final String key_xien3ket = "key_xien3ket";
    public static final String key_loket = "key_loket";

    public static final String key_dacbietket = "key_dacbietket";
    /**
     * Some key strings contain the non-ASCII letter Đ. This file and any store that reads or
     * writes these keys must keep UTF-8 text intact, or lookups will miss.
     */
    public static final String key_diemdanhDB = "DD_ĐB";
    public static final String key_diemtrungDB = "DT_ĐB";
    public static final String key_diemdanhBachThu = "DD_Bachthu";
    public static final String key_diemtrungBachThu = "DT_Bachthu";
    public static final String key_diemdanhXien = "DD_Xien";
    public static final String key_diemtrungXien = "DT_Xien";
    public static final String key_diemdanhXien3 = "DD_Xien3";
    public static final String key_diemtrungXien3 = "DT_Xien3";
    public static final String key_diemdanhXien4 = "DD_Xien4";
    public static final String key_diemtrungXien4 = "DT_Xien4";
    public static final String key_diemdanhLoto = "DD_Loto";
    public static final String key_diemtrungLoto = "DT_Loto";
    public static final String key_ngayguiloketgannhat = "key_ngayguiloketgannhat";


    public static final String AUTO_LOCK_VALUE = "AUTO_LOCK_VALUE";
    public static final String PASSWORD_VALUE = "PASSWORD_VALUE";
    /**
     * PLATFORM_NAME ("Android", and mutable) and FLATFORM ("android") differ in case. String
     * equality is case-sensitive, so they are not interchangeable.
     */
    public static String PLATFORM_NAME = "Android";
    public static final String FLATFORM = "android";


    public static final String TAB_TOPTUAN = "TAB_TOPTUAN";
    public static final String TAB_KETNHIEU = "TAB_KETNHIEU";
    public static final String TAB_LOKET = "TAB_LOKET";
    public static final String TAB_LOKET_LOXIEN2 = "TAB_LOKET_LOXIEN2";
    public static final String TAB_LOKET_LOXIEN3 = "TAB_LOKET_LOXIEN3";
    public static final String TAB_LOKET_CAPDUYNHAT = "TAB_LOKET_CAPDUYNHAT";
    public static final String TAB_SOKET = "TAB_SOKET";
    public static final String TAB_UYTIN = "TAB_UYTIN";
    public static final String TAB_XSMN = "TAB_XSMN";
    public static final String TAB_XSMT = "TAB_XSMT";
    public static final String TAB_XSMB = "TAB_XSMB";
    public static final String TAG_KQMB = "TAG_KQMB";
    public static final String TAG_LOTODENKY_PAGER = "TAG_LOTODENKY_PAGER";
    public static final String TAG_KETNHIEU_PAGER = "TAG_KETNHIEU_PAGER";
    public static final String TAG_DAN_DB_XSMB_PAGER = "TAG_DAN_DB_XSMB_PAGER";
    public static final String TAG_UYTIN_TOPTUAN_PAGER = "TAG_UYTIN_TOPTUAN_PAGER";
    public static final String TAG_THAMKHAO_XSMB_PAGER = "TAG_THAMKHAO_XSMB_PAGER";
    public static final String TAG_THAMKHAO_XSMT_PAGER = "TAG_THAMKHAO_XSMT_PAGER";
    public static final String TAG_THAMKHAO_XSMN_PAGER = "TAG_THAMKHAO_XSMN_PAGER";
    public static final String TAG_NHIEUCAU_XSMN_PAGER = "TAG_NHIEUCAU_XSMN_PAGER";
    public static final String TAG_NHIEUCAU_XSMT_PAGER = "TAG_NHIEUCAU_XSMT_PAGER";
    public static final String TAG_CAU_LOTTERY_PAGER = "TAG_CAU_LOTTERY_PAGER";

    public static final String TAG_TKLOGAN_PAGER="TAG_TKLOGAN_PAGER";
    public static final String TAG_KQMB_PAGER="TAG_KQMB_PAGER";
    public static final String TAG_KQMT_PAGER="TAG_KQMT_PAGER";
    public static final String TAG_KQMN_PAGER="TAG_KQMN_PAGER";
    public static final String TAG_KQDai_PAGER="TAG_KQDai_PAGER";
    public static final String TAG_LOTODENKY_MAX_PAGER="TAG_LOTODENKY_MAX_PAGER";
    public static final String TAG_NGUHANH_PAGER="TAG_NGUHANH_PAGER";

    public static final String TAG_THONGKE="TAG_THONGKE";
    public static final String TAG_THAMKHAO="TAG_THAMKHAO";
    public static final String TAG_THONGKECAU="TAG_THONGKECAU";

    public static final String ARG_FROM_THAMKHAO = "ARG_FROM_THAMKHAO";

    public static final String ARG_TAG = "ARG_TAG";

    public static final String ARG_LOTOCAU_OBJECT="ARG_LOTOCAU_OBJECT";

    /**
     * The constant is named ARG_ACTIVE_TAB, but the key string is "ACTIVE_TAB".
     */
    public static final String ARG_ACTIVE_TAB="ACTIVE_TAB";


    public static final String NOTIFICATION_SYSTEM ="NOTIFICATION_SYSTEM";

    public static final String Url_DieuKhoanSuDung="https://app-terms.example/terms.htm";

    /**
     * The Keno window is kept as separate hour and minute ints. From 6:10 (370 minutes after
     * midnight) to 21:50 (1310 minutes) it spans 940 minutes.
     */
    public static final int KENO_START_HOUR = 6;
    public static final int KENO_START_MIN = 10;
    public static final int KENO_END_HOUR = 21;
    public static final int KENO_END_MIN = 50;
    public static final boolean IS_FOCUS_KENO_13 = true;


    /*=====================NOTIFICATION KEY ========================*/
    public static final String key_notifydate_mb = "key_notifydate_mb";
    public static final String key_notifydate_mt = "key_notifydate_mt";
    public static final String key_notifydate_mn = "key_notifydate_mn";


    /*=====================MESSAGE TYPE KEY ========================*/
    public static final String NOTIFICATION_VALUE_KEY = "notification";

    /**
     * These message-type values are kept exactly as spelled, including "midle_region". A sender
     * and a receiver must match them character for character.
     */
    public static final String SOUTH_REGION_VALUE_KEY = "south_region";

    public static final String MIDLE_REGION_VALUE_KEY = "midle_region";

    public static final String NORTH_REGION_VALUE_KEY = "north_region";

    public static final String TEXT_SIZE = "text_size";

    public static final String TEXT_SIZE_TN = "text_size_tn";

    public static final String VIBRATE_SOUND_VALUE_KEY = "vibrate_sound";

    public static final String ARG_LOTTERYNAME = "ARG_LOTTERYNAME";

    public static final String ARG_LOTO="ARG_LOTO";
    public static final  String ARG_SHOW_RESULT="ARG_SHOW_RESULT";

    public static final  String ARG_TITLE="ARG_TITLE";

    public static final String PRIORITY_VALUE_KEY = "priority_region";

    public static final String PASSWORD_SETTING = "SET_PASSWORD";

    /**
     * "ARG_LOTTERYID" is a different key from ARG_LOTTERY_ID ("LOTTERY_ID") declared above. Values
     * stored under one are not found under the other.
     */
    public static final String  ARG_LOTTERYID="ARG_LOTTERYID";

    public static final  String ARG_LOTO_CAU="ARG_LOTO_CAU";

    /**
     * This is a mutable separator used to join and split text. A piece that itself contains "@@@"
     * would be split into extra parts.
     */
    public static String splitText ="@@@";

    public static final String APPID ="xosotructiep";

    public static final int LOTTERY_ID_MB_DEFAULT = 6;

    public static final String MIME_TYPE_TEXT_HTML = "text/html";

    /**
     * Reading KEEP_ALIVE alone does not initialize this class, because a compile-time constant is
     * inlined. Reading PORT, HOST, SERVER_URI or List_HOST runs the static initializer, which
     * calls ServerSetting.
     */
    public static class MQTTInfoServer {

     public  static final int KEEP_ALIVE = 60;
        /**
         * Kept as a String so it can be joined straight into SERVER_URI. 1883 is the standard
         * unencrypted MQTT port. Host and port follow the server setting (ServerSetting).
         */
        public  static final String PORT = ServerSetting.mqttPort("1883");
        public static final String HOST = ServerSetting.mqttHost("broker1.example");
        public static final String SERVER_URI = "tcp://" + HOST + ":" + PORT;
        /**
         * In MQTT, a topic starting with '$' is not matched by a subscription that begins with a
         * wildcard. It has to be subscribed to by its exact name.
         */
        public static final String TOPIC_XOSOCOMVN = "$client/xosocomvn";

        /**
         * In MQTT, QoS 0 means each message is delivered at most once, with no acknowledgement or
         * resend.
         */
        public static final int QoS = 0;
        public static final int TIMEOUT = 30;
        public static final boolean AUTO_RECONNECT = true;
        /**
         * With a clean session, the broker keeps no subscriptions or queued messages after a
         * disconnect. After each reconnect the client has to subscribe again.
         */
        public static final boolean CLEAN_SESSION = true;
        public static final int TOPIC_NUMBERS = 49;
        public static final String EXTRA_CONNECTIONEMQ = "connectionemq";


        /**
         * This is a mutable array of five hosts, each passed through ServerSetting. The first
         * entry uses the same argument as HOST. Any caller can replace entries for all readers.
         */
        public static String[] List_HOST={ServerSetting.mqttHost("broker1.example"),ServerSetting.mqttHost("broker2.example"),ServerSetting.mqttHost("broker3.example"),ServerSetting.mqttHost("broker4.example"),ServerSetting.mqttHost("broker5.example")};

    }

    /**
     * Connection, subscribe, unsubscribe, publish and delivery results use codes 100 to 110, in
     * success and fail pairs where both exist.
     */
    public static class MQTTStatusConstant {
        public static final int CONNECT_SUCCESS=100;
        public static  final int CONNECT_FAIL=101;
        /**
         * Switching MQTT on and off uses a separate range (900 and 901), so these codes cannot be
         * confused with the 100 to 110 result codes.
         */
        public static  final int ON_MQTT=900;
        public static final  int OFF_MQTT=901;
        public  static final int SUBSCRIBE_SUCCESS=102;
        public  static final int SUBSCRIBE_FAIL=103;
        public static final int UNSUBSCRIBE_SUCCESS=104;
        public  static final int UNSUBSCRIBE_FAIL=105;
        public  static final int PUBLISH_SUCCESS=106;
        public  static final int PUBLISH_FAIL=107;
        public  static final int MESSAGE_ARRIVED=108;
        public  static final int CONNECTION_LOST=109;
        public  static final int DELIVERY_COMPLETE=110;

    }

}
