/*
 * Exercises the soi cầu screens from the menu through kind lists, bridge lists, bridge details and
 * the south's province pages. Each test registers JSON answers under the request paths the screen
 * should build. It then builds the screen with the extras its caller puts, waits for a known text
 * or WebView load, and checks titles, shown texts and the extras of the next started intent.
 * Several tests mirror one another: the extras asserted on a tap in one test are the extras the
 * next test starts with. That keeps the hand-off between screens covered end to end.
 */
package com.sysalin.xosotructiepv2.activities.thongkecaus;

import static com.sysalin.xosotructiepv2.Screens.root;
import static com.sysalin.xosotructiepv2.Screens.shown;
import static com.sysalin.xosotructiepv2.Screens.tap;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.objects.LotoCau;
import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.objects.locals.ProvinceObject;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;
import com.sysalin.xosotructiepv2.utils.ProvinceHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Bridges (soi cau): the menu, the kinds of the north, one kind's bridges, the detail of a bridge,
 * numbers with many bridges, and the provinces of the south; each screen started as its caller
 * starts it, with the stand-in server holding the test's data.
 */
@RunWith(RobolectricTestRunner.class)
public class SoiCauTest {
    /**
     * One group with lifetime 5 and two bridges: 27 at positions 3 and 41, and 72 at 12 and 88.
     * The dash date "07-05-2024" is expected back as "07/05/2024" wherever it is shown.
     */
    private static final String BRIDGES = "{\"DateOpen\":\"07-05-2024\",\"listCau\":[{\"LifeTimeId\":5,\"Lotos\":["
            + "{\"Couplevalue\":\"27\",\"PositionOne\":3,\"PositionTwo\":41,\"ResultTotal\":1},"
            + "{\"Couplevalue\":\"72\",\"PositionOne\":12,\"PositionTwo\":88}]}]}";

    @Rule
    public StandIn standIn = new StandIn();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every title that reuses the cached word, such as "Soi Cầu" or "Chi
     * tiết loto nhiều Cầu", reads "Cầu".
     */
    @Before
    public void cacheName() {
        // what the splash keeps of the home data's "CAU" function ("Thống kê Cầu")
        PreferenceUtility.setCacheNameCau(context, "Cầu");
    }

    @Test
    public void menuOpensBothScreensUnderTheCachedName() {
        MainSoiCauActivity menu = Robolectric.buildActivity(MainSoiCauActivity.class).setup().get();
        // The cached "Cầu" appears in the title and in both menu entries tapped below, so changing
        // the cached name changes all three texts these assertions look for.
        assertEquals("Soi Cầu", menu.getSupportActionBar().getTitle());
        tap(root(menu), "Loto nhiều Cầu");
        assertEquals(LotoNhieuCauActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        tap(root(menu), "Soi Cầu lô tô");
        assertEquals(SoiCauActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void northTabListsTheFiveKindsAndOpensOne() throws Exception {
        // Without ACTIVE_TAB the north tab opens; the wait targets "Cầu lật liên tục" because the
        // other kinds are asserted after it.
        SoiCauActivity soiCau = Robolectric.buildActivity(SoiCauActivity.class).setup().get();
        waitFor(() -> shown(root(soiCau)).contains("Cầu lật liên tục"));
        assertEquals("Soi Cầu Miền Bắc", soiCau.getSupportActionBar().getTitle());
        assertTrue(shown(root(soiCau)).containsAll(List.of("Soi Cầu Miền Bắc", "Cầu bạch thủ", "Cầu về cả cặp", "Cầu về nhiều lần")));
        tap(root(soiCau), "Cầu lật liên tục");
        Intent started = shadowOf(soiCau).getNextStartedActivity();
        assertEquals(LotoCauLotteryActivity.class.getName(), started.getComponent().getClassName());
        // Type 2 and lottery 0 are exactly the extras the next test starts with, and type 2
        // selects the MienBacByType/2 request path.
        assertEquals(2, started.getIntExtra("ARG_TYPEVIEWCAU", -1));
        assertEquals(0, started.getIntExtra("ARG_LOTTERYID", -1));
    }

    @Test
    public void bridgesOfOneKindShowTheLatestDrawAndOpenABridge() throws Exception {
        standIn.put("LotterySC/MienBacByType/2.json", BRIDGES);
        Intent intent = new Intent(context, LotoCauLotteryActivity.class).putExtra("ARG_LOTTERYID", 0)
                .putExtra("ARG_LOTTERYNAME", "Cầu lật liên tục").putExtra("ARG_TYPEVIEWCAU", 2);
        LotoCauLotteryActivity list = Robolectric.buildActivity(LotoCauLotteryActivity.class, intent).setup().get();
        waitFor(() -> shown(root(list)).contains("72"));
        assertEquals("Cầu lật liên tục", list.getSupportActionBar().getTitle());
        List<String> shown = shown(root(list));
        // "Cầu biên độ 5 ngày" comes from LifeTimeId 5 of the group, and both lotos of that group
        // are listed.
        assertTrue(shown.toString(), shown.containsAll(List.of("Thống kê Cầu lật liên tục Miền Bắc",
                "Dữ liệu tính đến ngày 07/05/2024", "Cầu biên độ 5 ngày", "27", "72")));
        tap(root(list), "72");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(LotoCauLotteryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's own data is passed on. That includes the slash-form date and the whole
        // LotoCau serialised with Gson, whose PositionTwo of 88 proves the 72 entry was sent, not
        // the 27 entry with 41.
        assertEquals("72", detail.getStringExtra("ARG_LOTO_CAU"));
        assertEquals(5, detail.getIntExtra("ARG_LIFETIME", -1));
        assertEquals("07/05/2024", detail.getStringExtra("ARG_DATEVIEW"));
        assertEquals(88, new Gson().fromJson(detail.getStringExtra("ARG_LOTOCAU_OBJECT"), LotoCau.class).getPositionTwo());
    }

    @Test
    public void detailOfABridgeShowsTheServersGrid() throws Exception {
        // The path is built from type, loto, both positions and lifetime: 2/72/12/88/5. The answer
        // is a JSON string literal, so the grid must get the HTML without its quotes.
        standIn.put("LotterySC/MienBacChiTietByType/2/72/12/88/5.json", "\"<table><tr><td>G1</td></tr></table>\"");
        LotoCau bridge = new LotoCau();
        bridge.setCouplevalue("72");
        bridge.setPositionOne(12);
        bridge.setPositionTwo(88);
        Intent intent = new Intent(context, LotoCauLotteryDetailActivity.class).putExtra("ARG_LOTTERYID", 0)
                .putExtra("ARG_SOLANQUAYXEMLAI", 0).putExtra("ARG_DATEVIEW", "07/05/2024").putExtra("ARG_TYPEVIEWCAU", 2)
                .putExtra("ARG_LOTO_CAU", "72").putExtra("ARG_LIFETIME", 5).putExtra("ARG_ADD_DATE", 0)
                .putExtra("ARG_LOTOCAU_OBJECT", new Gson().toJson(bridge));
        LotoCauLotteryDetailActivity detail = Robolectric.buildActivity(LotoCauLotteryDetailActivity.class, intent).setup().get();
        WebView grid = detail.findViewById(R.id.wvDataCau);
        waitFor(() -> shadowOf(grid).getLastLoadDataWithBaseURL() != null);
        assertEquals("<table><tr><td>G1</td></tr></table>", shadowOf(grid).getLastLoadDataWithBaseURL().data);
        assertEquals("Cầu lật liên tục", detail.getSupportActionBar().getTitle());
        // The subtitle names the loto and its reversed digits: "72" gives "loto 72, 27".
        assertTrue(shown(root(detail)).containsAll(List.of("Cầu chi tiết", "Dữ liệu tính đến ngày 07/05/2024", "Biên độ 5 ngày, loto 72, 27")));
    }

    @Test
    public void numbersWithManyBridgesOpenTheirBridges() throws Exception {
        // Requested under NhieuCau/0 without any extras; lifetime 6 is shown as "Cầu dài 6 ngày"
        // rather than the "biên độ" wording of the single-kind list.
        standIn.put("LotterySC/NhieuCau/0.json", "{\"DateOpen\":\"07-05-2024\",\"listCau\":[{\"LifeTimeId\":6,\"Lotos\":[{\"Couplevalue\":\"27\"}]}]}");
        LotoNhieuCauActivity manyBridges = Robolectric.buildActivity(LotoNhieuCauActivity.class).setup().get();
        waitFor(() -> shown(root(manyBridges)).contains("27"));
        assertEquals("Loto nhiều Cầu Miền Bắc", manyBridges.getSupportActionBar().getTitle());
        assertTrue(shown(root(manyBridges)).containsAll(List.of("Thống kê Nhiều Cầu Miền Bắc", "Cầu dài 6 ngày")));
        tap(root(manyBridges), "27");
        Intent detail = shadowOf(manyBridges).getNextStartedActivity();
        // Type 100 marks a many-bridge detail, and its lifetime is the tapped group's 6.
        assertEquals(100, detail.getIntExtra("ARG_TYPEVIEWCAU", -1));
        assertEquals(6, detail.getIntExtra("ARG_LIFETIME", -1));
    }

    @Test
    public void bridgesOfANumberListTheirLengthsAndShowTheChosenOne() throws Exception {
        // The number's summary lists two bridges of length 6, and each has its own CauChiTiet path
        // built from lottery, loto, positions and length. The put calls chain because put returns
        // the rule.
        standIn.put("LotterySC/TKCauByLoto/0/27.json", "{\"DuLieuChoNgay\":\"07/05/2024\",\"TenLoaiCau\":\"Loto nhiều cầu\","
                + "\"ItemsResponse\":[{\"doDaiCau\":6,\"DanhSachCau\":[{\"Couplevalue\":\"27\",\"PositionOne\":3,\"PositionTwo\":41},"
                + "{\"Couplevalue\":\"27\",\"PositionOne\":12,\"PositionTwo\":95}]}]}")
                .put("LotterySC/CauChiTiet/0/27/3/41/6.json", "\"<p>3-41</p>\"")
                .put("LotterySC/CauChiTiet/0/27/12/95/6.json", "\"<p>12-95</p>\"");
        // Unlike the single-kind detail, no ARG_LOTOCAU_OBJECT is passed; the positions come from
        // the TKCauByLoto answer instead.
        Intent intent = new Intent(context, LotoCauLotteryDetailActivity.class).putExtra("ARG_LOTTERYID", 0)
                .putExtra("ARG_SOLANQUAYXEMLAI", 0).putExtra("ARG_DATEVIEW", "07/05/2024").putExtra("ARG_TYPEVIEWCAU", 100)
                .putExtra("ARG_LOTO_CAU", "27").putExtra("ARG_LIFETIME", 6).putExtra("ARG_ADD_DATE", 0);
        LotoCauLotteryDetailActivity detail = Robolectric.buildActivity(LotoCauLotteryDetailActivity.class, intent).setup().get();
        WebView grid = detail.findViewById(R.id.wvDataCau);
        waitFor(() -> shadowOf(grid).getLastLoadDataWithBaseURL() != null);
        // The first listed bridge (3 to 41) loads first, and its grid is shown before any choice
        // is made.
        assertEquals("<p>3-41</p>", shadowOf(grid).getLastLoadDataWithBaseURL().data);
        assertEquals("Chi tiết loto nhiều Cầu", detail.getSupportActionBar().getTitle());
        // One "Vị trí" entry is shown per bridge in DanhSachCau, numbered from 1; the subtitle
        // again pairs 27 with its reverse 72.
        assertTrue(shown(root(detail)).toString(), shown(root(detail)).containsAll(List.of("Loto nhiều cầu", "Loto 27, 72, biên độ 6 ngày", "Cầu dài 6 ngày", "Vị trí 1", "Vị trí 2")));
        // Choosing the second position must trigger a new request for the 12 to 95 bridge and
        // replace the grid's data.
        tap(root(detail), "Vị trí 2");
        waitFor(() -> shadowOf(grid).getLastLoadDataWithBaseURL().data.equals("<p>12-95</p>"));
        assertEquals("<p>12-95</p>", shadowOf(grid).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void southTabListsTheDaysProvincesAndOpensOne() throws Exception {
        // the pages move to the next day only after this time (home data "MNCauStepNextDateTime")
        PreferenceUtility.setMNCauStepNextDateTime(context, "23:59");
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        // a mistyped tab name in lower case still opens that tab
        SoiCauActivity soiCau = Robolectric.buildActivity(SoiCauActivity.class, new Intent().putExtra("ACTIVE_TAB", "tab_xsmn")).setup().get();
        String dateLine = "Dữ liệu tính đến ngày " + today;
        waitFor(() -> shown(root(soiCau)).contains(dateLine));
        assertEquals("Soi Cầu Miền Nam", soiCau.getSupportActionBar().getTitle());
        List<String> shown = shown(root(soiCau));
        List<String> provinces = new ArrayList<>();
        // The expected names come from the same helper for today's weekday and region 2, so the
        // test follows whichever provinces draw today.
        for (ProvinceObject p : ProvinceHelper.getProvinceListByDayOpen(Calendar.getInstance().get(Calendar.DAY_OF_WEEK), 2))
            provinces.add(p.getProvinceName());
        // The provinces must follow the date line directly and in the helper's order; this slices
        // exactly that many entries after it.
        assertEquals(provinces, shown.subList(shown.indexOf(dateLine) + 1, shown.indexOf(dateLine) + 1 + provinces.size()));
        tap(root(soiCau), provinces.get(0));
        Intent started = shadowOf(soiCau).getNextStartedActivity();
        assertEquals(LotoCauLotteryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(provinces.get(0), started.getStringExtra("ARG_LOTTERYNAME"));
        // Besides the province name, the page passes type 10 and today's date as the bridge list's
        // date.
        assertEquals(10, started.getIntExtra("ARG_TYPEVIEWCAU", -1));
        assertEquals(today, started.getStringExtra("ARG_DATEVIEW"));
    }

    @Test
    public void aProvinceWhoseComingDrawHasNoBridgesYetShowsItsLastDraw() throws Exception {
        // The first province drawing today, whose id builds the Province/{id}/{draw} paths below.
        ProvinceObject province = ProvinceHelper.getProvinceListByDayOpen(Calendar.getInstance().get(Calendar.DAY_OF_WEEK), 2).get(0);
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String base = "LotterySC/Province/" + province.getProvinceId();
        // the coming draw (0) is answered with the last one's date; the draw before (1) has its own
        standIn.put(base + "/0.json", "{\"DateOpen\":\"07-05-2024\",\"listCau\":[{\"LifeTimeId\":4,\"Lotos\":[{\"Couplevalue\":\"79\"}]}]}")
                .put(base + "/1.json", "{\"DateOpen\":\"07-05-2024\",\"listCau\":[{\"LifeTimeId\":3,\"Lotos\":[{\"Couplevalue\":\"13\"}]}]}");
        // as the south tab's province list starts it
        Intent intent = new Intent(context, LotoCauLotteryActivity.class).putExtra("ARG_LOTTERYID", province.getProvinceId())
                .putExtra("ARG_TITLE", context.getString(R.string.title_soicau_mn)).putExtra("ARG_LOTTERYNAME", province.getProvinceName())
                .putExtra("ARG_TYPEVIEWCAU", 10).putExtra("ARG_FRAGMENT_POSITION", 0).putExtra("ARG_DATEVIEW", today);
        // Started with the same extras the south tab sends, including ARG_TITLE, which supplies
        // the action bar title asserted below.
        LotoCauLotteryActivity bridges = Robolectric.buildActivity(LotoCauLotteryActivity.class, intent).setup().get();
        waitFor(() -> shown(root(bridges)).contains("13"));
        assertEquals("Soi Cầu Miền Nam", bridges.getSupportActionBar().getTitle());
        List<String> shown = shown(root(bridges));
        // Only draw 1's data may show: lifetime 3, giving "Cầu biên độ 3 ngày", and loto 13, while
        // draw 0's 79 must be absent.
        assertTrue(shown.toString(), shown.containsAll(List.of("Cầu " + province.getProvinceName(), "Cầu biên độ 3 ngày", "13")));
        assertTrue(shown.toString(), !shown.contains("79"));
    }

    @Test
    public void aFailedAnswerOffersReloadAndAnEmptyOneSaysWhatIsMissing() throws Exception {
        // Status 0 with a Message is a refusal; the screen shows the message text and a "Tải lại"
        // reload entry.
        standIn.put("LotterySC/MienBacByType/3.json", "{\"Status\":0,\"Message\":\"Máy chủ bận\"}");
        Intent intent = new Intent(context, LotoCauLotteryActivity.class).putExtra("ARG_LOTTERYID", 0).putExtra("ARG_TYPEVIEWCAU", 3);
        LotoCauLotteryActivity list = Robolectric.buildActivity(LotoCauLotteryActivity.class, intent).setup().get();
        waitFor(() -> shown(root(list)).contains("Máy chủ bận"));
        assertTrue(shown(root(list)).contains("Tải lại"));

        // The answer is replaced before reloading, so the tap's new request gets an empty bridge
        // list.
        standIn.put("LotterySC/MienBacByType/3.json", "{\"DateOpen\":\"07-05-2024\",\"listCau\":[]}");
        tap(root(list), "Tải lại");
        // An empty list names both the date and the kind of type 3, and it offers no reload.
        waitFor(() -> shown(root(list)).contains("Ngày 07/05/2024 không có cầu về cả cặp"));
        List<String> shown = shown(root(list));
        assertTrue(shown.toString(), shown.containsAll(List.of("Dữ liệu tính đến ngày 07/05/2024", "Ngày 07/05/2024 không có cầu về cả cặp")));
        assertTrue(shown.toString(), !shown.contains("Tải lại"));
    }
}
