/*
 * Static ad helpers built on Google Mobile Ads, plus preference counters that pace fullscreen ads.
 * saveViewActivity keeps a screen-view count under CACHE_COUNT_VIEW, and saveShowAdv records when
 * a fullscreen ad was last shown. checkShowAdvFull combines the two to decide on an interstitial
 * and resets the count to 0 when it answers yes. The banner helpers build or load an AdView only
 * when getShowAddFlag is set. They pick size and unit id by a type code, falling back from
 * preferences to string resources, and change visibility when the load succeeds or fails.
 */
package com.sysalin.xosotructiepv2.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.BasicApp;

import java.util.Date;

public class AdViewHelper {

    /**
     * A count of -1 adds one to the stored count. Any other value replaces it, so 0 resets the
     * counter.
     */
    public static void saveViewActivity(Context context, int count) {

        if (count == -1) {
            int cacheCount = PreferenceUtility.readInteger(context, "CACHE_COUNT_VIEW", 0);
            cacheCount = cacheCount + 1;
            PreferenceUtility.writeInteger(context, "CACHE_COUNT_VIEW", cacheCount);
        } else {
            PreferenceUtility.writeInteger(context, "CACHE_COUNT_VIEW", count);
        }
    }

    public static void saveShowAdv(Context context, String date) {
        // A null date means now. It is formatted with seconds, the same pattern checkShowAdvFull
        // parses back.
        if (date == null) date = DateTimeHelper.getCurrDateStr("dd/MM/yyyy HH:mm:ss");
        PreferenceUtility.writeString(context, "CACHE_CHECK_ADV_FULLSCREEN", date);
    }

    public static boolean showAdvFullscreen(Context context) {
        // CACHE_SHOW_ADV defaults to true when never written.
        boolean showAdv = PreferenceUtility.readBoolean(context, "CACHE_SHOW_ADV", true);
        return showAdv;
    }

    public static Boolean checkShowAdvFull(Context context) {
        String dateStr = PreferenceUtility.readString(context, "CACHE_CHECK_ADV_FULLSCREEN", "");

        Boolean isShow = false;

        // With a recorded time, an ad is due when more than 120 000 ms (2 minutes) have passed and
        // more than 5 views are counted. For example, 3 minutes and 6 views gives true and resets
        // the count to 0. This method does not update the recorded time; callers do that with
        // saveShowAdv.
        if (dateStr.length() > 0) {
            Date lastShow = DateTimeHelper.stringToDate(dateStr, "dd/MM/yyyy HH:mm:ss");
            Date currDate = new Date();

            long dateCurr = currDate.getTime();
            long dateLastShow = lastShow.getTime();

            long subDateTime = dateCurr - dateLastShow;

            int countView = PreferenceUtility.readInteger(context, "CACHE_COUNT_VIEW", 0);

            if (subDateTime > (120 * 1000) && countView > 5) {
                isShow = true;
                saveViewActivity(context, 0);
            } else {
                isShow = false;
            }
        } else {
            // With no recorded time, a count of 0 never shows an ad. A count of 5, 10 and so on
            // does, and showing resets the count, so in practice the fifth view triggers it.
            int countView = PreferenceUtility.readInteger(context, "CACHE_COUNT_VIEW", 0);
            if (countView > 0 && (countView % 5 == 0)) {
                isShow = true;
                saveViewActivity(context, 0);
            } else {
                isShow = false;
            }
        }

        return isShow;
    }

    public static void showInterstitialAd(Application app, Activity myActivity) {
        try {
            // The interstitial is held by the Application, which must be a BasicApp. Any other
            // type throws ClassCastException, which is caught below. A null ad means none has
            // loaded yet, and nothing is shown.
            InterstitialAd interstitialAd = ((BasicApp) app).getInterstitialAd();

            if (interstitialAd != null) {
                interstitialAd.show(myActivity);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        } catch (Exception se) {
            se.printStackTrace();
        }
    }

    /**
     * Sets no ad size or unit id, so the given AdView must already have both, for example from its
     * layout.
     */
    public static void setupAdView(final AdView adView, Context context) {
        try {
            boolean show = PreferenceUtility.getShowAddFlag(context);
            if (show) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // A successful load makes the view visible. A failed load hides it with GONE, so
                // it takes no space.
                adView.setAdListener(new AdListener() {

                    public void onAdLoaded() {
                        //map it
                        if (adView.getVisibility() != View.VISIBLE)
                            adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        //hide it
                        if (adView.getVisibility() == View.VISIBLE)
                            adView.setVisibility(View.GONE);
                    }
                });
            } else {
                if (adView.getVisibility() == View.VISIBLE)
                    adView.setVisibility(View.GONE);
            }
        } catch (Exception se) {
            se.printStackTrace();
        }
    }

    /**
     * Type 1 is a banner and type 2 a medium rectangle. Type 3 only picks the fullscreen unit id
     * and sets no size. For any other type the id stays "" and no unit id is set.
     */
    public static void setupAdView(final LinearLayout adViewContainer, Context context, int type) {
        try {
            boolean show = PreferenceUtility.getShowAddFlag(context);
            if (show) {
                AdView adView = new AdView(context);

                String adIDs = "";
                switch (type) {
                    case 1:
                        adView.setAdSize(AdSize.BANNER);
                        adIDs = PreferenceUtility.getAddUnitBannerId(context);
                        if (adIDs == null || adIDs.length() <= 0)
                            adIDs = context.getString(R.string.adunitid_banner);
                        break;
                    case 2:
                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        adIDs = PreferenceUtility.getAddUnitRectangleId(context);
                        if (adIDs == null || adIDs.length() <= 0)
                            adIDs = context.getString(R.string.adunitid_rectangle);
                        break;
                    case 3:
                        adIDs = PreferenceUtility.getAddUnitFullScreenId(context);
                        if (adIDs == null || adIDs.length() <= 0)
                            adIDs = context.getString(R.string.ad_unit_id_fullscreen);
                        break;
                }
                // The id comes from preferences first, then from the string resource when the
                // stored value is null or empty.
                if (adIDs != null && adIDs.length() > 0)
                    adView.setAdUnitId(adIDs);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {

                    public void onAdLoaded() {
                        //map it
                        if (adViewContainer.getVisibility() != View.VISIBLE)
                            adViewContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // the container keeps its current visibility
                    }
                });
                // Clearing first means repeated calls replace the previous ad instead of stacking
                // views. The container becomes visible only after the ad loads.
                adViewContainer.removeAllViews();
                adViewContainer.addView(adView);
            } else {
                // With ads turned off, the container is hidden and no AdView is created.
                adViewContainer.setVisibility(View.GONE);
            }
        } catch (Exception se) {
            se.printStackTrace();
        }
    }

    /**
     * Removes an ad view from the row that held it, so a list can add it to another row.
     */
    public static void detachFromParent(View adView) {
        // Does nothing when the view has no parent or its parent is not a ViewGroup.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }

    /**
     * Uses the same type-based size and unit-id choice as the container version, but returns the
     * AdView for the caller to place. It returns null when ads are off or setup throws.
     */
    public static AdView getAdView(Context context, int type) {
        try {
            boolean show = PreferenceUtility.getShowAddFlag(context);
            if (show) {
                AdView adView = new AdView(context);
                String adIDs = "";
                switch (type) {
                    case 1:
                        adView.setAdSize(AdSize.BANNER);
                        adIDs = PreferenceUtility.getAddUnitBannerId(context);
                        if (adIDs == null || adIDs.length() <= 0)
                            adIDs = context.getString(R.string.adunitid_banner);
                        break;
                    case 2:
                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        adIDs = PreferenceUtility.getAddUnitRectangleId(context);
                        if (adIDs == null || adIDs.length() <= 0)
                            adIDs = context.getString(R.string.adunitid_rectangle);
                        break;
                    case 3:
                        adIDs = PreferenceUtility.getAddUnitFullScreenId(context);
                        if (adIDs == null || adIDs.length() <= 0)
                            adIDs = context.getString(R.string.ad_unit_id_fullscreen);
                        break;
                }
                if (adIDs != null && adIDs.length() > 0)
                    adView.setAdUnitId(adIDs);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // Unlike the container version, this listener changes the ad view's own
                // visibility: shown on load, GONE on failure.
                adView.setAdListener(new AdListener() {

                    public void onAdLoaded() {
                        //map it
                        if (adView.getVisibility() != View.VISIBLE)
                            adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {

                        //hide it
                        if (adView.getVisibility() == View.VISIBLE)
                            adView.setVisibility(View.GONE);
                    }
                });
                // Loading has already started, so the listener can change visibility even before
                // the caller attaches the view.
                return adView;
            }
        } catch (Exception se) {
            se.printStackTrace();
        }
        return null;
    }
}
