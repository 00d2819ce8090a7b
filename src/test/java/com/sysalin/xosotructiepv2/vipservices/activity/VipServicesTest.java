/*
 * Walks the VIP menu and its statistic screens against the StandIn server. Each test opens a
 * screen through Robolectric's full lifecycle and then either reads the activity started next or
 * waits for text to appear. Tests that call StandIn.vipPaid(true) register canned JSON bodies by
 * request path before opening a screen, and assert that the body's fields come out in the drawn
 * views. The unpaid test leaves the flag unset and checks that the screen draws nothing and leads
 * to Accounts.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.account.activity.Accounts;
import com.sysalin.xosotructiepv2.activities.thongkes.DanDBXSMBActivity;
import com.sysalin.xosotructiepv2.activities.thongkes.ThongKeLotoVeNhieuItActivity;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The VIP menu and the VIP statistics: each statistic asks the server, which charges for it;
 * unpaid, the screen offers the top-up screen; once paid (set by the test) it draws the data.
 */
@RunWith(RobolectricTestRunner.class)
public class VipServicesTest {
    /**
     * JSON fragment with no braces, spliced into the canned bodies below so that each one carries
     * status 1 with an empty message.
     */
    private static final String OK = "\"JsonResponse\":{\"status\":1,\"resultmsg\":\"\"}";

    @Rule
    public StandIn standIn = new StandIn();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void account() {
        // Every test runs with account id 7 stored, so any screen that reads the stored account id
        // finds one.
        PreferenceUtility.writeString(app, "thamkhaoxs_account_id", "7");
    }

    /**
     * Runs the activity through create, start and resume with the given intent and returns the
     * live instance.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Waits through Screens.waitFor for the window's collected texts to show the wanted text, and
     * returns what it read so that tests can assert further on the same snapshot.
     */
    private static String shows(Activity screen, String wanted) throws InterruptedException {
        return Screens.waitFor(() -> Screens.texts(screen.getWindow().getDecorView()), wanted);
    }

    /**
     * Each call consumes one recorded start, so calls must follow the order in which the screen
     * started its activities.
     */
    private static Intent next(Activity screen, Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Assumes that a tab host puts its TabLayout as the first child of the content view.
     */
    private static TabLayout tabs(Activity host) {
        return (TabLayout) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theMenuOpensEachService() {
        Lottery_Vipservices menu = open(Lottery_Vipservices.class, new Intent(app, Lottery_Vipservices.class));
        ListView items = menu.findViewById(R.id.listUtilites);
        assertEquals(14, items.getAdapter().getCount());
        String shown = Screens.texts(items);
        // The joined texts are passed as the failure message, so a failing run shows what the menu
        // listed.
        assertTrue(shown, shown.startsWith("Soi cầu|Loto nhiều cầu|Tham khảo|") && shown.endsWith("|Tần suất cặp loto"));

        // Position and id are passed equal; position 1 must set coNhieuCau to 1 on the bridges
        // tab.
        items.performItemClick(null, 1, 1);
        assertEquals(1, next(menu, Vip_SoiCauTab.class).getIntExtra("coNhieuCau", 0));
        items.performItemClick(null, 2, 2);
        next(menu, Vip_ThamKhao_Tab.class);
        // The older statistics the newer program also has open its screens.
        items.performItemClick(null, 8, 8);
        next(menu, DanDBXSMBActivity.class);
        items.performItemClick(null, 10, 10);
        // Position 10 asks for view type 3 through ARG_TYPEVIEWCAU.
        assertEquals(3, next(menu, ThongKeLotoVeNhieuItActivity.class).getIntExtra("ARG_TYPEVIEWCAU", 0));
    }

    @Test
    public void unpaidAStatisticOffersTheTopUp() throws Exception {
        // vipPaid is not set here, so the statistic request is answered as unpaid.
        Vip_GanDenNguongCucDai gan = open(Vip_GanDenNguongCucDai.class, new Intent(app, Vip_GanDenNguongCucDai.class));
        // The loading dialog shows first; the top-up question follows the server's answer.
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                ? String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()) : "", "Bạn cần nạp xu để sử dụng dịch vụ này");
        AlertDialog pay = ShadowAlertDialog.getLatestAlertDialog();
        // Nothing was drawn: the list adapter is still empty while the top-up question shows.
        assertEquals(0, ((ListView) gan.findViewById(R.id.listView)).getAdapter().getCount());

        // Accepting the question starts Accounts and finishes this screen; settle() lets the
        // click's queued work run before either check.
        pay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        next(gan, Accounts.class);
        assertTrue(gan.isFinishing());
    }

    @Test
    public void paidTheBridgesOfEachRegionAndABridgesDetail() throws Exception {
        StandIn.vipPaid(true);
        // The body serves one bridge group of length 3 with two bridges, 27 at positions 1 and 5
        // and 72 at positions 2 and 9.
        standIn.put("StatisticService/TKCauXoSo.json", "{\"DuLieuChoNgay\":\"07/05/2024\",\"LoaiCau\":0,\"LotteryId\":1,\"TenLoaiCau\":\"Cầu loto Miền Bắc\"," + OK
                + ",\"ItemsResponse\":[{\"DoDaiCau\":3,\"DanhSachCau\":[{\"Loto\":\"27\",\"ViTri1\":1,\"ViTri2\":5,\"TongSoDaVe\":2,\"VeGiaiDacBiet\":0},"
                + "{\"Loto\":\"72\",\"ViTri1\":2,\"ViTri2\":9,\"TongSoDaVe\":0,\"VeGiaiDacBiet\":0}]}]}");
        // With coNhieuCau 0 the host starts the northern list with lotteryId 1 at once; selecting
        // tab 2 starts the loto list with lotteryId 2.
        Vip_SoiCauTab regions = open(Vip_SoiCauTab.class, new Intent(app, Vip_SoiCauTab.class).putExtra("coNhieuCau", 0));
        Intent north = next(regions, Vip_DanhSachCau.class);
        assertEquals(1, north.getIntExtra("lotteryId", 0));
        tabs(regions).getTabAt(2).select();
        assertEquals(2, next(regions, Vip_DanhSachCauLoto.class).getIntExtra("lotteryId", 0));

        // The host's own intent is reused, so the list screen gets the same extras the tab passed.
        Vip_DanhSachCau bridges = open(Vip_DanhSachCau.class, north);
        String shown = shows(bridges, "Cầu loto Miền Bắc");
        // The expected texts echo the body: DuLieuChoNgay as the date, DoDaiCau 3 as the span in
        // days, and the two lotos in order.
        assertTrue(shown, shown.contains("Dữ liệu cho ngày 07/05/2024") && shown.contains("Biên độ cầu: 3 ngày") && shown.contains("27|72|"));

        // Assumes that main_layout's second child is the row of bridge buttons and that its first
        // button stands for loto 27.
        Button first = (Button) ((ViewGroup) ((ViewGroup) bridges.findViewById(R.id.main_layout)).getChildAt(1)).getChildAt(0);
        first.performClick();
        Intent detail = next(bridges, Vip_ChiTietCau.class);
        assertEquals("27", detail.getStringExtra("loto"));
        // The detail receives the bridge's loto and its ViTri2, 5.
        assertEquals(5, detail.getIntExtra("vitri2", 0));
    }

    @Test
    public void paidANumbersBridgesOpenAnotherPositionWhenTheLongestHasNone() throws Exception {
        StandIn.vipPaid(true);
        // The first group, length 5, has an empty DanhSachCau; the second group, length 3, holds
        // the bridges the screen can offer.
        standIn.put("StatisticService/TKCauXoSoByLoto.json", "{\"DuLieuChoNgay\":\"07/05/2024\",\"LoaiCau\":0,\"LotteryId\":1,\"TenLoaiCau\":\"Cầu loto Miền Bắc\"," + OK
                + ",\"ItemsResponse\":[{\"DoDaiCau\":5,\"DanhSachCau\":[]},{\"DoDaiCau\":3,\"DanhSachCau\":[{\"Loto\":\"27\",\"ViTri1\":1,\"ViTri2\":5},"
                + "{\"Loto\":\"72\",\"ViTri1\":2,\"ViTri2\":9}]}]}");
        // The detail path follows lotteryId 1, loto 72, ViTri1 2 and ViTri2 9, the second bridge
        // of the length-3 group.
        standIn.put("StatisticService/TKCauXoSoChiTiet/1/72/2/9.json", "{\"StrHTML\":\"<p>cau 72</p>\"}");
        Vip_ChiTiet_LotoNhieuCau bridges = open(Vip_ChiTiet_LotoNhieuCau.class, new Intent(app, Vip_ChiTiet_LotoNhieuCau.class)
                .putExtra("lotteryId", 1).putExtra("loto", "27").putExtra("soLuong", 2));
        // Waits for the position buttons to be drawn before tapping.
        shows(bridges, "Vị trí 2");

        // The longest bridge has no positions: the first button shown is the chosen one.
        Screens.tap(Screens.root(bridges), "Vị trí 2");
        // The web view must show the StrHTML served for that detail path.
        Screens.waitFor(() -> Screens.html(bridges.findViewById(R.id.webView)), "cau 72");
    }

    @Test
    public void paidTheNorthsReferenceSheet() throws Exception {
        StandIn.vipPaid(true);
        // This body uses ChargingResult with a string status instead of JsonResponse, so the
        // reference sheet reads a different envelope from the bridge screens.
        standIn.put("StatisticService/ThamKhaoXSMB.json", "{\"TKXSMB\":{\"Head\":\"2 7\",\"Tail\":\"1 4\",\"SumHT\":\"9\",\"LotoSpecial\":\"52 25\","
                + "\"Lotos\":\"27 72 45\",\"LotoPair\":\"27-45\",\"LotoOnly\":\"27\"},\"ChargingResult\":{\"status\":\"1\",\"resultmsg\":\"\"},"
                + "\"listLotoHT\":[{\"LHead\":\"2\",\"LTail\":\"(7) - 5\"}],\"listJsonCauXoso\":[{\"Loto\":\"27\",\"ViTri1\":1,\"ViTri2\":5,\"LifeTimeId\":3}]}");
        Vip_ThamKhao_Tab regions = open(Vip_ThamKhao_Tab.class, new Intent(app, Vip_ThamKhao_Tab.class));
        Intent north = next(regions, Vip_ThamKhaoMB.class);
        tabs(regions).getTabAt(1).select();
        // Tab 1 starts the southern sheet with GroupId 3, the value the South test below passes by
        // hand.
        assertEquals(3, next(regions, Vip_ThamKhaoTN.class).getIntExtra("GroupId", 0));

        Vip_ThamKhaoMB sheet = open(Vip_ThamKhaoMB.class, north);
        RecyclerView rows = sheet.findViewById(R.id.rvlistViewTK);
        // Waits until the Loto row lists the three numbers from Lotos before reading every row.
        Screens.waitFor(() -> String.join("\n", Screens.rows(rows)), "Loto|27|72|45");
        String shown = String.join("\n", Screens.rows(rows));
        // LHead 2 with LTail "(7) - 5" is shown as "2|7 - 5": the brackets are dropped on display.
        assertTrue(shown, shown.contains("Đầu|2|7") && shown.contains("Bạch thủ|27") && shown.contains("2|7 - 5"));
    }

    @Test
    public void paidASouthSheetWithNothingYetTodayHasNoNewerDay() throws Exception {
        StandIn.vipPaid(true);
        // No body is registered for this sheet's request, and the screen reports the empty answer
        // with the no-results toast.
        Vip_ThamKhaoTN sheet = open(Vip_ThamKhaoTN.class, new Intent(app, Vip_ThamKhaoTN.class).putExtra("GroupId", 3));
        Screens.waitFor(() -> "Không có kết quả.".equals(ShadowToast.getTextOfLatestToast()));

        // Today's empty page leaves Next shown; it has nothing newer to open.
        sheet.findViewById(R.id.btnNext).performClick();
        // After the loads settle, the latest toast is still the no-results one, so Next brought in
        // no newer day.
        standIn.loadsEnd();
        assertEquals("Không có kết quả.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidTheLotosNearTheirLongestAbsence() throws Exception {
        StandIn.vipPaid(true);
        standIn.put("StatisticService/TKLTMBLotoGanCucDai.json", "{\"DuLieuChoNgay\":\"07/05/2024\"," + OK + ",\"ResultResponse\":["
                + "{\"Loto\":\"27\",\"NgayBatDau\":\"01/03/2024\",\"NgayKetThuc\":\"20/03/2024\",\"NgayVeGanNhat\":\"20/04/2024\",\"SoNgayChuaVe\":17,\"SoNgayGanCucDai\":19}]}");
        Vip_GanDenNguongCucDai gan = open(Vip_GanDenNguongCucDai.class, new Intent(app, Vip_GanDenNguongCucDai.class));
        ListView rows = gan.findViewById(R.id.listView);
        String shown = Screens.waitFor(() -> Screens.texts(rows), "27");
        // Columns in order: the loto, SoNgayGanCucDai 19, NgayVeGanNhat, SoNgayChuaVe 17.
        assertTrue(shown, shown.contains("27|19|20/04/2024|17|"));
    }

    @Test
    public void aLotosCycleWantsTwoDigits() throws Exception {
        StandIn.vipPaid(true);
        standIn.put("StatisticService/TKLTMBTheoChuKy/27.json", "{\"DuLieuChoNgay\":\"07/05/2024\"," + OK
                + ",\"ResultResponse\":[{\"Loto\":\"27\",\"NgayVe\":\"05/05/2024\",\"ChuKy\":3,\"SoLanVe\":2,\"DateId\":1}]}");
        Vip_ThongKeLotoTheoChuKy cycle = open(Vip_ThongKeLotoTheoChuKy.class, new Intent(app, Vip_ThongKeLotoTheoChuKy.class).putExtra("loto", "27"));
        shows(cycle, "05/05/2024");

        EditText loto = cycle.findViewById(R.id.txtLoto);
        // A single digit is rejected when the button is clicked, with the prompt toast asserted
        // straight after the click.
        loto.setText("7");
        cycle.findViewById(R.id.btnReport).performClick();
        assertEquals("Vui lòng nhập loto cần thống kê.", ShadowToast.getTextOfLatestToast());
    }
}
