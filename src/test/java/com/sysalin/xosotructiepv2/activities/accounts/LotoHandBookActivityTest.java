/*
 * Tests LotoHandBookActivity's list and totals, adding an entry through AddLotoActivity, and
 * editing per-type points through LotoTypeSettingActivity and EditLotoTypeActivity. Points per
 * type are kept with PreferenceUtility.setLotoPoint under DD_ and DT_ keys. The notebook nets each
 * entry as wins times the DT_ value minus bet times the DD_ value. list waits for rows and lays
 * the list out so its rows can be read. Each form is built from the intent its parent recorded,
 * and its result code is fed back with receiveResult.
 */
package com.sysalin.xosotructiepv2.activities.accounts;

import static com.sysalin.xosotructiepv2.Screens.settle;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

/**
 * The loto notebook, started with no extras as the older account hub starts it; adding an
 * entry; the points per loto type that the totals use.
 */
@RunWith(RobolectricTestRunner.class)
public class LotoHandBookActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void user() {
        // The saved user is customer 5, so only that customer's entries are listed.
        PreferenceUtility.saveUser(RuntimeEnvironment.getApplication(), "{\"CustomerId\":5,\"NickName\":\"VuaLoto99\"}");
    }

    /**
     * Waits until at least the given number of rows has loaded, then lays the list out in a 480 x
     * 1600 area so view holders exist for the visible rows.
     */
    private static RecyclerView list(LotoHandBookActivity activity, int rows) throws Exception {
        RecyclerView list = activity.findViewById(R.id.listViewMail);
        waitFor(() -> list.getAdapter().getItemCount() >= rows);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void theNotebookNetsEachEntryByItsTypesPoints() throws Exception {
        // Formatted like CreatedDate, so the first entry counts as today's.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        // Three rows are served, but customer 7's row is not listed, which leaves 2 rows.
        standIn.put("LotoBook/LotoBookTypes_GetListByCustomerId.json", "["
                + "{\"CustomerId\":5,\"LotoTypeName\":\"Loto\",\"LotoNumberList\":\"12\",\"BetLotoType\":10,\"DayWinMoney\":\"2\",\"CreatedDate\":\"" + today + "\"},"
                + "{\"CustomerId\":7,\"LotoTypeName\":\"Loto\",\"LotoNumberList\":\"99\",\"BetLotoType\":10,\"DayWinMoney\":\"1\",\"CreatedDate\":\"" + today + "\"},"
                + "{\"CustomerId\":5,\"LotoTypeName\":\"Xien 2\",\"LotoNumberList\":\"12,34\",\"BetLotoType\":5,\"DayWinMoney\":\"0\",\"CreatedDate\":\"06-05-2024\"}]");
        // The Loto type uses the "_Loto" keys and Xien 2 uses the "_Xien" keys.
        PreferenceUtility.setLotoPoint(RuntimeEnvironment.getApplication(), "DD_Loto", 23);
        PreferenceUtility.setLotoPoint(RuntimeEnvironment.getApplication(), "DT_Loto", 80);
        PreferenceUtility.setLotoPoint(RuntimeEnvironment.getApplication(), "DD_Xien", 10);
        PreferenceUtility.setLotoPoint(RuntimeEnvironment.getApplication(), "DT_Xien", 100);
        LotoHandBookActivity activity = Robolectric.buildActivity(LotoHandBookActivity.class).setup().get();
        RecyclerView list = list(activity, 2);

        assertEquals(2, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("12", ((TextView) first.itemView.findViewById(R.id.loto_txt)).getText().toString());
        // The points column shows the entry's BetLotoType.
        assertEquals("10", ((TextView) first.itemView.findViewById(R.id.point_txt)).getText().toString());
        // 2 wins x 80 - 10 bet x 23 = 160 - 230 = -70.
        assertEquals("-70", ((TextView) first.itemView.findViewById(R.id.win_txt)).getText().toString());
        // The Xien 2 entry has no wins: 0 x 100 - 5 x 10 = -50.
        assertEquals("-50", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.win_txt)).getText().toString());
        // The range runs from the earliest entry's date to today, and the total is -70 + -50 =
        // -120.
        assertEquals("Tổng thu nhập từ ngày 06-05-2024 đến ngày " + today + ": -120",
                ((TextView) activity.findViewById(R.id.total_txt)).getText().toString());
        // Only the entry dated today counts here, so -50 is left out.
        assertEquals("Tổng thu nhập hôm nay: -70", ((TextView) activity.findViewById(R.id.today_txt)).getText().toString());
    }

    @Test
    public void aSecondPageLeavesTheFirstPagesAmountsAsTheyWere() throws Exception {
        StringBuilder rows = new StringBuilder("[");
        for (int i = 0; i < 21; i++)
            rows.append(i > 0 ? "," : "").append("{\"CustomerId\":5,\"LotoTypeName\":\"Loto\",\"LotoNumberList\":\"12\",\"BetLotoType\":10,\"DayWinMoney\":\"2\",\"CreatedDate\":\"06-05-2024\"}");
        standIn.put("LotoBook/LotoBookTypes_GetListByCustomerId.json", rows + "]");
        PreferenceUtility.setLotoPoint(RuntimeEnvironment.getApplication(), "DD_Loto", 23);
        PreferenceUtility.setLotoPoint(RuntimeEnvironment.getApplication(), "DT_Loto", 80);
        LotoHandBookActivity activity = Robolectric.buildActivity(LotoHandBookActivity.class).setup().get();
        // Scrolling through the first page (20 entries) asks for the second.
        RecyclerView list = list(activity, 20);
        // Scrolling down reaches the end of the first page, which triggers the next request.
        list.scrollBy(0, 2000);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // Scrolling back to the top and laying out again brings position 0 into view, so its
        // holder can be read.
        list.scrollBy(0, -4000);
        list.layout(0, 0, 480, 1600);

        // Each entry keeps its own net amount, 2 x 80 - 10 x 23, after the second page arrives.
        assertEquals("-70", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.win_txt)).getText().toString());
        // 21 entries x -70 = -1,470, shown with a dot as the thousands separator.
        assertEquals("Tổng thu nhập từ ngày 06-05-2024 đến ngày 06-05-2024: -1.470",
                ((TextView) activity.findViewById(R.id.total_txt)).getText().toString());
    }

    @Test
    public void anAddedXien2IsListedAfterTheForm() throws Exception {
        LotoHandBookActivity book = Robolectric.buildActivity(LotoHandBookActivity.class).setup().get();
        // Lets the notebook's start-up loading finish before the add button is clicked.
        settle();
        book.findViewById(R.id.addLoto).performClick();
        ShadowActivity.IntentForResult add = shadowOf(book).getNextStartedActivityForResult();
        assertEquals(AddLotoActivity.class.getName(), add.intent.getComponent().getClassName());

        AddLotoActivity form = Robolectric.buildActivity(AddLotoActivity.class, add.intent).setup().get();
        ((Spinner) form.findViewById(R.id.sp_type)).setSelection(2);
        ((EditText) form.findViewById(R.id.loto1_txt)).setText("12");
        ((EditText) form.findViewById(R.id.point_edt)).setText("5");
        // Xien 2, at spinner position 2, needs a pair of numbers, so one number alone is refused
        // with a toast.
        form.findViewById(R.id.update_btn).performClick();
        assertEquals("Nhập đầy đủ cặp loto", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.loto2_txt)).setText("34");
        form.findViewById(R.id.update_btn).performClick();
        waitFor(form::isFinishing);
        // A saved entry finishes the form with result code 2.
        assertEquals(2, shadowOf(form).getResultCode());

        // Result code 2 makes the notebook reload.
        shadowOf(book).receiveResult(add.intent, 2, new Intent());
        // Advances the main looper by 5 seconds so that posted or delayed reload work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RecyclerView list = list(book, 1);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The pair is listed joined by a comma, under the type name "Xien 2".
        assertEquals("12,34", ((TextView) row.itemView.findViewById(R.id.loto_txt)).getText().toString());
        assertEquals("Xien 2", ((TextView) row.itemView.findViewById(R.id.type_txt)).getText().toString());
    }

    @Test
    public void aTypesPointsAreEditedAndShownInTheSettings() throws Exception {
        LotoTypeSettingActivity settings = Robolectric.buildActivity(LotoTypeSettingActivity.class).setup().get();
        settings.findViewById(R.id.xien2_layout).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(settings).getNextStartedActivityForResult();
        // The Xiên 2 row opens the editor with LotoType 2.
        assertEquals(2, edit.intent.getIntExtra("LotoType", -1));

        EditLotoTypeActivity form = Robolectric.buildActivity(EditLotoTypeActivity.class, edit.intent).setup().get();
        assertEquals("Xiên 2", ((TextView) form.findViewById(R.id.loto_name)).getText().toString());
        EditText bet = form.findViewById(R.id.diemdanh_edt);
        // An empty bet field is refused with a toast, and the form stays open.
        bet.setText("");
        ((EditText) form.findViewById(R.id.diemtrung_edt)).setText("100");
        form.findViewById(R.id.update_btn).performClick();
        assertEquals("Chưa nhập đầy đủ giá trị", ShadowToast.getTextOfLatestToast());

        bet.setText("10");
        form.findViewById(R.id.update_btn).performClick();
        // A complete form finishes at once, with no server call to wait for.
        assertTrue(form.isFinishing());
        // Result code 3 makes the settings screen show the stored values again.
        shadowOf(settings).receiveResult(edit.intent, 3, new Intent());

        assertEquals("10", ((TextView) settings.findViewById(R.id.diemdanh_xien2)).getText().toString());
        assertEquals("100", ((TextView) settings.findViewById(R.id.diemtrung_xien2)).getText().toString());
        // The bet is stored under DD_Xien, the same key the notebook uses when netting Xien 2
        // entries.
        assertEquals(10, PreferenceUtility.getLotoPoint(settings, "DD_Xien"));
    }
}
