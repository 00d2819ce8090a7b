/*
 * Tests MainThamKhaoActivity for the north, south and centre sheets. Each test registers the day's
 * JSON under a dated request path in the StandIn rule. It then builds the activity with the extras
 * its caller passes, waits until the loaded text appears, and asserts the texts shown, the colours
 * of the picks and the intents that taps start. The date fields are computed once per test
 * instance and feed both the request path and the expected date line.
 */
package com.sysalin.xosotructiepv2.activities.thamkhaos;

import static com.sysalin.xosotructiepv2.Screens.find;
import static com.sysalin.xosotructiepv2.Screens.root;
import static com.sysalin.xosotructiepv2.Screens.shown;
import static com.sysalin.xosotructiepv2.Screens.tap;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.thongkecaus.LotoCauLotteryDetailActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.TKTongDauDuoiActivity;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The reference sheet (tham khao) of each region, started as the home screen and the notifications
 * start it, with the stand-in server holding the day's sheet; a tall screen shows every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MainThamKhaoActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Context context = RuntimeEnvironment.getApplication();
    private final Date now = new Date();
    /**
     * The server path uses the year-first form, for example "2024-05-07.json", while the screen
     * shows the same day as "Ngày 07/05/2024"; both come from the same Date, so they always name
     * one day.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
    private final String shownDay = "Ngày " + new SimpleDateFormat("dd/MM/yyyy").format(now);

    /**
     * Blocks until an exact "Loto" entry is among the shown texts, so callers assert on a loaded
     * sheet rather than on an empty layout.
     */
    private MainThamKhaoActivity start(Intent intent) throws InterruptedException {
        MainThamKhaoActivity sheet = Robolectric.buildActivity(MainThamKhaoActivity.class, intent).setup().get();
        waitFor(() -> shown(root(sheet)).contains("Loto"));
        return sheet;
    }

    @Test
    public void northSheetShowsThePicksMarksTheHitsAndOpensTheirStatistics() throws Exception {
        // The bracket marks decide the colours checked below: "((16))" is doubled, "(27)" is
        // single and "91" appears only unmarked. The first bridge entry, 72 with LifeTimeId 5, is
        // the one the tap on "72" must open.
        standIn.put("LotterySC/ThamKhaoMB/" + today + ".json", "{\"TKXSMB\":{\"Head\":\"2\",\"Tail\":\"7\",\"SumHT\":\"9\","
                + "\"LotoSpecial\":\"16 - 72\",\"Lotos\":\"27 - 91\",\"LotoOnly\":\"27\",\"LotoPair\":\"27 - 91\"},"
                + "\"listLotoHT\":[{\"LHead\":\"1\",\"LTail\":\"13 - ((16))\"},{\"LHead\":\"2\",\"LTail\":\"21 - (27)\"}],"
                + "\"listCauXoso\":[{\"LotteryId\":0,\"Couplevalue\":\"72\",\"PositionOne\":12,\"PositionTwo\":88,\"LifeTimeId\":5},"
                + "{\"Couplevalue\":\"16\"},{\"Couplevalue\":\"27\"},{\"Couplevalue\":\"91\"}]}");
        // as the home screen starts it from its item "Tham khảo hôm nay"
        PreferenceUtility.setThamKhao(context, "Tham khảo hôm nay");
        MainThamKhaoActivity sheet = start(new Intent().putExtra("Title", "Tham khảo hôm nay"));
        assertEquals("Tham khảo hôm nay", sheet.getSupportActionBar().getTitle());
        List<String> shown = shown(root(sheet));
        // "13 - ((16))" is expected as "13 - 16", so the marks are stripped from the shown text
        // and survive only as colour.
        assertTrue(shown.toString(), shown.containsAll(List.of("Tham khảo hôm nay xổ số Miền Bắc", shownDay, "Đầu", "Đuôi", "Tổng",
                "Đặc biệt", "Loto", "Các số trên chỉ mang tính tham khảo.", "16", "72", "27", "91", "13 - 16", "21 - 27")));
        // The doubly marked 16 is red, the singly marked 27 is blue and the unmarked 91 keeps
        // black.
        assertEquals(Color.RED, find(root(sheet), "16").getCurrentTextColor());
        assertEquals(Color.BLUE, find(root(sheet), "27").getCurrentTextColor());
        assertEquals(Color.BLACK, find(root(sheet), "91").getCurrentTextColor());

        // "9" is the SumHT value, so tapping the sum opens the sum statistics with type name
        // "Tong".
        tap(root(sheet), "9");
        // getNextStartedActivity removes the intent it returns, so reading once after each tap
        // keeps the two taps' intents apart.
        Intent sums = shadowOf(sheet).getNextStartedActivity();
        assertEquals(TKTongDauDuoiActivity.class.getName(), sums.getComponent().getClassName());
        assertEquals("Tong", sums.getStringExtra("ARG_TYPENAME"));
        tap(root(sheet), "72");
        Intent bridge = shadowOf(sheet).getNextStartedActivity();
        assertEquals(LotoCauLotteryDetailActivity.class.getName(), bridge.getComponent().getClassName());
        assertEquals("72", bridge.getStringExtra("ARG_LOTO_CAU"));
        assertEquals(5, bridge.getIntExtra("ARG_LIFETIME", -1));
        // The bridge opened from this sheet carries view type 10, and its lifetime 5 comes from
        // the listCauXoso entry whose Couplevalue matches the tapped number.
        assertEquals(10, bridge.getIntExtra("ARG_TYPEVIEWCAU", -1));
    }

    @Test
    public void southSheetShowsEachProvinceWithItsBigSmallMark() throws Exception {
        // Tab TAB_XSMN requests under ThamKhaoTN/2; the centre test below requests ThamKhaoTN/3.
        standIn.put("LotterySC/ThamKhaoTN/2/" + today + ".json", "{\"ThamkhaoMNContentsList\":[{\"LotteryId\":16,\"LotteryName\":\"Bến Tre\","
                + "\"HeadLotoPrize8\":\"7 (Tài)\",\"TailLotoSpecial\":\"1 - 6 (Xỉu)\",\"HeadTail\":\"2 - 8\",\"Lotos\":\"79 - 28\","
                + "\"LotoSpecial\":\"Đầu 3, đuôi 6\",\"LotoBestChoice\":\"\"}],\"listCauXoso\":[]}");
        // from a notification ("TKHAOMN"), before the home screen has named the sheet
        MainThamKhaoActivity sheet = start(new Intent().putExtra("ACTIVE_TAB", "TAB_XSMN"));
        List<String> shown = shown(root(sheet));
        // Each field's trailing mark is split from its numbers: "1 - 6 (Xỉu)" becomes the separate
        // texts "1", "6" and "(Xỉu)".
        assertTrue(shown.toString(), shown.containsAll(List.of("Tham khảo xổ số Miền Nam", shownDay, "Tham khảo XS Bến Tre",
                "Đầu(giải 8)", "7", "(Tài)", "Đuôi(ĐB)", "1", "6", "(Xỉu)", "Đầu đuôi", "79", "28", "Đặc biệt", "Đầu 3, đuôi 6")));
    }

    @Test
    public void aFailedSheetOffersReload() throws Exception {
        standIn.put("LotterySC/ThamKhaoTN/3/" + today + ".json", "{\"Status\":0,\"Message\":\"Chưa có dữ liệu tham khảo\"}");
        // Built without start because start waits for "Loto", whereas this sheet is awaited by the
        // server's Message text.
        MainThamKhaoActivity sheet = Robolectric.buildActivity(MainThamKhaoActivity.class, new Intent().putExtra("ACTIVE_TAB", "TAB_XSMT")).setup().get();
        waitFor(() -> shown(root(sheet)).contains("Chưa có dữ liệu tham khảo"));
        // A failed answer still keeps the region title and date, and adds a "Tải lại" reload
        // entry.
        assertTrue(shown(root(sheet)).containsAll(List.of("Tham khảo xổ số Miền Trung", shownDay, "Tải lại")));
    }
}
