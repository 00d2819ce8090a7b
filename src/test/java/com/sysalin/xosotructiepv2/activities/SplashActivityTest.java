/*
 * Drives the launcher under Robolectric, with the home-function answer registered through standIn,
 * and checks which screen the splash hands over to. handOver starts SplashActivity, waits until it
 * finishes, pauses it and reads the intent it started. The tests then build MainActivity from that
 * intent to check its two grids and where each cell leads. Lock settings and cached home data pass
 * between launches through app preferences. The @Before step clears the home data that BasicApp
 * holds, so each test's splash starts without it.
 */
package com.sysalin.xosotructiepv2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.customviews.BasicApp;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/**
 * The launcher's splash loads the home configuration from the server (or its cache) and
 * hands over to the home screen, whose grids show the server's functions, or to the app lock.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /** Server function code, then the screen its menu code opens. */
    private static final String[][] FUNCTIONS = {
            {"KETQUA", "ketqua.KetQuaActivity"}, {"HOMNAY", "ketqua.HomNayActivity"},
            {"KQDAI", "ketqua.KetQuaDaiActivity"}, {"TUONGTHUAT", "ketqua.LiveActivity"},
            {"THONGKE", "thongkes.MainThongKeActivity"}, {"QUAYTHU", "ketqua.DemoActivity"},
            {"THAMKHAO", "thamkhaos.MainThamKhaoActivity"}, {"CAU", "thongkecaus.MainSoiCauActivity"},
            {"LOGAN", "logans.MainLoGanActivity"}, {"LOKET", "lokets.LoKetMainActivity"},
            {"SOMO", "utils.DreamsBookActivity"}, {"NGUHANH", "utils.NguHanhActivity"},
            {"TRACUU", "ketqua.TraCuuActivity"}, {"PHANTICH", "utils.PhanTichActivity"},
            {"VIETLOTT", "ketqua.VietlottActivity"}, {"TKMEGA", "keno.KenoMageTabMainActivity"},
            {"TKKENO", "keno.KenoMageTabMainActivity"}};

    /**
     * Each test registers the body the server returns for a service path through this rule, before
     * the splash asks for it.
     */
    @Rule
    public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noHomeDataYet() {
        // Home data set through BasicApp by an earlier test would otherwise carry over into this
        // one, so it is reset first.
        BasicApp.setHomeData(null);
    }

    /** The first nine functions go to the top grid, the rest to the bottom one. */
    private static String home(String prefix) {
        // The JSON is built by hand so that each name is the prefix plus the code, for example
        // home("Máy chủ ") names KETQUA "Máy chủ KETQUA". With 17 functions, indices 0 to 8 get
        // Segment TOP and 9 to 16 get BOTTOM.
        StringBuilder json = new StringBuilder("{\"HomeFunctions\":[");
        for (int i = 0; i < FUNCTIONS.length; i++)
            json.append(i > 0 ? "," : "").append("{\"FunctionCode\":\"").append(FUNCTIONS[i][0])
                    .append("\",\"FunctionName\":\"").append(prefix).append(FUNCTIONS[i][0])
                    .append("\",\"Visibility\":1,\"Segment\":\"").append(i < 9 ? "TOP" : "BOTTOM").append("\"}");
        // Both flags are set to 1, so the home screen receives a footer menu and comments turned
        // on alongside the functions.
        return json.append("],\"ShowFooterMenu\":1,\"ShowComment\":1}").toString();
    }

    /** Starts the splash with the intent and returns the intent of the screen it hands over to, which pauses it. */
    private static Intent handOver(Intent intent) throws InterruptedException {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        SplashActivity splash = controller.get();
        // The splash finishes itself only after it has chosen a screen, so waiting for isFinishing
        // means an intent has been started.
        Screens.waitFor(splash::isFinishing);
        // The lock test measures its second launch from when the splash left, which this pause
        // marks.
        controller.pause();
        // The shadow returns the earliest started intent not yet read, and consumes it, so each
        // launch reads only its own hand-over.
        return shadowOf(splash).getNextStartedActivity();
    }

    private Intent launcher() {
        // The same intent the system launcher sends, so the splash treats it as a plain app start.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void startShowsTheServersFunctionsAndEachOpensItsScreen() throws Exception {
        standIn.put("LotteryKQ/HomeFunction.json", home("Máy chủ "));
        Intent main = handOver(launcher());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        GridView top = home.findViewById(R.id.gridContent), bottom = home.findViewById(R.id.gridContent2);
        // Nine entries are TOP, so the bottom grid holds 17 - 9 = 8.
        assertEquals(9, top.getAdapter().getCount());
        assertEquals(FUNCTIONS.length - 9, bottom.getAdapter().getCount());
        for (int i = 0; i < FUNCTIONS.length; i++) {
            GridView grid = i < 9 ? top : bottom;
            // An index past the top grid maps to a position in the bottom one: index 9 (LOKET) is
            // bottom position 0.
            int position = i < 9 ? i : i - 9;
            // Passing a null convertView makes the adapter build a fresh cell, whose own click
            // handling then runs through performClick.
            View cell = grid.getAdapter().getView(position, null, grid);
            assertEquals("Máy chủ " + FUNCTIONS[i][0], ((TextView) cell.findViewById(R.id.txtName)).getText().toString());
            cell.performClick();
            // Reading the intent here consumes it, so the next iteration sees only the screen its
            // own cell opened.
            Intent screen = shadowOf(home).getNextStartedActivity();
            // The function code is the failure message, so a mismatch names the cell at fault.
            // TKMEGA and TKKENO both expect the same screen.
            assertEquals(FUNCTIONS[i][0], "com.sysalin.xosotructiepv2.activities." + FUNCTIONS[i][1], screen.getComponent().getClassName());
            assertEquals("Máy chủ " + FUNCTIONS[i][0], screen.getStringExtra("Title"));
            // resolveActivity gives null for an activity missing from the manifest, which would
            // fail to start on a device.
            assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(screen, 0));
        }
    }

    @Test
    public void lockOnHandsOverToThePinScreenOnceItsDelayHasPassed() throws Exception {
        standIn.put("LotteryKQ/HomeFunction.json", home(""));
        // The stored flag of 1 turns on the app lock, so the launch below must reach the PIN
        // screen.
        PreferenceUtility.writeInteger(app, "SET_PASSWORD", 1);
        // A cold start locks whatever the delay.
        PreferenceUtility.writeInteger(app, "AUTO_LOCK_VALUE", 4);
        Intent pin = handOver(launcher());
        assertEquals("com.sysalin.xosotructiepv2.activities.utils.PassWordAdd", pin.getComponent().getClassName());
        // The delay setting reaches the PIN screen as a string extra.
        assertEquals("4", pin.getStringExtra("status"));

        // Opened again before 30 s have passed since the splash left: the home screen opens.
        assertEquals(MainActivity.class.getName(), handOver(launcher()).getComponent().getClassName());
        // With a delay of 0, even a launch right after the last one is locked again.
        PreferenceUtility.writeInteger(app, "AUTO_LOCK_VALUE", 0);
        assertEquals(pin.getComponent(), handOver(launcher()).getComponent());
    }

    @Test
    public void aFreshCacheOfThisVersionIsUsedAndANewVersionReloads() throws Exception {
        standIn.put("LotteryKQ/HomeFunction.json", home("Máy chủ "));
        String cached = home("Đã lưu ");
        // A cached copy named "Đã lưu" differs from the server's "Máy chủ" names, so the test can
        // tell which source the splash kept.
        PreferenceUtility.setHomeData(app, cached);
        PreferenceUtility.setHomeFuncionVersion(app, "3_0");
        // The load time is set to now, so the cache counts as fresh.
        PreferenceUtility.setTimeLoadHomeData(app, Calendar.getInstance().getTimeInMillis());
        assertEquals(MainActivity.class.getName(), handOver(launcher()).getComponent().getClassName());
        // The fresh cache of the same version is left as it was, with no reload overwriting it.
        assertEquals(cached, PreferenceUtility.getHomeData(app));

        // An older stored version makes the splash reload. The server's names then replace the
        // cache, and the version is stored as "3_0".
        PreferenceUtility.setHomeFuncionVersion(app, "2_9");
        handOver(launcher());
        assertTrue(PreferenceUtility.getHomeData(app).contains("Máy chủ KETQUA"));
        assertEquals("3_0", PreferenceUtility.getHomeFuncionVersion(app));
    }

    @Test
    public void aRefusedFirstLoadOpensTheHomeScreenWithTheBuiltInMenu() throws Exception {
        // The server answers with Status 0 and no Data, so there is nothing to cache.
        standIn.put("LotteryKQ/HomeFunction.json", "{\"Status\":0,\"Message\":\"Lỗi\",\"Data\":null}");
        Intent main = handOver(launcher());
        // After a refused first load the stored home data stays empty.
        assertEquals("", PreferenceUtility.getHomeData(app));

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        GridView top = home.findViewById(R.id.gridContent);
        // Without server data the top grid shows the built-in menu, 14 entries, starting with the
        // results entry.
        assertEquals(14, top.getAdapter().getCount());
        TextView first = top.getAdapter().getView(0, null, top).findViewById(R.id.txtName);
        assertEquals(app.getString(R.string.home_menu_ketqua), first.getText().toString());
    }

    @Test
    public void aNotificationLaunchGoesStraightToTheHomeScreenWithIt() throws Exception {
        String notify = "{\"OriginMessageTypeId\":7}";
        // The notification payload rides on the launcher intent and must be passed on unchanged.
        Intent main = handOver(launcher().putExtra("Notify", notify));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(notify, main.getStringExtra("Notify"));

        // The home screen opens the notification's screen: results, South tab.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // MainActivity starts the notification's screen during its own setup, with no click
        // needed.
        Intent screen = shadowOf(home).getNextStartedActivity();
        assertEquals("com.sysalin.xosotructiepv2.activities.ketqua.KetQuaActivity", screen.getComponent().getClassName());
        assertEquals("MN", screen.getStringExtra("ACTIVE_TAB"));
    }
}
