/*
 * Drives the older forum screens under Robolectric with fixed server answers. These are the topic
 * screen DiscussionGroup, the reply thread MessageByParent and the pick-list comments
 * MessageByCustomerLoto. Each test builds a screen from an intent and waits until the expected
 * text appears among its views. It then presses buttons and checks toasts, visibility, enabled
 * states, started intents and saved preferences. The account id and nickname in preferences decide
 * which posts are the device's own and whether the nickname popup opens.
 */
package com.sysalin.xosotructiepv2.discussion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.PullToRefreshExpandableListView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.sokets.Community;
import com.sysalin.xosotructiepv2.utils.ConstantHelper;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

/**
 * The older forum: a region's topic with its messages and replies, one message's replies, and
 * the comments on a pick list. Account 7 ("an") is the device's own.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderForumTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void forum() throws Exception {
        // Account 7 matches message 5's CustomerId and has a nickname, unlike the tests below that
        // blank it to get the nickname popup.
        PreferenceUtility.writeString(app, "thamkhaoxs_account_id", "7");
        PreferenceUtility.writeString(app, "thamkhaoxs_account_nickname", "an");
        // Topic 42 holds message 4 and its reply 5 (ParentId 4); message 3 belongs to topic 27 and
        // must not appear on topic 42's screen.
        standIn.put("LotteryForum/Messages_GetByTopic.json", "["
                + "{\"MessageId\":5,\"TopicId\":42,\"ParentId\":4,\"CustomerId\":7,\"Author\":\"an\",\"MessageContent\":\"Mình cũng nghĩ vậy\",\"CustomerScore\":15},"
                + "{\"MessageId\":4,\"TopicId\":42,\"ParentId\":0,\"CustomerId\":8,\"Author\":\"hoa\",\"MessageContent\":\"Hôm nay về 27?\",\"LotoList\":\"27\",\"LikeCounter\":2,\"ReplyCounter\":1,\"CustomerScore\":30},"
                + "{\"MessageId\":3,\"TopicId\":27,\"ParentId\":0,\"CustomerId\":8,\"Author\":\"hoa\",\"MessageContent\":\"Tiền Giang về đầu 3\"}]");
        // Account 8's pick list for 07/05/2024, pairing 27 and 72.
        standIn.put("LotteryCustomerLoto/CustomerLotos_GetListByPlayDate.json",
                "[{\"CustomerLotoId\":3,\"CustomerId\":8,\"CustomerNick\":\"hoa\",\"LotteryGroupId\":1,\"PlayDate\":\"07/05/2024\",\"LotoList\":\"27,72\"}]");
    }

    @After
    public void machineClock() {
        // Passing null resets the default time zone, so a zone a test set while moving the clock
        // does not carry into later tests.
        TimeZone.setDefault(null);
    }

    private static String shows(Activity screen, String wanted) throws InterruptedException {
        // Gathers the texts of the whole window, which the assertions read as joined by "|",
        // waiting until wanted is among them; the joined string is returned for further checks.
        return Screens.waitFor(() -> Screens.texts(screen.getWindow().getDecorView()), wanted);
    }

    private DiscussionGroup topic() {
        return Robolectric.buildActivity(DiscussionGroup.class, new Intent(app, DiscussionGroup.class)
                .putExtra("groupId", "1").putExtra("topicId", "42").putExtra("topicTitle", "Thảo luận Miền Bắc")).setup().get();
    }

    /** The row of the list's first message, as the list binds it (its buttons call the screen). */
    private static View firstMessage(Activity screen) {
        ExpandableListView list = ((PullToRefreshExpandableListView) screen.findViewById(R.id.listTopic)).getRefreshableView();
        // Asks the adapter for group 0 with no view to recycle, so each call binds a new row from
        // the current data.
        return list.getExpandableListAdapter().getGroupView(0, true, null, list);
    }

    @Test
    public void aTopicShowsItsMessagesWithRepliesAndTakesANewOne() throws Exception {
        // An open time of 23h59 keeps the draw ahead of the test's clock, so the pick fields stay
        // enabled.
        standIn.put("LotteryKQ/GroupLive/1.json", "[{\"LotteryId\":1,\"OpenPrizeTime\":\"23h59\"}]");
        DiscussionGroup topic = topic();
        String shown = shows(topic, "Mình cũng nghĩ vậy");
        // The joined texts run author then score, and "Số chọn:" with the picks, the message, 2
        // likes and "1 trả lời" for its single reply.
        assertTrue(shown, shown.contains("Thảo luận Miền Bắc") && shown.contains("hoa|(Điểm uy tín: 30)") && shown.contains("Số chọn: 27|Hôm nay về 27?|2|1 trả lời"));
        assertFalse(shown, shown.contains("Tiền Giang"));
        // The draw time, which unlocks the picks, answers after the messages.
        standIn.loadsEnd();

        topic.findViewById(R.id.btn_toggle_popup_message).performClick();
        assertEquals(View.VISIBLE, topic.findViewById(R.id.layout_post_message).getVisibility());
        assertTrue(topic.findViewById(R.id.choose_loto1).isEnabled());
        // A message needs a text.
        topic.findViewById(R.id.post_message_btn_confirm).performClick();
        // Confirming with no text only raises this toast.
        assertEquals("Vui lòng nhập nội dung bình luận.", ShadowToast.getTextOfLatestToast());

        ((EditText) topic.findViewById(R.id.choose_loto1)).setText("45");
        EditText comment = topic.findViewById(R.id.post_message_content);
        comment.setText("Chốt 45");
        // Makes the comment field the focused view, as typing into it would.
        shadowOf(topic).setCurrentFocus(comment);
        topic.findViewById(R.id.post_message_btn_confirm).performClick();
        // The post popup hiding marks the send as done.
        Screens.waitFor(() -> topic.findViewById(R.id.layout_post_message).getVisibility() == View.GONE);

        // The list shows its newest end; a pull reloads it.
        PullToRefreshExpandableListView list = topic.findViewById(R.id.listTopic);
        // Pulling reloads the list; the new post is expected with the device account "an", score 0
        // and pick 45.
        list.refresh();
        shown = Screens.waitFor(() -> Screens.texts(list.getRefreshableView()), "Chốt 45");
        assertTrue(shown, shown.contains("an|(Điểm uy tín: 0)|") && shown.contains("|Số chọn: 45"));
    }

    @Test
    public void aMessagesRepliesTakeALikeAndAReply() throws Exception {
        DiscussionGroup topic = topic();
        shows(topic, "Mình cũng nghĩ vậy");
        firstMessage(topic).findViewById(R.id.btnDetail).performClick();
        Intent replies = shadowOf(topic).getNextStartedActivity();
        assertEquals(MessageByParent.class.getName(), replies.getComponent().getClassName());

        // The thread screen is built from exactly the intent the topic screen started, so it gets
        // whatever extras the tap supplied.
        MessageByParent thread = Robolectric.buildActivity(MessageByParent.class, replies).setup().get();
        String shown = shows(thread, "Mình cũng nghĩ vậy");
        // The parent message with its 2 likes heads the thread, with reply 5 below it.
        assertTrue(shown, shown.contains("Hôm nay về 27?|2|"));

        View like = firstMessage(thread).findViewById(R.id.btnLike);
        // The like shows at once: a newly bound row reads 3, and its like button is disabled so
        // the same message cannot be liked twice.
        like.performClick();
        // The appended "|" makes the count match as a whole field, so 3 cannot match the start of
        // a longer number.
        Screens.waitFor(() -> Screens.texts(firstMessage(thread)) + "|", "Hôm nay về 27?|3|");
        assertFalse(firstMessage(thread).findViewById(R.id.btnLike).isEnabled());

        EditText text = thread.findViewById(R.id.post_message_content);
        text.setText("Đồng ý");
        shadowOf(thread).setCurrentFocus(text);
        thread.findViewById(R.id.post_message_btn_confirm).performClick();
        // The new reply first appears with the device's nickname, "(0 điểm)" and a separator, then
        // its text.
        shows(thread, "an|(0 điểm)| - ");
        shows(thread, "Đồng ý");
    }

    @Test
    public void aPickListsCommentsTakeANewOne() throws Exception {
        // The extras carry the pick list id 3, its author, play date, numbers and day points 4.
        MessageByCustomerLoto comments = Robolectric.buildActivity(MessageByCustomerLoto.class, new Intent(app, MessageByCustomerLoto.class)
                .putExtra("CustomerLotoId", 3).putExtra("CustomerNick", "hoa").putExtra("PlayDate", "07/05/2024")
                .putExtra("LotoList", "27,72").putExtra("DayPointTotal", 4)).setup().get();
        String shown = shows(comments, "Số chọn: 27,72");
        // The header joins nick, numbers and points as "hoa đã chọn 27,72- 4 điểm."
        assertTrue(shown, shown.contains("Bình luận về cặp số kết") && shown.contains("hoa đã chọn 27,72- 4 điểm."));

        comments.findViewById(R.id.post_message_btn_confirm).performClick();
        assertEquals("Vui lòng nhập nội dung bình luận.", ShadowToast.getTextOfLatestToast());
        EditText text = comments.findViewById(R.id.post_message_content);
        text.setText("Cặp này đẹp");
        shadowOf(comments).setCurrentFocus(text);
        comments.findViewById(R.id.post_message_btn_confirm).performClick();
        shows(comments, "Cặp này đẹp");
    }

    @Test
    public void aPlayerWithoutANickReadsTheRulesAndSetsOne() throws Exception {
        Community.putUsers(standIn);
        PreferenceUtility.writeString(app, "thamkhaoxs_account_id", "8");
        // Account 8 with an empty nickname makes the topic screen open the nickname popup.
        PreferenceUtility.writeString(app, "thamkhaoxs_account_nickname", "");
        standIn.put("Notify/NotifySys/android.json", "[{\"NotifyAppId\":32,\"NotifyTitle\":\"Quy định đặt biệt danh\",\"NotifyContent\":\"<p>6 đến 20 chữ cái, số</p>\"}]");
        DiscussionGroup topic = topic();
        Screens.waitFor(() -> topic.findViewById(R.id.layout_update_nick).getVisibility() == View.VISIBLE);

        topic.findViewById(R.id.update_nick_message).performClick();
        // The rules are a system notice, fetched and then shown by the newer program's notice screen.
        Screens.waitFor(() -> String.valueOf(shadowOf(topic).peekNextStartedActivity()), "MailDetailActivity");
        // The notice reaches MailDetailActivity as a serializable NotifyAppsJson extra carrying
        // the registered title.
        Intent rules = shadowOf(topic).getNextStartedActivity();
        assertEquals("Quy định đặt biệt danh", ((com.sysalin.xosotructiepv2.objects.NotifyAppsJson) rules.getSerializableExtra("NotifyAppsJson")).getNotifyTitle());

        EditText nick = topic.findViewById(R.id.ed_update_nick);
        nick.setText("hoa");
        topic.findViewById(R.id.update_nick_btn_confirm).performClick();
        // "hoa" has 3 characters, below the 6 the notice states, so the short-nick toast shows.
        assertEquals(ConstantHelper.nickNameTooShort, ShadowToast.getTextOfLatestToast());
        nick.setText("hoa_99");
        shadowOf(topic).setCurrentFocus(nick);
        topic.findViewById(R.id.update_nick_btn_confirm).performClick();
        Screens.waitFor(() -> topic.findViewById(R.id.layout_update_nick).getVisibility() == View.GONE);
        // "hoa_99" has 6 characters; it is accepted, the popup hides and the nickname is saved in
        // preferences.
        assertEquals("hoa_99", PreferenceUtility.readString(app, "thamkhaoxs_account_nickname", ""));
    }

    /** The nickname popup closes on a saved nickname even when no field holds the focus any more. */
    @Test
    public void aSavedNickClosesThePopupWithoutAFocusedField() throws Exception {
        Community.putUsers(standIn);
        PreferenceUtility.writeString(app, "thamkhaoxs_account_id", "8");
        PreferenceUtility.writeString(app, "thamkhaoxs_account_nickname", "");
        DiscussionGroup topic = topic();
        Screens.waitFor(() -> topic.findViewById(R.id.layout_update_nick).getVisibility() == View.VISIBLE);

        ((EditText) topic.findViewById(R.id.ed_update_nick)).setText("hoa_99");
        // Unlike the test above, no field is given the focus before confirming.
        topic.findViewById(R.id.update_nick_btn_confirm).performClick();
        Screens.waitFor(() -> topic.findViewById(R.id.layout_update_nick).getVisibility() == View.GONE);
        standIn.loadsEnd();
        assertEquals("hoa_99", PreferenceUtility.readString(app, "thamkhaoxs_account_nickname", ""));
    }

    @Test
    public void afterTheDrawsTimeOnlyACommentCanBeSent() throws Exception {
        // No open time from the live group: the screen takes 18:15 today.
        Screens.clockAt(19, 0);
        // With the clock at 19:00, past the 18:15 fallback, the popup still opens but the pick
        // fields are disabled; the first and fourth are checked.
        DiscussionGroup topic = topic();
        shows(topic, "Mình cũng nghĩ vậy");
        Screens.settle();
        topic.findViewById(R.id.btn_toggle_popup_message).performClick();
        assertEquals(View.VISIBLE, topic.findViewById(R.id.layout_post_message).getVisibility());
        assertFalse(topic.findViewById(R.id.choose_loto1).isEnabled());
        assertFalse(topic.findViewById(R.id.choose_loto4).isEnabled());
    }
}
