/*
 * Drives the ranking, picks history, day list, number report, weekly top and tab screens in
 * Robolectric against the JSON each test registers, and checks the texts, visibility and started
 * intents that result. Before every test, players() stores account 7 ("an") as the device's own
 * and registers the picks and points lists. The open, shows and list helpers build a screen, wait
 * for its texts and reach the inner list that row clicks and adapter counts use. Some tests
 * register further paths or replace a list before opening their screen, so the screen's first load
 * already sees them.
 */
package com.sysalin.xosotructiepv2.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.material.tabs.TabLayout;
import com.handmark.pulltorefresh.PullToRefreshListView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.discussion.activity.MessageByCustomerLoto;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * The older picks and reputation screens: the ranking and a player's picks, today's picks,
 * the most-chosen numbers, the weekly top, and the tabs that open them. Account 7 ("an") is the
 * device's own.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPicksTest {
    /**
     * Formats PlayDate values from the current day, so two picks always fall on the run's today
     * and one on its yesterday, whatever day the tests run.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /**
     * Each test adds JSON here with put, keyed by the request path the screens load; a later put
     * for the same path replaces the one from players().
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The same application context that the screens and PreferenceUtility use, so the preferences
     * written here are the ones the screens read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test: account 7 is hoa's rival "an". The points list ranks hoa first with
     * 30 points and an second with 15. Picks: hoa today in group 2 (27,72), an today in group 1
     * (05,27), and hoa yesterday (27,39).
     */
    @Before
    public void players() throws Exception {
        PreferenceUtility.writeString(app, "thamkhaoxs_account_id", "7");
        PreferenceUtility.writeString(app, "thamkhaoxs_account_nickname", "an");
        String today = LocalDate.now().format(DAY), yesterday = LocalDate.now().minusDays(1).format(DAY);
        standIn.put("LotteryCustomerLoto/CustomerLotos_GetListByPlayDate.json", "["
                + "{\"CustomerLotoId\":3,\"CustomerId\":8,\"CustomerNick\":\"hoa\",\"LotteryGroupId\":2,\"PlayDate\":\"T3 " + today + "\",\"LotoList\":\"27,72\",\"DayPointTotal\":4,\"CustomerScore\":30},"
                + "{\"CustomerLotoId\":2,\"CustomerId\":7,\"CustomerNick\":\"an\",\"LotteryGroupId\":1,\"PlayDate\":\"T3 " + today + "\",\"LotoList\":\"05,27\",\"DayPointTotal\":10,\"CustomerScore\":15},"
                + "{\"CustomerLotoId\":1,\"CustomerId\":8,\"CustomerNick\":\"hoa\",\"LotteryGroupId\":1,\"PlayDate\":\"T2 " + yesterday + "\",\"LotoList\":\"27,39\",\"DayPointTotal\":2,\"CustomerScore\":30}]");
        standIn.put("LotteryCustomerLoto/CustomerLotoPoints_GetListPaging.json",
                "[{\"CustomerId\":8,\"PointTotal\":30,\"CustomerNick\":\"hoa\",\"LotoRate\":\"3/4\"},"
                        + "{\"CustomerId\":7,\"PointTotal\":15,\"CustomerNick\":\"an\",\"LotoRate\":\"2/4\"}]");
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its first loads
     * have started when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Blocks until the window's texts contain wanted, then returns them all, so callers can assert
     * on the rest of the screen.
     */
    private static String shows(Activity screen, String wanted) throws InterruptedException {
        return Screens.waitFor(() -> Screens.texts(screen.getWindow().getDecorView()), wanted);
    }

    /**
     * The pull-to-refresh wrapper holds the real ListView; clicks and adapter counts must go to
     * that inner list.
     */
    private static ListView list(Activity screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    @Test
    public void theRankingOpensAPlayersPicks() throws Exception {
        Account_TopReputation ranking = open(Account_TopReputation.class, new Intent(app, Account_TopReputation.class));
        // Waiting for the second row means both rows are drawn; hoa is first because 30 points
        // beats an's 15.
        String shown = shows(ranking, "2. an");
        assertTrue(shown, shown.contains("1. hoa|30|3/4"));

        ListView rows = list(ranking, R.id.pullToRefreshListView);
        // Position 0 belongs to the list's header, so position 1 is the first data row, hoa's, and
        // the started intent carries that player.
        rows.performItemClick(null, 1, 0);
        Intent history = shadowOf(ranking).getNextStartedActivity();
        assertEquals(Account_CustomerLoto_History.class.getName(), history.getComponent().getClassName());

        // Another player's picks: theirs alone, with their score, and no button to add picks.
        Account_CustomerLoto_History picks = open(Account_CustomerLoto_History.class, history);
        // 27,39 is hoa's pick from yesterday, so the history spans days, not just today.
        shown = shows(picks, "27,39");
        assertTrue(shown, shown.contains("Số kết của hoa") && shown.contains("Số điểm hiện tại: 30 điểm") && shown.contains("Miền Nam|27,72"));
        // an's 05,27 must not leak into hoa's history, although the same list holds it.
        assertFalse(shown, shown.contains("05,27"));
        assertEquals(View.GONE, picks.findViewById(R.id.addSoket).getVisibility());
    }

    @Test
    public void aRankingSearchFindsANickWithASpace() throws Exception {
        // Replaces the points list so the second player's nick contains a space, which the search
        // must match whole.
        standIn.put("LotteryCustomerLoto/CustomerLotoPoints_GetListPaging.json",
                "[{\"CustomerId\":8,\"PointTotal\":30,\"CustomerNick\":\"hoa\",\"LotoRate\":\"3/4\"},"
                        + "{\"CustomerId\":9,\"PointTotal\":20,\"CustomerNick\":\"ba an\",\"LotoRate\":\"1/4\"}]");
        Account_TopReputation ranking = open(Account_TopReputation.class, new Intent(app, Account_TopReputation.class));
        shows(ranking, "2. ba an");
        ((EditText) ranking.findViewById(R.id.seach_txt)).setText("ba an");
        ranking.findViewById(R.id.btn_Search).performClick();
        ListView rows = list(ranking, R.id.pullToRefreshListView);
        // The wrapped adapter's count leaves out the header, so 1 means the search kept exactly
        // one player.
        Screens.waitFor(() -> ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 1);
        assertTrue(Screens.texts(rows).contains("ba an"));
    }

    @Test
    public void myOwnPicksOpenTheFormAndASentPickJoinsThem() throws Exception {
        // An OpenPrizeTime of 23h59 puts the run before the draw at almost any hour, which is what
        // opens the pick form.
        standIn.put("LotteryKQ/GroupLive/1.json", "[{\"LotteryId\":1,\"LotteryName\":\"Miền Bắc\",\"OpenPrizeTime\":\"23h59\"}]");
        // With no extras the history is the device's own account 7, so an's 05,27 is listed and
        // the form may show.
        Account_CustomerLoto_History mine = open(Account_CustomerLoto_History.class, new Intent(app, Account_CustomerLoto_History.class));
        shows(mine, "05,27");
        // Before the draw's time (the live group's) the form to pick opens.
        Screens.waitFor(() -> mine.findViewById(R.id.layout_post_message).getVisibility() == View.VISIBLE);

        ((EditText) mine.findViewById(R.id.choose_loto1)).setText("8");
        ((EditText) mine.findViewById(R.id.choose_loto2)).setText("8");
        ((EditText) mine.findViewById(R.id.choose_loto3)).setText("45");
        EditText comment = mine.findViewById(R.id.post_message_content);
        comment.setText("Hôm nay ");
        // The keyboard is on the comment as the user taps send (the host's window keeps no focus of its own).
        shadowOf(mine).setCurrentFocus(comment);
        mine.findViewById(R.id.post_message_btn_confirm).performClick();

        // Single digits are padded and the repeated number is dropped.
        String shown = shows(mine, "08,45");
        // Sending closes the form, and the new pick joins an's earlier 05,27 instead of replacing
        // it.
        assertEquals(View.GONE, mine.findViewById(R.id.layout_post_message).getVisibility());
        assertTrue(shown, shown.contains("05,27"));
    }

    @Test
    public void aPlayerWithoutANicknameSetsOneAndGetsTheirPicksAndTheOpenForm() throws Exception {
        // Clearing the stored nick and returning an empty NickName for account 7 makes the screen
        // ask for a nick first.
        PreferenceUtility.writeString(app, "thamkhaoxs_account_nickname", "");
        standIn.put("Customers.json", "[{\"CustomerId\":7,\"NickName\":\"\"}]");
        standIn.put("LotteryKQ/GroupLive/1.json", "[{\"LotteryId\":1,\"LotteryName\":\"Miền Bắc\",\"OpenPrizeTime\":\"23h59\"}]");
        Account_CustomerLoto_History mine = open(Account_CustomerLoto_History.class, new Intent(app, Account_CustomerLoto_History.class));
        Screens.waitFor(() -> mine.findViewById(R.id.layout_update_nick).getVisibility() == View.VISIBLE);

        EditText nick = mine.findViewById(R.id.ed_update_nick);
        nick.setText("AnLoto7");
        shadowOf(mine).setCurrentFocus(nick);
        // Focus is set on the nick field as in the send test, so the confirm handler finds the
        // keyboard on a field.
        mine.findViewById(R.id.update_nick_btn_confirm).performClick();

        // The picks are listed, and before the draw's time the form opens with its numbers to fill.
        shows(mine, "05,27");
        Screens.waitFor(() -> mine.findViewById(R.id.layout_post_message).getVisibility() == View.VISIBLE);
        // The first number field is enabled, so the form opened ready to fill rather than locked.
        assertTrue(mine.findViewById(R.id.choose_loto1).isEnabled());
    }

    @Test
    public void todaysPicksSearchByNickAndOpenAPicksComments() throws Exception {
        Account_CustomerLoto_ByDay day = open(Account_CustomerLoto_ByDay.class, new Intent(app, Account_CustomerLoto_ByDay.class));
        // Waits for an's row; hoa's row for today must be there too.
        String shown = shows(day, "an đã gửi cặp số kết 05,27");
        assertTrue(shown, shown.contains("hoa đã gửi cặp số kết 27,72"));
        // Yesterday's 27,39 is in the same list, yet the day screen leaves it out.
        assertFalse(shown, shown.contains("27,39"));

        ListView rows = list(day, R.id.pullToRefreshListView);
        // With the header at position 0, position 2 is the second data row, an's pick with
        // CustomerLotoId 2 and numbers 05,27.
        rows.performItemClick(null, 2, 0);
        Intent comments = shadowOf(day).getNextStartedActivity();
        assertEquals(MessageByCustomerLoto.class.getName(), comments.getComponent().getClassName());
        assertEquals(2, comments.getIntExtra("CustomerLotoId", 0));
        assertEquals("05,27", comments.getStringExtra("LotoList"));

        // A search without a nick is refused; with one, only that player's picks stay.
        day.findViewById(R.id.btn_Search).performClick();
        // An empty nick field stops the search with a toast instead of a reload.
        assertEquals("Chưa nhập Nick Name", ShadowToast.getTextOfLatestToast());
        ((EditText) day.findViewById(R.id.seach_txt)).setText("hoa");
        day.findViewById(R.id.btn_Search).performClick();
        Screens.waitFor(() -> ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 1);
        // A search that succeeds hides the search bar.
        assertEquals(View.GONE, day.findViewById(R.id.search).getVisibility());
        assertTrue(Screens.texts(rows).contains("hoa đã gửi cặp số kết 27,72"));
    }

    @Test
    public void theMostChosenNumbersOfYesterday() throws Exception {
        Account_CustomerLotoReport report = open(Account_CustomerLotoReport.class, new Intent(app, Account_CustomerLotoReport.class));
        // The report writes its day with dashes, not the slashes used in PlayDate.
        String yesterday = LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        shows(report, "Ngày " + yesterday);
        ListView grid = report.findViewById(R.id.listView);
        // Ten rows of ten numbers each cover 00 to 99.
        Screens.waitFor(() -> String.valueOf(grid.getAdapter().getCount()), "10");
        // Row 2 holds 20..29: 27 was chosen once yesterday; the top number is 27 too.
        String twenties = Screens.texts(grid.getAdapter().getView(2, null, grid));
        // Only hoa's 27,39 is dated yesterday, so 27 counts 1 and its neighbours 26 and 28 count
        // 0.
        assertTrue(twenties, twenties.contains("26|0|27|1|28|0"));
        assertEquals("27", ((android.widget.TextView) report.findViewById(R.id.lblLoto0)).getText().toString());

        // Two swipes back in a row: the grid still holds one day's ten rows.
        for (int swipe = 0; swipe < 2; swipe++) {
            // A press at x=10 and a release at x=200 is a rightward swipe, which steps back one
            // day; twice from yesterday lands on three days ago.
            report.onTouch(grid, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            report.onTouch(grid, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 10, 0));
        }
        shows(report, "Ngày " + LocalDate.now().minusDays(3).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        // After the loads started by both swipes end, the grid must hold one day's ten rows, not
        // the rows of two days added together.
        standIn.loadsEnd();
        assertEquals(10, grid.getAdapter().getCount());
    }

    @Test
    public void theWeeksTopShowsMyPlaceAndGoesBackAWeek() throws Exception {
        Account_TopReputation_ByWeek week = open(Account_TopReputation_ByWeek.class, new Intent(app, Account_TopReputation_ByWeek.class));
        // an holds place 2 in the points list, behind hoa with 30.
        String shown = shows(week, "Vị trí của bạn: 2");
        assertTrue(shown, shown.contains("1. hoa|30"));
        // The week starts on today's Monday, or on the most recent one before it.
        LocalDate monday = LocalDate.now().with(java.time.temporal.TemporalAdjusters.previousOrSame(java.time.DayOfWeek.MONDAY));
        DateTimeFormatter dash = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        assertTrue(shown, shown.contains("Từ: " + monday.format(dash)));

        // Previous moves the range back by exactly seven days.
        week.findViewById(R.id.btnPrevious).performClick();
        shows(week, "Từ: " + monday.minusWeeks(1).format(dash));
    }

    @Test
    public void theTabsOpenTheirScreensFromTheActiveOne() {
        // activeTab 3 makes the tab host start the number report at once.
        Account_TopReputation_CusLotoByDay_Tab tabs = open(Account_TopReputation_CusLotoByDay_Tab.class,
                new Intent(app, Account_TopReputation_CusLotoByDay_Tab.class).putExtra("activeTab", 3));
        assertEquals(Account_CustomerLotoReport.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        // The tab strip is the first child of the content view.
        TabLayout strip = (TabLayout) ((ViewGroup) tabs.findViewById(android.R.id.content)).getChildAt(0);
        // Selecting a tab starts its screen: tab 0 the ranking, tab 1 the weekly top.
        strip.getTabAt(0).select();
        assertEquals(Account_TopReputation.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        strip.getTabAt(1).select();
        assertEquals(Account_TopReputation_ByWeek.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMonthAndItsWeeksNarrowTheRankingsDates() throws Exception {
        Account_TopReputation ranking = open(Account_TopReputation.class, new Intent(app, Account_TopReputation.class));
        shows(ranking, "2. an");
        ((Spinner) ranking.findViewById(R.id.spMonths)).setSelection(1);
        int year = LocalDate.now().getYear();
        // January is this year's, so its first week starts on the Monday before the 1st (or on it).
        String shown = shows(ranking, "Từ ngày: 01-01-" + year);
        assertTrue(shown, shown.contains("Đến ngày: 31-01-" + year));
        ((Spinner) ranking.findViewById(R.id.spWeeks)).setSelection(2);
        // Entry 2 of the weeks spinner starts on the first Monday strictly after the 1st: if the
        // 1st is a Wednesday it runs from the 6th to the 12th.
        LocalDate first = LocalDate.of(year, 1, 1), monday = first.with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.MONDAY));
        DateTimeFormatter dash = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        shows(ranking, "Từ ngày: " + monday.format(dash));
        shows(ranking, "Đến ngày: " + monday.plusDays(6).format(dash));
    }
}
