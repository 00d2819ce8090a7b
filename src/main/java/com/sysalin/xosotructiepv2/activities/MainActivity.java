/*
 * Hosts the app's home screen and sends the user on to every other feature. On create it loads the
 * home fragment and the navigation bars, applies server home data (hiding the bottom bar, dropping
 * the discussion tab, prompting for an upgrade), loads an ad, then replays any pending
 * push-notification payload. Taps from the home grid, the bottom bar and the drawer each build an
 * Intent for a target screen. Account-bound screens go through startActivityForUser, which records
 * the target's name in ActivityName and routes unidentified users through the phone-state
 * permission prompt and then LoginActivity. The back key closes the drawer first and otherwise
 * needs two presses within two seconds to exit.
 */
package com.sysalin.xosotructiepv2.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.accounts.AccountActivity;
import com.sysalin.xosotructiepv2.activities.accounts.LoginActivity;
import com.sysalin.xosotructiepv2.activities.forums.ThaoLuanActivity;
import com.sysalin.xosotructiepv2.activities.keno.KenoMageTabMainActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.DemoActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.HomNayActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaDaiActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.LiveActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.TraCuuActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.VietlottActivity;
import com.sysalin.xosotructiepv2.activities.logans.MainLoGanActivity;
import com.sysalin.xosotructiepv2.activities.lokets.LoKetMainActivity;
import com.sysalin.xosotructiepv2.activities.sokets.MainSoKetActivity;
import com.sysalin.xosotructiepv2.activities.thamkhaos.MainThamKhaoActivity;
import com.sysalin.xosotructiepv2.activities.thongkecaus.MainSoiCauActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.MainThongKeActivity;
import com.sysalin.xosotructiepv2.activities.utils.ContactActivity;
import com.sysalin.xosotructiepv2.activities.utils.DreamsBookActivity;
import com.sysalin.xosotructiepv2.activities.utils.IntroAppActivity;
import com.sysalin.xosotructiepv2.activities.utils.NguHanhActivity;
import com.sysalin.xosotructiepv2.activities.utils.PhanTichActivity;
import com.sysalin.xosotructiepv2.activities.utils.SettingActivity;
import com.sysalin.xosotructiepv2.activities.utils.TermUsingAppActivity;
import com.sysalin.xosotructiepv2.activities.uytins.MainUyTinActivity;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.apiimps.AccountService;
import com.sysalin.xosotructiepv2.customviews.BasicApp;
import com.sysalin.xosotructiepv2.fragments.HomeFragment;
import com.sysalin.xosotructiepv2.objects.CustomersJson;
import com.sysalin.xosotructiepv2.objects.HomeMenuItem;
import com.sysalin.xosotructiepv2.objects.NotificationQuickView;
import com.sysalin.xosotructiepv2.objects.RequestObj;
import com.sysalin.xosotructiepv2.objects.ResponseObj;
import com.sysalin.xosotructiepv2.objects.XSHomeData;
import com.sysalin.xosotructiepv2.utils.AdViewHelper;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.DeviceUtility;
import com.sysalin.xosotructiepv2.utils.NotifyHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.UIViewHelper;

import java.lang.reflect.Type;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements HomeFragment.OnFragmentInteractionListener, BottomNavigationView.OnNavigationItemSelectedListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Arms the two-press exit in onBackPressed; it is set by the first press and cleared by a
     * delayed runnable 2000 ms later.
     */
    Boolean doubleBackToExitPressedOnce = false;

    FrameLayout nav_host_fragment;
    BottomNavigationView bottomNavBar;
    NavigationView nav_view;
    DrawerLayout drawer_layout;
    LinearLayout advContainer;

    /**
     * Runs setup in a fixed order: InitComponents must look up advContainer before AdvLoad uses
     * it, and both notification checks run last so a redirect opens above a fully built home
     * screen.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Init
        PreferenceUtility.setMBResultViewType(this, ConstantHelper.RESULT_VIEW_TYPE_DAYDU);
        InitComponents();
        AdvLoad();
        checkNotificationData();
        CheckDataNotifyRedirect();
        CheckSubTopic();
    }

    /**
     * Re-checks for a notification on each return to the foreground, which picks up a payload
     * cached in the Notify_Cache preference while this screen was in the background. On first
     * launch checkNotificationData has already cleared the payload in onCreate, so the same
     * message is not opened twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkNotificationData();
    }

    /**
     * Subscribes the device to the push topic. A stored token that is non-null but empty
     * subscribes at once; a null or non-empty token first fetches the instance token
     * asynchronously, saves it, then subscribes.
     */
    private void CheckSubTopic() {
        try {
            String fcmToken = PreferenceUtility.getFCMToken(this);
            // A null token fails the first test, so null falls to the asynchronous fetch branch
            // rather than the direct subscribe.
            if (fcmToken != null && fcmToken.isEmpty()) {
                NotifyHelper.subscribeToTopic();
            } else {
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                            @Override
                            public void onComplete(Task<InstanceIdResult> task) {
                                // A failed token fetch only logs and returns, so neither the saved
                                // token nor the topic subscription changes on that pass.
                                if (!task.isSuccessful()) {
                                    Log.w("MainActivity", "getInstanceId failed", task.getException());
                                    return;
                                }
                                // Get new Instance ID token
                                String refreshedToken = task.getResult().getToken();
                                // Save
                                PreferenceUtility.setFCMToken(MainActivity.this.getApplicationContext(), refreshedToken);
                                Log.e("Refresh FCM Token 2", refreshedToken);
                                // Subscribe topic
                                NotifyHelper.subscribeToTopic();
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the screen named by a notification payload, read from the Notify extra of the
     * launching intent or, if that extra is absent, from the Notify_Cache preference. The JSON
     * becomes a NotificationQuickView, whose origin message type picks the target. Any parse or
     * launch error is caught and printed, so a bad payload leaves the user on the home screen.
     */
    private void checkNotificationData() {
        try {
            // Lấy nội dung "message"
            String message = "";
            if (getIntent().hasExtra("Notify")) {
                message = getIntent().getStringExtra("Notify");
            } else {
                message = PreferenceUtility.readString(MainActivity.this, "Notify_Cache", "");
            }

            // An empty string means there is nothing to open; this covers both a missing cache
            // entry (default "") and an empty extra.
            if (message.isEmpty() == false && message.length() > 0) {
                // Both sources are cleared before navigating, so the next onResume finds nothing
                // and does not reopen the same screen.
                PreferenceUtility.writeString(this, "Notify_Cache", "");
                if (getIntent().hasExtra("Notify"))
                    getIntent().removeExtra("Notify");

                // Đọc intoj
                Type typeItem = new TypeToken<NotificationQuickView>() {
                }.getType();
                NotificationQuickView item = new Gson().fromJson(message, typeItem);

                Intent intent = new Intent();

                // Types 68 to 72 open tabs of the account-bound screens and so go through
                // startActivityForUser; types 69 to 72 also pass ACTIVE_TAB to pick the tab, while
                // 68 opens the default tab. Any other type is resolved by NotifyHelper, and a null
                // Intent from it means the payload is ignored.
                switch (item.getOriginMessageTypeId()) {
                    case 68: // NOTIFY_SOKET
                        intent = new Intent(this, MainSoKetActivity.class);
                        startActivityForUser(intent, "MainSoKetActivity");
                        break;
                    case 69: // NOTIFY_LOKET
                        intent = new Intent(this, MainSoKetActivity.class);
                        intent.putExtra("ACTIVE_TAB", "TAB_LOKET");
                        startActivityForUser(intent, "MainSoKetActivity");
                        break;
                    case 70: // NOTIFY_KETNHIEU
                        intent = new Intent(this, MainSoKetActivity.class);
                        intent.putExtra("ACTIVE_TAB", "TAB_KETNHIEU");
                        startActivityForUser(intent, "MainSoKetActivity");
                        break;
                    case 71: // NOTIFY_TOPTUAN
                        intent = new Intent(this, MainUyTinActivity.class);
                        intent.putExtra("ACTIVE_TAB", "TAB_TOPTUAN");
                        startActivityForUser(intent, "MainUyTinActivity");
                        break;
                    case 72: // NOTIFY_UYTIN
                        intent = new Intent(this, MainUyTinActivity.class);
                        intent.putExtra("ACTIVE_TAB", "TAB_UYTIN");
                        startActivityForUser(intent, "MainUyTinActivity");
                        break;
                    default:
                        // For example, a type 68 payload opens MainSoKetActivity on its default
                        // tab for an identified user, and opens the login flow for anyone else.
                        intent = NotifyHelper.getIntentNotification(this, item);
                        if (intent != null)
                            startActivity(intent);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the ARG_DATA_NOTIFICATION extra with the same type routing as checkNotificationData.
     * It runs only from onCreate and does not remove the extra or touch the cache, so only a new
     * create of the activity sees it again.
     */
    private void CheckDataNotifyRedirect() {
        try {
            if (getIntent().hasExtra("ARG_DATA_NOTIFICATION")) {
                // Lấy nội dung "message"
                String message = getIntent().getStringExtra("ARG_DATA_NOTIFICATION");

                // Đọc intoj
                NotificationQuickView item = new Gson().fromJson(message, NotificationQuickView.class);

                Intent intent = new Intent();

                switch (item.getOriginMessageTypeId()) {
                    case 68: // NOTIFY_SOKET
                        intent = new Intent(this, MainSoKetActivity.class);
                        startActivityForUser(intent, "MainSoKetActivity");
                        break;
                    case 69: // NOTIFY_LOKET
                        intent = new Intent(this, MainSoKetActivity.class);
                        intent.putExtra("ACTIVE_TAB", "TAB_LOKET");
                        startActivityForUser(intent, "MainSoKetActivity");
                        break;
                    case 70: // NOTIFY_KETNHIEU
                        intent = new Intent(this, MainSoKetActivity.class);
                        intent.putExtra("ACTIVE_TAB", "TAB_KETNHIEU");
                        startActivityForUser(intent, "MainSoKetActivity");
                        break;
                    case 71: // NOTIFY_TOPTUAN
                        intent = new Intent(this, MainUyTinActivity.class);
                        intent.putExtra("ACTIVE_TAB", "TAB_TOPTUAN");
                        startActivityForUser(intent, "MainUyTinActivity");
                        break;
                    case 72: // NOTIFY_UYTIN
                        intent = new Intent(this, MainUyTinActivity.class);
                        intent.putExtra("ACTIVE_TAB", "TAB_UYTIN");
                        startActivityForUser(intent, "MainUyTinActivity");
                        break;
                    default:
                        intent = NotifyHelper.getIntentNotification(this, item);
                        if (intent != null)
                            startActivity(intent);
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Server home data shared by InitComponents and the upgrade dialog's button listeners, which
     * read its UpdateRequired flag after the dialog is shown.
     */
    XSHomeData m_XSHomeData = new XSHomeData();

    /**
     * Binds the views, registers this activity as listener for both navigation menus, and puts
     * HomeFragment into the host container. It then applies BasicApp's home data: bottom-bar
     * visibility, the discussion tab and the upgrade prompt.
     */
    protected void InitComponents() {
        nav_host_fragment = findViewById(R.id.nav_host_fragment);
        bottomNavBar = findViewById(R.id.bottomNavBar);
        nav_view = findViewById(R.id.nav_view);
        drawer_layout = findViewById(R.id.drawer_layout);
        advContainer = findViewById(R.id.advContainer);

        // Set Listenner
        nav_view.setNavigationItemSelectedListener(this);
        bottomNavBar.setOnNavigationItemSelectedListener(this);

        // Set Fragment UI Main
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace rather than add keeps a single HomeFragment in the container even if this method
        // runs again.
        transaction.replace(R.id.nav_host_fragment, HomeFragment.newInstance());
        transaction.commit();

        // Check MainMenu
        m_XSHomeData = BasicApp.getHomeData();
        // With no home data (none loaded yet) or no home functions, both the bottom-bar
        // adjustments and the version check are skipped.
        if (m_XSHomeData != null && m_XSHomeData.getHomeFunctions().size() > 0) {
            // Bottom Menu
            if (m_XSHomeData.getShowFooterMenu() <= 0) {
                ViewGroup.LayoutParams dragParams = bottomNavBar.getLayoutParams();
                dragParams.height = 0;
                bottomNavBar.setLayoutParams(dragParams);
            } else if (m_XSHomeData.getShowComment() <= 0) {
                bottomNavBar.getMenu().removeItem(R.id.bottom_nav_thaoluan);
            }

            // Version
            if (m_XSHomeData.getCurrVersion().length() > 0) {
                String homeVer = m_XSHomeData.getCurrVersion().replace(".", "").replace("_", "");
                while (homeVer.length() < 3)
                    homeVer += "0";

                String appVer = DeviceUtility.getAppVersionName(this);
                appVer = appVer.replace(".", "").replace("_", "");
                while (appVer.length() < 3)
                    appVer += "0";

                int currVerInt = Integer.parseInt(homeVer);
                int appVerInt = Integer.parseInt(appVer);
                // The prompt appears only when the server version is strictly higher; equal or
                // lower versions show nothing.
                if (currVerInt > appVerInt) {
                    // Show at most once every 2 hours unless the update is required
                    long dToday = Calendar.getInstance().getTime().getTime();
                    long dLastShow = PreferenceUtility.getTimeAlertUpgrade(this);
                    long sTodaySubLastShow = Math.abs(dToday - dLastShow);
                    if (m_XSHomeData.getUpdateRequired() > 0 || sTodaySubLastShow > 7200000) // 2 giờ
                    {
                        // Falls back to this app's package name when the server gives no store
                        // URL; the click handler turns a bare package name into a store link.
                        final String url = (m_XSHomeData.getStoreUrl() != null && m_XSHomeData.getStoreUrl().length() > 0) ? m_XSHomeData.getStoreUrl() : getPackageName();
                        // The show time is saved before the user answers, so dismissing with "Để
                        // sau" still starts the two-hour quiet period.
                        PreferenceUtility.setTimeAlertUpgrade(this, dToday);
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
                        builder.setTitle("Xổ số Live");
                        String msg = (m_XSHomeData.getMessageUpdate() != null && m_XSHomeData.getMessageUpdate().length() > 0) ? m_XSHomeData.getMessageUpdate() : "Xổ số Live 3.0 đã có phiên bản mới. Quý khách vui lòng cập nhật phiên bản để có được những trải nghiệm tốt nhất!";
                        // Not cancelable, so the user must press a button; when UpdateRequired > 0
                        // either button finishes the activity, which makes the update mandatory.
                        builder.setMessage(msg).setCancelable(false)
                                .setPositiveButton("Cập nhật", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        try {
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            if (url.startsWith("http") || url.startsWith("market")) {
                                                i.setData(Uri.parse(url));
                                            } else {
                                                i.setData(Uri.parse("market://details?id=" + url));
                                            }
                                            startActivity(i);
                                        } catch (Exception e) {
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            if (url.startsWith("http") || url.startsWith("market")) {
                                                i.setData(Uri.parse(url));
                                            } else {
                                                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + url));
                                            }
                                            startActivity(i);
                                        }

                                        if (m_XSHomeData.getUpdateRequired() > 0)
                                            finish();
                                    }
                                })
                                .setNegativeButton("Để sau", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        if (m_XSHomeData.getUpdateRequired() > 0)
                                            finish();
                                    }
                                })
                                .create().show();
                    }

                }
            }
        }
    }

    /**
     * Fills advContainer with an ad through AdViewHelper; it depends on InitComponents having
     * found the container first.
     */
    protected void AdvLoad() {
        AdViewHelper.setupAdView(advContainer, this, 1);
    }

    /**
     * Maps a home-grid item's ItemCode to a screen and passes ItemName as the Title extra. An
     * unknown code leaves intent null, so the tap does nothing.
     */
    @Override
    public void onFragmentInteraction(HomeMenuItem item) {
        Intent intent = null;

        switch (item.ItemCode) {
            case "HN":
                intent = new Intent(this, HomNayActivity.class);
                break;

            case "KQ":
                intent = new Intent(this, KetQuaActivity.class);
                break;

            case "NH":
                intent = new Intent(this, NguHanhActivity.class);
                break;

            case "PT":
                intent = new Intent(this, PhanTichActivity.class);
                break;

            case "TK":
                intent = new Intent(this, MainThongKeActivity.class);
                break;

            case "DAI":
                intent = new Intent(this, KetQuaDaiActivity.class);
                break;

            case "TT":
                intent = new Intent(this, LiveActivity.class);
                break;

            case "QT":
                intent = new Intent(this, DemoActivity.class);
                break;

            case "TC":
                intent = new Intent(this, TraCuuActivity.class);
                break;

            case"KET":
                intent=new Intent(this,LoKetMainActivity.class);
                break;
            // Saves the item's name as a preference before opening the screen, in addition to the
            // Title extra every target gets.
            case "TKH":
                intent=new Intent(this,MainThamKhaoActivity.class);
                PreferenceUtility.setThamKhao(this,item.ItemName);
                break;
            case "CAU":
                intent=new Intent(this,MainSoiCauActivity.class);
                break;
            case"GAN":
                intent=new Intent(this,MainLoGanActivity.class);
                break;
            case "VLOTT":
                intent=new Intent(this,VietlottActivity.class);
                break;
            case "SOMO":
                intent=new Intent(this,DreamsBookActivity.class);
                break;
            // Both codes open the same tabbed screen; the code itself is passed as ACTIVE_TAB, so
            // "TKMEGA" opens that screen on the tab keyed "TKMEGA".
            case "TKKENO":
            case "TKMEGA":
                intent=new Intent(this,KenoMageTabMainActivity.class);
                intent.putExtra("ACTIVE_TAB",item.ItemCode);
                break;
        }
        if (intent != null) {
            intent.putExtra("Title", item.ItemName);
            startActivity(intent);
        }
    }

    /**
     * Serves both the bottom bar and the drawer, since both register this activity. It returns
     * true only when intent was set, which happens only for bottom_nav_uytin; every other branch
     * starts its screen itself or does nothing and returns false, so the bottom bar does not show
     * those items as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intent intent = null;
        switch (menuItem.getItemId()) {
            // Bottom Nav
            case R.id.bottom_nav_them:
                // "Thêm" opens the drawer instead of a screen.
                drawer_layout.openDrawer(Gravity.LEFT);
                break;
            // Account-bound tabs go through startActivityForUser rather than setting intent, so
            // login can be forced first.
            case R.id.bottom_nav_soket:
                intent = null;
                startActivityForUser(new Intent(this, MainSoKetActivity.class), "MainSoKetActivity");
                break;
            case R.id.bottom_nav_uytin:
                intent = new Intent(this, MainUyTinActivity.class);
                break;
            case R.id.bottom_nav_canhan:
                intent = null;
                startActivityForUser(new Intent(this, AccountActivity.class), "AccountActivity");
                break;
            case R.id.bottom_nav_thaoluan:
                intent = null;
                startActivityForUser(new Intent(this, ThaoLuanActivity.class), "ThaoLuanActivity");
                break;


            // Nav
            case R.id.nav_trangchu:

                intent = null;
                if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
                    drawer_layout.closeDrawer(Gravity.LEFT);
                }
                break;
            case R.id.nav_chiase:
                intent = null;
                shareIt();
                break;
            case R.id.nav_lienhe:
                startActivity(new Intent(this, ContactActivity.class));
                break;
            case R.id.nav_danhgia:
                intent = null;
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(i);
                } catch (Exception e) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(i);
                }
                break;
            case R.id.nav_gopy:
                intent = null;

                Intent gmailIntent = new Intent(Intent.ACTION_SEND);
                gmailIntent.setType("message/rfc822");
                gmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                gmailIntent.putExtra(Intent.EXTRA_SUBJECT, "Góp ý ứng dụng XoSo Live V3 Android");
                // Pinning the Gmail package means other mail apps are not offered; resolveActivity
                // returns null when Gmail is missing, and a toast is shown instead of crashing.
                gmailIntent.setPackage("com.google.android.gm");
                if (gmailIntent.resolveActivity(getPackageManager()) != null)
                    startActivity(gmailIntent);
                else
                    Toast.makeText(this, "Gmail App chưa được cài đặt!", Toast.LENGTH_SHORT).show();
                break;
            case R.id.nav_dieukhoan:
                startActivity(new Intent(this, TermUsingAppActivity.class));
                break;
            case R.id.nav_gioithieu:
                startActivity(new Intent(this, IntroAppActivity.class));
                break;
            case R.id.nav_caidat:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }

        if (intent != null) {
            startActivity(intent);
            return true;
        }

        return false;
    }

    /**
     * Name of the screen waiting for login, written by startActivityForUser and read later by
     * checkPermisson, onRequestPermissionsResult and initUser as ARG_TYPENAME or as the screen to
     * open.
     */
    private String ActivityName = "";

    // Opens the target directly for identified users, otherwise goes through login
    private void startActivityForUser(Intent intent, String typeName) {
        try {
            CustomersJson user = PreferenceUtility.getUser(MainActivity.this);
            if (user != null && user.getNotIdentifierChecked() > 0)
                startActivity(intent);
            else {
                ActivityName = typeName;
                checkPermisson();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a chooser to share this app's store link with the app name as subject. It returns the
     * share Intent, or null if building or launching it throws; onNavigationItemSelected ignores
     * the returned value.
     */
    private Intent shareIt() {
        Intent shareIntent = null;
        String message;
        try {
            //share content
            shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            message = "https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_via_txt)));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        return shareIntent;
    }

    /**
     * Back first closes an open drawer; otherwise the first press shows a toast and arms the flag,
     * and only a second press within 2000 ms runs the normal back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
            drawer_layout.closeDrawer(Gravity.LEFT);
        } else if (doubleBackToExitPressedOnce)
            super.onBackPressed();
        else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getString(R.string.back_double_click), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Goes to LoginActivity with ARG_TYPENAME when READ_PHONE_STATE is already granted or the
     * device runs API 29 or later. Otherwise it explains the permission in a dialog first; "Tiếp
     * tục" requests it with request code 1, and "Hủy" only closes the dialog, so no login screen
     * opens.
     */
    private void checkPermisson() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= 29)
            {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("ARG_TYPENAME", ActivityName);
            startActivity(intent);
            }
        else {
            // Xin lại quyền truy cập
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle(getString(R.string.READ_PHONE_STATE_title));
            builder.setMessage(getString(R.string.READ_PHONE_STATE_msg)).setCancelable(false)
                    .setPositiveButton("Tiếp tục", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{Manifest.permission.READ_PHONE_STATE},
                                    1);
                        }
                    })
                    .setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancel
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * For request code 1 it opens login whatever grantResults holds, so a refused permission still
     * leads to the login screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("ARG_TYPENAME", ActivityName);
            startActivity(intent);
        }
    }

    /**
     * If the external chat client is not installed, it opens that client's store listing instead.
     * Otherwise it starts a chat through an explicit component. FLAG_ACTIVITY_NEW_TASK lets the
     * passed Context start it even when it is not an Activity, and a launch failure is caught and
     * printed.
     */
    private void openSkype(Context mContext) {
        if (!isSkypeClientInstalled(mContext)) {
            goToMarket(mContext);
        } else {
            Uri skypeUri = Uri.parse("skype:sample.contact" + "?chat");
            Intent myIntent = new Intent(Intent.ACTION_VIEW, skypeUri);
            myIntent.setComponent(new ComponentName("com.skype.raider", "com.skype.raider.Main"));
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                mContext.startActivity(myIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
     * return after it means the package is installed.
     */
    public boolean isSkypeClientInstalled(Context myContext) {
        PackageManager myPackageMgr = myContext.getPackageManager();
        try {
            myPackageMgr.getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public void goToMarket(Context myContext) {
        Uri marketUri = Uri.parse("market://details?id=com.skype.raider");
        Intent myIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myContext.startActivity(myIntent);
    }

    /**
     * Registers this device with the account service when the network is up. It sends a customer
     * built from the device identifier (also used as IMEI) with a fixed birth date. On status 1
     * the returned user is saved as JSON, then the screen named by ActivityName opens, with
     * AccountActivity as the default.
     */
    private void initUser() {
        if (UIViewHelper.checkNetwork(MainActivity.this)) {
            CustomersJson customer = new CustomersJson("", "");
            customer.setIdentifier(DeviceUtility.getClientIdentifier(this));
            customer.setDateOfBirth("01-01-1990");
            customer.setiMEI(customer.getIdentifier());

            String authorization = SecurityHelper.MakeAuthorization();
            AccountService service = APIService.getAccountService();
            RequestObj<CustomersJson> request = new RequestObj();
            request.setData(customer);
            Call<ResponseObj<CustomersJson>> call = service.customers_Initial(authorization, request);
            call.enqueue(new Callback<ResponseObj<CustomersJson>>() {
                @Override
                public void onResponse(Call<ResponseObj<CustomersJson>> call, Response<ResponseObj<CustomersJson>> response) {
                    if (response.isSuccessful()) {
                        ResponseObj data = response.body();
                        // Status 1 means success; any other status shows the server's message as a
                        // toast, and HTTP errors or network failures are only logged.
                        if (data.getStatus() == 1) {
                            CustomersJson user = (CustomersJson) data.getData();
                            PreferenceUtility.saveUser(MainActivity.this, new Gson().toJson(user));

                            // Only this default Intent carries ARG_TYPENAME; a name matched in the
                            // switch replaces it with a bare Intent to that screen.
                            Intent intent = new Intent(MainActivity.this, AccountActivity.class);
                            intent.putExtra("ARG_TYPENAME", ActivityName);
                            switch (ActivityName) {
                                case "ThaoLuanActivity":
                                    intent = new Intent(MainActivity.this, ThaoLuanActivity.class);
                                    break;
                                case "AccountActivity":
                                    intent = new Intent(MainActivity.this, AccountActivity.class);
                                    break;
                                case "LoKetMainActivity":
                                    intent=new Intent(MainActivity.this,LoKetMainActivity.class);
                                    break;
                                case "MainUyTinActivity":
                                    intent=new Intent(MainActivity.this,MainUyTinActivity.class);
                                    break;
                                case "MainSoKetActivity":
                                    intent=new Intent(MainActivity.this,MainSoKetActivity.class);
                                    break;
                            }
                            startActivity(intent);
                        } else {
                            Toast.makeText(MainActivity.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else
                        Log.d("BBB", response.message());
                }

                @Override
                public void onFailure(Call<ResponseObj<CustomersJson>> call, Throwable t) {
                    Log.d("BBB", t.toString());
                }
            });
        } else
            Toast.makeText(MainActivity.this, getResources().getString(R.string.msg_no_internet), Toast.LENGTH_LONG).show();
    }
}
