/*
 * Drives the older account screens through Robolectric against the local server of the StandIn
 * rule, which empties its data before each test, so every test first puts the JSON files its
 * screen reads. A @Before step stores account id 5 in preferences and a matching customer record.
 * Each test then builds an activity, waits until a label or list shows loaded data, and checks
 * texts, menu sizes and the intents that item clicks start, read through
 * shadowOf(...).getNextStartedActivity(). The fee flag, which takes the hub's menu from 5 to 7
 * items, and the saved user of the newer program are set only by the tests that need them.
 */
package com.sysalin.xosotructiepv2.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.PullToRefreshListView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.accounts.LoginActivity;
import com.sysalin.xosotructiepv2.activities.accounts.LotoHandBookActivity;
import com.sysalin.xosotructiepv2.activities.accounts.MailDetailActivity;
import com.sysalin.xosotructiepv2.objects.NotifyAppsJson;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.libaccount.objects.imp.CustomersJsonImp;
import com.torberel.libutility.CommonUtility;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older account hub (balance, points, menu; the fee items only while fees are on), the
 * profile with its checks, and the system inbox.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Application context, used both to write the preferences the screens read and to resolve the
     * string resources of the expected toasts.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void account() throws Exception {
        // Id 5 has to match CustomerId 5 in the record below and the /5 suffix of per-customer
        // files such as the forum inbox path.
        PreferenceUtility.writeString(app, "thamkhaoxs_account_id", "5");
        // Stores the build's own version number under the account version key, read from
        // CommonUtility rather than written as a constant so it always equals the running build.
        PreferenceUtility.writeInteger(app, "thamkhaoxs_Account_For_Version", CommonUtility.getSoftwareVersionNumber(app));
        // Balance 12000 and score 350 feed the hub's labels, where the balance gets a dot as
        // thousands separator (12000 becomes 12.000); the name, birth date and phone feed the
        // profile test.
        standIn.put("Customers.json", "[{\"CustomerId\":5,\"NickName\":\"VuaLoto99\",\"FullName\":\"Nguyễn Văn A\","
                + "\"DateOfBirth\":\"05/03/1990\",\"Mobile\":\"0912345678\",\"Mail\":\"a@mail.example\",\"ProvinceId\":1,"
                + "\"Balance\":12000,\"CustomerScore\":350}]");
    }

    /**
     * Returns the text of the view with the given id; the cast fails if that view is not a
     * TextView, and the call throws if the id is not in the layout.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theHubShowsTheAccountAndWithFeesOnItsTopUpItems() throws Exception {
        // Fee flag 1 turns the fee items on; the fees-off test leaves this key unwritten.
        PreferenceUtility.writeInteger(app, "thamkhaoxs_FeeFlagId", 1);
        // One default SMS package: the hub's message is built from its command code followed by
        // the account id, its service number, its coins (12000 shown as 12.000) and its fee (10000
        // shown as 10.000đ).
        standIn.put("PaymentService/SMSPayment_GetList.json",
                "[{\"CommandCode\":\"XSTT NAP\",\"ServiceNumber\":\"8785\",\"ServiceFee\":\"10000\",\"ServiceCoint\":\"12000\",\"SetDefault\":1}]");
        Account_Main hub = Robolectric.buildActivity(Account_Main.class).setup().get();
        Screens.waitFor(() -> text(hub, R.id.lblNickName).equals("VuaLoto99"));
        assertEquals("5", text(hub, R.id.lblAccId));
        assertEquals("12.000", text(hub, R.id.lblAccBalance));
        assertEquals("350", text(hub, R.id.lblPoint));
        // Double spaces are collapsed first, so the check covers the words and numbers of the
        // message but not its spacing.
        assertEquals("Soạn: XSTT NAP 5 gửi 8785\nĐể nạp 12.000 xu vào tài khoản (phí 10.000đ)", text(hub, R.id.lblMessage).replace("  ", " "));

        ListView menu = hub.findViewById(R.id.listFunctions);
        // With fees on the menu has 7 items, two more than with fees off; position 0 is then the
        // top-up and position 1 the payment history.
        assertEquals(7, menu.getAdapter().getCount());
        // The clicked view is passed as null; only the position and row id are given.
        menu.performItemClick(null, 0, 0);
        Intent topUp = shadowOf(hub).getNextStartedActivity();
        assertEquals(Accounts.class.getName(), topUp.getComponent().getClassName());
        // The top-up screen receives the record's balance as the CrrBalance extra.
        assertEquals(12000, topUp.getIntExtra("CrrBalance", 0));
        menu.performItemClick(null, 1, 1);
        assertEquals(Account_Trans_History_Tab.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // With no user of the newer program, the forum and the loto notebook open the login first.
        menu.performItemClick(null, 3, 3);
        // Position 3 is the forum item; its login intent carries ThaoLuanActivity as ARG_TYPENAME.
        Intent login = shadowOf(hub).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("ThaoLuanActivity", login.getStringExtra("ARG_TYPENAME"));
        // Position 6, the loto notebook, also goes to the login while no newer user is saved.
        menu.performItemClick(null, 6, 6);
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // Once a user of the newer program is saved, the same item opens the newer notebook
        // directly.
        PreferenceUtility.saveUser(app, "{\"CustomerId\":5,\"NotIdentifierChecked\":1}");
        menu.performItemClick(null, 6, 6);
        assertEquals(LotoHandBookActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withFeesOffTheHubHidesTheTopUpItemsAndCountsItsMenuFromTheProfile() throws Exception {
        // No fee flag is written here, so the hub runs with fees off.
        Account_Main hub = Robolectric.buildActivity(Account_Main.class).setup().get();
        Screens.waitFor(() -> text(hub, R.id.lblNickName).equals("VuaLoto99"));
        assertEquals(View.GONE, hub.findViewById(R.id.layoutCurrBalance).getVisibility());
        ListView menu = hub.findViewById(R.id.listFunctions);
        // Five items: the two top-up items are gone, so the profile moves up to position 0.
        assertEquals(5, menu.getAdapter().getCount());
        menu.performItemClick(null, 0, 0);
        assertEquals(Account_Profile.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        menu.performItemClick(null, 3, 3);
        // Position 3 opens the inbox with TypeId 1, the same value the inbox tests below pass to
        // list system notices.
        Intent inbox = shadowOf(hub).getNextStartedActivity();
        assertEquals(Account_Mail_Inbox.class.getName(), inbox.getComponent().getClassName());
        assertEquals(1, inbox.getIntExtra("TypeId", 0));
    }

    @Test
    public void theProfileShowsTheAccountAndSavesOnlyACompleteForm() throws Exception {
        // The profile reads the same customer record as the hub, so its fields match the JSON put
        // in account().
        Account_Profile profile = Robolectric.buildActivity(Account_Profile.class).setup().get();
        Screens.waitFor(() -> text(profile, R.id.lblNickName).equals("VuaLoto99"));
        assertEquals("Nguyễn Văn A", text(profile, R.id.txtFullName));
        assertEquals("05/03/1990", text(profile, R.id.txtDateOfBirt));
        assertEquals("0912345678", text(profile, R.id.txtPhone));
        // The nickname is set already, so it can't be typed again.
        assertEquals(View.GONE, profile.findViewById(R.id.txtNickName).getVisibility());

        Button update = profile.findViewById(R.id.btnUpdate);
        ((EditText) profile.findViewById(R.id.txtPhone)).setText("");
        // An empty phone number is refused on the device with the check_entersdt toast.
        update.performClick();
        assertEquals(app.getString(R.string.check_entersdt), ShadowToast.getTextOfLatestToast());

        ((EditText) profile.findViewById(R.id.txtPhone)).setText("0987654321");
        ((EditText) profile.findViewById(R.id.txtFullName)).setText("Trần Thị B");
        // With phone and full name both filled the form is complete, so the update goes to the
        // server and the test waits for its success toast.
        update.performClick();
        Screens.waitFor(() -> "Cập nhật thành công".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the customer back with the request the app builds from its config, showing the
        // server kept the new full name; the StandIn rule forgets such writes before the next
        // test.
        com.torberel.commonobjects.JsonRequest request = Util.CopyFromConfigToJsonRequest(app);
        assertEquals("Trần Thị B", CustomersJsonImp.GetInfo(app, Config.ACCOUNT_SERVICES_HOSTDOMAIN(), request).getFullName());
    }

    @Test
    public void theSystemInboxListsTheNoticesAndOpensOne() throws Exception {
        // A single system notice; its title, time and summary make up the list row checked below,
        // and its HTML content belongs to the detail screen.
        standIn.put("Notify/NotifySys.json", "[{\"NotifyAppId\":32,\"NotifyTitle\":\"Bảo trì\",\"NotifySummary\":\"Tạm dừng 1 giờ\","
                + "\"NotifyContent\":\"<p>Hệ thống bảo trì từ 1h đến 2h.</p>\",\"NotifyTime\":\"05/06/2024 08:00\"}]");
        Account_Mail_Inbox inbox = Robolectric.buildActivity(Account_Mail_Inbox.class,
                new Intent(app, Account_Mail_Inbox.class).putExtra("TypeId", 1)).setup().get();
        ListView list = ((PullToRefreshListView) inbox.findViewById(R.id.listInbox)).getRefreshableView();
        // The list puts a header row and a footer row around the notices, so more than 2 rows
        // means at least one notice arrived and row 1 is the first notice.
        Screens.waitFor(() -> list.getCount() > 2);
        // The expected string is the row's texts in order, separated by |, with the time in
        // brackets after the title.
        assertEquals("Bảo trì (05/06/2024 08:00)|Tạm dừng 1 giờ", Screens.texts(list.getAdapter().getView(1, null, list)));

        // Clicking row 1 hands the whole notice to the detail screen as a serializable
        // NotifyAppsJson extra.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(inbox).getNextStartedActivity();
        assertEquals(MailDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Bảo trì", ((NotifyAppsJson) detail.getSerializableExtra("NotifyAppsJson")).getNotifyTitle());
        assertTrue(text(inbox, R.id.title).length() > 0);
    }

    @Test
    public void theSystemInboxPulledAfterItsLastPageListsEachNoticeOnce() throws Exception {
        // Builds 11 notices with ids 11 down to 1, a comma before each but the first: one more
        // than the first page holds.
        StringBuilder notices = new StringBuilder("[");
        for (int id = 11; id >= 1; id--)
            notices.append(id < 11 ? "," : "").append("{\"NotifyAppId\":").append(id).append(",\"NotifyTitle\":\"Thông báo ").append(id)
                    .append("\",\"NotifySummary\":\"Tin ").append(id).append("\",\"NotifyTime\":\"05/06/2024 08:00\"}");
        standIn.put("Notify/NotifySys.json", notices + "]");
        Account_Mail_Inbox inbox = Robolectric.buildActivity(Account_Mail_Inbox.class,
                new Intent(app, Account_Mail_Inbox.class).putExtra("TypeId", 1)).setup().get();
        PullToRefreshListView pull = inbox.findViewById(R.id.listInbox);
        ListView list = pull.getRefreshableView();
        // The first page holds 10 notices; scrolling to its end lists the 11th (rows: header, notices, footer).
        Screens.waitFor(() -> list.getCount() >= 12);
        // Calls the scroll callback as if every row were visible (first visible 0, visible count
        // equal to total count), so the list counts as scrolled to its end and the next page is
        // asked for: 12 rows become 13.
        inbox.onScroll(list, 0, list.getCount(), list.getCount());
        Screens.waitFor(() -> list.getCount() == 13);

        // A pull from the top finds nothing new; scrolling to the end again adds nothing.
        pull.refresh();
        // Nothing is expected to change, so there is no condition to wait on; loadsEnd lets the
        // refresh's load finish before the next step.
        standIn.loadsEnd();
        // A second scroll to the end; a repeated last page must not add the 11th notice again.
        inbox.onScroll(list, 0, list.getCount(), list.getCount());
        standIn.loadsEnd();
        // Still header, 11 notices and footer: neither the refresh nor the second scroll
        // duplicated a row.
        assertEquals(13, list.getCount());
    }

    @Test
    public void theForumInboxListsTheRepliesAndOpensTheThread() throws Exception {
        // The forum file is keyed by account id 5; its row text is made from the sender's nick,
        // the notice title, the date and the message.
        standIn.put("Notify/NotifyForumPaging/5.json", "[{\"NotifyMessageId\":1,\"MessageId\":77,\"SendCusNick\":\"SoiCau88\","
                + "\"NotifyTitle\":\"Cầu đẹp hôm nay\",\"NotifyMessage\":\"Đồng ý với bạn\",\"NotifyDate\":\"05/06/2024\"}]");
        Account_Mail_Inbox_FromForum inbox = Robolectric.buildActivity(Account_Mail_Inbox_FromForum.class,
                new Intent(app, Account_Mail_Inbox_FromForum.class).putExtra("TypeId", 0)).setup().get();
        ListView list = ((PullToRefreshListView) inbox.findViewById(R.id.listInbox)).getRefreshableView();
        Screens.waitFor(() -> list.getCount() > 2);
        assertEquals("SoiCau88 đã trả lời bình luận \"Cầu đẹp hôm nay\" của bạn (05/06/2024)|Đồng ý với bạn",
                Screens.texts(list.getAdapter().getView(1, null, list)));

        // Clicking the reply opens the discussion thread; parentId is the notice's MessageId 77,
        // not its NotifyMessageId 1.
        list.performItemClick(null, 1, 1);
        Intent thread = shadowOf(inbox).getNextStartedActivity();
        assertEquals(com.sysalin.xosotructiepv2.discussion.activity.MessageByParent.class.getName(), thread.getComponent().getClassName());
        assertEquals(77, thread.getIntExtra("parentId", 0));
    }
}
