/* Stand-in for the Facebook SDK (a sign-in service is not rebuilt): nobody is ever logged in; a login ends as cancelled. */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    public static void activateApp(Application application) {}
}
