/* Stand-in for the Facebook SDK (a sign-in service is not rebuilt): nobody is ever logged in; a login ends as cancelled. */
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context applicationContext;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
