/*
 * Tests VietlottByDateActivity under Robolectric, with the StandIn rule giving each game's result
 * JSON. One test goes the way a user does: it opens VietlottActivity on the Keno tab, picks a day
 * in its date dialog, takes the Intent that the dialog starts and opens VietlottByDateActivity
 * with it. The other test opens the screen directly from DAY and TYPE extras. Each test reads the
 * screen's texts, joined with |, and checks them against the draws in the JSON.
 */
package com.sysalin.xosotructiepv2.activities.ketqua;

import static com.sysalin.xosotructiepv2.Screens.shows;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** One game's draws on a day, as VietlottActivity's date picker opens them. */
@RunWith(RobolectricTestRunner.class)
public class VietlottByDateActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Runs the activity through setup (create, start, resume) and returns its decor view, so the
     * tests can read every text on the window.
     */
    private static View show(Intent intent) {
        return Robolectric.buildActivity(VietlottByDateActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    /**
     * Builds the Intent that the date picker would send, with DAY as yyyy-MM-dd and TYPE as the
     * game number; the tests use 1 for Mega and 3 for Max3D.
     */
    private static View show(String day, int type) {
        return show(new Intent(RuntimeEnvironment.getApplication(), VietlottByDateActivity.class).putExtra("DAY", day).putExtra("TYPE", type));
    }

    /** A day picked on the Keno tab lists that day's Keno draws. */
    @Test
    public void dayPickedOnKenoTabListsItsDraws() throws Exception {
        // Three Keno draws across midnight: 90300 and 90299 fall on 07/05, while 90301 falls on
        // 08/05 and must not be listed for the 7th.
        standIn.put("LotteryKQ/KenoPage.json", "[{RollingNo:90301,OpenDateTime:'2024-05-08T06:10:00',NumbersData:'01-02'},"
                + "{RollingNo:90300,OpenDateTime:'2024-05-07T21:00:00',NumbersData:'05-06-16',EvenCounter:13},"
                + "{RollingNo:90299,OpenDateTime:'2024-05-07T20:50:00',NumbersData:'01-03-06'}]");
        Intent vietlott = new Intent(RuntimeEnvironment.getApplication(), VietlottActivity.class).putExtra("ACTIVE_TAB", "KENO");
        ActivityController<VietlottActivity> tabs = Robolectric.buildActivity(VietlottActivity.class, vietlott).setup();
        shadowOf(tabs.get()).clickMenuItem(R.id.nav_result_selectdate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May and the picked day is 07/05/2024.
        picker.updateDate(2024, 4, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so that the work posted by the click is done before the started
        // Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(tabs.get()).getNextStartedActivity();
        // The tab screen is closed once its Intent is taken, because the rest of the test only
        // needs that Intent.
        tabs.pause().stop().destroy();
        assertEquals(VietlottByDateActivity.class.getName(), started.getComponent().getClassName());

        View screen = show(started);

        // Waits for 90299, the day's earliest draw, so the whole list has been drawn before the
        // checks run.
        String shown = waitFor(() -> texts(screen), "Kỳ #90299");
        shows(shown, "XS Keno ngày 07/05/2024");
        shows(shown, "Thứ 3, 07/05/2024|Thứ 3, 21:00 07/05/2024 - Kỳ #90300|05|06|16");
        shows(shown, "Chẵn (13)");
        assertFalse(shown, shown.contains("90301"));
        assertFalse(shown, shown.contains("Không tìm thấy"));
    }

    /** On a day without a draw, Mega shows the nearest draw before it and says so; Max3D says nothing was found. */
    @Test
    public void dayWithoutDraw() throws Exception {
        // Mega has draws on 08/05 and 05/05 but none on 07/05, so the screen must fall back to
        // 05/05, the nearest draw before the day, and not to 08/05.
        standIn.put("LotteryKQ/Page/Mega645.json", "[{RollingNo:'1200',CrDateTime:'Thứ Tư, 08/05/2024',LotPrizes:[{Range:'01 - 02 - 03 - 04 - 05 - 06'}]},"
                + "{RollingNo:'1199',CrDateTime:'Chủ Nhật, 05/05/2024',LotPrizes:[{Range:'05 - 07 - 26 - 27 - 31 - 36'}]}]");
        // Max3D's only draw is on 06/05, which is before the day, yet the test expects "not
        // found": unlike Mega, this game shows no earlier draw.
        standIn.put("LotteryKQMax3D/Page.json", "[{OpenDateTime:'2024-05-06T18:00:00',OpenDateTimeStr:'Thứ Hai, 06/05/2024'}]");

        View megaScreen = show("2024-05-07", 1);
        // The draw number 1199 is shown padded to six digits.
        String mega = waitFor(() -> texts(megaScreen), "#001199");
        shows(mega, "Không tìm thấy KQXS Mega 6/45 ngày 07/05/2024. Dưới đây là kết quả mở thưởng ngày Chủ Nhật, 05/05/2024");
        View max3d = show("2024-05-07", 3);
        shows(waitFor(() -> texts(max3d), "Không tìm thấy"), "Không tìm thấy KQXS Max3D ngày 07/05/2024");
    }
}
