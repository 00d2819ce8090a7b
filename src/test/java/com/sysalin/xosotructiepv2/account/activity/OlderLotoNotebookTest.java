/*
 * Runs the older loto notebook screens against the StandIn rule's server, with account id 5 and
 * two loto types put before each test. The add-entry test fills the form in three rounds: first
 * with a one-digit number, then with the service address pointed away from the server, then
 * correctly, after which it reads the saved entry back from the server. The points test loads the
 * types, opens the screen again after emptying the server's list to show that the rows remain,
 * edits one row's points in a dialog, and checks where back leads for a newer user.
 */
package com.sysalin.xosotructiepv2.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.accounts.LotoHandBookActivity;
import com.sysalin.xosotructiepv2.common.Util;
import com.sysalin.xosotructiepv2.customviews.RowViewPointLoto;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.torberel.liblotteries.config.VipServiceConfig;
import com.torberel.liblotteries.statistic.objects.base.LotoBookTypesList;
import com.torberel.liblotteries.vipservices.objects.imp.BookLotoImp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The older loto notebook: adding an entry, and the bet and win points of each loto type. */
@RunWith(RobolectricTestRunner.class)
public class OlderLotoNotebookTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void account() throws Exception {
        PreferenceUtility.writeString(app, "thamkhaoxs_account_id", "5");
        standIn.put("Customers.json", "[{\"CustomerId\":5,\"NickName\":\"VuaLoto99\"}]");
        // Two loto types; the points table shows each type's description with its bet and win
        // price, such as 1000 and 10000 for the second one.
        standIn.put("UtilityService/LotoTypes_GetList.json", "[{\"LotoTypeId\":2,\"LotoTypeName\":\"Đặc biệt\",\"LotoTypeDesc\":\"Đề đặc biệt\",\"BetLotoPrice\":1000,\"WinPrice\":70000},"
                + "{\"LotoTypeId\":3,\"LotoTypeName\":\"Xiên 2\",\"LotoTypeDesc\":\"Lô xiên 2\",\"BetLotoPrice\":1000,\"WinPrice\":10000}]");
    }

    @Test
    public void anEntryNeedsTwoDigitNumbersAndIsSavedToTheNotebook() throws Exception {
        // One lottery for the province spinner; its row text is its name followed by the draw-day
        // label.
        standIn.put("LotteryService/GetLotteryByDate.json", "[{\"LotteryId\":1,\"LotteryName\":\"Miền Bắc\"}]");
        Account_AddLoto add = Robolectric.buildActivity(Account_AddLoto.class).setup().get();
        Spinner types = add.findViewById(R.id.spform);
        Spinner provinces = add.findViewById(R.id.spconvince);
        // Both spinners need data before a selection means anything: the types need an adapter,
        // and the provinces at least one row.
        Screens.waitFor(() -> types.getAdapter() != null && provinces.getAdapter().getCount() > 0);
        assertTrue(Screens.texts(provinces).startsWith("Miền Bắc|Mở thưởng ngày "));
        // Position 1 of the type spinner asks for two numbers, so the second field shows and the
        // third stays hidden; idling the main looper lets the selection callback run before the
        // checks.
        types.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, add.findViewById(R.id.edtonlytwo).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.edtonlythree).getVisibility());

        ((EditText) add.findViewById(R.id.edtonlyone)).setText("12");
        ((EditText) add.findViewById(R.id.edtonlytwo)).setText("3");
        ((EditText) add.findViewById(R.id.edtpoint)).setText("10");
        // The form is checked once the account has loaded.
        Screens.waitFor(() -> {
            // The click is repeated each time the condition is tested, until the one-digit 3 is
            // refused with the check_enterlotonumber toast.
            add.findViewById(R.id.btnUpdate).performClick();
            return app.getString(R.string.check_enterlotonumber).equals(ShadowToast.getTextOfLatestToast());
        });

        // Out of the server's reach, the entry is said not to be saved and the screen stays.
        ((EditText) add.findViewById(R.id.edtonlytwo)).setText("34");
        // Keeps the real address and points the service at a fixed loopback port instead of the
        // server's, so the save cannot reach it; the finally block puts the address back for the
        // later save and for other tests.
        String server = VipServiceConfig.defaultMainXoSo;
        VipServiceConfig.defaultMainXoSo = "http://127.0.0.1:9";
        try {
            add.findViewById(R.id.btnUpdate).performClick();
            // loadsEnd lets the failed call finish and post its answer before the checks.
            standIn.loadsEnd();
        } finally {
            VipServiceConfig.defaultMainXoSo = server;
        }
        // The failure keeps the form open and shows msgSystemError.
        assertFalse(add.isFinishing());
        assertEquals(app.getString(R.string.msgSystemError), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edtonlyone)).setText("12");
        ((EditText) add.findViewById(R.id.edtonlytwo)).setText("34");
        ((EditText) add.findViewById(R.id.edtpoint)).setText("10");
        // Typed again in full, 12 and 34 with 10 points is a valid entry; success finishes the
        // screen with result code 2 and the insert toast.
        add.findViewById(R.id.btnUpdate).performClick();
        Screens.waitFor(add::isFinishing);
        assertEquals(app.getString(R.string.text_insertsuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(add).getResultCode());
        // Reads the notebook back from the server: one entry whose numbers are joined as 12,34 and
        // whose getBetLotoType holds the 10 points typed.
        List<LotoBookTypesList> book = BookLotoImp.LotoBookTypes_GetListByCustomerId(app, Util.CopyFromConfigToJsonRequest(app));
        assertEquals(1, book.size());
        assertEquals("12,34", book.get(0).getLotoNumberList());
        assertEquals(10, book.get(0).getBetLotoType());
    }

    @Test
    public void thePointsOfEachTypeAreKeptAndEdited() throws Exception {
        // The rows appear once the server's types arrive; child 1 shows the second type's
        // description, bet price and win price.
        Account_PointLoto points = Robolectric.buildActivity(Account_PointLoto.class).setup().get();
        TableLayout rows = points.findViewById(R.id.tbl_pointlotoresult);
        Screens.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("Lô xiên 2|1000|10000", Screens.texts(rows.getChildAt(1)));

        // Opened again, the types come from the phone's database.
        standIn.put("UtilityService/LotoTypes_GetList.json", "[]");
        // There is no wait here: the rows are present as soon as setup ends, even though the
        // server now lists no types.
        Account_PointLoto again = Robolectric.buildActivity(Account_PointLoto.class).setup().get();
        TableLayout kept = again.findViewById(R.id.tbl_pointlotoresult);
        assertEquals(2, kept.getChildCount());
        ((RowViewPointLoto) kept.getChildAt(1)).imgtargetpoint.performClick();
        // The row's target image opens a dialog with bet and hit fields; confirming it with 1500
        // and 12000 rewrites that row.
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.edtbeat)).setText("1500");
        ((EditText) edit.findViewById(R.id.edthit)).setText("12000");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> Screens.texts(kept.getChildAt(1)).equals("Lô xiên 2|1500|12000"));

        // Back opens the newer notebook for a user of the newer program.
        PreferenceUtility.saveUser(app, "{\"CustomerId\":5,\"NotIdentifierChecked\":1}");
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(LotoHandBookActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
