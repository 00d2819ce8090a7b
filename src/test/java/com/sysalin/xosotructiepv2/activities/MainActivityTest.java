/*
 * Builds the home activity in Robolectric from home data written both to preferences and to
 * BasicApp, then checks what menu items, prompts and notifications start. The home helpers store
 * the JSON and build the activity; started reads the next started intent, which Robolectric
 * consumes, so each call sees only the following one. Tests that change the user, the upgrade time
 * or the notify cache write those preferences before building the screen. Some tests build the
 * home screen several times in a row, and each build reads the preferences as they are at that
 * point.
 */
package com.sysalin.xosotructiepv2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.activities.utils.ContactActivity;
import com.sysalin.xosotructiepv2.customviews.BasicApp;
import com.sysalin.xosotructiepv2.objects.XSHomeData;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The home screen: the bottom bar and the drawer, the update prompt, notification deep
 * links and the login gate.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The context whose preferences MainActivity reads for the user, the upgrade time and the
     * notify cache.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** The home data the splash stored, with the given fields beside one function. */
    private MainActivity home(String fields, Intent intent) {
        // Each call sets one visible TOP function, KETQUA, so the home screen always has an item;
        // fields adds flags such as ShowFooterMenu beside it.
        String json = "{\"HomeFunctions\":[{\"FunctionCode\":\"KETQUA\",\"FunctionName\":\"Kết quả\",\"Visibility\":1,\"Segment\":\"TOP\"}]," + fields + "}";
        // Both the stored copy and the in-memory copy are set before setup, so the activity sees
        // the same data whichever one it reads.
        PreferenceUtility.setHomeData(app, json);
        BasicApp.setHomeData(new Gson().fromJson(json, XSHomeData.class));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The home screen opened plainly, with no notification extras.
     */
    private MainActivity home(String fields) {
        return home(fields, new Intent(app, MainActivity.class));
    }

    /**
     * Returns null when nothing was started, which lets tests assert that an action opened no
     * screen.
     */
    private static String started(MainActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void drawerAndBottomBarOpenTheirScreens() {
        // Both flags are on, so the bottom bar is shown with its forum item.
        MainActivity main = home("\"ShowFooterMenu\":1,\"ShowComment\":1");
        NavigationView drawer = main.findViewById(R.id.nav_view);
        BottomNavigationView bottom = main.findViewById(R.id.bottomNavBar);

        // performIdentifierAction runs the same handler as tapping the drawer item.
        drawer.getMenu().performIdentifierAction(R.id.nav_lienhe, 0);
        Intent contact = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        // The contact intent is opened for real, and its screen must show the contact address in
        // exactly one view.
        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class, contact).setup().get();
        ArrayList<View> address = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(address, "contact@lottery.example", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, address.size());

        drawer.getMenu().performIdentifierAction(R.id.nav_dieukhoan, 0);
        assertEquals(".activities.utils.TermUsingAppActivity", started(main));
        drawer.getMenu().performIdentifierAction(R.id.nav_gioithieu, 0);
        assertEquals(".activities.utils.IntroAppActivity", started(main));
        drawer.getMenu().performIdentifierAction(R.id.nav_caidat, 0);
        assertEquals(".activities.utils.SettingActivity", started(main));
        drawer.getMenu().performIdentifierAction(R.id.nav_chiase, 0);
        // Share goes through a chooser, and the store link is the text of the wrapped intent.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sysalin.xosotructiepv2",
                share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        drawer.getMenu().performIdentifierAction(R.id.nav_danhgia, 0);
        // Rating opens the store's market URI for this package.
        assertEquals("market://details?id=com.sysalin.xosotructiepv2", shadowOf(main).getNextStartedActivity().getDataString());
        // Feedback goes through the Gmail app only, which this device lacks.
        drawer.getMenu().performIdentifierAction(R.id.nav_gopy, 0);
        // With no mail app installed, nothing starts and a toast says so.
        assertNull(started(main));
        assertEquals("Gmail App chưa được cài đặt!", ShadowToast.getTextOfLatestToast());

        bottom.setSelectedItemId(R.id.bottom_nav_uytin);
        assertEquals(".activities.uytins.MainUyTinActivity", started(main));
        // The "them" item opens the left drawer instead of starting a screen.
        bottom.setSelectedItemId(R.id.bottom_nav_them);
        // No frame is drawn here: let the slide run, then take one frame's step.
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        // The drawer's slide runs on the main looper; after a second, one computeScroll applies
        // the final position, so the drawer counts as visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawerLayout.computeScroll();
        assertTrue(drawerLayout.isDrawerVisible(Gravity.LEFT));
    }

    /** A visible function that names no segment gets no item; the home screen still opens with the others. */
    @Test
    public void aFunctionWithoutASegmentGetsNoItem() {
        // HOMNAY is visible but has no Segment, so it gets no item on the home screen.
        String json = "{\"HomeFunctions\":[{\"FunctionCode\":\"KETQUA\",\"FunctionName\":\"Kết quả\",\"Visibility\":1,\"Segment\":\"TOP\"},"
                + "{\"FunctionCode\":\"HOMNAY\",\"FunctionName\":\"Lịch mở thưởng\",\"Visibility\":1}]}";
        PreferenceUtility.setHomeData(app, json);
        BasicApp.setHomeData(new Gson().fromJson(json, XSHomeData.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        String shown = Screens.texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Kết quả"));
        assertFalse(shown, shown.contains("Lịch mở thưởng"));
    }

    @Test
    public void theForumItemAndTheBarFollowTheHomeData() {
        // ShowComment 0 removes the forum item, and the picks item stays.
        BottomNavigationView bottom = home("\"ShowFooterMenu\":1,\"ShowComment\":0").findViewById(R.id.bottomNavBar);
        assertNull(bottom.getMenu().findItem(R.id.bottom_nav_thaoluan));
        assertNotNull(bottom.getMenu().findItem(R.id.bottom_nav_soket));
        // ShowFooterMenu 0 keeps the bar in the layout but at height 0.
        bottom = home("\"ShowFooterMenu\":0,\"ShowComment\":1").findViewById(R.id.bottomNavBar);
        assertEquals(0, bottom.getLayoutParams().height);
    }

    @Test
    public void gatedItemsSendALoggedOutUserToLoginAndOpenForAUser() {
        MainActivity main = home("\"ShowFooterMenu\":1,\"ShowComment\":1");
        BottomNavigationView bottom = main.findViewById(R.id.bottomNavBar);
        // Each row holds the item's id name, the ARG_TYPENAME the login screen gets, and the
        // screen that opens once logged in.
        String[][] gated = {{"bottom_nav_soket", "MainSoKetActivity", ".activities.sokets.MainSoKetActivity"},
                {"bottom_nav_canhan", "AccountActivity", ".activities.accounts.AccountActivity"},
                {"bottom_nav_thaoluan", "ThaoLuanActivity", ".activities.forums.ThaoLuanActivity"}};
        // An empty saved user is logged out, so every gated item goes to login first.
        PreferenceUtility.saveUser(app, "");
        for (String[] item : gated) {
            // The id is looked up by its resource name, so the table can hold plain strings.
            bottom.setSelectedItemId(app.getResources().getIdentifier(item[0], "id", app.getPackageName()));
            Intent login = shadowOf(main).getNextStartedActivity();
            assertEquals(".activities.accounts.LoginActivity", login.getComponent().getShortClassName());
            assertEquals(item[1], login.getStringExtra("ARG_TYPENAME"));
        }
        // A user whose device is not yet identified still logs in first.
        PreferenceUtility.saveUser(app, "{\"CustomerId\":5,\"NotIdentifierChecked\":0}");
        bottom.setSelectedItemId(R.id.bottom_nav_soket);
        assertEquals(".activities.accounts.LoginActivity", started(main));
        // With NotIdentifierChecked 1, each gated item starts its own screen.
        PreferenceUtility.saveUser(app, "{\"CustomerId\":5,\"NotIdentifierChecked\":1}");
        for (String[] item : gated) {
            bottom.setSelectedItemId(app.getResources().getIdentifier(item[0], "id", app.getPackageName()));
            assertEquals(item[2], started(main));
        }
    }

    @Test
    public void aNewerVersionPromptsAtMostEveryTwoHoursUnlessRequired() {
        // An upgrade time of 0 makes the last prompt long past, so the next check may show one.
        PreferenceUtility.setTimeAlertUpgrade(app, 0);
        MainActivity main = home("\"CurrVersion\":\"3.1\",\"MessageUpdate\":\"Đã có bản 3.1\",\"UpdateRequired\":0");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Đã có bản 3.1", shadowOf(prompt).getMessage().toString());
        // The positive button posts its click; idle() runs it, which starts the store and leaves
        // the app open.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.sysalin.xosotructiepv2", store.getDataString());
        assertFalse(main.isFinishing());

        // Shown moments ago and not required: no prompt.
        ShadowAlertDialog.reset();
        // The first prompt saved its time, so a second check moments later with UpdateRequired 0
        // stays quiet.
        home("\"CurrVersion\":\"3.1\",\"UpdateRequired\":0");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The same version as the app ("3.0" is 300, "3" is 300 too): no prompt.
        PreferenceUtility.setTimeAlertUpgrade(app, 0);
        // The time is reset, yet "3" equals the app's own version, so even a required update shows
        // nothing.
        home("\"CurrVersion\":\"3\",\"UpdateRequired\":1");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Required: shown again at once, and "later" closes the app.
        main = home("\"CurrVersion\":\"3.0.1\",\"StoreUrl\":\"https://store.example/app\",\"UpdateRequired\":1");
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Refusing a required update finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void notificationsOpenTheirScreenOnceAndGatedOnesGoThroughLogin() {
        PreferenceUtility.saveUser(app, "");
        // Type 73 opens the Vietlott screen on its MEGA tab, and needs no login even with no user
        // saved.
        Intent intent = new Intent(app, MainActivity.class).putExtra("Notify", "{\"OriginMessageTypeId\":73}");
        MainActivity main = home("\"ShowFooterMenu\":1", intent);
        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(".activities.ketqua.VietlottActivity", screen.getComponent().getShortClassName());
        assertEquals("MEGA", screen.getStringExtra("ACTIVE_TAB"));
        // Coming back to the home screen does not open it a second time.
        main.onResume();
        assertNull(started(main));

        // A cached notification (kept by the splash) is opened too: 70 goes through the login gate.
        PreferenceUtility.writeString(app, "Notify_Cache", "{\"OriginMessageTypeId\":70}");
        // The cached notification is read on opening; type 70 is gated, so the logged-out user
        // goes to login aimed at MainSoKetActivity.
        main = home("\"ShowFooterMenu\":1");
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(".activities.accounts.LoginActivity", login.getComponent().getShortClassName());
        assertEquals("MainSoKetActivity", login.getStringExtra("ARG_TYPENAME"));
        // The cache is cleared after use, so the notification opens only once.
        assertEquals("", PreferenceUtility.readString(app, "Notify_Cache", ""));

        // A broken payload opens nothing.
        main = home("\"ShowFooterMenu\":1", new Intent(app, MainActivity.class).putExtra("Notify", "{\"OriginMessageTypeId\":"));
        assertNull(started(main));
    }
}
