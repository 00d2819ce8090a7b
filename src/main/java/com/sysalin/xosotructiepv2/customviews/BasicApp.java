/*
 * Sets up process-wide services when the app starts and holds state shared by the rest of the app.
 * onCreate stores the application context in a static field, initializes the Mobile Ads SDK,
 * starts loading an interstitial ad, asks NotifyHelper to set up a notification channel and an
 * alarm, and activates Facebook app event logging. getHomeData reads cached home-screen data
 * lazily from preferences, so onCreate must have set the static context first. The database and
 * repository accessors build their instances from the executors created in onCreate.
 */
package com.sysalin.xosotructiepv2.customviews;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.db.AppDatabase;
import com.sysalin.xosotructiepv2.db.AppExecutors;
import com.sysalin.xosotructiepv2.db.DataRepository;
import com.sysalin.xosotructiepv2.objects.XSHomeData;
import com.sysalin.xosotructiepv2.utils.NotifyHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import java.lang.reflect.Type;

public class BasicApp extends Application{

    private AppExecutors mAppExecutors;
    private InterstitialAd mInterstitialAd;
    /**
     * Public static so other classes can share it; this class only resets it to 0 in onCreate.
     */
    public static long mLastPause;
    /**
     * Set in onCreate and kept static so getHomeData can reach preferences without a Context
     * argument.
     */
    public static Context context;
    // data màn home
    public static XSHomeData xsHomeData;

    /**
     * Decodes the home data from a JSON string in preferences on first use and caches it, so later
     * calls skip preferences until setHomeData replaces it. An empty stored string leaves the
     * field null, and any exception while reading or parsing is printed and also yields null, so
     * callers must handle null. Being synchronized on the class, two threads cannot decode at
     * once.
     */
    public static synchronized XSHomeData getHomeData(){
        if(xsHomeData == null){
            try {
                String data = PreferenceUtility.getHomeData(BasicApp.context);
                if(data.length() > 0){
                    // The TypeToken tells Gson which concrete type to build from the JSON.
                    Type collectionType = new TypeToken<XSHomeData>(){}.getType();
                    xsHomeData = new Gson().fromJson(data, collectionType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return xsHomeData;
    }
    /**
     * Shares the class lock with getHomeData, so a replacement never interleaves with a lazy load;
     * passing null makes the next getHomeData reload from preferences.
     */
    public static synchronized void setHomeData(XSHomeData _data){
        xsHomeData = _data;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before anything calls getHomeData, which reads preferences through this static
        // context.
        BasicApp.context = this.getApplicationContext();
        //Init AdMob
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("onAdInitialomplete", "initializationStatus: " + initializationStatus);
            }
        });

        // Created here because getDatabase builds the database with these executors.
        mAppExecutors = new AppExecutors();
        mLastPause = 0;
        //load Ads full screen
        showAdvFullscreen();

        NotifyHelper.setupNotifycationChannel(getApplicationContext());

        NotifyHelper.setupAlarmLotteryLive(getApplicationContext());

        //cai dat facebook event
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    /**
     * Returns null until the load started in showAdvFullscreen succeeds, and again after a failed
     * load.
     */
    public InterstitialAd getInterstitialAd(){
        return this.mInterstitialAd;
    }



    public AppDatabase getDatabase() {
        return AppDatabase.getInstance(this, mAppExecutors);
    }

    public DataRepository getRepository() {
        return DataRepository.getInstance(getDatabase());
    }

    /**
     * Only loads an interstitial ad into mInterstitialAd; showing it is left to callers of
     * getInterstitialAd. The ad unit id comes from preferences and falls back to the string
     * resource when the stored value is null or empty. The ad arrives later in the callback, and
     * any exception thrown while starting the load is printed and swallowed.
     */
    public void showAdvFullscreen(){
        try {
            String adUnitId = PreferenceUtility.getAddUnitFullScreenId(this);
            if(adUnitId == null || adUnitId.length() <= 0){
                adUnitId = getString(R.string.ad_unit_id_fullscreen);
            }

            //Init AdMob
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                    Log.i(BasicApp.class.getSimpleName(), "onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d(BasicApp.class.getSimpleName(), loadAdError.toString());
                    // Clearing on failure drops any earlier ad, so getInterstitialAd returns null
                    // afterwards.
                    mInterstitialAd = null;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
