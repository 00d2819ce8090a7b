/*
 * Tests ReplyCustomerLotoActivity, opened with one pick list as JSON in ARG_CUSTOMERLOTOJSON.
 * Before each test the StandIn rule gets the users and hoa's pick for today, and an logs in. open
 * builds a fresh screen each time, so opening twice shows what the server kept. A reply is typed
 * into the editor and sent with one click, and the list's texts are joined with |.
 */
package com.sysalin.xosotructiepv2.activities.sokets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The replies on one pick list, as a row of today's picks (LoKetFragment) opens them for a
 * logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ReplyCustomerLotoActivityTest {
    /**
     * hoa's pick as JSON with %s for PlayDate; both the setup and open fill it with today, so the
     * screen's JSON matches the server's.
     */
    private static final String PICK = "{\"CustomerLotoId\":2,\"CustomerId\":8,\"CustomerNick\":\"hoa\",\"LotteryGroupId\":1,\"PlayDate\":\"%s\",\"LotoList\":\"27,72\"}";

    @Rule
    public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();
    private ReplyCustomerLotoActivity screen;

    @Before
    public void pickOfHoa() throws Exception {
        String pick = String.format(PICK, Community.today("dd/MM/yyyy"));
        Community.putUsers(standIn);
        standIn.put("LotteryCustomerLoto/CustomerLotos_GetListByPlayDate.json", "[" + pick + "]");
        Community.logIn(app, "an");
    }

    private void open() {
        String pick = String.format(PICK, Community.today("dd/MM/yyyy"));
        screen = Robolectric.buildActivity(ReplyCustomerLotoActivity.class,
                new Intent(app, ReplyCustomerLotoActivity.class).putExtra("ARG_CUSTOMERLOTOJSON", pick)).setup().get();
    }

    private String shows(String wanted) throws InterruptedException {
        return Screens.waitFor(() -> Screens.texts(screen.getWindow().getDecorView()), wanted);
    }

    /**
     * Reads only the reply list, where row 0 is the pick and the replies follow it.
     */
    private String replies(String wanted) throws InterruptedException {
        return Screens.waitFor(() -> Screens.texts(screen.findViewById(R.id.rvViews)), wanted);
    }

    private void write(String reply) {
        ((EditText) screen.findViewById(R.id.etMessageEditor)).setText(reply);
        screen.findViewById(R.id.btnSendMessage).performClick();
    }

    @Test
    public void aPickListTakesARepliesAndALike() throws Exception {
        open();
        String list = shows("27,72");
        assertTrue(list, list.contains("hoa"));

        write("Mình cũng chọn 27");
        // The reply is shown under an, the logged-in user.
        assertTrue(replies("Mình cũng chọn 27").contains("|an|"));
        assertEquals("Gửi bình luận thành công", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) screen.findViewById(R.id.rvViews)).getChildAt(0).findViewById(R.id.like_layout).performClick();
        // The like is kept once the server has taken it.
        Screens.waitFor(() -> "likes " + PreferenceUtility.getMsgLike(app).size(), "likes 1");
        assertEquals(1, PreferenceUtility.getMsgLike(app).size());

        // A fresh screen loads the replies from the server again.
        open();
        assertTrue(replies("Mình cũng chọn 27").contains("|an|"));
        String pickRow = Screens.texts(((RecyclerView) screen.findViewById(R.id.rvViews)).getChildAt(0));
        // Counts "(1)" in the pick row: split with -1 keeps trailing empty pieces, so the number
        // of pieces minus one is the count, and the row must show two counts of one.
        assertEquals(pickRow, 2, pickRow.split("\\(1\\)", -1).length - 1);
    }

    @Test
    public void aOneCharacterReplyIsNotSent() throws Exception {
        open();
        shows("27,72");

        // A one-character reply is dropped without a toast.
        write("k");
        Screens.settle();

        assertNull(ShadowToast.getLatestToast());
        open();
        // After reopening, the list has no "k" cell; the appended | lets a last cell match too.
        assertFalse((replies("27,72") + "|").contains("|k|"));
    }
}
