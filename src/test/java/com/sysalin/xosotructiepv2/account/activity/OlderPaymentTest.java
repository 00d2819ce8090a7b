/*
 * Checks the older payment screens against the StandIn rule's server, with each test putting the
 * payment, card, history or ads files its screen reads. Answers that come in dialogs are read
 * through dialog(), which skips the progress dialog shown during a call, and noAnswer() confirms
 * that a refused input never opened one. An outgoing SMS is checked as the next started intent: an
 * sms: address made from the service number, and an sms_body holding the command code, followed by
 * the account id when topping up. The history tab intents are taken from Robolectric's tab-host
 * shadow and then used to start each tab's screen on its own.
 */
package com.sysalin.xosotructiepv2.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.handmark.pulltorefresh.PullToRefreshListView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.charging.activity.lottery_cardcharging;
import com.sysalin.xosotructiepv2.utilities.activity.AppPro;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/**
 * Topping up (SMS packages from the server, scratch cards, which the stand-in refuses), the
 * payment history tabs, and the app without ads, which stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPaymentTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void account() {
        // Account id 5 by default, matching the /5 history files; one test overrides it with 0 to
        // start without an account.
        PreferenceUtility.writeString(app, "thamkhaoxs_account_id", "5");
    }

    /** The dialog that answers, past the progress dialog of the call. */
    private static AlertDialog dialog() throws Exception {
        // ProgressDialog is itself an AlertDialog, so it has to be skipped to reach the dialog
        // holding the answer; the latest dialog is read again once the wait ends.
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean noAnswer() {
        // True when no dialog was shown, or only a progress dialog, meaning no answer came.
        return ShadowAlertDialog.getLatestAlertDialog() == null || ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog;
    }

    @Test
    public void theTopUpShowsTheBalanceAndSendsTheChosenSMSPackage() throws Exception {
        standIn.put("PaymentService/SMSPayment_GetList.json",
                "[{\"CommandCode\":\"XSTT NAP\",\"ServiceNumber\":\"8785\",\"ServiceFee\":\"10000\",\"ServiceCoint\":\"12000\",\"SetDefault\":1}]");
        // The balance comes in as the CrrBalance extra; 12000 is shown as 12.000 xu.
        Accounts topUp = Robolectric.buildActivity(Accounts.class,
                new Intent(app, Accounts.class).putExtra("CrrBalance", 12000)).setup().get();
        TextView balance = topUp.findViewById(R.id.lblBalance);
        Screens.waitFor(() -> balance.getText().length() > 0);
        assertEquals("Số dư tài khoản: 12.000 xu", balance.getText().toString());

        topUp.findViewById(R.id.btnSMS).performClick();
        AlertDialog packages = dialog();
        // Item 0 of the package list shows the coins and the fee without grouping, unlike the
        // balance label: 12000 coins for 10000 per SMS.
        assertEquals("Nạp 12000 xu\n(10000/SMS)", packages.getListView().getAdapter().getItem(0).toString());
        // Confirming sends the chosen package; the main looper is idled before the started intent
        // is read, which targets sms:8785 with the body XSTT NAP followed by account id 5.
        packages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(topUp).getNextStartedActivity();
        assertEquals("sms:8785", sms.getDataString());
        assertEquals("XSTT NAP 5", sms.getStringExtra("sms_body"));

        topUp.findViewById(R.id.btnCard).performClick();
        // The card button opens the scratch-card screen.
        assertEquals(lottery_cardcharging.class.getName(), shadowOf(topUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeviceWithoutAnAccountGetsOneWhenItTopsUp() throws Exception {
        // Account id 0 stands for no account here; the phone-state permission is granted before
        // the screen starts.
        PreferenceUtility.writeString(app, "thamkhaoxs_account_id", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        standIn.put("PaymentService/SMSPayment_GetList.json",
                "[{\"CommandCode\":\"XSTT NAP\",\"ServiceNumber\":\"8785\",\"ServiceFee\":\"10000\",\"ServiceCoint\":\"12000\",\"SetDefault\":1}]");
        Accounts topUp = Robolectric.buildActivity(Accounts.class).setup().get();
        TextView balance = topUp.findViewById(R.id.lblBalance);
        Screens.waitFor(() -> balance.getText().length() > 0);
        // Once the balance shows, the stored id is above 0: the screen obtained an account on the
        // way.
        String id = PreferenceUtility.readString(app, "thamkhaoxs_account_id", "0");
        assertTrue(Integer.parseInt(id) > 0);

        topUp.findViewById(R.id.btnSMS).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The SMS body carries the newly stored id, not 0.
        assertEquals("XSTT NAP " + id, shadowOf(topUp).getNextStartedActivity().getStringExtra("sms_body"));
    }

    @Test
    public void withoutSMSPackagesTheTopUpSaysItCannotConnect() throws Exception {
        // No SMS package file is put, so the package list cannot load; the wait ends at the first
        // toast.
        Accounts topUp = Robolectric.buildActivity(Accounts.class).setup().get();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The SMS button then shows the connect_err toast and opens no dialog.
        topUp.findViewById(R.id.btnSMS).performClick();
        assertEquals(app.getString(R.string.connect_err), ShadowToast.getTextOfLatestToast());
        assertTrue(noAnswer());
    }

    @Test
    public void aScratchCardNeedsSerialAndCodeAndTheServiceRefusesIt() throws Exception {
        // Two card issuers, which fill the spinner in the given order.
        standIn.put("CardChargingService/CardIssuers_GetList.json",
                "[{\"CardIssuerId\":1,\"CardIssuerName\":\"Viettel\"},{\"CardIssuerId\":2,\"CardIssuerName\":\"Mobifone\"}]");
        lottery_cardcharging card = Robolectric.buildActivity(lottery_cardcharging.class).setup().get();
        Spinner issuers = card.findViewById(R.id.spnCardIssuer);
        Screens.waitFor(() -> issuers.getAdapter() != null);
        assertEquals("Viettel|Mobifone", issuers.getAdapter().getItem(0) + "|" + issuers.getAdapter().getItem(1));

        ((EditText) card.findViewById(R.id.txtCardSerial)).setText("10001234567");
        // Only the serial is typed, so the form is refused with CardCharging_Input_Required and no
        // dialog opens.
        card.findViewById(R.id.btnCharge).performClick();
        assertEquals(app.getString(R.string.CardCharging_Input_Required), ShadowToast.getTextOfLatestToast());
        assertTrue(noAnswer());

        ((EditText) card.findViewById(R.id.txtCardCode)).setText("123456789012");
        // With the code typed too, the card goes to the server, whose refusal comes back as the
        // dialog message.
        card.findViewById(R.id.btnCharge).performClick();
        AlertDialog answer = dialog();
        assertEquals("Thẻ không hợp lệ hoặc đã được sử dụng", shadowOf(answer).getMessage().toString());
    }

    @Test
    public void theHistoryTabsListTheTopUpsAndTheVIPCharges() throws Exception {
        // Both history files are keyed by account id 5.
        standIn.put("PaymentService/PaymentTransactions_GetByCustomer/5.json", "[{\"PaymentDate\":\"05/06/2024 08:00\","
                + "\"UserId\":\"84912345678\",\"TransactionStatusId\":1,\"TransactionDesc\":\"8785\",\"BalanceAdded\":12000}]");
        standIn.put("ChargingService/CustomerAppChargeLogs_GetByCustomer/5.json",
                "[{\"ApplicationChargeTypeId\":\"Soi cầu VIP\",\"ChargingAmount\":1000,\"CrDateTime\":\"06/06/2024 09:00\"}]");
        // Only the tab host is kept; tab() reads each tab's intent by its tag.
        TabHost host = Robolectric.buildActivity(Account_Trans_History_Tab.class).setup().get().getTabHost();
        // Each tab starts its screen with the tab's intent.
        Intent sms = tab(host, "sms"), card = tab(host, "card"), charge = tab(host, "charge");
        // The SMS and card tabs start the same history screen, told apart by TypeId 1 and 2; the
        // charge tab starts the charging-log screen.
        assertEquals(1, sms.getIntExtra("TypeId", 0));
        assertEquals(2, card.getIntExtra("TypeId", 0));
        assertEquals(Account_CustomerChargingLogs.class.getName(), charge.getComponent().getClassName());

        // The SMS tab's intent starts the history screen on its own; rows are read from index 1,
        // once the list has more than one row.
        Account_Trans_History topUps = Robolectric.buildActivity(Account_Trans_History.class, sms).setup().get();
        ListView rows = ((PullToRefreshListView) topUps.findViewById(R.id.listTransactions)).getRefreshableView();
        Screens.waitFor(() -> rows.getAdapter().getCount() > 1);
        // The row shows status, date, the user id with its leading 84 shown as 0 (84912345678
        // becomes 0912345678), the description and the added balance.
        assertEquals("1|05/06/2024 08:00|0912345678|8785|12000", Screens.texts(rows.getAdapter().getView(1, null, rows)));

        Account_CustomerChargingLogs charges = Robolectric.buildActivity(Account_CustomerChargingLogs.class, charge).setup().get();
        ListView chargeRows = ((PullToRefreshListView) charges.findViewById(R.id.listTransactions)).getRefreshableView();
        Screens.waitFor(() -> chargeRows.getAdapter().getCount() > 1);
        // A charge row shows the date, the charge type and the amount, in that order.
        assertEquals("06/06/2024 09:00|Soi cầu VIP|1000", Screens.texts(chargeRows.getAdapter().getView(1, null, chargeRows)));
    }

    /**
     * Finds the tab spec by tag in the tab host's shadow and returns the intent that tab would
     * start.
     */
    private static Intent tab(TabHost host, String tag) {
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(((ShadowTabHost) Shadow.extract(host)).getSpecByTag(tag));
        return spec.getContentAsIntent();
    }

    @Test
    public void theAppWithoutAdsStaysUnpaidAndOffersItsSMS() throws Exception {
        // AdFlag 1 with an SMS command and number: the screen shows the free status and a guide
        // sentence built from the command and the number.
        standIn.put("UtilService/Ads_GetInfoPost.json", "{\"AdFlag\":1,\"SmsCommand\":\"XSTT PRO\",\"SmsServiceNumber\":\"8785\"}");
        AppPro pro = Robolectric.buildActivity(AppPro.class).setup().get();
        TextView guide = pro.findViewById(R.id.lblProGuide);
        Screens.waitFor(() -> guide.isShown());
        assertEquals(app.getString(R.string.AppPro_Free), ((TextView) pro.findViewById(R.id.lblProStatus)).getText().toString());
        assertEquals("Soạn XSTT PRO gửi 8785 để dùng bản không quảng cáo.", guide.getText().toString());

        // Buy sends the ads-free command to the service number, with no account id appended.
        pro.findViewById(R.id.btnBuy).performClick();
        Intent sms = shadowOf(pro).getNextStartedActivity();
        assertEquals("sms:8785", sms.getDataString());
        assertEquals("XSTT PRO", sms.getStringExtra("sms_body"));
    }
}
