package com.sysalin.xosotructiepv2.utils;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * Device facts: app version, identifiers, screen width, network state. Both program versions
 * use this one class.
 */
public class DeviceUtility {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The device's ANDROID_ID ("" when the system gives none).
     */
    public static String getClientIdentifier(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The phone's IMEI below Android 10 when READ_PHONE_STATE is granted, else the ANDROID_ID.
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getDeviceId(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = telephonyManager == null ? null : telephonyManager.getDeviceId();
                if (imei != null && imei.length() > 0) {
                    return imei;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getClientIdentifier(context);
    }

    /**
     * The first Google account's name on the device, or "" when none can be read.
     */
    public static String getEmail(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts.length > 0) {
                return accounts[0].name;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthDP(Context context) {
        return (int) (getScreenWidth(context) / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Whether a network is connected. When it is not and showMessage is set, the user is asked (on
     * the main thread) to turn the network on: a dialog with a settings button on an activity,
     * a toast elsewhere.
     */
    public static boolean checkNetworkEnable(final Context context, boolean showMessage) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if (!connected && showMessage) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity && !((Activity) context).isFinishing()) {
                        new AlertDialog.Builder(context)
                                .setMessage(ConstantHelper.wifiRequi)
                                .setPositiveButton(ConstantHelper.settingButtonText, (dialog, which) ->
                                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)))
                                .setNegativeButton(ConstantHelper.cancelButtonText, null)
                                .show();
                    } else {
                        Toast.makeText(context, ConstantHelper.wifiRequi, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return connected;
    }
}
