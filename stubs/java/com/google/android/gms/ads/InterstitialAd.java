/* Stand-in for the Google Mobile Ads SDK (not served in a form with both APIs the app calls): no ads are loaded; every load fails as it does offline. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The older interstitial API: never loaded, so show() is never reached by the callers' checks. */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(LoadAdError.noNetwork());
        });
    }

    public boolean isLoaded() { return false; }

    public void show() {}
}
