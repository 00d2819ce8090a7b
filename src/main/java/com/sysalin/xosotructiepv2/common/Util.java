/*
 * Builds the request envelopes sent to the app's JSON services and decides when an ad may be
 * shown, using counters kept in preferences. Both request builders fill a JsonRequest from Config
 * values, the stored account id and payment type, the app version, the device identifier and the
 * current time; the date variant also carries a ReqDate parameter. displayAd first calls
 * checkDateAd, which resets the ad counters when the day changes, and then checkHour, which spaces
 * the ads apart, so at most two ads pass per day. openNotice fetches a notice in the background
 * with a request from CopyFromConfigToJsonRequest and opens MailDetailActivity with the result.
 */
package com.sysalin.xosotructiepv2.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.Params;
import com.torberel.libutility.CommonUtility;
import com.torberel.libutility.DateTimeUtility;
import com.torberel.libapputility.objects.base.NotifyAppsJson;
import com.torberel.libapputility.objects.imp.NotifyAppsJsonImp;
import com.sysalin.xosotructiepv2.activities.accounts.MailDetailActivity;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.Calendar;

public class Util {

    /**
     * Reads preferences and device data on each call, so the customer id, payment type and request
     * time reflect the moment it is called rather than any cached state.
     */
    public static JsonRequest CopyFromConfigToJsonRequest(Context context) {
        JsonRequest mJsonRequest = new JsonRequest();
        mJsonRequest.setPlatformId(Short.valueOf(Config.PLATFORM_ID()));
        mJsonRequest.setApplicationId(Short.valueOf(Config.APP_ID()));
        mJsonRequest.setAppPlatformId(Config.APPPLATFORM_ID());
        mJsonRequest.setBusinessPartnerId(Config.BUSINESS_PARTNER_ID());
        mJsonRequest.setBusinessApplicationPlatformId(Config.BUSINESS_APPLICATION_PLATFORM_ID());
        // Set app version
        mJsonRequest.setAppVersion(CommonUtility.getSoftwareVersion(context));
        // The account id is stored as a string with a default of "0", so a device with no saved
        // account sends customer 0. A stored value that is not numeric makes Integer.valueOf throw
        // NumberFormatException.
        int cusId = Integer.valueOf(PreferenceUtility.readString(context, "thamkhaoxs_account_id", "0"));
        mJsonRequest.setCustomerId(cusId);
        // The payment type is stored as an int and narrowed to short. Values outside the short
        // range wrap around instead of failing.
        short appChargeTypeId = (short) PreferenceUtility.readInteger(context, "thamkhaoxs_PaymentType", 0);
        mJsonRequest.setAppChargeTypeId(appChargeTypeId);

        // Set client identifier
        mJsonRequest.setIdentifier(DeviceUtility.getClientIdentifier(context));
        // The time is the current local time as 14 digits, from the year down to the second.
        mJsonRequest.setRequestTime(DateTimeUtility.getCurrentDateTimeString("yyyyMMddHHmmss"));
        return mJsonRequest;
    }

    /**
     * Fills the same fields as CopyFromConfigToJsonRequest and also attaches a one-entry params
     * list holding dateNext under "ReqDate". The string is passed unchanged, so the caller must
     * supply it in the format the service expects.
     */
    public static JsonRequest CopyFromConfigToJsonRequestDate(Context context, String dateNext) {
        ArrayList<Params> arrParam = new ArrayList<Params>();
        arrParam.add(new Params("ReqDate", dateNext));
        JsonRequest mJsonRequest = new JsonRequest();
        mJsonRequest.setPlatformId(Short.valueOf(Config.PLATFORM_ID()));
        mJsonRequest.setApplicationId(Short.valueOf(Config.APP_ID()));
        mJsonRequest.setAppPlatformId(Config.APPPLATFORM_ID());

        // Create Params list to put date into api get data
        mJsonRequest.setParamsList(arrParam);

        // Business partner info
        mJsonRequest.setBusinessPartnerId(Config.BUSINESS_PARTNER_ID());
        mJsonRequest.setBusinessApplicationPlatformId(Config.BUSINESS_APPLICATION_PLATFORM_ID());

        // Set app version
        mJsonRequest.setAppVersion(CommonUtility.getSoftwareVersion(context));

        // Get account Id from preference
        int cusId = Integer.valueOf(PreferenceUtility.readString(context, "thamkhaoxs_account_id", "0"));
        mJsonRequest.setCustomerId(cusId);
        short appChargeTypeId = (short) PreferenceUtility.readInteger(context, "thamkhaoxs_PaymentType", 0);
        mJsonRequest.setAppChargeTypeId(appChargeTypeId);

        // Set client identifier
        mJsonRequest.setIdentifier(DeviceUtility.getClientIdentifier(context));
        mJsonRequest.setRequestTime(DateTimeUtility.getCurrentDateTimeString("yyyyMMddHHmmss"));
        return mJsonRequest;
    }

    /**
     * Compares today's ddMMyyyy string with the stored one. When they differ, it stores today and
     * zeroes AD_HOUR and AD_COUNTER, which starts a new day's allowance. It returns true on every
     * path.
     */
    public static boolean checkDateAd(Context context){
        // The default "0" never equals an 8-digit date, so the first call on a fresh install
        // always resets the counters.
        String dateStr = PreferenceUtility.readString(context,"AD_DATE_VALUE", "0");
        String dateNow = DateTimeUtility.getCurrTimeWithFormat("ddMMyyyy");
        if(!dateNow.equals(dateStr)){
            PreferenceUtility.writeString(context, "AD_DATE_VALUE", dateNow);
            PreferenceUtility.writeInteger(context, "AD_HOUR", 0);
            PreferenceUtility.writeInteger(context, "AD_COUNTER", 0);
        }
        return true;
    }

    /**
     * For example, the first call of a day has counter 0, so checkHour records the hour (say 9)
     * and passes, and the counter becomes 1. A call at 12 fails checkHour. A call at 15 passes,
     * and the counter becomes 2. From then on, calls return false until the date changes.
     */
    public static boolean displayAd(Context context){
        boolean result = false;
        if (checkDateAd(context)) {
            // A missing flag counts as 1, so ads show by default. Any other stored value
            // suppresses them.
            int chckPayment = PreferenceUtility.readInteger(context, "thamkhaoxs_ADS_FLAG", 1);
            if ( chckPayment == 1 ) {
                int count = PreferenceUtility.readInteger(context, "AD_COUNTER", 0);
                // This caps ads at two per day, because checkDateAd zeroes the counter only when
                // the date changes.
                if(count<2){
                    if(checkHour(context)){
                        count = count + 1;
                        // The counter is raised only after checkHour passes, so rejected attempts
                        // do not use up the daily allowance.
                        PreferenceUtility.writeInteger(context, "AD_COUNTER", count);
                        result =  true;
                    }

                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * AD_HOUR is unset while AD_COUNTER is 0. The first check records the current hour and passes. Later checks
     * pass only 6 or more hours after it: stored 8 passes from hour 14.
     */
    private static boolean checkHour(Context context){
        boolean result = true;
        Calendar rightNow = Calendar.getInstance();
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);
        int oldHour =PreferenceUtility.readInteger(context, "AD_HOUR", 0);
        if(PreferenceUtility.readInteger(context, "AD_COUNTER", 0) == 0){
            oldHour = rightNow.get(Calendar.HOUR_OF_DAY);
            PreferenceUtility.writeInteger(context, "AD_HOUR", oldHour);
        }else{
            // The stored hour is not moved forward on a later pass. A stored hour of 0 is a real
            // midnight hour here.
            if(hour - oldHour <6){
                result = false;
            }
        }
        return result;
    }

    /**
     * Fetches the system notice notifyAppId (for example 32, the nickname rules) and shows it in
     * MailDetailActivity, which takes the notice itself.
     */
    public static void openNotice(final Activity activity, final int notifyAppId) {
        // doInBackground builds the request and runs the network fetch off the main thread, so
        // preferences are read there too. onPostExecute then starts the activity on the main
        // thread. The AsyncTask framework requires execute to be called from the main thread.
        new AsyncTask<Void, Void, NotifyAppsJson>() {
            @Override
            protected NotifyAppsJson doInBackground(Void... params) {
                return NotifyAppsJsonImp.Get(activity, Config.ACCOUNT_SERVICES_HOSTDOMAIN(),
                        CopyFromConfigToJsonRequest(activity), notifyAppId);
            }

            @Override
            protected void onPostExecute(NotifyAppsJson notice) {
                activity.startActivity(new Intent(activity, MailDetailActivity.class).putExtra("NotifyAppsJson", notice));
            }
        }.execute();
    }
}
