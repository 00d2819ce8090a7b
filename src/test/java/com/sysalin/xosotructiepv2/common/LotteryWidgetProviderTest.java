/*
 * Checks the home-screen widget provider under Robolectric. A widget created before any draw is
 * known shows the no-result text. One created after draws are registered shows only today's
 * special prizes, by region. Both checks read the widget's infotv text through the shadow
 * AppWidgetManager and wait until it reaches the expected string.
 */
package com.sysalin.xosotructiepv2.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.Screens;
import com.sysalin.xosotructiepv2.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The home-screen widget with today's special prizes of the three regions. */
@RunWith(RobolectricTestRunner.class)
public class LotteryWidgetProviderTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Builds one draw's JSON. CrDateTime carries a weekday before the date, and a first prize
     * comes before the special (ĐB) one; only the special number is expected on the widget.
     */
    private static String draw(String name, String date, String special) {
        return "{\"LotteryName\":\"" + name + "\",\"CrDateTime\":\"Thứ Ba, " + date + "\",\"LotPrizes\":["
                + "{\"Prize\":\"G1\",\"Range\":\"81590\"},{\"Prize\":\"ĐB\",\"Range\":\"" + special + "\"}]}";
    }

    @Test
    public void showsTodaysSpecialPrizesOrThatThereAreNone() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int empty = widgets.createWidget(LotteryWidgetProvider.class, R.layout.widget_layout);
        assertEquals("Chưa có kết quả", Screens.waitFor(() -> ((TextView) widgets.getViewFor(empty).findViewById(R.id.infotv)).getText().toString(), "Chưa có kết quả"));

        // Formats the current date as dd/MM/yyyy, the form the draws carry after their weekday, so
        // these draws count as today's.
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        // The north list pairs today's draw with one from 2020; the expected text leaves out
        // 11111, so a draw of another day is skipped.
        standIn.put("LotteryKQ/GroupResultPaging/1.json", "[" + draw("Miền Bắc", today, "52601") + "," + draw("Miền Bắc", "01/01/2020", "11111") + "]");
        standIn.put("LotteryKQ/GroupResultPaging/3.json", "[" + draw("Huế", today, "123456") + "," + draw("Phú Yên", today, "654321") + "]");
        int widget = widgets.createWidget(LotteryWidgetProvider.class, R.layout.widget_layout);
        // No answer is registered for group 2. The text holds a north block and a central block,
        // each opened by " - " and today's date, and the central provinces follow one another.
        String shown = " - " + today + " Miền Bắc : 52601 - " + today + " Huế : 123456 Phú Yên : 654321";
        assertEquals(shown, Screens.waitFor(() -> ((TextView) widgets.getViewFor(widget).findViewById(R.id.infotv)).getText().toString(), shown));
    }
}
