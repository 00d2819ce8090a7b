/*
 * Exercises TkKenoTSItNhieuActivity, one screen that shows one of several Keno or Mega statistics
 * chosen by the ARG_TYPE extra. Each test registers the JSON answer under
 * LotteryTK/<statistic>/<period>.json and opens the screen through open. It waits until the decor
 * view's texts contain an expected value and then checks the rest with shows. The tests cover the
 * default one-month period, a failed load followed by a reload, a period of 30 draws, the bindings
 * of the other types, and the Mega frequency sort.
 */
package com.sysalin.xosotructiepv2.activities.keno;

import static com.sysalin.xosotructiepv2.Screens.shows;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The Keno and Mega statistics, one TYPE each, as the statistics menu opens them. */
@RunWith(RobolectricTestRunner.class)
public class TkKenoTSItNhieuActivityTest {
    /**
     * Answer for the most/least statistic, written in lenient JSON with unquoted keys and single
     * quotes: 05 drawn 3 times, 80 once, 01 never, with AllAppear repeating them with colours. It
     * serves period 0 and, after an edit, period 30.
     */
    private static final String ITNHIEU = "{MostAppear:[{LotteryKenoNumber:'05',AppearCounter:3}],LeastAppear:[{LotteryKenoNumber:'80',AppearCounter:1}],"
            + "NotAppear:[{LotteryKenoNumber:'01',AppearCounter:0}],AllAppear:[{LotteryKenoNumber:'05',AppearCounter:3,ColorCode:'#E65100'},"
            + "{LotteryKenoNumber:'80',AppearCounter:1,ColorCode:'#FFE082'}]}";

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Puts ARG_TYPE and the heading ARG_TITLE on the intent and runs the screen to resumed.
     */
    private static TkKenoTSItNhieuActivity open(int type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TkKenoTSItNhieuActivity.class)
                .putExtra(TkKenoTSItNhieuActivity.ARG_TYPE, type).putExtra("ARG_TITLE", title);
        return Robolectric.buildActivity(TkKenoTSItNhieuActivity.class, intent).setup().get();
    }

    /** Most / least / never drawn Keno numbers of the last month, the screen's first period. */
    @Test
    public void kenoMostAndLeastDrawnOfLastMonth() throws Exception {
        standIn.put("LotteryTK/TKKenoItNhieu/0.json", ITNHIEU);
        // The expected start date is one month before now, the first period's range, formatted
        // dd/MM/yyyy as the screen shows it.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -1);

        View screen = open(TkKenoTSItNhieuActivity.KENO_TSITNHIEU, "Tần suất về nhiều, về ít").getWindow().getDecorView();

        // "3 lần" can only come from the answer, so its presence means the loaded data has been
        // bound.
        String shown = waitFor(() -> texts(screen), "3 lần");
        shows(shown, "Tần suất về nhiều, về ít|1 tháng gần nhất");
        shows(shown, "Thống kê xổ số Keno theo số kỳ về nhiều ít từ ngày "
                + new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(from.getTime()));
        shows(shown, "Nhiều nhất|Ít nhất|Chưa về|05|3 lần|80|1 lần|01|0 lần");
    }

    /** A statistic that failed to load is asked for again by the reload button. */
    @Test
    public void failedLoadReloads() throws Exception {
        // A body with Status 0 and a message makes the screen show its connection error text.
        standIn.put("LotteryTK/TKKenoItNhieu/0.json", "{Status:0,Message:'Lỗi máy chủ'}");
        TkKenoTSItNhieuActivity activity = open(TkKenoTSItNhieuActivity.KENO_TSITNHIEU, "");
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> texts(screen), "Không kết nối được máy chủ.");

        // The good answer is registered only after the error is shown, so the reload has to make a
        // new request on the same path.
        standIn.put("LotteryTK/TKKenoItNhieu/0.json", ITNHIEU);
        activity.findViewById(R.id.btnReload).performClick();

        waitFor(() -> texts(screen), "3 lần");
    }

    /** A period of the last N draws asks the server for N draws and names them in the title. */
    @Test
    public void periodOfLastDrawsAsksForThem() throws Exception {
        standIn.put("LotteryTK/TKKenoItNhieu/0.json", ITNHIEU);
        // Period 30 answers with 11 drawn 9 times in place of 05 drawn 3 times, so "9 lần" can
        // only come from the 30-draw request.
        standIn.put("LotteryTK/TKKenoItNhieu/30.json", ITNHIEU.replace("'05',AppearCounter:3}],L", "'11',AppearCounter:9}],L"));
        TkKenoTSItNhieuActivity activity = open(TkKenoTSItNhieuActivity.KENO_TSITNHIEU, "");
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> texts(screen), "3 lần");

        Spinner period = activity.findViewById(R.id.spType);
        long now = SystemClock.uptimeMillis();
        // A down event at (1,1) reaches the spinner before its selection changes, as a user's tap
        // would.
        period.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Index 4 of the period list is the last-30-draws choice, as the /30.json path and the
        // expected title show.
        period.setSelection(4);

        shows(waitFor(() -> texts(screen), "9 lần"), "Thống kê xổ số Keno theo số kỳ về nhiều ít của 30 kỳ quay gần nhất");
    }

    /** Each other statistic binds its own answer. */
    @Test
    public void eachStatisticShowsItsAnswer() throws Exception {
        // Builds 45 comma-separated values: 1 for numbers 1 and 7 and 0 for the rest, as one day's
        // Values for the Mega-by-day answer.
        StringBuilder values = new StringBuilder("1");
        for (int i = 2; i <= 45; i++) values.append(i == 7 ? ",1" : ",0");
        // Each case is {type, statistic path name, answer, expected texts}. In the Mega even/odd
        // case, EvenRate 2 and OddRate 4 are shown over their sum 6 as 2/6 and 4/6, and the date
        // 2024-05-05T18:00:00 becomes 05/05/2024.
        String[][] cases = {
                {"2", "TKKenoChanLe", "{Statistic:[{Symbol:'C',Label:'Chẵn',Rate:'1/1',Desc:['Kỳ #90300'],Color:'#FFFFFF',BackgroundColor:'#E53935'}],"
                        + "Details:[{RollingNo:90300,EvenOddLabel:'C'}]}", "Loại|Chi tiết|Tỉ lệ|Chẵn|Kỳ #90300|1/1|C|"},
                {"4", "TKKenoItNhieu", ITNHIEU, "Thống kê tần suất xuất hiện Keno theo bộ"},
                {"5", "TKKenoDauDuoi", "{Head:[{Label:'Đầu 0',AppearCount:7}],Tail:[{Label:'Đuôi 5',AppearCount:4}]}",
                        "Đầu số|Đầu 0|7 lần|Đuôi số|Đuôi 5|4 lần"},
                {"6", "TKMegaChanLe", "{StatisticByNumber:[{NumberLabel:'01-07-26-27-31-36',EvenRate:'2',OddRate:'4'}],"
                        + "StatisticByDate:[{Date:'2024-05-05T18:00:00',EvenRate:'2',OddRate:'4'}]}",
                        "Bộ số|Chẵn|Lẻ|01-07-26-27-31-36|2/6|4/6|Ngày|Chẵn|Lẻ|05/05/2024|2/6|4/6"},
                {"9", "TKTanXuatMegaNgay", "[{Date:'2024-05-05T18:00:00',Values:[" + values + "]}]", "Bộ số|05/05|"},
        };
        // Each case's answer is registered before its own screen opens, and the same expected text
        // is both waited for and checked.
        for (String[] c : cases) {
            standIn.put("LotteryTK/" + c[1] + "/0.json", c[2]);
            View screen = open(Integer.parseInt(c[0]), "").getWindow().getDecorView();
            shows(waitFor(() -> texts(screen), c[3]), c[3]);
        }
    }

    /** Mega frequency lists numbers in order; the sort button orders them by how often they came. */
    @Test
    public void megaFrequencySortsByCount() throws Exception {
        // Three draws, with counts 2, 1 and 3 summing to 6. Each percentage is the count over that
        // sum: 05 is 3/6 = 50.00%, 26 is 2/6 = 33.33%, 07 is 1/6 = 16.67%.
        standIn.put("LotteryTK/TKTanXuatMega/0.json", "{RollingCounter:3,NumberAppearCounter:[{MegaNumber:'26',AppearCounter:2},"
                + "{MegaNumber:'07',AppearCounter:1},{MegaNumber:'05',AppearCounter:3}]}");
        TkKenoTSItNhieuActivity activity = open(TkKenoTSItNhieuActivity.MEGA_TSITNHIEU, "");
        View screen = activity.getWindow().getDecorView();

        // At first the numbers are listed in ascending order: 05, 07, 26.
        shows(waitFor(() -> texts(screen), "50.00% (3 lần)"), "05|50.00% (3 lần)|07|16.67% (1 lần)|26|33.33% (2 lần)");
        activity.findViewById(R.id.btnTS).performClick();
        // After btnTS they are ordered by count, highest first: 05 (3), 26 (2), 07 (1).
        waitFor(() -> texts(screen), "05|50.00% (3 lần)|26|33.33% (2 lần)|07");
    }
}
