/*
 * Launch screen that picks the first destination at startup. A launch carrying a "Notify" extra
 * goes straight to MainActivity. Any other launch prunes stored message entities, reads the
 * auto-lock settings, and then either fetches home configuration through getHomeFunctions or
 * reuses the cached JSON after a 2000 ms delay. Fetched data flows through m_XSHomeData into
 * goToHome, which saves it to preferences and routes to the password screen or MainActivity. Both
 * routes compare the time since BasicApp.mLastPause, written by onPause, against m_interval, and
 * checkPass stops the lock screen from opening twice.
 */
package com.sysalin.xosotructiepv2.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.utils.PassWordAdd;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.LotMsgService;
import com.sysalin.xosotructiepv2.customviews.BasicApp;
import com.sysalin.xosotructiepv2.db.DataRepository;
import com.sysalin.xosotructiepv2.objects.HomeFunction;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.XSHomeData;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.LotteryResultUtils;
import com.sysalin.xosotructiepv2.utils.NotifyHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.lang.reflect.Type;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Assigned only on the non-notification path of onCreate.
     */
    public DataRepository m_DataRepository;

    /**
     * Starts as an empty instance, so goToHome still has an object when the fetch fails or returns
     * a non-1 status; the server response or the cached JSON replaces it.
     */
    XSHomeData m_XSHomeData = new XSHomeData();

    LotMsgService m_LotMsgService;
    private boolean checkPass;
    /**
     * valueLock equal to 1 turns the lock on; m_interval holds the lock delay in milliseconds
     * after onCreate converts it.
     */
    int valueLock, m_interval;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_splash);

            // Lays the content out as if fullscreen, so the splash layout can draw behind the
            // status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // Code 0 marks the splash screen, while BaseAppCompatActivity subclasses register with
            // -1; the saved show-ad value is also reset on every launch.
            AdViewHelper.saveViewActivity(this, 0);
            AdViewHelper.saveShowAdv(this, "");

            String notifyData = getNotifyData();
            // Notification launches skip the cleanup, the lock check and the home-data refresh,
            // and hand the payload to MainActivity at once.
            if (notifyData != null && !notifyData.isEmpty()) {
                Intent i = new Intent(this, MainActivity.class);
                i.putExtra("Notify", notifyData);
                // The payload is also kept under "Notify_Cache", so it survives after this intent
                // is gone.
                PreferenceUtility.writeString(this, "Notify_Cache", notifyData);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                finish();
            } else {
                // Requires the application object to be BasicApp; any other type throws, and the
                // outer catch only logs it.
                m_DataRepository = DataRepository.getInstance(((BasicApp)getApplication()).getDatabase());
                // The cleanup runs on each non-notification launch, before any network request.
                m_DataRepository.deleteGroupLotMsgEntityOlder(0L);
                m_DataRepository.deletelotMsgEntityOlder(6, 0L);
                m_DataRepository.deletelotMsgEntityOlder(0, 0L);

                m_LotMsgService = APIService.getLotMsgService();

                //region Auto lock
                valueLock = PreferenceUtility.readInteger(this, "SET_PASSWORD", 0);
                m_interval = PreferenceUtility.readInteger(this, "AUTO_LOCK_VALUE", 0);
                // Stored values 0 to 3 become multiples of 5 seconds, so 2 gives 10000 ms and 0
                // gives 0 ms; 4 or higher is capped at 30000 ms.
                if (m_interval < 4) {
                    m_interval = m_interval * 5 * 1000;
                } else {
                    m_interval = 30000;
                }
                //endregion

                int intervalReq;

                Calendar mCalendar = Calendar.getInstance();
                int hours = mCalendar.get(Calendar.HOUR_OF_DAY);
                int min = mCalendar.get(Calendar.MINUTE);
                long mCurrentDate = mCalendar.getTime().getTime();
                long lastTimeLoad = PreferenceUtility.getTimeLoadHomeData(this);
                String cacheHomeData = PreferenceUtility.getHomeData(this);
                String currentHomeVersion = DeviceUtility.getAppVersionName(this).replace(".", "_");
                String cacheHomeVersion = PreferenceUtility.getHomeFuncionVersion(this);

                // 30 minutes, that is 1,800,000 ms, is the maximum cache age before a refetch is
                // considered.
                intervalReq = 1000 * 60 * 30;

                // Using the absolute value means a clock set backwards still counts as elapsed
                // time.
                long deltaTime = Math.abs(mCurrentDate - lastTimeLoad);

                // A different app version forces a fetch, whatever the cache's age or the network
                // state.
                if (!currentHomeVersion.equals(cacheHomeVersion)) {
                    getHomeFunctions();
                } else if (cacheHomeData.length() <= 0 || (deltaTime >= intervalReq && !LotteryResultUtils.inMBLiveTime(this) && !LotteryResultUtils.inMTLiveTime(this) && !LotteryResultUtils.inMNLiveTime(this)
                        && UIViewHelper.checkNetwork(this))) {
                    // Refetches when the cache is empty, or when it is at least 30 minutes old, no
                    // MB/MT/MN live window is open, and the network is up. For example, data
                    // loaded 40 minutes ago outside the live windows is fetched again, while data
                    // loaded 10 minutes ago is reused.
                    getHomeFunctions();
                } else {
                    if (cacheHomeData.length() > 0) {
                        // A TypeToken gives Gson the target type used to rebuild XSHomeData from
                        // the cached JSON.
                        Type itemsListType = new TypeToken<XSHomeData>() {
                        }.getType();
                        m_XSHomeData = new Gson().fromJson(cacheHomeData, itemsListType);

                        // The name saved for the "CAU" function has "TK", "tk" and both "Thống kê"
                        // forms stripped and is then trimmed, so "TK Cầu" is stored as "Cầu".
                        for (HomeFunction homeFunction :  m_XSHomeData.getHomeFunctions()) {
                            if (homeFunction.getFunctionCode().equals("CAU")) {
                                PreferenceUtility.setCacheNameCau(this, homeFunction.getFunctionName().replace("TK","").replace("tk","")
                                        .replace("Thống kê","").replace("thống kê","").trim());
                            }
                        }
                    }

                    // The cached path shows the splash for 2000 ms. The lock counts from the last
                    // pause; mLastPause is 0 on a cold start, so the lock then always fires.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((java.lang.System.currentTimeMillis() - BasicApp.mLastPause) > m_interval && valueLock == 1 && !checkPass) {
                                checkPass = true;
                                Intent i = new Intent(SplashActivity.this, PassWordAdd.class);
                                i.putExtra("status", "4");
                                startActivity(i);
                            } else {
                                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(i);
                            }
                            // Finishing removes the splash, so pressing back from the next screen
                            // does not return here.
                            finish();
                        }
                    }, 2000);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Runs after the try block on every path, including after finish() was called or an
        // exception was logged; the completion listener does nothing.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Feeds the lock check, which measures elapsed time from this timestamp.
        BasicApp.mLastPause = java.lang.System.currentTimeMillis();//Lưu thời gian
    }

    /**
     * Runs only after a fetch attempt and is the single exit of the network path.
     */
    protected void goToHome() {
        // Preferences are written only when at least one home function exists, so a failed fetch
        // leaves the earlier cache, its timestamp and its version untouched.
        if(m_XSHomeData.getHomeFunctions().size() > 0) {
            PreferenceUtility.setHomeData(this, new Gson().toJson(m_XSHomeData));
            // The load time and the version saved here are what onCreate compares against on the
            // next launch to choose between cache and fetch.
            PreferenceUtility.setTimeLoadHomeData(this, Calendar.getInstance().getTime().getTime());
            PreferenceUtility.setHomeFuncionVersion(this, DeviceUtility.getAppVersionName(this).replace(".", "_"));

            for (HomeFunction homeFunction :  m_XSHomeData.getHomeFunctions()) {
                if (homeFunction.getFunctionCode().equals("CAU")) {
                    PreferenceUtility.setCacheNameCau(this, homeFunction.getFunctionName().replace("TK","").replace("tk","")
                            .replace("Thống kê","").replace("thống kê","").trim());
                }
            }

            // A showAds value of zero or less turns the ad flag off; any positive value turns it
            // on.
            if (m_XSHomeData.getShowAds() <= 0) {
                PreferenceUtility.setShowAddFlag(this, false);
            } else {
                PreferenceUtility.setShowAddFlag(this, true);
            }

            // Null ad IDs are replaced with empty strings, so the four setters below always
            // receive non-null values.
            if (m_XSHomeData.getAdmobAppId() == null) {
                m_XSHomeData.setAdmobAppId("");
            }
            if (m_XSHomeData.getAddUnitBannerId() == null) {
                m_XSHomeData.setAddUnitBannerId("");
            }
            if (m_XSHomeData.getAddUnitRectangleId() == null) {
                m_XSHomeData.setAddUnitRectangleId("");
            }
            if (m_XSHomeData.getAddUnitFullScreenId() == null) {
                m_XSHomeData.setAddUnitFullScreenId("");
            }

            PreferenceUtility.setAdmobAppId(this, m_XSHomeData.getAdmobAppId());
            PreferenceUtility.setAddUnitBannerId(this, m_XSHomeData.getAddUnitBannerId());
            PreferenceUtility.setAddUnitRectangleId(this, m_XSHomeData.getAddUnitRectangleId());
            PreferenceUtility.setAddUnitFullScreenId(this, m_XSHomeData.getAddUnitFullScreenId());

            // Each live time is written only when the server sent one; otherwise the earlier
            // stored value stays.
            if (m_XSHomeData.getMBLiveTime() != null) {
                PreferenceUtility.setMBLiveTime(this, m_XSHomeData.getMBLiveTime());
            }
            if (m_XSHomeData.getMTLiveTime() != null) {
                PreferenceUtility.setMTLiveTime(this, m_XSHomeData.getMTLiveTime());
            }
            if (m_XSHomeData.getMNLiveTime() != null) {
                PreferenceUtility.setMNLiveTime(this, m_XSHomeData.getMNLiveTime());
            }
            //region Check cache cầu
            if (m_XSHomeData.getMTCauStepNextDateTime() != null && m_XSHomeData.getMTCauStepNextDateTime().length() > 0){
                // Step times are stored only when non-empty, so a blank value from the server
                // keeps the earlier one.
                PreferenceUtility.setMTCauStepNextDateTime(this, m_XSHomeData.getMTCauStepNextDateTime());
            }
            if (m_XSHomeData.getMNCauStepNextDateTime() != null && m_XSHomeData.getMNCauStepNextDateTime().length() > 0){
                PreferenceUtility.setMNCauStepNextDateTime(this, m_XSHomeData.getMNCauStepNextDateTime());
            }
            //endregion

            //region Check cache notify
            NotifyHelper.setListFCMTopic(this, m_XSHomeData.getL_FCMTopic());
            //endregion

        }

        // Same lock rule as the delayed runnable in onCreate: elapsed time above m_interval, lock
        // on, and not yet shown.
        if ((java.lang.System.currentTimeMillis() - BasicApp.mLastPause) > m_interval && valueLock == 1 && !checkPass) {
            checkPass = true;
            Intent i = new Intent(this, PassWordAdd.class);
            i.putExtra("status", "4");
            startActivity(i);
        } else {
            Intent i = new Intent(this, MainActivity.class);

            // The launching intent's "Notify" value is passed on only when it is non-empty.
            String notifyData = getNotifyData();
            if (notifyData != null && !notifyData.isEmpty()) {
                i.putExtra("Notify", notifyData);
            }
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
        }
        finish();
    }

    /**
     * Finds the "Notify" key in the launching intent's extras; it returns null when there are no
     * extras, the key is missing, or reading them throws.
     */
    private String getNotifyData() {
        try {
            if (getIntent().getExtras() != null) {
                for (String key : getIntent().getExtras().keySet()) {
                    if (key.equals("Notify")) {
                        // String concatenation turns any extra type into text, and a null value
                        // becomes the four-letter text "null".
                        return getIntent().getExtras().get(key) + "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The response handler, the failure handler and the catch block each end by calling goToHome,
     * so the splash moves on even when the request cannot be built or sent.
     */
    protected void getHomeFunctions(){
        try{
            String authorizationKey = SecurityHelper.MakeAuthorization();
            // The version is sent with dots replaced by underscores, so "2.1.3" becomes "2_1_3",
            // the same form stored as the home function version.
            m_LotMsgService.getHomeFunction(authorizationKey, "android", DeviceUtility.getAppVersionName(this).replace(".","_")).enqueue(new Callback<ResponseObj<XSHomeData>>() {
                @Override
                public void onResponse(Call<ResponseObj<XSHomeData>> call, Response<ResponseObj<XSHomeData>> response) {

                    String error = "";
                    if (response.isSuccessful()) {
                        ResponseObj<XSHomeData> resultBean = response.body();
                        // Only status 1 replaces m_XSHomeData; any other status keeps the current
                        // object, which goToHome then skips saving when it has no functions.
                        if (resultBean.getStatus() == 1) {
                            m_XSHomeData = resultBean.getData();
                            // Shares the fresh data with the application object as well as with
                            // this activity.
                            BasicApp.setHomeData(m_XSHomeData);
                        } else
                            error = resultBean.getMessage();
                    } else
                        error = getResources().getString(R.string.msg_get_data_error);

                    if(error != null && !error.isEmpty()){
                    }

                    goToHome();
                }

                @Override
                public void onFailure(Call<ResponseObj<XSHomeData>> call, Throwable t) {
                    goToHome();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
            goToHome();
        }
    }
}
