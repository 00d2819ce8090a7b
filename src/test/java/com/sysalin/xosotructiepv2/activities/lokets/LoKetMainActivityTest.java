/*
 * Tests LoKetMainActivity, where a user sends a lo ket number, or a set of two or three numbers
 * for lo xien, and sees how many players chose the same. The StandIn rule holds the earlier posts,
 * and Community.openAllDay moves the send deadlines to 23:59 so a test never runs past them. Each
 * test opens the screen with an Intent, types into the number fields, clicks btnPostLoKet and
 * reads either the toast or the window's texts joined with |. Sends within one test build on each
 * other, so later counts and "sent before" answers depend on what was already sent.
 */
package com.sysalin.xosotructiepv2.activities.lokets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.sokets.Community;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Lo ket, one number (north, all prizes or the special prize) and lo xien 2 / 3, as Home
 * ("KET") and the lo ket notifications open it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LoKetMainActivityTest {
    /**
     * Three earlier posts by three players, 27 twice and 39 once, so 27 has 66.7% and 39 has 33.3%
     * of the three.
     */
    private static final String POSTS = "[{\"CustomerId\":1,\"LotteryId\":\"0\",\"LotoType\":\"2\",\"LotoNum\":\"27\"},"
            + "{\"CustomerId\":2,\"LotteryId\":\"0\",\"LotoType\":\"2\",\"LotoNum\":\"27\"},"
            + "{\"CustomerId\":3,\"LotteryId\":\"0\",\"LotoType\":\"2\",\"LotoNum\":\"39\"}]";

    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public ExternalResource allDay = Community.openAllDay();

    /**
     * Set by open; every helper below reads it, so open must run first.
     */
    private LoKetMainActivity screen;

    private void open(Intent intent) {
        screen = Robolectric.buildActivity(LoKetMainActivity.class, intent).setup().get();
    }

    private static Intent fromHome() {
        return new Intent(RuntimeEnvironment.getApplication(), LoKetMainActivity.class).putExtra("Title", "Lô kết");
    }

    /**
     * Waits until the window's texts contain wanted and returns them, for checks made after a
     * request.
     */
    private String shows(String wanted) throws InterruptedException {
        return Screens.waitFor(() -> Screens.texts(screen.getWindow().getDecorView()), wanted);
    }

    /**
     * Only types the number; the click on btnPostLoKet is what sends it.
     */
    private void send(int field, String number) {
        ((EditText) screen.findViewById(field)).setText(number);
    }

    @Test
    public void aSentNumberIsCountedWithThoseOfOtherPlayers() throws Exception {
        standIn.put("LotteryLoKet/GuessLotos_Post.json", POSTS);
        open(fromHome());

        // btnSubmit asks for the report of the most-sent numbers.
        screen.findViewById(R.id.btnSubmit).performClick();
        String report = shows("33.3%");
        send(R.id.etLoto, "39");
        screen.findViewById(R.id.btnPostLoKet).performClick();

        assertTrue(report, report.contains("Top các số được kết nhiều nhất xổ số Miền Bắc do người dùng bình chọn"));
        // The report was read before the send, so it still holds the first counts.
        assertTrue(report, report.contains("27|2|66.7%|39|1|33.3%|"));
        // The new post joins the three earlier ones, so 39 now has 2 of 4 posts, which is 50.0%.
        shows("Gửi số kết thành công!\n\nSố người cùng kết số 39 giống bạn là: 2. Tỷ lệ: 50.0%");
    }

    @Test
    public void aNumberHasTwoDigitsAndIsSentOnceADayPerPrize() throws Exception {
        standIn.put("LotteryLoKet/GuessLotos_Post.json", POSTS);
        open(fromHome());

        // A one-digit number is refused with a toast.
        send(R.id.etLoto, "7");
        screen.findViewById(R.id.btnPostLoKet).performClick();
        assertEquals("Hãy nhập số kết có 2 chữ số", ShadowToast.getTextOfLatestToast());

        send(R.id.etLoto, "27");
        screen.findViewById(R.id.btnPostLoKet).performClick();
        // 27 already had 2 posts, so with this send it has 3.
        shows("giống bạn là: 3.");
        // Sending 27 again for the same prize is answered as sent before, and 3 of the 4 posts is
        // 75.0%.
        screen.findViewById(R.id.btnPostLoKet).performClick();
        // The second time only the figures come back: the server did not count it again.
        shows("Bạn đã gửi số kết này trước đó.\n\nSố người cùng kết số 27 giống bạn là: 3. Tỷ lệ: 75.0%");

        // rdDB switches to the special prize, where 27 has no posts yet, so it counts as new: 1 of
        // 1, which is 100.0%.
        screen.findViewById(R.id.rdDB).performClick();
        screen.findViewById(R.id.btnPostLoKet).performClick();
        shows("Gửi số kết thành công!\n\nSố người cùng kết số 27 giống bạn là: 1. Tỷ lệ: 100.0%");
    }

    /** A number refused as sent before is not counted again, so the day's five numbers can still be sent. */
    @Test
    public void aRefusedNumberDoesNotUseUpTheDay() throws Exception {
        standIn.put("LotteryLoKet/GuessLotos_Post.json", POSTS);
        open(fromHome());

        send(R.id.etLoto, "27");
        screen.findViewById(R.id.btnPostLoKet).performClick();
        shows("Gửi số kết thành công!\n\nSố người cùng kết số 27");
        screen.findViewById(R.id.btnPostLoKet).performClick();
        shows("Bạn đã gửi số kết này trước đó.");
        // Four more new numbers must all go through after the refused repeat, which together with
        // 27 makes five for the day.
        for (String number : new String[]{"01", "02", "03", "04"}) {
            send(R.id.etLoto, number);
            screen.findViewById(R.id.btnPostLoKet).performClick();
            shows("Gửi số kết thành công!\n\nSố người cùng kết số " + number);
        }
    }

    @Test
    public void loXien3TakesThreeDifferentNumbersInAnyOrderOnce() throws Exception {
        // One xien 3 post, 27-05-12, and one xien 2 post, 05-12; the xien 3 tab must count only
        // the first.
        standIn.put("LotteryLoKet/XienLotos_Post.json", "[{\"CustomerId\":1,\"LotteryId\":\"0\",\"LotoType\":\"3\",\"LotoNum\":\"27-05-12\"},"
                + "{\"CustomerId\":1,\"LotteryId\":\"0\",\"LotoType\":\"2\",\"LotoNum\":\"05-12\"}]");
        // A lo xien notification: its tab (any case) and a request to show the figures at once.
        open(new Intent(RuntimeEnvironment.getApplication(), LoKetMainActivity.class)
                .putExtra("ACTIVE_TAB", "tab_loket_loxien3").putExtra("ARG_SHOW_RESULT", 1));

        String report = shows("100.0%");
        assertTrue(report, report.contains("Top các bộ số được kết nhiều nhất xổ số Miền Bắc do người dùng bình chọn|"));
        // The set is shown in ascending order, 05-12-27, although it was posted as 27-05-12.
        assertTrue(report, report.contains("05-12-27|1|100.0%|"));
        // The appended | lets the check also match a "05-12" cell at the very end.
        assertFalse(report, (report + "|").contains("05-12|"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.viewLoKet3).getVisibility());

        send(R.id.etLoto1, "05");
        send(R.id.etLoto2, "12");
        // A number repeated within the set is refused with a toast.
        send(R.id.etLoto3, "05");
        screen.findViewById(R.id.btnPostLoKet).performClick();
        assertEquals("Các số kết có 2 chữ số phải khác nhau", ShadowToast.getTextOfLatestToast());

        send(R.id.etLoto3, "27");
        screen.findViewById(R.id.btnPostLoKet).performClick();
        // Sent as 05, 12, 27, it matches the existing 27-05-12, giving 2 of 2 posts, which is
        // 100.0%.
        shows("Gửi số kết thành công!\n\nSố người cùng kết số 05-12-27 giống bạn là: 2. Tỷ lệ: 100.0%");

        send(R.id.etLoto1, "27");
        send(R.id.etLoto2, "05");
        send(R.id.etLoto3, "12");
        screen.findViewById(R.id.btnPostLoKet).performClick();
        // The same three numbers in another order count as the set already sent.
        assertEquals("Bạn đã gửi xiên 3 kết này trước đó.", ShadowToast.getTextOfLatestToast());
    }
}
