package com.sysalin.xosotructiepv2.common;

import com.google.android.gms.analytics.Tracker;
import com.sysalin.xosotructiepv2.customviews.BasicApp;

/**
 * The app's Application (named in the manifest): BasicApp, plus the analytics tracker that the
 * older screens report their views to.
 */
public class AnalyticsApplication extends BasicApp {
    private Tracker mTracker;

    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = new Tracker();
        }
        return mTracker;
    }
}
