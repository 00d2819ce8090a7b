/*
 * Checks the loto statistics screens by their rendered rows or table cells. Each test registers
 * JSON answers under request paths, opens a screen with open (ARG_TITLE plus at most one extra),
 * then reads it through rows or table. rows waits for the rvViews list to fill and returns one
 * text per row, with cells joined by "|". table waits for a given text in main_table and splits
 * its joined cells on "|". day builds expected dates relative to now, so assertions track the day
 * the test runs.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The loto statistics, each started as the statistics menu starts it (ARG_TITLE and the
 * code's extra), with the stand-in server holding the test's data. Miền Bắc (id 0) heads every
 * province list and 10 heads the roll counts, so those are the first requests.
 */
@RunWith(RobolectricTestRunner.class)
public class LotoStatisticsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The casts select the int or String overload of putExtra, so screens reading getIntExtra or
     * getStringExtra find the value. A null extra name or value, or any other value type, leaves
     * only ARG_TITLE set.
     */
    private static <T extends Activity> T open(Class<T> screen, String title, String extra, Object value) {
        Intent intent = new Intent().putExtra("ARG_TITLE", title);
        if (value instanceof Integer) intent.putExtra(extra, (int) (Integer) value);
        if (value instanceof String) intent.putExtra(extra, (String) value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns as soon as the adapter exists and has at least one item, so a screen that stays
     * empty makes waitFor decide the outcome instead of this method.
     */
    private static List<String> rows(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rvViews);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return Screens.rows(list);
    }

    /**
     * daysBack 0 is today. For example day(1, "dd\nMM") gives yesterday as a two-line day and
     * month, matching the column headers of the frequency table.
     */
    private static String day(int daysBack, String format) {
        return DateTimeHelper.getDateTimeString(DateTimeHelper.subtractDays(new Date(), daysBack), format);
    }

    @Test
    public void headTailFrequencyShowsSpecialPrizeThenLotoCounts() throws Exception {
        // Path segments 0 and 10 are Miền Bắc and ten draws. Each list item feeds two blocks: DB,
        // DBPercent and DBCounter give "0|20.0% (2 lượt)" in the special-prize block, and Loto,
        // LotoPercent and LotoCounter give "0|9.6% (27 lượt)" in the loto block.
        standIn.put("LotteryTK/TanSuatDauDuoi/0/10.json", "{\"ListDau\":[{\"DB\":\"0\",\"DBCounter\":2,\"DBPercent\":\"20.0\","
                + "\"Loto\":\"0\",\"LotoCounter\":27,\"LotoPercent\":\"9.6\"}],\"ListDuoi\":[{\"DB\":\"5\",\"DBCounter\":1,"
                + "\"DBPercent\":\"10.0\",\"Loto\":\"5\",\"LotoCounter\":30,\"LotoPercent\":\"10.7\"}]}");

        List<String> rows = rows(open(TKTanSuatXuatHienActivity.class, "Tần suất đầu đuôi loto", null, null));

        assertEquals(Arrays.asList("TK giải ĐB trong 10 lần quay Xổ số Miền Bắc", "Đầu - Lần xuất hiện", "0|20.0% (2 lượt)",
                "Đuôi - Lần xuất hiện", "5|10.0% (1 lượt)", "TK Loto trong 10 lần quay Xổ số Miền Bắc", "Đầu - Lần xuất hiện",
                "0|9.6% (27 lượt)", "Đuôi - Lần xuất hiện", "5|10.7% (30 lượt)"), rows);
    }

    @Test
    public void mostAndLeastDrawnByProvinceEndWithTheNumbersNotDrawn() throws Exception {
        // The eight rows come in three blocks. In each data row the loto and its count come before
        // the special prize and its count, so "45|9 lượt|12|3 lượt". The last block joins
        // LotoChuaVe and DBChuaVe as one row; rows 1, 4 and 6 are not checked.
        standIn.put("LotteryTK/LauChuaVeItNhieu/0/10.json", "{\"ListVeNhieu\":[{\"DB\":\"12\",\"DBCounter\":3,\"Loto\":\"45\","
                + "\"LotoCounter\":9}],\"ListVeIt\":[{\"DB\":\"88\",\"DBCounter\":0,\"Loto\":\"07\",\"LotoCounter\":1}],"
                + "\"ListChuaVe\":[{\"LotoChuaVe\":\"19, 20\",\"DBChuaVe\":\"00, 01\"}]}");

        List<String> rows = rows(open(ThongKeLotoVeNhieuItActivity.class, "Loto về nhiều, về ít", null, null));

        assertEquals(8, rows.size());
        assertEquals("Các số về nhiều nhất trong 10 lần quay Xổ số Miền Bắc", rows.get(0));
        assertEquals("45|9 lượt|12|3 lượt", rows.get(2));
        assertEquals("Các số về ít nhất trong 10 lần quay Xổ số Miền Bắc", rows.get(3));
        assertEquals("07|1 lượt|88|0 lượt", rows.get(5));
        assertEquals("19, 20|00, 01", rows.get(7));
    }

    @Test
    public void byWeekdayAndByZodiacDayAskForTodayInMienBac() throws Exception {
        // One body serves both paths, and neither path carries province or count segments. The
        // empty ListVeIt still adds rows, since five exceeds the three that the single most-drawn
        // entry takes in the previous test.
        String data = "{\"ListVeNhieu\":[{\"DB\":\"12\",\"DBCounter\":3,\"Loto\":\"45\",\"LotoCounter\":9}],\"ListVeIt\":[]}";
        standIn.put("LotteryTK/VeItNhieuDayOfWeekMB.json", data).put("LotteryTK/VeItNhieuDayChiNameMB.json", data);

        List<String> weekday = rows(open(ThongKeLotoVeNhieuItActivity.class, "theo thứ", "ARG_TYPEVIEWCAU", 2));
        List<String> zodiac = rows(open(ThongKeLotoVeNhieuItActivity.class, "theo con giáp", "ARG_TYPEVIEWCAU", 3));

        String today = DateTimeHelper.getWeekDay(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        assertEquals("Các số về nhiều nhất trong 10 lần quay Xổ số Miền Bắc ngày " + today, weekday.get(0));
        assertEquals(5, weekday.size());
        String[] chi = {"Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi", "Thân", "Dậu", "Tuất", "Hợi"};
        // The heading ends in one of the twelve zodiac day names; which one depends on the day the
        // test runs, so any of them is accepted.
        assertTrue(zodiac.get(0), Arrays.stream(chi).anyMatch(c -> zodiac.get(0).equals("Các số về nhiều nhất trong 10 lần quay Xổ số Miền Bắc ngày " + c)));
    }

    @Test
    public void numbers00To99CountAllPrizesOrTheSpecialPrize() throws Exception {
        // The last path segment switches the counted prizes: /0 for all prizes and /1 for the
        // special prize alone.
        standIn.put("LotteryTK/Loto0099/0/10/0.json", "[{\"LotoNumber\":\"00\",\"Counter\":3,\"Percent\":\"1.1\"}]")
                .put("LotteryTK/Loto0099/0/10/1.json", "[{\"LotoNumber\":\"00\",\"Counter\":1,\"Percent\":\"10.0\"}]");
        TKLoto0099Activity screen = open(TKLoto0099Activity.class, "Thống kê loto từ 00 đến 99", null, null);

        assertEquals(Arrays.asList("Thống kê xuất hiện trong 10 lần quay Xổ số Miền Bắc", "Loto - Xuất hiện", "00|1.1% (3 lượt)"), rows(screen));

        // Choosing rdDB changes nothing on its own; btnSubmit then requests the /1 path, whose
        // single row reads "00|10.0% (1 lượt)".
        screen.findViewById(R.id.rdDB).performClick();
        screen.findViewById(R.id.btnSubmit).performClick();
        RecyclerView list = screen.findViewById(R.id.rvViews);
        Screens.waitFor(() -> Screens.rows(list).contains("00|10.0% (1 lượt)"));
    }

    @Test
    public void numbers00To99RefusedWithoutAMessageLeaveTheScreenWorking() throws Exception {
        // A refusal with Status 0 and no Message, after which the screen must still answer a later
        // submit.
        standIn.put("LotteryTK/Loto0099.json", "{\"Status\":0}");
        TKLoto0099Activity screen = open(TKLoto0099Activity.class, "Thống kê loto từ 00 đến 99", null, null);
        // Lets the refused load finish before the good answer is registered, so the submit below
        // is the request that receives it.
        Screens.settle();

        standIn.put("LotteryTK/Loto0099/0/10/0.json", "[{\"LotoNumber\":\"00\",\"Counter\":3,\"Percent\":\"1.1\"}]");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(Arrays.asList("Thống kê xuất hiện trong 10 lần quay Xổ số Miền Bắc", "Loto - Xuất hiện", "00|1.1% (3 lượt)"), rows(screen));
    }

    @Test
    public void sumByDateAsksForTheLastMonth() throws Exception {
        // Two dated rows, today and 40 days back; only today's row may appear. Missing Num fields
        // are shown as 0, so Num0 1, Num5 4 and Num9 2 give "|1|0|0|0|0|4|0|0|0|2".
        standIn.put("LotteryTK/TongDauDuoiNgay/Tong/0/1.json", "[{\"DateTimeName\":\"" + day(0, "dd/MM/yyyy") + "\",\"Num0\":1,"
                + "\"Num5\":4,\"Num9\":2},{\"DateTimeName\":\"" + day(40, "dd/MM/yyyy") + "\",\"Num0\":7}]");

        TKTongDauDuoiActivity screen = open(TKTongDauDuoiActivity.class, "Thống kê tổng", "ARG_TYPENAME", "Tong");
        List<String> rows = rows(screen);

        assertEquals(Arrays.asList("Tổng|0|1|2|3|4|5|6|7|8|9", day(0, "dd/MM/yyyy") + "|1|0|0|0|0|4|0|0|0|2"), rows);
        // Long An is in the south's provinces (third group), not the centre's (second).
        Spinner groups = screen.findViewById(R.id.spGroup), provinces = screen.findViewById(R.id.spProvince);
        // Selecting a group refills the province spinner; idling the main looper runs that
        // selection's callbacks before the spinner texts are read.
        groups.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Screens.texts(provinces), Screens.texts(provinces).contains("Long An"));
        groups.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Screens.texts joins the spinner items with "|", so this also requires the three
        // provinces to sit next to each other in this order.
        assertTrue(Screens.texts(provinces), Screens.texts(provinces).contains("Kiên Giang|Long An|Sóc Trăng"));
    }

    @Test
    public void lotoDueByGanCycleOpensTheTappedLotosCycle() throws Exception {
        // Type 1 asks LotoChuKyVeCao/0; the DateOpen value is appended to the title for the date
        // line.
        standIn.put("LotterySC/LotoChuKyVeCao/0.json", "{\"DateOpen\":\"07/05/2024\",\"Lotos\":[{\"LotoNumber\":\"27\","
                + "\"ResultTotal\":12},{\"LotoNumber\":\"81\",\"ResultTotal\":9}],\"LotoResults\":[]}");
        LotoDenKyActivity screen = open(LotoDenKyActivity.class, "Loto đến kỳ theo chu kỳ gan", "ARG_TYPEVIEW_LOTODENKY", 1);

        List<String> rows = rows(screen);

        assertEquals("Loto đến kỳ theo chu kỳ gan ngày 07/05/2024", ((TextView) screen.findViewById(R.id.tvDateView)).getText().toString());
        // Both lotos share the first row, shown as cells of a grid inside that row.
        assertEquals("27|81", rows.get(0));
        GridView grid = Screens.tap(screen.findViewById(R.id.rvViews), 0).findViewById(R.id.gViews);
        // getView builds a fresh cell for position 0, and clicking it must start the cycle screen
        // for that cell's loto, 27.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TKLotoTheoChuKyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("27", started.getStringExtra("ARG_LOTO"));
    }

    @Test
    public void oneLotosCycleListsTheDatesItCame() throws Exception {
        standIn.put("LotterySC/LotoChuKy/27.json", "[{\"LotoNumber\":\"27\",\"NumCycle\":5,\"DateName\":\"07/05/2024\"},"
                + "{\"LotoNumber\":\"27\",\"NumCycle\":2,\"DateName\":\"02/05/2024\"}]");

        TKLotoTheoChuKyActivity screen = open(TKLotoTheoChuKyActivity.class, null, "ARG_LOTO", "27");

        // Each row pairs DateName with NumCycle plus "lần quay", under the header "Ngày về|Số lần
        // quay".
        assertEquals(Arrays.asList("Ngày về|Số lần quay", "07/05/2024|5 lần quay", "02/05/2024|2 lần quay"), rows(screen));
        assertEquals("Chu kỳ xuất hiện của loto 27", ((TextView) screen.findViewById(R.id.tvTitleView)).getText().toString());
    }

    @Test
    public void aLotoThatIsNotTwoDigitsIsNotAskedFor() throws Exception {
        standIn.put("LotterySC/LotoChuKy/00.json", "[{\"LotoNumber\":\"00\",\"NumCycle\":3,\"DateName\":\"06/05/2024\"}]")
                .put("LotterySC/LotoChuKy.json", "[{\"LotoNumber\":\"7\",\"NumCycle\":1,\"DateName\":\"01/01/2024\"}]");
        // With no ARG_LOTO the screen first loads loto 00, which rows waits for.
        TKLotoTheoChuKyActivity screen = open(TKLotoTheoChuKyActivity.class, null, null, null);
        rows(screen);

        ((EditText) screen.findViewById(R.id.etLoto)).setText("7");
        screen.findViewById(R.id.btnSubmit).performClick();
        Screens.settle();

        assertEquals(Arrays.asList("Ngày về|Số lần quay", "06/05/2024|3 lần quay"), rows(screen));
        assertEquals("Chu kỳ xuất hiện của loto 00", ((TextView) screen.findViewById(R.id.tvTitleView)).getText().toString());
    }

    /**
     * Waits for the given text anywhere in main_table, then returns all its cells split on "|".
     * Multi-line cells such as "01\n05" stay whole.
     */
    private static List<String> table(Activity screen, String shows) throws InterruptedException {
        View table = screen.findViewById(R.id.main_table);
        Screens.waitFor(() -> Screens.texts(table).contains(shows));
        return Arrays.asList(Screens.texts(table).split("\\|"));
    }

    @Test
    public void pairFrequencyTablesThirtyDraws() throws Exception {
        // Thirty draws with cDate "0105" to "3005"; only the first has C "2" for the pair 01-10.
        // Each cDate is shown as a two-line header such as "01\n05".
        StringBuilder draws = new StringBuilder("[");
        for (int i = 1; i <= 30; i++) {
            draws.append(i == 1 ? "" : ",").append(String.format("{\"cDate\":\"%02d05\",\"LotoList\":[{\"Loto\":\"01-10\","
                    + "\"C\":\"%s\",\"N\":\"0\",\"X\":\"0\",\"T\":\"0\"}]}", i, i == 1 ? "2" : "0"));
        }
        standIn.put("LotteryTK/TanSuatCapLoto/0/1/30.json", draws + "]");

        List<String> cells = table(open(TKTanSuatCapLotoActivity.class, "Tần suất cặp loto", null, null), "01-10");

        assertTrue(cells.toString(), cells.containsAll(Arrays.asList("Bộ số", "01\n05", "30\n05", "01-10", "2")));
    }

    @Test
    public void pairFrequencyWithNoDrawsSaysTheDataIsMissing() throws Exception {
        // An empty array of draws makes tvMessageError visible with the generic data error text.
        standIn.put("LotteryTK/TanSuatCapLoto.json", "[]");
        TKTanSuatCapLotoActivity screen = open(TKTanSuatCapLotoActivity.class, "Tần suất cặp loto", null, null);
        TextView message = screen.findViewById(R.id.tvMessageError);

        Screens.waitFor(() -> message.isShown());

        assertEquals(screen.getString(R.string.msg_get_data_error), message.getText().toString());
    }

    @Test
    public void frequencyTableCountsEachLotoOverTheLastThirtyDays() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Calendar.MONTH counts from zero, so one is added to send the month as it reads.
        standIn.put("LotteryTK/TKTanSuatLoto/0/30.json", "{\"ReportData\":[{\"LotoNumber\":\"27\",\"Counter\":2,\"DateDay\":"
                + yesterday.get(Calendar.DATE) + ",\"DateMonth\":" + (yesterday.get(Calendar.MONTH) + 1) + ",\"DateYear\":"
                + yesterday.get(Calendar.YEAR) + "}]}");

        List<String> cells = table(open(TKTanSuatLotoActivity.class, "Tần suất loto", null, null), "Lượt về");

        assertTrue(cells.toString(), cells.containsAll(Arrays.asList("Số", "00", "99", day(1, "dd\nMM"), day(30, "dd\nMM"))));
        // The single report of 2 for loto 27 yesterday must show both in the cell right after "27"
        // and in the table's final cell.
        assertEquals("2", cells.get(cells.indexOf("27") + 1));
        assertEquals("2", cells.get(cells.size() - 1));
    }

    @Test
    public void thisDayInPastYearsTablesLotosThenTheSpecialPrize() throws Exception {
        standIn.put("LotteryTK/TKLotoNgayNayNamXuaDBAndLoto.json", "{\"Loto\":[{\"Loto\":\"27\",\"ToTal\":3,\"Years\":"
                + "[{\"Year\":\"2023\",\"Counter\":2},{\"Year\":\"2022\",\"Counter\":1}]}],\"DacBiet\":[{\"Loto\":\"45\","
                + "\"ToTal\":1,\"Years\":[{\"Year\":\"2023\",\"Counter\":1},{\"Year\":\"2022\",\"Counter\":0}]}]}");
        LotoNgayNayNamXuaActivity screen = open(LotoNgayNayNamXuaActivity.class, "Loto ngày này năm xưa", null, null);
        TextView title = screen.findViewById(R.id.tvTitleContent);

        assertTrue(table(screen, "27").containsAll(Arrays.asList("Tổng", "2023", "2022")));
        // The title names the loto kind and today's day and month only, not the year.
        assertEquals("Thống kê Loto Xổ Số Miền Bắc ngày " + day(0, "dd/MM"), title.getText().toString());

        // Unlike the 00 to 99 screen, choosing rdDB alone switches to the DacBiet table and
        // retitles it as the special prize, with no submit.
        screen.findViewById(R.id.rdDB).performClick();
        assertTrue(table(screen, "45").containsAll(Arrays.asList("Tổng", "2023")));
        assertEquals("Thống kê giải Đặc biệt Xổ Số Miền Bắc ngày " + day(0, "dd/MM"), title.getText().toString());
    }
}
