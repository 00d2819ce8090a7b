/*
 * Checks TkMegaJackpotActivity, which is opened with no extras. It loads the jackpot chart for the
 * period from one month ago to today and lists one row per draw. Its submit button refuses an
 * empty start date with a toast. Both tests register the answer for
 * LotteryTK/TKMegaBieuDoJackpot/0.json before starting the screen.
 */
package com.sysalin.xosotructiepv2.activities.keno;

import static com.sysalin.xosotructiepv2.Screens.shows;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The Mega jackpot chart, as the Mega statistics menu opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class TkMegaJackpotActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** The jackpots of the last month, one row a draw with its value and its bar's rate. */
    @Test
    public void jackpotsOfLastMonth() throws Exception {
        // iso writes dates in the server's format with the time fixed at 18:00:00; shown is the
        // dd/MM/yyyy form that the screen displays.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'18:00:00", Locale.US), shown = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar day = Calendar.getInstance(), from = Calendar.getInstance();
        from.add(Calendar.MONTH, -1);
        // The draw is dated two days ago, so it falls inside the default one-month range.
        day.add(Calendar.DATE, -2);
        // The screen shows JackpotValue 30000000000 with comma grouping as 30,000,000,000 and Rate
        // "100.00" as 100%.
        standIn.put("LotteryTK/TKMegaBieuDoJackpot/0.json", "[{Date:'" + iso.format(day.getTime()) + "',JackpotValue:30000000000,Rate:'100.00'}]");

        View screen = Robolectric.buildActivity(TkMegaJackpotActivity.class).setup().get().getWindow().getDecorView();

        String text = waitFor(() -> texts(screen), "100%");
        shows(text, "Biểu đồ Jackpot");
        // The heading gives the range: from one month back to today.
        shows(text, "Thống kê Jackpot XS Mega 6/45 từ ngày " + shown.format(from.getTime()) + " đến ngày " + shown.format(Calendar.getInstance().getTime()));
        shows(text, "Ngày|Jackpot|Biểu đồ|" + shown.format(day.getTime()) + "|30,000,000,000|100%");
    }

    /** Without a start date the screen asks for both dates. */
    @Test
    public void emptyDateIsRefused() throws Exception {
        // An empty list is enough here, since only the form's check is under test.
        standIn.put("LotteryTK/TKMegaBieuDoJackpot/0.json", "[]");
        TkMegaJackpotActivity activity = Robolectric.buildActivity(TkMegaJackpotActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Waits for the heading so that the screen's first load has finished before the form is
        // changed.
        waitFor(() -> texts(screen), "Thống kê Jackpot");

        ((TextView) activity.findViewById(R.id.etDateFrom)).setText("");
        activity.findViewById(R.id.btnSubmit).performClick();

        assertEquals("Hãy nhập ngày bắt đầu và ngày kết thúc để xem thống kê", ShadowToast.getTextOfLatestToast());
    }
}
