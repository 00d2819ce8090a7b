package com.sysalin.xosotructiepv2.activities.ketqua;

import static com.sysalin.xosotructiepv2.Screens.resource;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

/**
 * Each test runs on a fresh DemoActivity held by controller and torn down in leave.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Application used for intents, stored preferences and resource arrays.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test; the third test replaces this home data with the start data.
     */
    @Before
    public void demoRange() {
        // A one-day range: the trial draw replays the draw of its last day.
        PreferenceUtility.setHomeData(app, "{\"DemoResultFrom\":\"09/05/2024\",\"DemoResultTo\":\"10/05/2024\"}");
    }

    /**
     * Set by open, so that leave tears down the same activity the test used.
     */
    private ActivityController<DemoActivity> controller;

    private DemoActivity open() {
        // setup runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(DemoActivity.class, new Intent(app, DemoActivity.class)).setup();
        return controller.get();
    }

    /** Leaving the screen stops the draw's timers. */
    @After
    public void leave() {
        controller.pause().stop().destroy();
    }

    /** The MB trial draw replays a past MB draw, prize by prize. */
    @Test
    public void trialDrawRevealsAPastDraw() throws Exception {
        // Group 1 answers with the draw in the mb.json resource.
        standIn.put("LotteryKQ/GroupResultPaging/1.json", resource("ketqua/mb.json"));
        DemoActivity demo = open();
        View screen = demo.findViewById(android.R.id.content);
        Button start = demo.findViewById(R.id.btnQuayThu);
        // The label switches to "Dừng" as soon as the draw starts, before any prize is shown.
        start.performClick();
        assertEquals("Dừng", start.getText().toString());
        // Waits until a text from mb.json appears, which means the replay has reached that prize.
        waitFor(() -> texts(screen).contains("12586"));
        assertTrue(texts(screen), texts(screen).contains("Quay thử Xổ số Miền Bắc"));
        // The replayed day is 10/05/2024, the last day of the range set in @Before.
        assertTrue(texts(screen), texts(screen).contains("ngày 10/05/2024"));
        // A second press stops the replay and brings back "Quay thử".
        start.performClick();
        assertEquals("Quay thử", start.getText().toString());
    }

    /** A province's trial draw replays that province's own draw. */
    @Test
    public void provinceTrialDrawUsesItsOwnDraws() throws Exception {
        // The province draw is registered under its own path with id 26, and la.json's date is
        // moved to 10/05/2024 so that it matches the end of the range.
        standIn.put("LotteryKQ/LotteryResultPaging/26.json", resource("ketqua/la.json").replace("11/05/2024", "10/05/2024"));
        DemoActivity demo = open();
        Spinner choice = demo.findViewById(R.id.spnnerMien);
        String[] names = app.getResources().getStringArray(R.array.regions_provinces);
        // Selects by the province's index in the resource array, so the test does not depend on
        // where Long An sits in it.
        choice.setSelection(java.util.Arrays.asList(names).indexOf("Long An"));
        // Waits for the heading that names Long An, so the draw starts only after the choice has
        // been taken.
        waitFor(() -> texts(demo.findViewById(android.R.id.content)).contains("Quay thử Xổ số Long An"));
        ((Button) demo.findViewById(R.id.btnQuayThu)).performClick();
        waitFor(() -> texts(demo.findViewById(android.R.id.content)).contains("318"));
    }

    /** With the start data (home data and draws), the South's and the Centre's trial draws replay the draw of today's weekday, whatever the day. */
    @Test
    public void southAndCentreTrialDrawsPlayOnAnyWeekday() throws Exception {
        // Reads the start data from files on disk, relative to the working directory.
        Path data = Paths.get("stubs/server/data/LotteryKQ");
        PreferenceUtility.setHomeData(app, Files.readString(data.resolve("HomeFunction.json")));
        for (String group : new String[]{"2", "3"})
            standIn.put("LotteryKQ/GroupResultPaging/" + group + ".json", Files.readString(data.resolve("GroupResultPaging/" + group + ".json")));
        // The one day of 05/05–11/05/2024 with today's weekday.
        String day = LocalDate.of(2024, 5, 5).with(TemporalAdjusters.nextOrSame(LocalDate.now().getDayOfWeek())).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        // On a Wednesday, for example, nextOrSame moves from Sunday 05/05/2024 to that week's
        // Wednesday, the one day in the week with today's weekday.
        DemoActivity demo = open();
        View screen = demo.findViewById(android.R.id.content);
        Spinner choice = demo.findViewById(R.id.spnnerMien);
        Button start = demo.findViewById(R.id.btnQuayThu);
        List<String> names = java.util.Arrays.asList(app.getResources().getStringArray(R.array.regions_provinces));
        for (String region : new String[]{"Miền Nam", "Miền Trung"}) {
            choice.setSelection(names.indexOf(region));
            // Both the region's heading and the expected day must appear before starting, so the
            // draw for that weekday has loaded.
            waitFor(() -> texts(screen).contains("Quay thử Xổ số " + region) && texts(screen).contains("ngày " + day));
            start.performClick();
            assertEquals("Dừng", start.getText().toString());
            // The first prize of each province shows.
            waitFor(() -> !texts(screen).contains("G8|..."));
            // Stopping brings the button back to "Quay thử" before the next region is chosen.
            start.performClick();
        }
    }

    /** The Centre chosen while its draw is not loaded (here the server has none): the start button still answers. */
    @Test
    public void startingBeforeTheCentresDrawCameDoesNotCrash() throws Exception {
        // Only the northern group is registered, so nothing answers for the Centre.
        standIn.put("LotteryKQ/GroupResultPaging/1.json", resource("ketqua/mb.json"));
        DemoActivity demo = open();
        Spinner choice = demo.findViewById(R.id.spnnerMien);
        choice.setSelection(java.util.Arrays.asList(app.getResources().getStringArray(R.array.regions_provinces)).indexOf("Miền Trung"));
        standIn.loadsEnd();
        Button start = demo.findViewById(R.id.btnQuayThu);
        // Pressed after the Centre has been chosen without a draw; the test passes if the label
        // still switches to "Dừng" and no exception is thrown.
        start.performClick();
        assertEquals("Dừng", start.getText().toString());
    }
}
