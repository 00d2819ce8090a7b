/*
 * Runs the app's home screen. onCreate sets up the layout, the three bottom buttons and the
 * drawer, hides the action bar, and starts or stops the background services according to stored
 * preferences. When the network is up, it launches AsyncConfigLoader, which fetches platform
 * configuration on a worker thread. On the UI thread the loader then sets default ad data, binds
 * the ad view, and chains GetAdvTask and, for a known customer id, AsyncAppLoger. State is shared
 * through SharedPreferences keys prefixed thamkhaoxs_ and through static Config fields, so icsAds
 * and customerId must be set before the loader finishes.
 */
package com.sysalin.xosotructiepv2.xstt;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.commonobjects.JsonResponse;
import com.torberel.libaccount.objects.imp.CustomersJsonImp;
import com.torberel.libapputility.objects.base.AdsJson;
import com.torberel.libapputility.objects.base.ApplicationLogs;
import com.torberel.libapputility.objects.imp.AdsJsonImp;
import com.torberel.libapputility.objects.imp.AppPlatformConfigsImp;
import com.torberel.libapputility.objects.imp.ApplicationLogsImp;
import com.torberel.libutility.CommonUtility;
import com.torberel.libutility.DateTimeUtility;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.account.activity.Account_Main;
import com.sysalin.xosotructiepv2.account.activity.Account_TopReputation_CusLotoByDay_Tab;
import com.sysalin.xosotructiepv2.adapter.MenuItemAdapter;
import com.sysalin.xosotructiepv2.common.AnalyticsApplication;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.database.DataBaseManager;
import com.sysalin.xosotructiepv2.activities.forums.ThaoLuanActivity;
import com.sysalin.xosotructiepv2.activities.accounts.LoginActivity;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.services.PushMessageNotifycationService;
import com.sysalin.xosotructiepv2.services.TuongThuatXoso;
import com.sysalin.xosotructiepv2.utilities.activity.AppPro;
import com.sysalin.xosotructiepv2.utilities.activity.ICSAdsView;
import com.sysalin.xosotructiepv2.activities.utils.IntroAppActivity;
import com.sysalin.xosotructiepv2.activities.utils.ContactActivity;
import com.sysalin.xosotructiepv2.activities.utils.SettingActivity;
import com.sysalin.xosotructiepv2.xstt.async.AsyncAdsGetinfo;

/**
 * Implements the drawer callback, so a drawer selection arrives at onNavigationDrawerItemSelected.
 */
public class MainNewActivity extends AppCompatActivity implements
        NavigationDrawerFragment.NavigationDrawerCallbacks {
    /**
     * Fragment managing the behaviors, interactions and presentation of the
     * navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * Used to store the last screen title. For use in
     * {@link #restoreActionBar()}.
     */
    private CharSequence mTitle;
    /**
     * Twelve-item icon grid, looked up in initComponent and filled by addMenu2.
     */
    private GridView menu;
    /**
     * Drawer toggle button; initComponent must find it before onCreate passes it to
     * setUpDrawerToggleCustorm.
     */
    LinearLayout btnSlide;
    /**
     * Ad view used by both async loaders and by updateServiceAds; onCreate looks it up before
     * AsyncConfigLoader starts, so the loader's onPostExecute finds it set.
     */
    private ICSAdsView icsAds;
    // / <summary>
    // / Tracker cho Analytic
    // / </summary>
    private static Tracker mTracker;
    /**
     * Stored customer id. Empty, "0" and "-1" all count as no account, which skips access logging
     * and, in AsyncCustomerInit, forces a fresh account initialisation.
     */
    private String customerId = "";
    /**
     * Holds the last response from the access-log post, written by AsyncAppLoger on its worker
     * thread.
     */
    JsonResponse mJsonResponse = new JsonResponse();
    /**
     * Set by the first Back press and cleared 2000 ms later by a posted Runnable; a second press
     * while it is true finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since initComponent and the drawer setup look up views in
        // it.
        setContentView(R.layout.activity_main_new);
        initComponent();
        mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        mTitle = getTitle();
        // Hide the action bar
        if(this.getActionBar() == null){
            // When the platform action bar is absent, the support action bar is hidden instead.
            this.getSupportActionBar().hide();
        }else{
            this.getActionBar().hide();
        }


        // Set up the drawer.
        mNavigationDrawerFragment.setUpDrawerToggleCustorm(R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout),btnSlide);
        // Drawer item clicks go to onItemClickListener, which maps positions 0 to 9 to screens.
        mNavigationDrawerFragment.setOnClickListenerDrawerItem(onItemClickListener);
        addMenu2();
        // Thông báo kết quả xổ số
        try
        {
            // The notification setting is stored as a string; a non-numeric value throws here, and
            // the catch then skips both service checks, including the push service start below.
            int notifycationOption = Integer.valueOf(PreferenceUtility.readString(this, "thamkhaoxs_notification", "1"));
            // Setting 1 starts the live-report service if it is not running, and 0 stops it if it
            // is running; any other number leaves it as it is.
            if(notifycationOption == 1 && !isMyServiceRunning(TuongThuatXoso.class)){
                startService(new Intent(getBaseContext(), TuongThuatXoso.class));
            }else if(notifycationOption == 0 && isMyServiceRunning(TuongThuatXoso.class)){
                stopService(new Intent(getBaseContext(), TuongThuatXoso.class));
            }
            // The push message service is started whatever the notification setting is.
            if (!isMyServiceRunning(PushMessageNotifycationService.class))
                startService(new Intent(getBaseContext(), PushMessageNotifycationService.class));

        }catch(Exception ex){
            ex.printStackTrace();
        }
        // Khởi tạo quảng cáo
        icsAds = (ICSAdsView) findViewById(R.id.icsAds);

        // Read before the loader starts, because its onPostExecute checks customerId to decide
        // whether to log the visit.
        customerId = PreferenceUtility.readString(this, "thamkhaoxs_account_id", "");
        // Without a network the config loader does not run, so no ad binding or access logging
        // happens on this launch.
        if(DeviceUtility.checkNetworkEnable(this, true)){
            new AsyncConfigLoader().execute();
        }
        // Khởi tạo service Analytic
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The tracker is kept in a static field, so it outlives this activity instance.
        mTracker = application.getDefaultTracker();



    }
    private void initComponent(){
        btnSlide= (LinearLayout) findViewById(R.id.btnMore);
        LinearLayout btnAccount = (LinearLayout) findViewById(R.id.btnAccount);
        // All three buttons share btnListener, which tells them apart by view id.
        btnAccount.setOnClickListener(btnListener);
        LinearLayout btnThaoluan= (LinearLayout) findViewById(R.id.btnThaoluan);
        btnThaoluan.setOnClickListener(btnListener);
        LinearLayout btnSetting = (LinearLayout) findViewById(R.id.btnSetting);
        btnSetting.setOnClickListener(btnListener);
        menu = (GridView) findViewById(R.id.Menu);
    }
    public void addMenu2() {
        // These titles and the icon array below are parallel by index, twelve entries each, so a
        // new menu entry needs both arrays changed at the same position.
        String[] web = {
                getResources().getString(R.string.KQ_txt),
                getResources().getString(R.string.Today_txt),
                getResources().getString(R.string.KQ_dai_txt),
                getResources().getString(R.string.tuongthuat_txt),
                getResources().getString(R.string.thongke_txt),
                getResources().getString(R.string.quaythu_txt),
                getResources().getString(R.string.soket_txt),
                getResources().getString(R.string.DV_VIP_txt),
                getResources().getString(R.string.so_mo_txt),
                getResources().getString(R.string.ngu_hanh_txt),
                getResources().getString(R.string.tra_cuu_txt),
                getResources().getString(R.string.tien_ich_txt) };


        MenuItemAdapter adapter = new MenuItemAdapter(
                MainNewActivity.this, web, new int[]{
                R.drawable.ket_qua,
                R.drawable.xshn,
                R.drawable.ket_qua_dai,
                R.drawable.tuong_thuat,
                R.drawable.thong_ke,
                R.drawable.quay_thu,
                R.drawable.du_doan,
                R.drawable.tham_khao,
                R.drawable.so_mo,
                R.drawable.ngu_hanh,
                R.drawable.tc,

                R.drawable.tien_ich,

        });
        menu.setAdapter(adapter);
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        FragmentManager fragmentManager = getFragmentManager();
        // Positions are zero-based but sections are numbered from 1: position 0 becomes section 1,
        // whose onAttach then sets mTitle through onSectionAttached.
        fragmentManager
                .beginTransaction()
                .replace(R.id.container,
                        PlaceholderFragment.newInstance(position + 1)).commit();

    }

    public void onSectionAttached(int number) {
        // Only sections 1 to 3 have titles; any other number keeps the previous mTitle.
        switch (number) {
            case 1:
                mTitle = getString(R.string.title_section1);
                break;
            case 2:
                mTitle = getString(R.string.title_section2);
                break;
            case 3:
                mTitle = getString(R.string.title_section3);
                break;
        }
    }

    public void restoreActionBar() {
        // Applies mTitle to the platform action bar in standard navigation mode.
        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(mTitle);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Returns a new instance of this fragment for the given section number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number travels in the arguments Bundle, so it survives fragment
            // re-creation, unlike a constructor parameter.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The public no-argument constructor lets the framework re-create the fragment from saved
         * state.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View rootView = inflater.inflate(
                    R.layout.fragment_main_new, container,
                    false);
            return rootView;
        }

        @Override
        public void onAttach(Activity activity) {
            // The host is then cast to MainNewActivity, so this fragment works only inside that
            // activity, and its arguments must have been set through newInstance.
            super.onAttach(activity);
            ((MainNewActivity) activity).onSectionAttached(getArguments()
                    .getInt(ARG_SECTION_NUMBER));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back is handled in this order: close an open drawer; else exit on a second press
            // within two seconds; else arm the flag and show a hint.
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                // Hide navigation
                if(mNavigationDrawerFragment!=null){
                    if(mNavigationDrawerFragment.isDrawerOpen()){
                        View mFragmentContainerView=findViewById(R.id.navigation_drawer);
                        DrawerLayout mDrawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
                        // Consuming the event here keeps this Back press from counting toward the
                        // exit sequence.
                        mDrawerLayout.closeDrawer(mFragmentContainerView);
                        return true;
                    }
                }

                // Example: a press at 0 ms arms the flag and a press at 1500 ms finishes; a press
                // at 2500 ms instead finds the flag reset and shows the hint again.
                if (doubleBackToExitPressedOnce) {
                    finish();
                    return true;
                }
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this,
                        "Vui lòng bấm nút quay lại một lần nữa để thoát ứng dụng!",
                        Toast.LENGTH_SHORT).show();
                // The Handler is bound to the UI thread's looper, so the reset runs on the same
                // thread that reads the flag.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
                return true;
            }

        } catch (Exception err) {
            err.printStackTrace();
        }

        // Other keys, and any exception above, fall back to the default handling.
        return super.onKeyDown(keyCode, event);
    }
    /***
     * Hàm khởi tạo lắng nghe sự kiện click button
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast assumes every view with this listener is a LinearLayout, which holds for
            // the three set in initComponent.
            switch (((LinearLayout) v).getId()) {
                case R.id.btnAccount:
                    Intent newActivity16 = new Intent(MainNewActivity.this, Account_Main.class);
                    startActivityForResult(newActivity16, 1);
                    break;
                case R.id.btnThaoluan:
                    CustomersJson user = PreferenceUtility.getUser(MainNewActivity.this);
                    // The discussion screen opens only for a stored user whose
                    // getNotIdentifierChecked is above 0, otherwise LoginActivity opens; both
                    // intents carry the ThaoLuanActivity name in ARG_TYPENAME.
                    Intent newActivity14 = new Intent(MainNewActivity.this, user != null && user.getNotIdentifierChecked() > 0 ? ThaoLuanActivity.class : LoginActivity.class);
                    newActivity14.putExtra("ARG_TYPENAME", "ThaoLuanActivity");
                    startActivityForResult(newActivity14, 1);
                    break;
                case R.id.btnSetting:
                    // The settings button opens the reputation tab screen with its first tab
                    // (index 0) active, not SettingActivity.
                    Intent i1 = new Intent(MainNewActivity.this, Account_TopReputation_CusLotoByDay_Tab.class);
                    i1.putExtra("activeTab", 0);
                    startActivity(i1);
                    break;

                default:
                    // Reached only for a view id other than the three buttons.
                    Toast.makeText(getBaseContext(),
                            getResources().getString(R.string.text_invalid_chosen),
                            Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
    /***
     * Hàm lắng nghe sự kiện menu be
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View view,
                                int position, long arg) {
            try {
                // Positions 0 to 9 map to actions in order. Positions 0 and 2 both open
                // IntroAppActivity, and any higher position does nothing.
                if (position == 0) {
                    Intent i = new Intent(MainNewActivity.this, IntroAppActivity.class);

                    startActivityForResult(i, 1);

                } else if (position == 1) {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://xoso.example/LiveXoSo.htm"));
                    Intent chooser = Intent.createChooser(sendIntent,
                            "Mở bằng");
                    // The chooser starts only if some app can handle the view intent; otherwise
                    // the click does nothing.
                    if (sendIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(chooser);
                    }
                } else if (position == 2) {
                    Intent i = new Intent(MainNewActivity.this, IntroAppActivity.class);
                    startActivityForResult(i, 1);
                } else if (position == 3) {
                    Intent newActivity12 = new Intent(MainNewActivity.this,
                            SettingActivity.class);
                    startActivityForResult(newActivity12, 1);
                } else if (position == 4) {

                    // Builds a feedback mail: the recipient and subject come from string resources
                    // and the body is empty; the message/rfc822 type steers the chooser toward
                    // mail apps.
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.support_email) });
                    email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.GopY_Subject));
                    email.putExtra(Intent.EXTRA_TEXT, "");
                    email.setType("message/rfc822");

                    startActivity(Intent.createChooser(email, getResources()
                            .getString(R.string.chosen_txt)));
                } else if (position == 5) {
                    // The market: scheme needs a store app; if starting it throws, the catch opens
                    // the same listing over https instead.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=com.sysalin.xosotructiepv2"));
                        startActivity(intent);
                    }catch(Exception ex){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sysalin.xosotructiepv2"));
                        startActivity(intent);
                    }
                } else if (position == 6) {

                    shareIt();

                } else if (position == 7) {
                    Intent i = new Intent(MainNewActivity.this, ContactActivity.class);
                    startActivityForResult(i, 1);
                } else if (position == 8) {
                    Intent intent;
                    try {
                        // With no network, a toast is shown and nothing opens.
                        if (!DeviceUtility.checkNetworkEnable(MainNewActivity.this, true)) {
                            makeToast(getResources().getString(R.string.msgCheckNetworkConnect));
                            return;
                        }
                        Uri uri = Uri
                                .parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                    // A failure to start, such as no app for the URI, is ignored silently.
                    try {
                        startActivity(intent);
                    } catch (Exception ex) {
                    }

                } else if (position == 9) {
                    Intent i = new Intent(MainNewActivity.this, AppPro.class);
                    startActivity(i);

                }
            } catch (Exception e) {
                // An exception from any branch is logged at info level rather than ending the
                // click handling with a crash.
                Log.i(getClass().getSimpleName(), e.toString());
            }
        }
    };
    /***
     * Hàm chia sẻ ứng dụng
     */
    private Intent shareIt() {
        // Returns the share intent after showing the chooser, or null if building or starting it
        // threw.
        Intent sharingIntent;
        try {
            sharingIntent = new Intent(
                    android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    getResources().getString(R.string.app_name));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    getResources().getString(R.string.share_txt));
            startActivity(Intent.createChooser(sharingIntent, getResources()
                    .getString(R.string.share_via_txt)));
        } catch (Exception e) {
            e.printStackTrace();
            sharingIntent = null;
        }
        return sharingIntent;
    }

    private void makeToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
    /***
     * Kiểm tra xem service đang chạy
     */
    private boolean isMyServiceRunning(Class serviceClass) {
        // Matches the fully qualified class name against the running services; the cap of
        // Integer.MAX_VALUE means no entry is cut off by the limit.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            String s = service.service.getClassName();
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    /***
     * Hàm cập nhật thông tin cho quảng cáo
     */
    private  void updateServiceAds() {
        // The anonymous subclass supplies completeTask, which runs once AsyncAdsGetinfo finishes.
        AsyncAdsGetinfo task = new AsyncAdsGetinfo() {
            @Override
            protected void completeTask() {
                // Kiểm tra xem có cho phép hiển thị quảng cÁo không?
                int flag = PreferenceUtility.readInteger(MainNewActivity.this, "thamkhaoxs_ADS_FLAG", 1);
                // ADS_FLAG defaults to 1, so ads show unless another value was stored; Config.ads
                // is bound as it stands at that moment.
                if (flag == 1) {
                    icsAds.setVisibility(View.VISIBLE);
                    icsAds.bindAds(Config.ads);
                }else{
                    icsAds.offAds();
                }
            }
        };
        task.execute(this);
    }

    /**
     * Fetches the ad of type 2 in the background and stores its description and link under
     * thamkhaoxs_adv_des and thamkhaoxs_adv_url; the result is true only when both writes
     * succeeded.
     */
    private class GetAdvTask extends AsyncTask<String, Void, Boolean> {

        public GetAdvTask() {

        }

        @Override
        protected Boolean doInBackground(String... arg) {
            Boolean b = false;
            try {
                AdsJson mAdsJson = new AdsJson();
                mAdsJson = AdsJsonImp.GetByAdType(MainNewActivity.this, Config.UTILITY_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(MainNewActivity.this), 2);
                PreferenceUtility.writeString(MainNewActivity.this, "thamkhaoxs_adv_des", mAdsJson.getAdDesc());
                PreferenceUtility.writeString(MainNewActivity.this, "thamkhaoxs_adv_url", mAdsJson.getAdLink());
                b = true;
            } catch (Exception e) {
            }
            return b;
        }
    }
    /**
     * Lớp Async dùng để ghi log truy cập ứng dụng
     */
    @SuppressLint("SimpleDateFormat")
    private class  AsyncAppLoger extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected void onPostExecute(Void result)
        {
        }
        @Override
        protected Void doInBackground(Void... arg)
        {

            try {
                // Posts a "Home" access record only for a real customer id, using the same empty,
                // "0" and "-1" checks as the callers.
                if (customerId == null || customerId.length() <= 0 || customerId.equals("0") || customerId.equals("-1")) {
                } else {
                    // The timestamp pattern gives 14 digits: four for the year, then two each for
                    // month, day, hour, minute and second.
                    String currentDateTime = DateTimeUtility.getCurrentDateTimeString("yyyyMMddHHmmss");
                    ApplicationLogs mApplicationLogs = new ApplicationLogs();
                    mApplicationLogs.setRequestPage("Home");
                    mApplicationLogs.setRequestTime(currentDateTime);
                    mApplicationLogs.setIdentifier(DeviceUtility.getClientIdentifier(MainNewActivity.this));
                    mApplicationLogs.setAppVersion(CommonUtility.getSoftwareVersion(MainNewActivity.this));
                    mJsonResponse = ApplicationLogsImp
                            .ApplicationLogsPost(Config.UTILITY_SERVICES_HOSTDOMAIN(),
                                    mApplicationLogs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Lớp Async dùng để khởi tạo app khi chạy lần đầu hoặc có bản cập nhật
     */
    private class AsyncCustomerInit extends AsyncTask<Void, Void, Void> {

        public AsyncCustomerInit() {

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Void result) {

            // Without ad data, the ads are fetched and updateServiceAds binds them; otherwise the
            // existing data is bound directly.
            if (Config.ads == null) {
                // Đăng ký kết nối dịch vụ ADS, nếu có gọi sự lện cập nhật
                updateServiceAds();
            }else{
                icsAds.bindAds(Config.ads);
            }
            // Lấy được ads từ update service, thì lại update mã ADM lên.
            new GetAdvTask().execute();
            // onPostExecute runs after doInBackground, so customerId may already hold an id
            // created there, and that new account is logged in the same run.
            if (customerId == null || customerId.length() <= 0 || customerId.equals("0") || customerId.equals("-1")) {
            } else {
                new AsyncAppLoger().execute();
            }
        }

        @Override
        protected Void doInBackground(Void... arg) {
            try {
                int accountForVersion = PreferenceUtility.readInteger(MainNewActivity.this, "thamkhaoxs_Account_For_Version", 0);
                int currVersion = CommonUtility.getSoftwareVersionNumber(MainNewActivity.this);
                // kiểm tra xem app đã khởi tạo cho tài khoản chưa và version chưa
                // neu chua khởi tạo thì khởi tạo luôn
                if (accountForVersion < currVersion || customerId.length() <= 0 || customerId.equals("0") || customerId.equals("-1")) {
                    // The nickname is cleared before the server call, so it stays empty even if
                    // initialisation fails.
                    PreferenceUtility.writeString(MainNewActivity.this, "thamkhaoxs_account_nickname", "");
                    JsonResponse mJsonResponse = CustomersJsonImp
                            .Initial(MainNewActivity.this,
                                    Config.ACCOUNT_SERVICES_HOSTDOMAIN(),
                                    Util.CopyFromConfigToJsonRequest(MainNewActivity.this));
                    // The response status is the new customer id, and only a positive number is
                    // kept. A non-numeric status throws and is caught below, leaving preferences
                    // unchanged apart from the cleared nickname.
                    if (Integer.valueOf(mJsonResponse.getStatus()) > 0) {
                        customerId = mJsonResponse.getStatus();
                        PreferenceUtility.writeString(MainNewActivity.this, "thamkhaoxs_account_id", customerId);
                        // The version is recorded only together with a valid id, so a failed
                        // attempt is retried on a later run.
                        PreferenceUtility.writeInteger(MainNewActivity.this, "thamkhaoxs_Account_For_Version", currVersion);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
    /**
     * Lớp Async dùng để tải cấu hình ứng dụng
     */
    private class AsyncConfigLoader extends AsyncTask<Void, Void, Void> {

        public AsyncConfigLoader() {

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Void result) {
            // The platform config stays null if the fetch in doInBackground threw; the stored fee
            // flag is then left unchanged.
            if(Config.mAppPlatformConfigs!=null){
                PreferenceUtility.writeInteger(MainNewActivity.this, "thamkhaoxs_FeeFlagId", Config.mAppPlatformConfigs.getFeeFlagId());
            }
            // Captured before the default is created, so updateServiceAds still runs when no ad
            // data existed at the start.
            boolean noAdsInfo = Config.ads == null;
            if (Config.ads == null) {
                // Default ad data has flag 1 and partner google, and ADS_FLAG is written as 1 so
                // that updateServiceAds shows the view.
                Config.ads = new AdsJson();
                Config.ads.setAdFlag((byte)1);
                Config.ads.setAdvPartnerName("google");
                PreferenceUtility.writeInteger(MainNewActivity.this, "thamkhaoxs_ADS_FLAG", 1);
            }
            if (noAdsInfo) {
                // Đăng ký kết nối dịch vụ ADS, nếu có gọi sự lện cập nhật
                updateServiceAds();
            }else{
                icsAds.bindAds(Config.ads);
            }
            icsAds.bindAds(Config.ads);
            // Lấy được ads từ update service, thì lại update mã ADM lên.
            new GetAdvTask().execute();
            // The access log is sent only for a valid stored customer id.
            if (customerId == null || customerId.length() <= 0 || customerId.equals("0") || customerId.equals("-1")) {
            } else {
                new AsyncAppLoger().execute();
            }
        }

        @Override
        protected Void doInBackground(Void... arg) {
            try {
                JsonRequest mJsonRequest = Util.CopyFromConfigToJsonRequest(MainNewActivity.this);
                // The result goes to the static Config.mAppPlatformConfigs, which onPostExecute
                // reads on the UI thread.
                Config.mAppPlatformConfigs = AppPlatformConfigsImp.GetUsingPost(MainNewActivity.this, Config.UTILITY_SERVICES_HOSTDOMAIN(), mJsonRequest);

                // Opening and closing the database manager here makes whatever work open does run
                // on the worker thread rather than the UI thread.
                DataBaseManager ins = DataBaseManager.instance(MainNewActivity.this);
                ins.open();
                ins.close();
            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }
    }

}
