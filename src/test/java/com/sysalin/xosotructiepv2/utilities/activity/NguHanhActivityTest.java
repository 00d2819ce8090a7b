/*
 * Checks NguHanhActivity, which looks up the birth date kept under "thamkhaoxs_date_born"
 * (dd-MM-yyyy) when it opens. It loads the MsgContents HTML for that date unchanged into the
 * WebView, and the header shows the day being read. The previous and next buttons step that day,
 * and the next button is hidden while the day is today.
 */
package com.sysalin.xosotructiepv2.utilities.activity;

import static com.sysalin.xosotructiepv2.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.utils.PreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The older five-elements reading of a birth date for today and the days before it. */
@RunWith(RobolectricTestRunner.class)
public class NguHanhActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void readsTheKeptBirthDateForTodayAndStepsBackADay() throws Exception {
        // The path uses the same dd-MM-yyyy form as the kept date, so the two must match for the
        // page to load.
        standIn.put("UtilityService/GetNguHanhInfo/05-03-1990.json", "{\"MsgContents\":\"<p>Mệnh Thổ, hợp màu vàng</p>\"}");
        PreferenceUtility.writeString(RuntimeEnvironment.getApplication(), "thamkhaoxs_date_born", "05-03-1990");
        NguHanhActivity activity = Robolectric.buildActivity(NguHanhActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.webView);
        TextView day = activity.findViewById(R.id.txtDate);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar today = Calendar.getInstance();

        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>Mệnh Thổ, hợp màu vàng</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals("Ngũ hành ngày " + format.format(today.getTime()), day.getText().toString());

        // Stepping back a day shows the next button, and stepping forward to today hides it again,
        // so the reading never goes past today.
        activity.findViewById(R.id.btnPreviousNguHanh).performClick();
        today.add(Calendar.DATE, -1);
        assertEquals("Ngũ hành ngày " + format.format(today.getTime()), day.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnNextNguHanh).getVisibility());
        activity.findViewById(R.id.btnNextNguHanh).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.btnNextNguHanh).getVisibility());

        // Without a birth date the search only asks for one.
        ((TextView) activity.findViewById(R.id.txtDateSearch)).setText("");
        // With the search field cleared, the search only shows the toast asking for a birth date.
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals("Vui lòng nhập ngày sinh.", ShadowToast.getTextOfLatestToast());
    }
}
