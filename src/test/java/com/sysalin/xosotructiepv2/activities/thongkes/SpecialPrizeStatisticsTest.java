/*
 * Tests each special-prize statistics screen by putting JSON into standIn under the path the
 * screen requests, opening the screen with the title the menu sends, and comparing the text it
 * renders once the data has arrived. The open, rows and table helpers launch a screen and wait for
 * its list or table to fill, because loading finishes after setup returns. pickMarch2020 and
 * findPickers drive the month dialog, which two tests share. Several paths contain today's date,
 * month or year, so the data matches whatever day the test runs on.
 */
package com.sysalin.xosotructiepv2.activities.thongkes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.activities.ketqua.KetQuaDaiTheoNgayActivity;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The special-prize statistics, each started as the statistics menu starts it (ARG_TITLE),
 * with the stand-in server holding the test's data. Miền Bắc (id 0, group 1) is every screen's
 * first province.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialPrizeStatisticsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * setup() runs create, start and resume, so the returned screen has its views inflated and its
     * first load started. The title goes under "ARG_TITLE", which is the extra StatisticsMenuTest
     * checks.
     */
    private static <T extends Activity> T open(Class<T> screen, String title) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("ARG_TITLE", title)).setup().get();
    }

    /**
     * The data arrives after setup, so this waits for an adapter that has at least one item.
     * Without the wait Screens.rows could read an empty list. As the assertions show, each row
     * comes back as one string with its cells joined by "|".
     */
    private static List<String> rows(Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rvViews);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return Screens.rows(list);
    }

    /**
     * Waits until the table's text contains the expected value, not merely until it has some text,
     * then reads it again to return the whole text.
     */
    private static String table(Activity screen, String shows) throws InterruptedException {
        View table = screen.findViewById(R.id.main_table);
        Screens.waitFor(() -> Screens.texts(table).contains(shows));
        return Screens.texts(table);
    }

    @Test
    public void thisDayInPastYearsListsTodaysPrizes() throws Exception {
        // The path ends in today's date as yyyy-MM-dd, so the data matches whatever day the screen
        // asks for.
        standIn.put("LotteryTK/DBNamXua/" + DateTimeHelper.getCurrDateStr("yyyy-MM-dd") + ".json",
                "[{\"GiaiDB\":\"12345\",\"FullDate\":\"07/05/2023\",\"DescDate\":\"1 năm trước\"}]");

        TKGiaiDBActivity screen = open(TKGiaiDBActivity.class, "Giải đặc biệt ngày này năm xưa");

        // The first row is the header. The data row orders the fields as FullDate, GiaiDB and
        // DescDate, which is not their order in the JSON.
        assertEquals(Arrays.asList("Ngày|Giải ĐB|Năm", "07/05/2023|12345|1 năm trước"), rows(screen));
        assertEquals("Dữ liệu được thống kê từ năm 2006 đến nay", ((TextView) screen.findViewById(R.id.tvLabelLoto)).getText().toString());
    }

    @Test
    public void mienBacByWeekShowsThisMonthsPrizesAndOpensTheTappedDay() throws Exception {
        // The first day of the current month falls in the month the screen shows when it opens,
        // and in its first week row.
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DATE, 1);
        // DateName is sent as dd/MM/yyyy. Province 0 and page 0 are in the path.
        standIn.put("LotteryTK/DBTungNgay/0/0.json", "[{\"GiaiDB\":\"12345\",\"DateName\":\""
                + DateTimeHelper.getDateTimeString(first.getTime(), "dd/MM/yyyy") + "\"}]");
        DanDBXSMBActivity screen = open(DanDBXSMBActivity.class, "Dàn đặc biệt Miền Bắc");

        List<String> weeks = rows(screen);

        // The row itself is the failure message, so a failed check shows what the row held. The
        // day is shown as "01", followed by its prize.
        assertTrue(weeks.get(0), weeks.get(0).contains("01|12345"));
        // Columns run Monday to Sunday.
        int[] columns = {R.id.layoutDay7, R.id.layoutDay1, R.id.layoutDay2, R.id.layoutDay3, R.id.layoutDay4, R.id.layoutDay5, R.id.layoutDay6};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array. Sunday gives 0, which is layoutDay7, and Monday gives 1, which is layoutDay1. If
        // the first of the month is a Wednesday (4), index 3 picks layoutDay3. Screens.tap returns
        // the tapped row's view, and that view holds the day columns.
        Screens.tap(screen.findViewById(R.id.rvViews), 0).findViewById(columns[first.get(Calendar.DAY_OF_WEEK) - 1]).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(KetQuaDaiTheoNgayActivity.class.getName(), started.getComponent().getClassName());
        // The tapped day reaches the results screen as yyyy-MM-dd under DATE_TO_SERVER.
        assertEquals(DateTimeHelper.getDateTimeString(first.getTime(), "yyyy-MM-dd"), started.getStringExtra("DATE_TO_SERVER"));
    }

    @Test
    public void pickingAMonthTurnsToItsPage() throws Exception {
        DanDBXSMBActivity screen = open(DanDBXSMBActivity.class, "Dàn đặc biệt Miền Bắc");
        // Clicking the title opens the month picker. Idling the main looper lets the dialog show
        // before pickMarch2020 reads it.
        screen.findViewById(R.id.tvTitleTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Tháng 3 - 2020", pickMarch2020(screen));
    }

    @Test
    public void theMonthPickerStillTurnsThePageAfterTheScreenTurns() throws Exception {
        // The controller is kept so that the activity can be recreated, as it is when the screen
        // turns.
        ActivityController<DanDBXSMBActivity> controller = Robolectric.buildActivity(DanDBXSMBActivity.class,
                new Intent().putExtra("ARG_TITLE", "Dàn đặc biệt Miền Bắc")).setup();
        controller.get().findViewById(R.id.tvTitleTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() destroys the screen while the picker is open and builds a new one. The test
        // passes only if pressing OK changes the title of this new screen.
        DanDBXSMBActivity screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Tháng 3 - 2020", pickMarch2020(screen));
    }

    /** Picks March 2020 in the open month picker, presses OK and returns the screen's title. */
    private static String pickMarch2020(DanDBXSMBActivity screen) {
        // Takes the most recent dialog, which is the picker opened by the title click.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> monthYear = new ArrayList<>();
        // Pickers are collected depth-first in view order. The code relies on the month picker
        // coming first and the year picker second.
        findPickers(picker.getWindow().getDecorView(), monthYear);
        // The month picker counts from 1, so 3 is March.
        monthYear.get(0).setValue(3);
        monthYear.get(1).setValue(2020);
        // OK applies the choice. Idling runs the posted work that redraws the title before it is
        // read.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) screen.findViewById(R.id.tvTitleTime)).getText().toString();
    }

    private static void findPickers(View view, List<NumberPicker> found) {
        // A pre-order walk: a picker is collected, a group's children are visited in index order,
        // and any other view is skipped.
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findPickers(((ViewGroup) view).getChildAt(i), found);
    }

    @Test
    public void byYearShowsEachDaysPrizeAndItsHeadOrLastTwoDigits() throws Exception {
        // The current year goes into both the path and YYYY, so the screen's default year finds
        // the data.
        String year = Calendar.getInstance().get(Calendar.YEAR) + "";
        standIn.put("LotteryTK/TKDBTheoNam/0/" + year + ".json", "[{\"YYYY\":" + year + ",\"D1\":\"12305\",\"D2\":\"67890\"}]");
        TKDBYearActivity screen = open(TKDBYearActivity.class, "Giải đặc biệt theo năm");

        // D1 and D2 are the prizes of days 1 and 2. Both appear in full in the default view.
        assertTrue(table(screen, "12305").contains("67890"));
        assertEquals("TK giải Đặc biệt XS Miền Bắc năm " + year, ((TextView) screen.findViewById(R.id.tvTitleContent)).getText().toString());

        // rdHead replaces each prize with the first of its last two digits. For 12305 the last two
        // digits are 05, so the head is 0. Splitting on "|" checks whole cells, so a cell "0"
        // matches but a "0" inside another number does not.
        screen.findViewById(R.id.rdHead).performClick();
        List<String> heads = Arrays.asList(Screens.texts(screen.findViewById(R.id.main_table)).split("\\|"));
        assertTrue(heads.toString(), heads.contains("0") && !heads.contains("12305"));
        // rd2Number shows each prize's last two digits: 12305 gives 05 and 67890 gives 90.
        screen.findViewById(R.id.rd2Number).performClick();
        List<String> endings = Arrays.asList(Screens.texts(screen.findViewById(R.id.main_table)).split("\\|"));
        assertTrue(endings.toString(), endings.contains("05") && endings.contains("90"));
    }

    @Test
    public void byMonthShowsTheMonthOverTheYears() throws Exception {
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 that the path and title use.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // The path starts the range at 2005. The screen lists the current month's prize for each
        // year, here 2005 and 2006.
        standIn.put("LotteryTK/TKDBTheoThang/0/2005/" + month + ".json", "[{\"YYYY\":2005,\"D1\":\"11111\"},{\"YYYY\":2006,\"D1\":\"22222\"}]");

        TKDBMonthActivity screen = open(TKDBMonthActivity.class, "Giải đặc biệt theo tháng");

        assertTrue(table(screen, "11111").contains("22222"));
        // The title names the month and the first year of the range, 2005.
        assertEquals("TK giải ĐB XSMB Tháng " + month + " từ Năm 2005", ((TextView) screen.findViewById(R.id.tvTitleContent)).getText().toString());
    }

    @Test
    public void headTailSumCountsThenGanOfTheLastTwoDigits() throws Exception {
        // A single object holds four lists: head, tail and sum counts, then gan.
        standIn.put("LotteryTK/TKDauDuoiTongGiaiDB/0/1/0.json", "{\"ReportsSpecialHead\":[{\"Loto\":\"4\",\"Counter\":3}],"
                + "\"ReportsSpecialTail\":[{\"Loto\":\"5\",\"Counter\":2}],\"ReportsSpecialTotal\":[{\"Loto\":\"9\",\"Counter\":1}],"
                + "\"GanSpecialsHead\":[{\"Loto\":\"7\",\"Counter\":12,\"MaxCounter\":20,\"AppearLatestDay\":\"2024-04-20T00:00:00\"}]}");

        List<String> rows = rows(open(TKTongDauDuoiDBActivity.class, "Tổng, đầu, đuôi giải đặc biệt"));

        // Counters are shown with " lần". The head, tail and sum entries share one row side by
        // side. AppearLatestDay 2024-04-20T00:00:00 is shown as 20/04/2024.
        assertEquals(Arrays.asList("Thống kê tần suất xuất hiện tổng, đầu, đuôi giải Đặc biệt Xổ số Miền Bắc",
                "Đầu|Lần xuất hiện|Đuôi|Lần xuất hiện|Tổng|Lần xuất hiện", "4|3 lần|5|2 lần|9|1 lần",
                "Thống kê gan giải đặc biệt Xổ số Miền Bắc", "Đầu 2 số cuối ĐB|Lần chưa về|Về gần nhất|Gan cực đại",
                "7|12 lần|20/04/2024|20 lần"), rows);
    }

    @Test
    public void nextDayListsWhatFollowedTheSameEnding() throws Exception {
        // LastResult is the latest draw. Specials and NextSpecials pair up as a past prize and the
        // prize drawn the following day. ThisDayInThePast is left empty.
        standIn.put("LotteryTK/TKGiaiDBNgayMai/0.json", "{\"LastResult\":{\"LotteryNumber\":\"12345\",\"CrDateTime\":\"2024-05-07T18:30:00\"},"
                + "\"Specials\":[{\"LotteryNumber\":\"99945\",\"CrDateTime\":\"2023-01-10T18:30:00\"}],"
                + "\"NextSpecials\":[{\"LotteryNumber\":\"55512\",\"CrDateTime\":\"2023-01-11T18:30:00\"}],\"ThisDayInThePast\":[]}");

        List<String> rows = rows(open(TKDBByDateActivity.class, "Giải đặc biệt ngày hôm sau"));

        // The title carries today's date, not LastResult's date, 2024-05-07.
        assertEquals("Thống kê giải đặc biệt XSMB ngày hôm sau " + DateTimeHelper.getCurrDateStr("dd/MM/yyyy"), rows.get(0));
        // One row joins a Specials entry with its NextSpecials entry: date, prize, next prize,
        // next date. A CrDateTime of 2023-01-10T18:30:00 is shown as 10/01/2023.
        assertTrue(rows.toString(), rows.contains("10/01/2023|99945|55512|11/01/2023"));
    }

    @Test
    public void lastTwoDigitsRankWhatCameTheDayAfter() throws Exception {
        standIn.put("LotteryTK/TKHaiSoCuoiGiaiDB/0.json", "{\"NearestDate\":\"07/05/2024\",\"NearestSpecialPrize\":\"12345\","
                + "\"ReportData\":[{\"OpenDate\":\"10/01/2023\",\"LotteryNumber\":\"99945\",\"NextOpenDate\":\"11/01/2023\","
                + "\"NextLotteryNumber\":\"55512\"}],\"NgayNayNamXua\":[]}");

        // The path needs only the province, 0. The JSON gives the latest prize and the past draws
        // that ended the same way.
        List<String> rows = rows(open(TK2SoGiaiDBActivity.class, "Hai số cuối giải đặc biệt"));

        // A row joins OpenDate, LotteryNumber, NextLotteryNumber and NextOpenDate, in that order.
        assertTrue(rows.toString(), rows.contains("10/01/2023|99945|55512|11/01/2023"));
        // Besides the paired row, one row must read just "12", which matches the last two digits
        // of NextLotteryNumber 55512.
        assertTrue(rows.toString(), rows.contains("12"));
    }

    @Test
    public void specialPrizeGanListsHeadTailAndSum() throws Exception {
        // Each of ListDau, ListDuoi and ListTong renders as a header row followed by rows of
        // LotoNumber|GanDayCounter.
        standIn.put("LotteryTK/GanDBTongDauDuoi/0.json", "{\"ListDau\":[{\"LotoNumber\":\"3\",\"GanDayCounter\":15}],"
                + "\"ListDuoi\":[{\"LotoNumber\":\"8\",\"GanDayCounter\":9}],\"ListTong\":[{\"LotoNumber\":\"1\",\"GanDayCounter\":4}]}");

        List<String> rows = rows(open(TKGanDBActivity.class, "Gan giải đặc biệt"));

        // The sections come in the order head, tail, sum, whatever order the JSON uses.
        assertEquals(Arrays.asList("Đầu 2 số cuối ĐB|Số lần chưa ra", "3|15", "Đuôi 2 số cuối ĐB|Số lần chưa ra", "8|9",
                "Tổng 2 số cuối ĐB|Số lần chưa ra", "1|4"), rows);
    }

    @Test
    public void specialPrizeGanWithNoHeadsStillShowsTheLastSum() throws Exception {
        // ListDau is empty while the other two lists have data.
        standIn.put("LotteryTK/GanDBTongDauDuoi/0.json", "{\"ListDau\":[],"
                + "\"ListDuoi\":[{\"LotoNumber\":\"8\",\"GanDayCounter\":9}],\"ListTong\":[{\"LotoNumber\":\"1\",\"GanDayCounter\":4}]}");

        List<String> rows = rows(open(TKGanDBActivity.class, "Gan giải đặc biệt"));

        // Only the last two rows are compared, so the check holds whatever the empty head section
        // renders.
        assertEquals(Arrays.asList("Tổng 2 số cuối ĐB|Số lần chưa ra", "1|4"), rows.subList(rows.size() - 2, rows.size()));
    }

    @Test
    public void aYearWithNoPrizesSaysSoAndShowsNoTable() throws Exception {
        // Puts an empty array under TKDBTheoNam.json.
        standIn.put("LotteryTK/TKDBTheoNam.json", "[]");
        TKDBYearActivity screen = open(TKDBYearActivity.class, "Giải đặc biệt theo năm");

        // An empty answer fills no rows, so the test waits for the toast instead.
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(screen.getString(R.string.msg_get_data_null), ShadowToast.getTextOfLatestToast());
        // The table shows no text at all, not even a header.
        assertEquals("", Screens.texts(screen.findViewById(R.id.main_table)));
    }
}
