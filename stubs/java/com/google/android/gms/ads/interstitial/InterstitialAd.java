/* Stand-in for the Google Mobile Ads SDK (not served in a form with both APIs the app calls): no ads are loaded; every load fails as it does offline. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(2, "Network error: ads are not served by this stand-in")));
    }

    public abstract void show(Activity activity);
}
