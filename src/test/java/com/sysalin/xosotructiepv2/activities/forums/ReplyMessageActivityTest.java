/*
 * Exercises ReplyMessageActivity on one thread. The @Before method registers three messages of
 * topic 42, stores user 5, opens the screen with a MessagesJson for reply 3, and waits until the
 * list shows parent 1 and its one reply. The tests then post a reply, like a reply, and like
 * through a recycled row, and each reads the thread back from the forum service to check what the
 * server kept. The fields activity and list are set in open and used by text and by every test.
 */
package com.sysalin.xosotructiepv2.activities.forums;

import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.objects.MessagesJson;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Forum replies: one message with its replies, started with the extra "MessagesJson" as the forum and
 * the forum mailbox start it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyMessageActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Set in open before each test; text and every test read it.
     */
    private ReplyMessageActivity activity;
    private RecyclerView list;

    @Before
    public void open() throws Exception {
        // Message 3 replies to 1 (ParentId 1), message 2 is a top-level message of its own, and
        // message 1 is the parent with ReplyCounter 1. The topic path is the one
        // ThaoLuanActivityTest uses. Only messages 1 and 3 belong to this thread, hence the wait
        // for 2 rows below.
        standIn.put(ThaoLuanActivityTest.MESSAGES, "[{\"MessageId\":3,\"ParentId\":1,\"TopicId\":42,\"CustomerId\":5,\"Author\":\"VuaLoto99\",\"MessageContent\":\"Chuẩn đấy\"},"
                + "{\"MessageId\":2,\"ParentId\":0,\"TopicId\":42,\"Author\":\"khac\",\"MessageContent\":\"Chủ đề khác\"},"
                + "{\"MessageId\":1,\"TopicId\":42,\"CustomerId\":9,\"Author\":\"binh2024\",\"MessageContent\":\"Hôm nay về 12\",\"ReplyCounter\":1}]");
        PreferenceUtility.saveUser(RuntimeEnvironment.getApplication(), "{\"CustomerId\":5,\"NickName\":\"VuaLoto99\"}");
        // As the forum mailbox builds it: the reply that was notified stands for its thread.
        MessagesJson notified = new MessagesJson();
        // Only the reply's id, author and content are set, with no ParentId or TopicId, yet the
        // screen still shows parent 1 as its first row.
        notified.setMessageId(3);
        notified.setAuthor("VuaLoto99");
        notified.setMessageContent("Chuẩn đấy");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyMessageActivity.class);
        intent.putExtra("MessagesJson", notified);
        activity = Robolectric.buildActivity(ReplyMessageActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rvViews);
        // The parent comes first, then its single reply; message 2, which has another parent, is
        // left out.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
    }

    /**
     * Reads a TextView from a row. It only works for positions that have been laid out, either in
     * open or after a later layout call.
     */
    private String text(int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theThreadShowsTheMessageThenItsRepliesAndTakesAReply() throws Exception {
        assertEquals("Hôm nay về 12", text(0, R.id.txtContentMsg));
        assertEquals("Chuẩn đấy", text(1, R.id.txtContentMsg));

        ((EditText) activity.findViewById(R.id.etMessageEditor)).setText("Mai về 68");
        activity.findViewById(R.id.btnSendMessage).performClick();
        // The new reply adds a third row, so layout is run again to give it a holder.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.layout(0, 0, 480, 1600);

        // The new reply sits at position 1, directly under the parent, which pushes reply 3 down
        // to position 2; the parent's counter goes from the seeded 1 to (2).
        assertEquals("Mai về 68", text(1, R.id.txtContentMsg));
        assertEquals("(2)", text(0, R.id.comment_counter));
        // Reads the replies of parent 1, page 0: three entries. The new reply, at index 1, carries
        // ParentId 1 and TopicId 42, although the extra that opened the screen held neither.
        List<MessagesJson> thread = APIService.getForumService().getMessages_GetReplyByParent(SecurityHelper.MakeAuthorization(), 1, 0).execute().body().getData();
        assertEquals(3, thread.size());
        assertEquals("Mai về 68", thread.get(1).getMessageContent());
        assertEquals(1, thread.get(1).getParentId());
        assertEquals(42, thread.get(1).getTopicId());
    }

    @Test
    public void aReplyIsLikedOnce() throws Exception {
        // Before any new reply is posted, position 1 is reply 3.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.like_layout).performClick();
        // Waits until message 3 is marked as liked for this context before reading the server.
        waitFor(() -> StringHelper.isLiked(activity, 3));

        assertTrue(StringHelper.isLiked(activity, 3));
        // Index 1 of the server thread is reply 3 here, and its LikeCounter went from unset to 1.
        assertEquals(1, APIService.getForumService().getMessages_GetReplyByParent(SecurityHelper.MakeAuthorization(), 1, 0).execute().body()
                .getData().get(1).getLikeCounter());
    }

    @Test
    public void aRowReusedForALikedReplyLikesNoOtherReply() throws Exception {
        ((EditText) activity.findViewById(R.id.etMessageEditor)).setText("Mai về 68");
        activity.findViewById(R.id.btnSendMessage).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.like_layout).performClick();
        waitFor(() -> StringHelper.isLiked(activity, 3));

        // A row that showed the new reply is scrolled onto the liked one, and its like is tapped.
        Screens.reused(list, 1, 2).findViewById(R.id.like_layout).performClick();
        // Runs pending work so that any like the reused row sent shows up in the server data read
        // next.
        Screens.settle();

        List<MessagesJson> thread = APIService.getForumService().getMessages_GetReplyByParent(SecurityHelper.MakeAuthorization(), 1, 0).execute().body().getData();
        assertEquals("Mai về 68", thread.get(1).getMessageContent());
        // The new reply must keep 0 likes and reply 3 exactly 1: the reused row must neither like
        // the new reply nor count reply 3 twice.
        assertEquals(0, thread.get(1).getLikeCounter());
        assertEquals(1, thread.get(2).getLikeCounter());
    }
}
