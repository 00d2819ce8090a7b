/*
 * Drives MailListActivity under Robolectric for both mailbox types. Each test registers a JSON
 * answer with the StandIn rule, opens the screen with a "type" extra through open, and waits for
 * rows through row. It then checks the bound texts and the intent that a row click starts. The
 * @Before method stores a user with CustomerId 5 and nickname VuaLoto99, which both the forum
 * mailbox path ending in /5.json and the "Hộp thư: VuaLoto99" title depend on.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.forums.ReplyMessageActivity;
import com.sysalin.xosotructiepv2.objects.MessagesJson;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The two mailboxes as the account hub opens them (extra "type" 1: forum replies, 2: system
 * notices), and a notice's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MailListActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void user() {
        // Runs before each test so the screen finds a stored user; CustomerId 5 has to match the
        // "/5.json" suffix of the forum mailbox path registered in the first test.
        PreferenceUtility.saveUser(RuntimeEnvironment.getApplication(), "{\"CustomerId\":5,\"NickName\":\"VuaLoto99\"}");
    }

    /**
     * Builds the activity and runs it to resumed with setup, passing the mailbox type as its only
     * extra: 1 lists forum replies, 2 lists system notices.
     */
    private static MailListActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailListActivity.class);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(MailListActivity.class, intent).setup().get();
    }

    /**
     * Returns the holder at position once the adapter has more items than that position. The
     * explicit measure and the layout into a 480×1600 box come first because RecyclerView only
     * creates holders for positions it has laid out, so findViewHolderForAdapterPosition would
     * otherwise give null.
     */
    private static RecyclerView.ViewHolder row(MailListActivity activity, int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.listViewMail);
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aForumReplyOpensItsThread() throws Exception {
        // A single forum reply from binh2024: its NotifyTitle and NotifyMessage become the row's
        // title sentence and reply line, and MessageId 11 must reach the thread screen.
        standIn.put("Notify/NotifyForumPaging/5.json", "[{\"CustomerId\":5,\"MessageId\":11,\"SendCusNick\":\"binh2024\","
                + "\"NotifyTitle\":\"Hôm nay về 12\",\"NotifyMessage\":\"Chuẩn đấy\",\"NotifyDate\":\"07/05/2024\"}]");
        MailListActivity activity = open(1);
        RecyclerView.ViewHolder row = row(activity, 0);

        assertEquals("Hộp thư: VuaLoto99", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());
        // The title joins SendCusNick and the quoted NotifyTitle: "binh2024" + " đã phản hồi cho
        // bình luận " + "'Hôm nay về 12'".
        assertEquals("binh2024 đã phản hồi cho bình luận 'Hôm nay về 12'", ((TextView) row.itemView.findViewById(R.id.mailTitle)).getText().toString());
        assertEquals("Chuẩn đấy", ((TextView) row.itemView.findViewById(R.id.txtReply)).getText().toString());
        row.itemView.performClick();
        // getNextStartedActivity takes the intent that the click started, so the checks below see
        // exactly that intent.
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyMessageActivity.class.getName(), thread.getComponent().getClassName());
        // The row passes its data as a serialized MessagesJson, and SendCusNick arrives as the
        // author.
        MessagesJson message = (MessagesJson) thread.getSerializableExtra("MessagesJson");
        assertEquals(11, message.getMessageId());
        assertEquals("binh2024", message.getAuthor());
    }

    @Test
    public void aSystemNoticeOpensItsDetail() throws Exception {
        // System notices come from a fixed "android" path rather than a per-customer one;
        // NotifyContent holds HTML.
        standIn.put("Notify/NotifySys/android.json", "[{\"NotifyTitle\":\"Bảo trì hệ thống\",\"NotifyTime\":\"08/05/2024 22:00\","
                + "\"NotifyContent\":\"<p>Hệ thống tạm dừng 30 phút.</p>\"}]");
        MailListActivity activity = open(2);
        RecyclerView.ViewHolder row = row(activity, 0);
        assertEquals("Bảo trì hệ thống", ((TextView) row.itemView.findViewById(R.id.mailTitle)).getText().toString());
        row.itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MailDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The captured intent is used to build the detail screen, which shows that the intent
        // alone carries the title and the time.
        MailDetailActivity shown = Robolectric.buildActivity(MailDetailActivity.class, detail).setup().get();
        assertEquals("Bảo trì hệ thống", ((TextView) shown.findViewById(R.id.txtArticleDetailTitle)).getText().toString());
        assertEquals("08/05/2024 22:00", ((TextView) shown.findViewById(R.id.txtArticleDetailPublishTime)).getText().toString());
    }

    @Test
    public void anEmptyMailboxSaysSo() throws Exception {
        // Nothing is registered for the forum mailbox path here, so the test waits on the title
        // text; there is no row to wait for.
        MailListActivity activity = open(1);
        TextView title = activity.findViewById(R.id.title_txt);
        waitFor(() -> title.getText().length() > 0);

        // The empty-mailbox message replaces the "Hộp thư: …" title rather than appearing as a
        // row.
        assertEquals("Chưa có thư nào trong hộp thư", title.getText().toString());
    }
}
