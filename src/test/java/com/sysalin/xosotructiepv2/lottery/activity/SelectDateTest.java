/*
 * Checks the SelectDate month calendar. The logo opens a date picker, confirming it redraws the
 * grid for the chosen month, and tapping a day cell marks it.
 */
package com.sysalin.xosotructiepv2.lottery.activity;

import static com.sysalin.xosotructiepv2.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysalin.xosotructiepv2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The month calendar for choosing a date; the logo moves it to another month. */
@RunWith(RobolectricTestRunner.class)
public class SelectDateTest {
    @Test
    public void theLogoAsksForAMonthAndADayIsChosenInIt() {
        SelectDate activity = Robolectric.buildActivity(SelectDate.class).setup().get();
        ViewGroup month = activity.findViewById(R.id.monthview);

        activity.findViewById(R.id.homeLogo).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 9 is October.
        picker.updateDate(2023, 9, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the confirm callback has redrawn the grid before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // October 2023 starts on a Sunday: six empty cells, then 1..31.
        assertTrue(texts(month), texts(month).startsWith("Tháng 10/2023|T2|T3|T4|T5|T6|T7|CN|1|2|"));
        // The grid ends at 31 with no trailing text, so empty cells add nothing to the joined
        // texts.
        assertTrue(texts(month).endsWith("|30|31"));
        // Child 0 is the month title, child 1 the weekday row and child 2 the first week; its
        // cells 0 to 5 (Monday to Saturday) are empty and cell 6, Sunday, holds 1.
        ViewGroup firstWeek = (ViewGroup) month.getChildAt(2);
        assertEquals("", ((TextView) firstWeek.getChildAt(5)).getText().toString());
        TextView first = (TextView) firstWeek.getChildAt(6);
        assertEquals("1", first.getText().toString());

        // A tap on a day marks it; a tap on an empty cell changes nothing.
        first.performClick();
        firstWeek.getChildAt(0).performClick();
        // The marked day turns LTGRAY and the empty Monday cell stays TRANSPARENT; tapped second,
        // it did not clear the mark.
        assertEquals(Color.LTGRAY, ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) firstWeek.getChildAt(0).getBackground()).getColor());
    }
}
