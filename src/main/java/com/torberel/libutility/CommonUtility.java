package com.torberel.libutility;

import android.content.Context;

import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.StringHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.util.Random;

public class CommonUtility {

	/** The app's version name ("" when unknown). */
	public static String getSoftwareVersion(Context context) {
		return DeviceUtility.getAppVersionName(context);
	}

	/** The app's version code (0 when unknown). */
	@SuppressWarnings("deprecation")
	public static int getSoftwareVersionNumber(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception ex) {
			return 0;
		}
	}

	/** "" for a nick name the forum takes, else what is wrong with it. */
	public static String validateNickName(String nickName, Context context) {
		return StringHelper.validateNickName(nickName);
	}

	public static int convertDPToPix(int dp, Context context) {
		return UIViewHelper.convertDPToPix(dp, context);
	}

	public static float convertPixelsToDp(int px, Context context) {
		return px / context.getResources().getDisplayMetrics().density;
	}

	/** A whole number from min to max, both included. */
	public static int getRandomTimerInterval(int min, int max) {
		return min + new Random().nextInt(Math.max(max - min, 0) + 1);
	}
}
