/*
 * Checks the launch and home screens of the xstt package with Robolectric. Each test builds an
 * activity through setup(), performs a click, and pops the activity it started from the shadow's
 * record. Preferences and MyApplication.mLastPause are set between launches to steer the splash
 * toward the home or the lock, and a saved user steers the forum button.
 */
package com.sysalin.xosotructiepv2.xstt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.account.activity.Account_Main;
import com.sysalin.xosotructiepv2.activities.accounts.LoginActivity;
import com.sysalin.xosotructiepv2.activities.forums.ThaoLuanActivity;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaActivity;
import com.sysalin.xosotructiepv2.activities.utils.ContactActivity;
import com.sysalin.xosotructiepv2.activities.utils.SettingActivity;
import com.sysalin.xosotructiepv2.utilities.activity.AppPro;
import com.sysalin.xosotructiepv2.utilities.activity.PassWordAdd;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older shell: its splash (with the app lock), the home grid with its side menu and bottom
 * buttons (MainNewActivity), and the even older home with a sliding menu (MainActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OlderShellTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Pops the next start recorded for the screen; each assertion below consumes exactly one.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theSplashOpensTheHomeOrTheLockWhenAPasswordIsSet() {
        // With no SET_PASSWORD stored, the splash goes straight to the home grid.
        assertEquals(MainNewActivity.class.getName(),
                started(Robolectric.buildActivity(SplashActivity.class).setup().get()).getComponent().getClassName());

        PreferenceUtility.writeInteger(app, "SET_PASSWORD", 1);
        // A last pause at 0 puts the last pause long past, so the lock is due.
        MyApplication.mLastPause = 0;
        Intent lock = started(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(PassWordAdd.class.getName(), lock.getComponent().getClassName());
        // The lock is started with status "4".
        assertEquals("4", lock.getStringExtra("status"));

        // Back within the auto-lock time (3: 15 s) after the last pause: no lock.
        PreferenceUtility.writeInteger(app, "AUTO_LOCK_VALUE", 3);
        // A pause stamped just now falls within the auto-lock time.
        MyApplication.mLastPause = System.currentTimeMillis();
        assertEquals(MainNewActivity.class.getName(),
                started(Robolectric.buildActivity(SplashActivity.class).setup().get()).getComponent().getClassName());
    }

    @Test
    public void theHomeGridSideMenuAndButtonsOpenTheirScreens() throws Exception {
        // The platform config request is answered with FeeFlagId 1.
        standIn.put("UtilService/AppPlatformConfigs_GetUsingPost.json", "{\"FeeFlagId\":1}");
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.Menu);
        assertEquals(12, grid.getAdapter().getCount());
        assertTrue(Screens.texts(grid).startsWith("Kết quả|Hôm nay|Kết quả đài|Tường thuật"));
        // The platform configuration's fee flag is kept for the account screens.
        Screens.waitFor(() -> PreferenceUtility.readInteger(app, "thamkhaoxs_FeeFlagId", 0) == 1);

        // The first cell's view comes from the adapter and is clicked, so its own click listener
        // runs rather than a grid item click.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(KetQuaActivity.class.getName(), started(home).getComponent().getClassName());

        // The drawer fragment's root view is taken as the ListView; item 7 is the contact entry.
        ListView menu = (ListView) home.getFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        assertEquals("Liên hệ", menu.getAdapter().getItem(7));
        menu.performItemClick(null, 7, 7);
        assertEquals(ContactActivity.class.getName(), started(home).getComponent().getClassName());
        // Position 9 opens AppPro.
        menu.performItemClick(null, 9, 9);
        assertEquals(AppPro.class.getName(), started(home).getComponent().getClassName());

        home.findViewById(R.id.btnAccount).performClick();
        assertEquals(Account_Main.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void withNoUserTheForumButtonsOpenTheLoginForTheForum() {
        MainNewActivity home = Robolectric.buildActivity(MainNewActivity.class).setup().get();
        // Both homes carry a button with id btnThaoluan, and without a saved user each button
        // leads to the login.
        for (Activity screen : new Activity[]{home, Robolectric.buildActivity(MainActivity.class).setup().get()}) {
            screen.findViewById(R.id.btnThaoluan).performClick();
            Intent login = started(screen);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals("ThaoLuanActivity", login.getStringExtra("ARG_TYPENAME"));
        }

        // Once a user with a CustomerId is saved, the same button opens the forum directly.
        PreferenceUtility.saveUser(app, "{\"CustomerId\":5,\"NotIdentifierChecked\":1}");
        home.findViewById(R.id.btnThaoluan).performClick();
        assertEquals(ThaoLuanActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void theOlderHomeSlidesItsMenuOpenAndItsItemsOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sliding home has the same 12-cell grid and a 10-item slide menu.
        assertEquals(12, ((GridView) home.findViewById(R.id.Menu)).getAdapter().getCount());
        ListView menu = home.findViewById(R.id.listSlide);
        assertEquals(10, menu.getAdapter().getCount());

        // Laid out, the menu page leaves a strip of the home page, which shows first.
        shadowOf(Looper.getMainLooper()).idle();
        // The menu page is the ListView's parent, and the HorizontalScrollView sits two levels
        // above that page.
        View page = (View) menu.getParent();
        HorizontalScrollView pages = (HorizontalScrollView) page.getParent().getParent();
        assertTrue(page.getWidth() > 0 && page.getWidth() < pages.getWidth());
        // Scrolled by exactly the menu's width, the home page is what shows.
        assertEquals(page.getWidth(), pages.getScrollX());
        // Position 3 of the slide menu opens settings.
        menu.performItemClick(null, 3, 3);
        assertEquals(SettingActivity.class.getName(), started(home).getComponent().getClassName());
    }
}
