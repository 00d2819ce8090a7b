/*
 * Checks the calendar of northern special prizes, built from the results read for
 * "LotteryKQ/GroupResultPaging/1.json". The month view's text, joined by Screens.texts, starts
 * with "Tháng m/yyyy" and the weekday headings T2 to CN. Then comes one cell per day, and a day
 * with a draw reads as day, newline, prize. Menu items open a DatePickerDialog that switches the
 * month: one item shows the full special prize, the other only its last two digits.
 */
package com.sysalin.xosotructiepv2.statistic.activity;

import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The northern special prize of each day of a month, on a calendar. */
@RunWith(RobolectricTestRunner.class)
public class Lottery_statistic_DBTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Builds one day's result for LotteryId 6, with the special prize under "DB", one G1 prize,
     * and the date in dd/MM/yyyy.
     */
    private static String draw(String ddMMyyyy, String special) {
        return "{\"LotteryId\":6,\"LotteryName\":\"Miền Bắc\",\"CrDateTime\":\"" + ddMMyyyy + "\",\"LotPrizes\":["
                + "{\"Prize\":\"DB\",\"Range\":\"" + special + "\"},{\"Prize\":\"G1\",\"Range\":\"81590\"}]}";
    }

    @Test
    public void showsEachDaysSpecialPrizeAndAnotherMonthOnRequest() throws Exception {
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        // Parsing drops the leading zero, so day "07" becomes 7 and matches a cell such as
        // "7\n52601"; the month in the header is parsed the same way.
        int day = Integer.parseInt(today.substring(0, 2));
        standIn.put("LotteryKQ/GroupResultPaging/1.json", "[" + draw(today, "52601") + "," + draw("13/02/2024", "04417") + "]");
        Lottery_statistic_DB activity = Robolectric.buildActivity(Lottery_statistic_DB.class).setup().get();
        View month = activity.findViewById(R.id.monthview);

        waitFor(() -> texts(month).contains(day + "\n52601"));
        assertTrue(texts(month).startsWith("Tháng " + Integer.parseInt(today.substring(3, 5)) + "/" + today.substring(6)));

        // The menu button opens the menu; its first item asks for a month and closes the menu.
        ListView menu = activity.findViewById(R.id.list_menu);
        activity.findViewById(R.id.menu_btn).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performItemClick(null, 0, 0);
        assertEquals(View.GONE, menu.getVisibility());
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero: (2024, 1, 1) is February, and (2024, 2, 1) in the
        // next test is March.
        picker.updateDate(2024, 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // February 2024 starts on a Thursday and has 29 days; only the 13th had a draw.
        waitFor(() -> texts(month).contains("13\n04417"));
        String shown = texts(month);
        assertTrue(shown, shown.startsWith("Tháng 2/2024|T2|T3|T4|T5|T6|T7|CN|1|2|3|4|5|6|7|8|9|10|11|12|13\n04417|14|"));
        // 2024 is a leap year, so February's last cell is 29.
        assertTrue(shown, shown.endsWith("|28|29"));
    }

    @Test
    public void theLastTwoDigitsItemShowsThePickedMonthWithoutThePreviousMonthsPrizes() throws Exception {
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        standIn.put("LotteryKQ/GroupResultPaging/1.json", "[" + draw(today, "52601") + "," + draw("13/03/2024", "04417") + "]");
        Lottery_statistic_DB activity = Robolectric.buildActivity(Lottery_statistic_DB.class).setup().get();
        View month = activity.findViewById(R.id.monthview);
        waitFor(() -> texts(month).contains("\n52601"));

        ((ListView) activity.findViewById(R.id.list_menu)).performItemClick(null, 1, 1);
        // Item 1 is clicked straight from the list without opening the menu first, and it opens
        // the same month picker.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 2, 1);
        // Calling onClick on the dialog confirms the pick the same way as pressing its positive
        // button.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);

        // March 2024 has 31 days: the previous month's prize is gone before the month's loads end.
        String shown = texts(month);
        // Right after the pick, the header already shows March and no cell holds a newline, so no
        // prize from the earlier month is left.
        assertTrue(shown, shown.startsWith("Tháng 3/2024") && !shown.contains("\n"));
        // This item shows only the last two digits, so 04417 on the 13th becomes "13\n17".
        waitFor(() -> texts(month).contains("|13\n17|"));
    }
}
