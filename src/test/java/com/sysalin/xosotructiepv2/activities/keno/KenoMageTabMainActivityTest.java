/*
 * Opens KenoMageTabMainActivity with ACTIVE_TAB "TKMEGA" and checks both menus through the texts
 * gathered from the decor view. Mega items start either TkMegaJackpotActivity or
 * TkKenoTSItNhieuActivity with a Mega type. After the switch to the Keno tab, Keno items start
 * TkKenoTSItNhieuActivity with a Keno type and their own text as ARG_TITLE.
 */
package com.sysalin.xosotructiepv2.activities.keno;

import static com.sysalin.xosotructiepv2.Screens.shows;
import static com.sysalin.xosotructiepv2.Screens.tap;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sysalin.xosotructiepv2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Keno and Mega statistics menus, as the home items "TKKENO" and "TKMEGA" open them. */
@RunWith(RobolectricTestRunner.class)
public class KenoMageTabMainActivityTest {

    /** "TKMEGA" opens on the Mega menu; its items and the Keno tab's items open their statistics. */
    @Test
    public void menusOpenTheirStatistics() throws Exception {
        // The Title extra is shown as the menu's heading, "Thống kê XS Mega".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KenoMageTabMainActivity.class)
                .putExtra("ACTIVE_TAB", "TKMEGA").putExtra("Title", "Thống kê XS Mega");
        KenoMageTabMainActivity activity = Robolectric.buildActivity(KenoMageTabMainActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();

        // Waits until the screen's texts include "Jackpot", one of the Mega items, before checking
        // the whole menu.
        String shown = waitFor(() -> texts(screen), "Jackpot");
        shows(shown, "Thống kê XS Mega|Tần suất về nhiều, về ít|Tần suất theo ngày|Chẵn, lẻ|Jackpot");
        // Jackpot opens its own activity, while the frequency items share TkKenoTSItNhieuActivity
        // and differ only in ARG_TYPE.
        tap(screen, "Jackpot");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TkMegaJackpotActivity.class.getName(), started.getComponent().getClassName());
        tap(screen, "Tần suất theo ngày");
        started = shadowOf(activity).getNextStartedActivity();
        // getIntExtra returns the fallback 0 when ARG_TYPE is absent.
        assertEquals(TkKenoTSItNhieuActivity.MEGA_NGAY, started.getIntExtra(TkKenoTSItNhieuActivity.ARG_TYPE, 0));

        // The Keno tab replaces the menu; waiting on "Tần suất bộ số", an item only the Keno menu
        // has, confirms the switch.
        screen.findViewById(R.id.bottom_nav_tk_keno).performClick();
        shown = waitFor(() -> texts(screen), "Tần suất bộ số");
        shows(shown, "Thống kê Keno|Tần suất về nhiều, về ít|Tần suất bộ số|Lớn, nhỏ|Chẵn, lẻ|Đầu, đuôi");
        tap(screen, "Tần suất bộ số");
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TkKenoTSItNhieuActivity.KENO_TSBOSO, started.getIntExtra(TkKenoTSItNhieuActivity.ARG_TYPE, 0));
        // Keno items also pass their own text as ARG_TITLE.
        assertEquals("Tần suất bộ số", started.getStringExtra("ARG_TITLE"));
    }
}
