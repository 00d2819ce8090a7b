/*
 * Central static store of preference key names, fixed identifiers and service endpoints. Most
 * preference keys are built by prepending PREFIX, so they share one namespace inside the PREF_NAME
 * file, while a few keys are bare strings. The service host getters read the shared, mutable
 * mAppPlatformConfigs on every call, so filling or replacing that object changes every URL built
 * afterwards. Until then they return their fallbacks. Credential and id getters return fixed
 * values, except USERNAME_MD5, PASSWORD_MD5 and PUSH_PROJECT_ID, which prefer the platform
 * configuration when it holds a non-blank value.
 */
package com.sysalin.xosotructiepv2.common;

import android.content.Context;

import com.torberel.libapputility.objects.base.AdsJson;
import com.torberel.libapputility.objects.base.AppPlatformConfigs;
import com.torberel.libapputility.objects.base.ApplicationChargeTypes;
import com.torberel.libutility.StringUtility;
import com.sysalin.xosotructiepv2.utils.ServerSetting;

import java.util.ArrayList;

public class Config {
	// SHARED PREFERENCES
	public static final int MODE = Context.MODE_PRIVATE;
	public static final String PREF_NAME = "thamkhaoxs_SETTING";
	public static final String PREFIX = "thamkhaoxs_";

	/**
	 * Holds the literal text "false" rather than a PREFIX-built name.
	 */
	public static final String ALIVE_SESSION_FLAG = "false";

	// ACCOUNT
	public static final String ACCOUNT_FOR_VERSION = PREFIX + "Account_For_Version";
	public static final String ACCOUNT_ID = PREFIX + "account_id";
	public static final String ACCOUNT_NICKNAME = PREFIX + "account_nickname";

	public static final String MESSAGE_LIKE_LISTID = PREFIX + "message_like_listid";

	// NOTIFICATION SAVED VALUE
	public static final String NORTH_REGION_VALUE_KEY = PREFIX + "north_region";
	public static final String MIDLE_REGION_VALUE_KEY = PREFIX + "midle_region";
	public static final String SOUTH_REGION_VALUE_KEY = PREFIX + "south_region";
	public static final String NOTIFIED_VALUE_KEY = PREFIX + "notified";
	public static final String NOTIFICATION_VALUE_KEY = PREFIX + "notification";

	public static final String ADV_URL_VALUE_KEY = PREFIX + "adv_url";
	public static final String ADV_DES_VALUE_KEY = PREFIX + "adv_des";

	/**
	 * These three names carry no PREFIX, unlike the keys around them, so AD_HOUR is not the same
	 * key as PREFIX + "AD_HOUR".
	 */
	public static final String AD_DATE_VALUE = "AD_DATE_VALUE";
	public static final String AD_HOUR = "AD_HOUR";
	public static final String AD_COUNTER = "AD_COUNTER";

	// CONFIGURATION SAVED VALUE
	public static final String LAST_UPDATE_VALUE_KEY = PREFIX + "last_update";
	public static final String VIBRATE_SOUND_VALUE_KEY = PREFIX + "vibrate_sound";
	public static final String DATE_BORN_VALUE_KEY= PREFIX + "date_born";

	public static final String TEXT_SIZE = PREFIX + "text_size";
	public static final String TEXT_SIZE_TN = PREFIX + "text_size_tn";
	public static final String NOTIFICATION_VALUE_TURN = PREFIX + "turn";
	public static final String CHAT_NOTIFICATION = PREFIX + "chat_notifycation";
	public static final String SOUND_URI = PREFIX + "sound_uri";
	public static final String SOUND_ID = PREFIX + "sound_id";
	public static final String SOUND_TEXT = PREFIX + "sound_text";
	public final static String AUTO_LOCK_VALUE = "AUTO_LOCK_VALUE";

	/**
	 * All three FIRST_ constants hold the same text "true", so their contents cannot tell them
	 * apart; only the constant name distinguishes them.
	 */
	public static final String FIRST_FLAG ="true";
	public static final String FIRST_FLAGADDLOTO ="true";
    public static final String FIRST_FLAGLOTO =  "true";


	/**
	 * The LOXIEN names are bare strings without PREFIX.
	 */
	public static final String LOXIEN_1_CHECK =  "loxien1";
	public static final String LOXIEN_2_CHECK=  "loxien2";
	public static final String LOXIEN_3_CHECK=  "loxien3";
	public static final String SOKET_TODAY = PREFIX + "SOKET_TODAY";

	public static final String EXTRA_KEY_IMAGE_SOURCE = "e1";
	public static final int REQUEST_CAMERA = 0;
	public static final int REQUEST_GALLERY = 1;
	public static final String Request_Uri = "requestUri";
	/**
	 * Both URLs pass through ServerSetting.http and end in a separator ("/" and ","), so any text
	 * appended to them becomes the tail of the last path segment.
	 */
	public static final String NEWS_URL = ServerSetting.http("http://news.example/NewsJsonServices/NewsService.svc/GetArticlesById/");
	public static final String NEWS_URL_GETbyCATE = ServerSetting.http("http://news.example/NewsJsonServices/NewsService.svc/GetArticlesByCate/164,");

	public static final String LAST_UPDATE_FUNCTION = PREFIX+"LasUpdateFunctions";
	public static final String FEE_FLAGId = PREFIX+"FeeFlagId";

	// Payment
	public static final String PAYMENT_TYPE = PREFIX+"PaymentType";

	// Loto Choose
	public static final String LOTOCHOOSE_NUMBER1 = PREFIX+"loto_choose_number1";
	public static final String LOTOCHOOSE_NUMBER2 = PREFIX+"loto_choose_number2";
	public static final String LOTOCHOOSE_NUMBER3 = PREFIX+"loto_choose_number3";
	public static final String LOTOCHOOSE_NUMBER4 = PREFIX+"loto_choose_number4";
	public static final String LOTOCHOOSE_DATE = PREFIX+"loto_choose_date";

	public static final String PUSH_TOKEN = PREFIX + "push_token";

	/**
	 * PASSWORD_SETTING, PASSWORD_VALUE and PROVINCE_NAME are unprefixed names.
	 */
	public static final String PASSWORD_SETTING = "SET_PASSWORD";

	// Provide Ads data
	public static final String ADS_FLAG = PREFIX+"ADS_FLAG";
	public static final String ADS_EXPIRE_DATE = PREFIX+"ADS_EXPIRE_DATE";
	public static final String ADS_SMS_CONTENT = PREFIX+"ADS_SMS_CONTENT";
	public static final String ADS_SMS_NUMBER = PREFIX+"ADS_SMS_NUMBER";

	public static final String PASSWORD_VALUE = "PASSWORD_VALUE";
	public static final String PROVINCE_NAME = "provinceName";

	/**
	 * Stored as the string "10", not an int; convert it before any arithmetic.
	 */
	public static final String TOP_ROWS = "10";

	// Rows per page when loading data into a ListView
	public static int ROW_PER_PAGE = 3;

	// Platform configuration received from the server
	public static AppPlatformConfigs mAppPlatformConfigs = new AppPlatformConfigs();
	/**
	 * Static and shared across the app; starts as an empty list.
	 */
	public static ArrayList<ApplicationChargeTypes> arrayChargeTypes = new ArrayList<ApplicationChargeTypes>();

	/**
	 * Starts null; every reader must handle that case.
	 */
	public static AdsJson ads = null;
	/**
	 * Returns the configured host domain, or an empty string while it is blank.
	 * mAppPlatformConfigs is dereferenced without a null check, so it must not be null when this
	 * runs.
	 */
	public static String VIP_SERVICES_HOSTDOMAIN() {
		String tempHostDomainAddress = "";
		if (!StringUtility.isBlank(mAppPlatformConfigs.getHostDomain())) {
			tempHostDomainAddress = mAppPlatformConfigs.getHostDomain();
		}
		return tempHostDomainAddress;
	}

	/**
	 * Same lookup as VIP_SERVICES_HOSTDOMAIN; both read the same host domain.
	 */
	public static String FORUM_SERVICES_HOSTDOMAIN() {
		String tempHostDomainAddress = "";
		if (!StringUtility.isBlank(mAppPlatformConfigs.getHostDomain())) {
			tempHostDomainAddress = mAppPlatformConfigs.getHostDomain();
		}
		return tempHostDomainAddress;
	}

	/**
	 * Config-domain getters read getConfigDomain, not the host domain. They fall back to
	 * "services.example" (or the server setting) while it is blank or whitespace.
	 */
	public static String CARDCHARING_SERVICES_HOSTDOMAIN() {
		String tempHostDomainAddress = ServerSetting.http("services.example");
		if (!StringUtility.isBlank(mAppPlatformConfigs.getConfigDomain())) {
			tempHostDomainAddress = mAppPlatformConfigs.getConfigDomain();
		}
		return tempHostDomainAddress;
	}

	public static String UTILITY_SERVICES_HOSTDOMAIN() {
		String tempHostDomainAddress = ServerSetting.http("services.example");
		if (!StringUtility.isBlank(mAppPlatformConfigs.getConfigDomain())) {
			tempHostDomainAddress = mAppPlatformConfigs.getConfigDomain();
		}
		return tempHostDomainAddress;
	}

	/**
	 * Same host-domain lookup. Its empty-string fallback flows straight into COMMENT_INSERT.
	 */
	public static String LOTTERY_SERVICES_HOSTDOMAIN() {
		String tempHostDomainAddress = "";
		if (!StringUtility.isBlank(mAppPlatformConfigs.getHostDomain())) {
			tempHostDomainAddress = mAppPlatformConfigs.getHostDomain();
		}
		return tempHostDomainAddress;
	}

	public static String ACCOUNT_SERVICES_HOSTDOMAIN() {
		String tempHostDomainAddress = ServerSetting.http("services.example");
		if (!StringUtility.isBlank(mAppPlatformConfigs.getConfigDomain())) {
			tempHostDomainAddress = mAppPlatformConfigs.getConfigDomain();
		}
		return tempHostDomainAddress;
	}
	/**
	 * Fixed value; unlike USERNAME_MD5, the platform configuration is never consulted.
	 */
	public static String ACCOUNT_SERVICES_USERNAME() {
		String tempUsername = "YOUR_ACCOUNT_USERNAME";
		return tempUsername;
	}
	public static String ACCOUNT_SERVICES_PASSWORD() {
		String tempPassword = "YOUR_ACCOUNT_PASSWORD";
		return tempPassword;
	}

	public static String PAYMENT_SERVICES_HOSTDOMAIN() {
		String tempHostDomainAddress = ServerSetting.http("services.example");
		if (!StringUtility.isBlank(mAppPlatformConfigs.getConfigDomain())) {
			tempHostDomainAddress = mAppPlatformConfigs.getConfigDomain();
		}
		return tempHostDomainAddress;
	}
	public static String PAYMENT_SERVICES_USERNAME() {
		String tempUsername = "YOUR_ACCOUNT_USERNAME";
		return tempUsername;
	}
	public static String PAYMENT_SERVICES_PASSWORD() {
		String tempPassword = "YOUR_ACCOUNT_PASSWORD";
		return tempPassword;
	}

	/**
	 * Fixed value, independent of mAppPlatformConfigs.
	 */
	public static String USERNAME() {
		String tempUsername = "YOUR_SERVICE_USERNAME";
		return tempUsername;
	}
	public static String PASSWORD() {
		String tempPassword = "YOUR_SERVICE_PASSWORD";
		return tempPassword;
	}

	/**
	 * The identity values from here on are constants built fresh on each call, and none depends on
	 * the platform configuration.
	 */
	public static short APP_ID() {
		short app_id = 1;
		return app_id;
	}
	public static String APP_NAME() {
		String strUniqueId = "livexoso";
		return strUniqueId;
	}
	public static short PLATFORM_ID() {
		short platform_id = 3; //Platform Id =  3 (ANDROID)
		return platform_id;
	}
	public static String PLATFORM_NAME() {
		String strPlatform = "android";
		return strPlatform;
	}
	public static short APPPLATFORM_ID() {
		short appplatform_id = 21; 
		return appplatform_id;
	}
	public static String VERSION_ID() {
		String strVersionId = "1_0"; 
		return strVersionId;
	}

	public static short BUSINESS_PARTNER_ID() {
		short strBusinessPartnerId = 7; 
		return strBusinessPartnerId;
	}
	public static int BUSINESS_APPLICATION_PLATFORM_ID() {
		int applicationPlatformId = 16;
		return applicationPlatformId;
	}
	
	/**
	 * Checks for null before calling getUsername, so this still works if mAppPlatformConfigs was
	 * set to null. A blank configured username falls back to the fixed string.
	 */
	public static String USERNAME_MD5() {
		String tempUsername = "YOUR_SERVICE_USERNAME";
		if (mAppPlatformConfigs != null && !StringUtility.isBlank(mAppPlatformConfigs.getUsername())) {
			tempUsername = mAppPlatformConfigs.getUsername();
		}
		return tempUsername;
	}
	public static String PASSWORD_MD5() {
		String tempPassword = "YOUR_SERVICE_MD5_PASSWORD";
		if (mAppPlatformConfigs != null && !StringUtility.isBlank(mAppPlatformConfigs.getPassword())) {
			tempPassword = mAppPlatformConfigs.getPassword();
		}
		return tempPassword;
	}
	/**
	 * The charging credentials are fixed and ignore mAppPlatformConfigs, unlike USERNAME_MD5 and
	 * PASSWORD_MD5.
	 */
	public static String CHARGING_USERNAME_MD5() {
		String tempUsername = "YOUR_ACCOUNT_USERNAME";
		return tempUsername;
	}
	public static String CHARGING_PASSWORD_MD5() {
		String tempPassword = "YOUR_ACCOUNT_PASSWORD";
		return tempPassword;
	}
	
	/**
	 * Same null-guarded fallback as USERNAME_MD5, applied to the push project id.
	 */
	public static String PUSH_PROJECT_ID() {
		String push_project_id = "YOUR_GCM_PROJECT_ID";
		if (mAppPlatformConfigs != null && !StringUtility.isBlank(mAppPlatformConfigs.getGCMNotify_Project_ID())) {
			push_project_id = mAppPlatformConfigs.getGCMNotify_Project_ID();
		}
		return push_project_id;
	}

	/**
	 * Builds the comment-insert endpoint by plain concatenation: host domain "h" gives
	 * "h/CommentsInsert", and a blank host domain gives just "/CommentsInsert".
	 */
	public static String COMMENT_INSERT()
	{
		return LOTTERY_SERVICES_HOSTDOMAIN() + "/CommentsInsert";
	}
}
