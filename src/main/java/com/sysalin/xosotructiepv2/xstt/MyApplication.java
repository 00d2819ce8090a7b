/*
 * Resets the static pause time mLastPause to 0 and logs a launch message when the process starts.
 */
package com.sysalin.xosotructiepv2.xstt;

import android.app.Application;
import android.util.Log;

public class MyApplication extends Application
{
    public static long mLastPause;
    @Override
    public void onCreate()
    {
        super.onCreate();
        mLastPause = 0;
        Log.d("Application", "Launch");
    }
}
