/*
 * Tests NguHanhActivity, which shows a birthday's five-element reading in a pager with one
 * NguHanhContentFragment page per day. Answers are found by birthday, or by birthday and date. The
 * page helper finds a day's page among the pager's child fragments and reads its WebView HTML.
 * waitForAllPages keeps a test running until every page it made has loaded. The second test checks
 * that a birthday picked in the dialog is shown, kept in preferences, used by the search, and used
 * again on the next visit.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import static com.sysalin.xosotructiepv2.Screens.html;
import static com.sysalin.xosotructiepv2.Screens.texts;
import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.fragments.utils.NguHanhContentFragment;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The five elements of a day for a birthday, one page a day. */
@RunWith(RobolectricTestRunner.class)
public class NguHanhActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Milliseconds in one day, used to step whole days from now.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private static String day(long offset, String pattern) {
        // Locale.US keeps the formatted digits and separators ASCII so they match the request
        // paths.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(System.currentTimeMillis() + offset * DAY));
    }

    /** As the home menu's "NH" item starts it. */
    private static NguHanhActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NguHanhActivity.class);
        intent.putExtra("Title", "Ngũ hành");
        return Robolectric.buildActivity(NguHanhActivity.class, intent).setup().get();
    }

    /** The page of the given date, as the pager made it. */
    private static String page(NguHanhActivity activity, String date) {
        // The pager is the fragment at fragment_nguhanh, and its pages are its child fragments.
        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nguhanh);
        // A page counts only if its DateView argument is the date asked for and its view exists.
        for (Fragment f : pager.getChildFragmentManager().getFragments())
            if (f instanceof NguHanhContentFragment && date.equals(f.getArguments().getString("DateView")) && f.getView() != null)
                return html(f.getView().findViewById(R.id.wvNguHanh));
        // An empty string means the page is not made yet, so waitFor keeps polling.
        return "";
    }

    /** Waits until every page the pager made has its answer, so that none comes after the test. */
    private static void waitForAllPages(NguHanhActivity activity) throws InterruptedException {
        Fragment pager = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_nguhanh);
        // Any page made but still empty means an answer is pending. Waiting for all of them stops
        // a late answer from landing after the test ends.
        waitFor(() -> {
            for (Fragment f : pager.getChildFragmentManager().getFragments())
                if (f instanceof NguHanhContentFragment && f.getView() != null && html(f.getView().findViewById(R.id.wvNguHanh)).isEmpty())
                    return false;
            return true;
        });
    }

    @Test
    public void showsTodayForTheBirthdayAndTurnsToTheNextDay() throws Exception {
        // Today has its own dated answer. The next day is expected to show the answer stored under
        // the birthday alone.
        standIn.put("Utils/NguHanh/1990-1-1.json", "{\"KetQua\":\"<p>Ngày thường</p>\"}");
        standIn.put("Utils/NguHanh/1990-1-1/" + day(0, "yyyy-MM-dd") + ".json", "{\"KetQua\":\"<p>Hôm nay hợp tuổi</p>\"}");
        NguHanhActivity activity = open();

        // The page wraps the KetQua HTML in a body element.
        waitFor(() -> page(activity, day(0, "yyyy-MM-dd")), "<body><p>Hôm nay hợp tuổi</p></body>");
        // The title shows the date as dd-MM-yyyy, while the request path uses yyyy-MM-dd.
        assertEquals("Ngũ hành ngày: " + day(0, "dd-MM-yyyy"), ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());
        // With no birthday kept, the screen starts from 01/01/1990, which the path writes as
        // 1990-1-1.
        assertEquals("01/01/1990", ((TextView) activity.findViewById(R.id.birthday_edt)).getText().toString());

        // next_btn moves the title and the pager forward by one day.
        activity.findViewById(R.id.next_btn).performClick();
        waitFor(() -> texts(activity.findViewById(R.id.title_txt)), day(1, "dd-MM-yyyy"));
        waitFor(() -> page(activity, day(1, "yyyy-MM-dd")), "<p>Ngày thường</p>");
        waitForAllPages(activity);
    }

    @Test
    public void aPickedBirthdayIsKeptAndAskedForOnSearch() throws Exception {
        standIn.put("Utils/NguHanh/1990-1-1.json", "{\"KetQua\":\"<p>Sinh 1990</p>\"}");
        // The path for this birthday pads the month and day: 1985-11-09.
        standIn.put("Utils/NguHanh/1985-11-09.json", "{\"KetQua\":\"<p>Sinh 1985</p>\"}");
        NguHanhActivity activity = open();
        waitFor(() -> page(activity, day(0, "yyyy-MM-dd")), "Sinh 1990");

        activity.findViewById(R.id.birthday_edt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate counts months from 0, so 10 is November and the date shows as 09/11/1985.
        picker.updateDate(1985, 10, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("09/11/1985", ((TextView) activity.findViewById(R.id.birthday_edt)).getText().toString());
        // The picked date is stored under NGUHANH_BIRTHDAY in the same dd/MM/yyyy form the field
        // shows.
        assertEquals("09/11/1985", PreferenceUtility.readString(activity, "NGUHANH_BIRTHDAY", ""));

        // The search asks again for today's page, now with the new birthday.
        activity.findViewById(R.id.search_btn).performClick();
        waitFor(() -> page(activity, day(0, "yyyy-MM-dd")), "Sinh 1985");

        // The next visit starts from the kept birthday.
        NguHanhActivity again = open();
        // The new screen reads the kept birthday instead of the 1990 default.
        waitFor(() -> page(again, day(0, "yyyy-MM-dd")), "Sinh 1985");
        // Both screens are still alive, so both must finish every page they made.
        waitForAllPages(activity);
        waitForAllPages(again);
    }
}
