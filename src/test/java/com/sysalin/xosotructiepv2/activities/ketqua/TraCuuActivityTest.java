/*
 * Checks the lookup screen's tabs. open builds TraCuuActivity, selects a bottom tab and runs the
 * main looper, so the tab's views exist before the test touches them. The number lookup takes a
 * comma list and lists matching draws from the LookupLoto body. The date lookup starts
 * MoThuongTheoNgayActivity, which is then built from that started intent to load the chosen day's
 * draws.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import static com.sysalin.xosotructiepv2.Screens.rows;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class TraCuuActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private TraCuuActivity open(int tab) {
        TraCuuActivity activity = Robolectric.buildActivity(TraCuuActivity.class, new Intent(RuntimeEnvironment.getApplication(), TraCuuActivity.class)).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavBar)).setSelectedItemId(tab);
        // Selecting a tab posts work to the main looper; idling runs that work, so the tab's
        // fields are in place on return.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** Looking numbers up in the last month lists where they came; an empty field is refused. */
    @Test
    public void looksNumbersUpInADateRange() throws Exception {
        // Three days back, inside the last month, formatted dd/MM/yyyy as OpenPrizeDate is
        // written.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -3);
        String inRange = DateTimeHelper.getDateTimeString(day.getTime(), "dd/MM/yyyy");
        // One match inside the range and one from years earlier.
        standIn.put("LotteryTK/LookupLoto/0.json", "[{\"LotteryNumber\":\"40713\",\"PrizeTypeDesc\":\"Giải ĐB\",\"OpenPrizeDate\":\"" + inRange + "\"},"
                + "{\"LotteryNumber\":\"12540\",\"PrizeTypeDesc\":\"Giải nhất\",\"OpenPrizeDate\":\"01/01/2020\"}]");
        TraCuuActivity activity = open(R.id.bottom_nav_doso);

        // Submitting with the field empty only shows a toast.
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Hãy nhập số hoặc dãy số cách nhau bằng dấu phẩy (,) mà bạn muốn tra cứu.", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etLotos)).setText("40,13");
        // Two numbers separated by a comma, as the toast asks.
        activity.findViewById(R.id.btnSubmit).performClick();
        RecyclerView found = activity.findViewById(R.id.rvViews);
        // Two rows come back; the second holds the in-range match as date|prize: number.
        waitFor(() -> rows(found).size() == 2);
        assertEquals(inRange + "|Giải ĐB: 40713", rows(found).get(1));
    }

    /** Looking a date up opens the draws of that date. */
    @Test
    public void looksADateUp() throws Exception {
        TraCuuActivity activity = open(R.id.bottom_nav_theongay);
        android.widget.DatePicker picker = activity.findViewById(R.id.datepicker);
        // Calendar.MAY is the zero-based month index 4, which is what updateDate takes.
        picker.updateDate(2024, Calendar.MAY, 11);
        activity.findViewById(R.id.btnTraCuu).performClick();
        // The picked date travels with this intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoThuongTheoNgayActivity.class.getName(), opened.getComponent().getClassName());

        // The path carries group 0 and the picked day in year-month-day form, so the picker's date
        // reaches the request. The body is put before the screen is built.
        standIn.put("LotteryKQ/OpenByDay/0/2024-05-11.json", "[{\"LotteryId\":26,\"LotteryGroupId\":2,\"LotteryCode\":\"LA\",\"LotteryName\":\"Long An\",\"CrDateTime\":\"11/05/2024\"}]");
        // Built from the started intent, so it gets the extras TraCuuActivity set.
        MoThuongTheoNgayActivity day = Robolectric.buildActivity(MoThuongTheoNgayActivity.class, opened).setup().get();
        RecyclerView draws = day.findViewById(R.id.rcvLotteries);
        waitFor(() -> rows(draws).size() == 1);
        assertEquals("Long An|Mở thưởng 11/05/2024", rows(draws).get(0));
        // Both the title and the row show the day as day/month/year.
        assertEquals("Xổ số ngày 11/05/2024", day.getTitle().toString());
    }
}
