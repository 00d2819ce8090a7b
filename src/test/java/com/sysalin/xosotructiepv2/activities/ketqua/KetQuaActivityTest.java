/*
 * Checks the regional results screen. The ACTIVE_TAB extra picks which GroupResultPaging body is
 * loaded: group 1 for MB, group 2 for MN. Assertions look for known numbers in the texts of the
 * whole content view, polled with waitFor because results arrive after setup returns. The later
 * tests store home data first, either directly or through a launcher start of SplashActivity, and
 * then expect the South's draw to stay visible.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import static com.sysalin.xosotructiepv2.Screens.resource;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.SplashActivity;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class KetQuaActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void regionTabShowsTheNewestDraw() throws Exception {
        // The MB tab reads the GroupResultPaging body for group 1.
        standIn.put("LotteryKQ/GroupResultPaging/1.json", resource("ketqua/mb.json"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KetQuaActivity.class).putExtra("ACTIVE_TAB", "MB");
        KetQuaActivity activity = Robolectric.buildActivity(KetQuaActivity.class, intent).setup().get();
        // android.R.id.content is the root of the activity's layout, so texts covers every view
        // placed on it.
        View screen = activity.findViewById(android.R.id.content);

        // Polled until a number from the body appears; after that, one snapshot of the texts
        // serves all the checks.
        waitFor(() -> texts(screen).contains("40713"));
        String shown = texts(screen);
        assertTrue(shown, shown.contains("Xổ số Miền Bắc"));
        assertTrue(shown, shown.contains("Thứ Sáu, 10/05/2024"));
        assertTrue(shown, shown.contains("23317"));
    }

    /** MN tab: the day's provinces side by side; the 2-digit view shortens every prize and is kept. */
    @Test
    public void regionViewTypeAndFontPanel() throws Exception {
        standIn.put("LotteryKQ/GroupResultPaging/2.json", resource("ketqua/mn.json"));
        // The tab is given in lower case here and still selects the South's group 2 data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KetQuaActivity.class).putExtra("ACTIVE_TAB", "mn");
        KetQuaActivity activity = Robolectric.buildActivity(KetQuaActivity.class, intent).setup().get();
        View screen = activity.findViewById(android.R.id.content);
        waitFor(() -> texts(screen).contains("804512") && texts(screen).contains("Long An"));

        // Switching to the two-digit view. The next line waits for the full number to vanish
        // rather than for a fixed time.
        screen.findViewById(R.id.llHaiSo).performClick();
        waitFor(() -> !texts(screen).contains("804512"));
        // Only the last two digits remain, so 804512 shows as 12, bounded by pipes as a cell of
        // its own.
        assertTrue(texts(screen), texts(screen).contains("|12|"));
        // The choice persists: view type 2 is read back from preferences.
        assertEquals(2, PreferenceUtility.getMNResultViewType(activity));

        // The font size panel never goes below 14.
        shadowOf(activity).clickMenuItem(R.id.nav_result_font);
        assertTrue(activity.findViewById(R.id.llFontSize).isShown());
        ((SeekBar) activity.findViewById(R.id.sbFontSize)).setProgress(5);
        // Progress 5 still shows 14, the panel's lower bound.
        assertEquals("14", ((TextView) activity.findViewById(R.id.tvCurrSize)).getText().toString());
    }

    /** Home data that names no holiday for the South (the usual case) leaves the South's draw shown. */
    @Test
    public void withoutAHolidayTheSouthShowsItsDraw() throws Exception {
        standIn.put("LotteryKQ/GroupResultPaging/2.json", resource("ketqua/mn.json"));
        // Home data with every region's holiday field empty.
        PreferenceUtility.setHomeData(RuntimeEnvironment.getApplication(), "{\"MNNewYearHoliday\":\"\",\"MTNewYearHoliday\":\"\",\"MBNewYearHoliday\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KetQuaActivity.class).putExtra("ACTIVE_TAB", "MN");
        KetQuaActivity activity = Robolectric.buildActivity(KetQuaActivity.class, intent).setup().get();
        View screen = activity.findViewById(android.R.id.content);
        waitFor(() -> texts(screen).contains("804512") && texts(screen).contains("Long An"));
    }

    /** After a start from the launcher, which stores the start data's home data (holidays, trial range), the South shows its draw. */
    @Test
    public void afterALauncherStartTheSouthShowsItsDraw() throws Exception {
        // The HomeFunction body is read from a file path resolved against the working directory.
        standIn.put("LotteryKQ/HomeFunction.json", Files.readString(Paths.get("stubs/server/data/LotteryKQ/HomeFunction.json")));
        standIn.put("LotteryKQ/GroupResultPaging/2.json", resource("ketqua/mn.json"));
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Started with the package's launch intent, as a launcher would start it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Waiting for the splash to finish lets it fetch and store the home data before it is
        // read.
        waitFor(splash::isFinishing);
        // The stored home data carries a holiday name, so the South is then opened with holidays
        // present.
        assertTrue(PreferenceUtility.getHomeData(app).contains("Tết Nguyên đán"));

        // A fresh activity built after the splash reads the data the splash stored.
        KetQuaActivity activity = Robolectric.buildActivity(KetQuaActivity.class, new Intent(app, KetQuaActivity.class).putExtra("ACTIVE_TAB", "MN")).setup().get();
        View screen = activity.findViewById(android.R.id.content);
        waitFor(() -> texts(screen).contains("804512") && texts(screen).contains("Long An"));
    }
}
