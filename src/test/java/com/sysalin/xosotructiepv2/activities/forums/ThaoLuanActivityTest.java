/*
 * Drives ThaoLuanActivity, the forum split into region tabs. open registers two messages, one in
 * topic 26 and one in topic 42, stores user 5 with the given nickname, and starts the screen.
 * topic waits for the list and lays it out, and text reads a field from a laid-out row. The tests
 * cover the northern tab's messages and a new post, a like counted once, a recycled row that must
 * not like the wrong message, a row opening its thread, and a user without a nickname being sent
 * to UpdateNickNameActivity.
 */
package com.sysalin.xosotructiepv2.activities.forums;

import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.accounts.UpdateNickNameActivity;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.sysalin.xosotructiepv2.objects.MessagesJson;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.SecurityHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The forum by region (bottom "thaoluan"): a region's topic, a new message, a like, a row's
 * thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ThaoLuanActivityTest {
    /**
     * Request path for messages by topic. It is package-visible so that ReplyMessageActivityTest
     * registers its thread under the same path.
     */
    static final String MESSAGES = "LotteryForum/Messages_GetByTopic.json";

    @Rule
    public StandIn standIn = new StandIn();

    private ThaoLuanActivity open(String nickName) throws Exception {
        // Message 2 belongs to topic 26 and message 1 to topic 42, and only message 1 shows on the
        // first tab. LikeCounter 3 and ReplyCounter 1 are the starting counts that the like test
        // adds to.
        standIn.put(MESSAGES, "[{\"MessageId\":2,\"TopicId\":26,\"Author\":\"mientrung\",\"MessageContent\":\"Đà Nẵng về 45\"},"
                + "{\"MessageId\":1,\"TopicId\":42,\"CustomerId\":9,\"Author\":\"binh2024\",\"MessageContent\":\"Hôm nay về 12\","
                + "\"Created\":\"07/05/2024 08:00\",\"LikeCounter\":3,\"ReplyCounter\":1}]");
        // The nickname is spliced into the stored user; passing "" stores an empty nickname, which
        // is what sends the last test to the nickname screen.
        PreferenceUtility.saveUser(RuntimeEnvironment.getApplication(),
                "{\"CustomerId\":5,\"NickName\":\"" + nickName + "\",\"FullName\":\"Nguyễn An\",\"NotIdentifierChecked\":1}");
        return Robolectric.buildActivity(ThaoLuanActivity.class).setup().get();
    }

    /**
     * Waits for at least rows items rather than an exact count, then lays the list out so that
     * holders exist for the visible positions.
     */
    private static RecyclerView topic(ThaoLuanActivity activity, int rows) throws Exception {
        RecyclerView list = activity.findViewById(R.id.listViewForum);
        waitFor(() -> list.getAdapter().getItemCount() >= rows);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theNorthsTopicShowsItsMessagesAndTakesANewOne() throws Exception {
        ThaoLuanActivity activity = open("VuaLoto99");
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Three region tabs: the north first and the south last.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Miền Bắc", tabs.getTabAt(0).getText().toString());
        assertEquals("Miền Nam", tabs.getTabAt(2).getText().toString());
        RecyclerView list = topic(activity, 1);
        // Exactly one row: message 2 of topic 26 does not show under the northern tab.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("binh2024", text(list, 0, R.id.txtNicknameMsg));
        assertEquals("Hôm nay về 12", text(list, 0, R.id.txtContentMsg));
        assertEquals("(3)", text(list, 0, R.id.like_counter));

        ((EditText) activity.findViewById(R.id.etMessageEditor)).setText("Mai về 68");
        activity.findViewById(R.id.btnSendMessage).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.layout(0, 0, 480, 1600);

        // The new message appears at the top, at position 0, above binh2024's message.
        assertEquals("Mai về 68", text(list, 0, R.id.txtContentMsg));
        // Reads topic 42, page 0, back from the server: the new message comes first and carries
        // the stored nickname as its author.
        List<MessagesJson> north = APIService.getForumService().GetMessageByTopic(SecurityHelper.MakeAuthorization(), 42, 0).execute().body().getData();
        assertEquals("Mai về 68", north.get(0).getMessageContent());
        assertEquals("VuaLoto99", north.get(0).getAuthor());
    }

    @Test
    public void aLikeIsCountedOnceAndARowOpensItsThread() throws Exception {
        ThaoLuanActivity activity = open("VuaLoto99");
        RecyclerView list = topic(activity, 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_layout).performClick();
        // Likes are marked per message id, here 1; the test waits for that mark before reading any
        // counts.
        waitFor(() -> StringHelper.isLiked(activity, 1));

        // The 3 seeded likes plus this one give (4) both on screen and on the server.
        assertEquals("(4)", text(list, 0, R.id.like_counter));
        assertEquals(4, APIService.getForumService().GetMessageByTopic(SecurityHelper.MakeAuthorization(), 42, 0).execute().body()
                .getData().get(0).getLikeCounter());

        // Tapping the row itself, not its like area, opens ReplyMessageActivity with message 1
        // passed as MessagesJson.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyMessageActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals(1, ((MessagesJson) thread.getSerializableExtra("MessagesJson")).getMessageId());
    }

    @Test
    public void aRowReusedForALikedMessageLikesNoOtherMessage() throws Exception {
        ThaoLuanActivity activity = open("VuaLoto99");
        RecyclerView list = topic(activity, 1);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.like_layout).performClick();
        waitFor(() -> StringHelper.isLiked(activity, 1));
        ((EditText) activity.findViewById(R.id.etMessageEditor)).setText("Mai về 68");
        activity.findViewById(R.id.btnSendMessage).performClick();
        // After posting, the liked message 1 moves to position 1 and the new message takes
        // position 0.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // A row that showed the new message is scrolled onto the liked one, and its like is tapped.
        Screens.reused(list, 0, 1).findViewById(R.id.like_layout).performClick();
        Screens.settle();

        List<MessagesJson> north = APIService.getForumService().GetMessageByTopic(SecurityHelper.MakeAuthorization(), 42, 0).execute().body().getData();
        // The new message must keep 0 likes and message 1 must stay at 4, so the reused row
        // neither likes the new message nor counts message 1 twice.
        assertEquals("Mai về 68", north.get(0).getMessageContent());
        assertEquals(0, north.get(0).getLikeCounter());
        assertEquals(4, north.get(1).getLikeCounter());
    }

    @Test
    public void aUserWithoutANicknameIsSentToSetOneBeforeWriting() throws Exception {
        // Stores an empty nickname; topic is called only to wait until the messages have loaded.
        ThaoLuanActivity activity = open("");
        topic(activity, 1);
        EditText editor = activity.findViewById(R.id.etMessageEditor);
        // Focusing the editor, before any text is typed, is enough to start the nickname screen.
        editor.requestFocus();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateNickNameActivity.class.getName(), next.getComponent().getClassName());
        // Focus is taken back from the editor, so nothing can be written until a nickname is set.
        assertTrue(!editor.hasFocus());
    }
}
