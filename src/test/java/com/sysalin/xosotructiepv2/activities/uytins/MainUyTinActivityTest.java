/*
 * Runs MainUyTinActivity on a 360 by 640 dp screen against data set up before each test: community
 * users, a two-player points ranking and one player's picks for a play date. One test logs in as
 * "an", checks that user's second place in this week's top, and opens a player's picks in
 * CustomerHistoryChoiseLotoActivity. The other switches to the top by month and checks that a week
 * cannot be chosen before a month. Dates are computed from today with the screens' dd-MM-yyyy
 * format, so the checks hold on whatever day the tests run.
 */
package com.sysalin.xosotructiepv2.activities.uytins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.sokets.Community;
import com.sysalin.xosotructiepv2.activities.sokets.CustomerHistoryChoiseLotoActivity;
import com.sysalin.xosotructiepv2.fragments.uytins.TopTuanFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

/**
 * Reputation, the weekly top with my place and the top by month and week, and one player's
 * picks, as the bottom bar's "uytin" opens MainUyTinActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainUyTinActivityTest {
    /**
     * This is the format the screens print, and the one the monthly request path is built with.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    @Rule
    public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();
    private MainUyTinActivity screen;

    @Before
    public void players() throws Exception {
        Community.putUsers(standIn);
        // The default ranking lists hoa with 30 points first and an with 15 second, which gives
        // "an" place 2.
        standIn.put("LotteryCustomerLoto/CustomerLotoPoints_GetListPaging.json",
                "[{\"CustomerLotoPointId\":31,\"CustomerId\":8,\"PointTotal\":30,\"CustomerNick\":\"hoa\",\"LotoRate\":\"Trúng 3/4\"},"
                        + "{\"CustomerLotoPointId\":32,\"CustomerId\":7,\"PointTotal\":15,\"CustomerNick\":\"an\",\"LotoRate\":\"Trúng 2/4\"}]");
        // These are hoa's picks (customer 8) for group 1, which the history screen shows.
        standIn.put("LotteryCustomerLoto/CustomerLotos_GetListByPlayDate.json",
                "[{\"CustomerLotoId\":2,\"CustomerId\":8,\"CustomerNick\":\"hoa\",\"LotteryGroupId\":1,\"PlayDate\":\"06/05/2024\",\"LotoList\":\"27,72\",\"DayPointTotal\":10}]");
    }

    private void open() {
        screen = Robolectric.buildActivity(MainUyTinActivity.class, new Intent(app, MainUyTinActivity.class)).setup().get();
    }

    private String shows(String wanted) throws InterruptedException {
        // Waits for the wanted text among all texts of the window and returns those texts for
        // further checks.
        return Screens.waitFor(() -> Screens.texts(screen.getWindow().getDecorView()), wanted);
    }

    @Test
    public void theWeeksTopShowsMyPlaceAndOpensAPlayersPicks() throws Exception {
        Community.logIn(app, "an");
        open();
        // Weeks run Monday to Sunday: on a Wednesday, previousOrSame goes back two days to Monday,
        // and six days later is that week's Sunday.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));

        String top = shows("Vị trí của bạn: 2");
        assertTrue(top, top.contains("Từ: " + monday.format(DAY) + " Đến: " + monday.plusDays(6).format(DAY)));
        Fragment week = null;
        // TopTuanFragments live as children of the viewLayouts fragment; the one whose ARG_BDATE
        // is this Monday is taken.
        for (Fragment f : screen.getSupportFragmentManager().findFragmentById(R.id.viewLayouts).getChildFragmentManager().getFragments())
            if (f instanceof TopTuanFragment && monday.format(DAY).equals(f.getArguments().getString("ARG_BDATE")))
                week = f;
        RecyclerView rows = week.getView().findViewById(R.id.rvViews);
        // The trailing | closes the last cell, so both rows must appear in full and in rank order.
        Screens.waitFor(() -> Screens.texts(rows) + "|", "hoa|30|Trúng 3/4|an|15|Trúng 2/4|");
        rows.getChildAt(1).performClick();

        Intent history = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomerHistoryChoiseLotoActivity.class.getName(), history.getComponent().getClassName());
        // The history screen is built from the recorded intent to check the picks and points it
        // loads.
        CustomerHistoryChoiseLotoActivity picks = Robolectric.buildActivity(CustomerHistoryChoiseLotoActivity.class, history).setup().get();
        Screens.waitFor(() -> Screens.texts(picks.getWindow().getDecorView()) + "|", "06/05/2024|Miền Bắc|27,72|10|");
        Screens.waitFor(() -> Screens.texts(picks.getWindow().getDecorView()), "Tài khoản: hoa|Số điểm hiện tại: 30 Điểm|");
        assertEquals(View.GONE, picks.findViewById(R.id.actionAddSoKet).getVisibility());
    }

    @Test
    public void theTopByMonthNeedsAMonthBeforeAWeek() throws Exception {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // The monthly ranking is answered on a path carrying the month's first and last day.
        standIn.put("LotteryCustomerLoto/CustomerLotoPoints_GetListPaging/" + first.format(DAY) + "/"
                        + first.with(TemporalAdjusters.lastDayOfMonth()).format(DAY) + ".json",
                "[{\"CustomerLotoPointId\":40,\"CustomerId\":9,\"PointTotal\":50,\"CustomerNick\":\"binh\",\"LotoRate\":\"Trúng 5/6\"}]");
        open();
        ((BottomNavigationView) screen.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_uytin);
        shows("Top Tháng");
        shows("hoa|30|Trúng 3/4|");

        ((Spinner) screen.findViewById(R.id.spWeek)).setSelection(2);
        Screens.settle();
        // Choosing a week with no month selected only raises the toast.
        assertEquals("Vui lòng chọn tháng.", ShadowToast.getTextOfLatestToast());

        ((Spinner) screen.findViewById(R.id.spMonth)).setSelection(first.getMonthValue());
        String month = shows("binh|50|Trúng 5/6|");
        assertTrue(month, month.contains("Từ ngày: " + first.format(DAY) + " Đến ngày: " + first.with(TemporalAdjusters.lastDayOfMonth()).format(DAY)));
        // Choosing a month sets the week spinner back to position 0.
        assertEquals(0, ((Spinner) screen.findViewById(R.id.spWeek)).getSelectedItemPosition());
    }
}
