/*
 * Tests MainSoKetActivity for a logged-in user: the my-picks page with points and the send form,
 * the everyone's-picks page with its search and reply link, the offline fallback, and the
 * most-chosen page. Before each test the StandIn rule gets the users and the points list; putPicks
 * adds today's picks of hoa and binh and an older pick of an. Community.logIn saves the user the
 * way LoginActivity does, so it must run before open builds the screen, and openAllDay keeps
 * sending allowed at any hour. Texts are read from the whole window, joined with |.
 */
package com.sysalin.xosotructiepv2.activities.sokets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.accounts.UpdateNickNameActivity;
import com.sysalin.xosotructiepv2.fragments.sokets.KetNhieuFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My picks (sending today's numbers, my points) and everyone's picks (today's, the most
 * chosen numbers), as the bottom bar's "soket" opens MainSoKetActivity for a logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainSoKetActivityTest {
    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public ExternalResource allDay = Community.openAllDay();

    /**
     * The application context, shared by logIn, the Intents and the connectivity shadow.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that a test can destroy the screen and open a fresh one.
     */
    private ActivityController<MainSoKetActivity> controller;
    private MainSoKetActivity screen;

    @Before
    public void users() throws Exception {
        Community.putUsers(standIn);
        standIn.put("LotteryCustomerLoto/CustomerLotoPoints_GetListPaging.json",
                "[{\"CustomerLotoPointId\":3,\"CustomerId\":7,\"PointTotal\":15,\"CustomerNick\":\"an\",\"LotoRate\":\"2/4\"}]");
    }

    /** Today's picks of hoa and binh, and one of an's from an earlier day. */
    private void putPicks() throws Exception {
        // Today's date in the server's format, so hoa's and binh's picks count as today's and an's
        // 06/05/2024 pick does not.
        String today = Community.today("dd/MM/yyyy");
        standIn.put("LotteryCustomerLoto/CustomerLotos_GetListByPlayDate.json", "["
                + "{\"CustomerLotoId\":3,\"CustomerId\":9,\"CustomerNick\":\"binh\",\"LotteryGroupId\":1,\"PlayDate\":\"" + today + "\",\"LotoList\":\"05,27\"},"
                + "{\"CustomerLotoId\":2,\"CustomerId\":8,\"CustomerNick\":\"hoa\",\"LotteryGroupId\":1,\"PlayDate\":\"" + today + "\",\"LotoList\":\"27,72\"},"
                + "{\"CustomerLotoId\":1,\"CustomerId\":7,\"CustomerNick\":\"an\",\"LotteryGroupId\":1,\"PlayDate\":\"06/05/2024\",\"LotoList\":\"39\",\"DayPointTotal\":5}]");
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(MainSoKetActivity.class, intent).setup();
        screen = controller.get();
    }

    /**
     * The bottom bar opens the screen with no extras, so it starts on my picks.
     */
    private Intent fromBottomBar() {
        return new Intent(app, MainSoKetActivity.class);
    }

    private String shows(String wanted) throws InterruptedException {
        return Screens.waitFor(() -> Screens.texts(screen.getWindow().getDecorView()), wanted);
    }

    /**
     * The fields belong to the dialog, not the activity, so they are looked up on the form.
     */
    private static void type(Dialog form, int field, String number) {
        ((EditText) form.findViewById(field)).setText(number);
    }

    @Test
    public void myPicksShowWithMyPointsAndTheFormSendsTodaysNumbers() throws Exception {
        putPicks();
        Community.logIn(app, "an");
        open(fromBottomBar());

        // an's 15 points come from the points list put in users().
        shows("Số điểm hiện tại: 15 Điểm");
        // an's older pick is listed, but hoa's 27,72 is not, because this page shows only the
        // user's own picks.
        String mine = shows("1|06/05/2024|Miền Bắc|39|5|");
        assertFalse(mine, mine.contains("27,72"));
        // Nothing sent today yet: the form opens by itself.
        Screens.settle();
        Dialog form = ShadowDialog.getLatestDialog();
        type(form, R.id.etNumber1, "05");
        // Field 2 is left empty, and the sent pick keeps only the filled fields: 05,12.
        type(form, R.id.etNumber3, "12");
        form.findViewById(R.id.btnSent).performClick();

        // The new pick becomes row 1 with 0 points, and an's older pick moves to row 2.
        shows("1|" + Community.today("dd/MM/yyyy") + "|Miền Bắc|05,12|0|2|06/05/2024|");
        assertEquals("Gửi số thành công", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isShowing());
        // After today's send the add button is hidden; in the next test, where the send is
        // refused, it stays visible.
        assertEquals(View.GONE, screen.findViewById(R.id.actionAddSoKet).getVisibility());
    }

    @Test
    public void theFormWantsAtLeastOneTwoDigitNumber() throws Exception {
        // No picks are put, so an has nothing for today and the form opens.
        Community.logIn(app, "an");
        open(fromBottomBar());
        shows("Số điểm hiện tại: 15 Điểm");
        // Waits for the table's STT header so the page is drawn before the form is taken.
        shows("STT");
        Screens.settle();
        Dialog form = ShadowDialog.getLatestDialog();

        // An empty form and a one-digit number are each refused with a toast.
        form.findViewById(R.id.btnSent).performClick();
        assertEquals("Bạn cần nhập ít nhất 1 số kết.", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etNumber1, "5");
        form.findViewById(R.id.btnSent).performClick();
        assertEquals("Số kết là số có 2 chữ số (VD: 01, 09, ..., 99)", ShadowToast.getTextOfLatestToast());

        Screens.settle();
        // A refused form stays open, and the add button stays visible.
        assertTrue(form.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.actionAddSoKet).getVisibility());
    }

    @Test
    public void withoutANicknameTheNicknameScreenOpensFirst() throws Exception {
        // hoa has an empty NickName, so the screen sends her to UpdateNickNameActivity first.
        Community.logIn(app, "hoa");
        open(fromBottomBar());
        shows("STT");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdateNickNameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void todaysPicksOfEveryoneAreListedFoundByNicknameAndOpenTheirReplies() throws Exception {
        putPicks();
        Community.logIn(app, "an");
        open(fromBottomBar());
        ((BottomNavigationView) screen.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_soket_loket);

        String all = shows("Đã gửi cặp số kết 27,72");
        // Each row shows the nickname, today's date and the numbers; an's pick from another day is
        // left out.
        assertTrue(all, all.contains("binh|" + Community.today("dd/MM/yyyy") + "|Đã gửi cặp số kết 05,27|"));
        assertFalse(all, all.contains("kết 39"));

        MenuItem search = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.actionSearch);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("hoa", false);
        // Lets the filter apply before the list is read.
        Screens.settle();
        String found = Screens.texts(screen.findViewById(R.id.rvViews));
        assertTrue(found, found.contains("hoa|"));
        assertFalse(found, found.contains("binh"));

        ((RecyclerView) screen.findViewById(R.id.rvViews)).getChildAt(0).performClick();
        Intent reply = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReplyCustomerLotoActivity.class.getName(), reply.getComponent().getClassName());
        assertTrue(reply.getStringExtra("ARG_CUSTOMERLOTOJSON").contains("\"CustomerLotoId\":2"));
    }

    @Test
    public void withoutNetworkTodaysPicksComeFromTheLastList() throws Exception {
        putPicks();
        Community.logIn(app, "an");
        // ACTIVE_TAB TAB_LOKET opens the screen on everyone's picks.
        open(new Intent(app, MainSoKetActivity.class).putExtra("ACTIVE_TAB", "TAB_LOKET"));
        shows("Đã gửi cặp số kết 27,72");
        // Lets pending work finish before the screen is closed and the network is cut.
        Screens.settle();
        controller.pause().stop().destroy();
        // A null active network makes the next screen find no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        open(new Intent(app, MainSoKetActivity.class).putExtra("ACTIVE_TAB", "TAB_LOKET"));

        // The second screen still lists today's picks with the no-Internet notice, so the list
        // must come from what the first run left, not from a request.
        String cached = shows("Đã gửi cặp số kết 27,72");
        assertTrue(cached, cached.contains("Không có kết nối Internet"));
        assertTrue(cached, cached.contains("Đã gửi cặp số kết 05,27"));
    }

    @Test
    public void theMostChosenNumbersOfTheDayAreCounted() throws Exception {
        putPicks();
        Community.logIn(app, "an");
        // The "most chosen" notification's tab.
        open(new Intent(app, MainSoKetActivity.class).putExtra("ACTIVE_TAB", "TAB_KETNHIEU"));

        // The page is chosen by its ARG_DATEVIEW, today as dd-MM-yyyy, which is a different
        // pattern from the picks' dd/MM/yyyy.
        String today = Community.today("dd-MM-yyyy");
        String day = Screens.waitFor(() -> {
            // The day pages are child fragments of the pager's fragments, so each child manager is
            // searched for today's KetNhieuFragment once it has a view; until then an empty string
            // is returned and the wait goes on.
            for (Fragment pager : screen.getSupportFragmentManager().getFragments())
                for (Fragment f : pager.getChildFragmentManager().getFragments())
                    if (f instanceof KetNhieuFragment && today.equals(f.getArguments().getString("ARG_DATEVIEW")) && f.getView() != null)
                        return Screens.texts(f.getView());
            return "";
        }, "Ngày " + today);

        // 27 is in both of today's picks, so it leads with 2; an's older 39 is not counted.
        assertTrue(day, day.contains("Kết nhiều nhất|27|2|Ngày " + today + "|27|2|"));
        assertTrue(day, day.contains("05|1|"));
        // Numbers that no one picked are listed too, with 0.
        assertTrue(day, day.contains("00|0|"));
    }
}
