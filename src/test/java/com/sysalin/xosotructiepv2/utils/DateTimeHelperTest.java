/*
 * Checks DateTimeHelper under Robolectric: converting a date string from one pattern to another,
 * what comes back for the text "null" and for text that does not match the input pattern, and the
 * Vietnamese weekday names.
 */
package com.sysalin.xosotructiepv2.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateTimeHelperTest {

    @Test
    public void convertsBetweenFormatsAndFlagsUnparseableDates() {
        assertEquals("17/12/2026", DateTimeHelper.convertDateTimeFormatforString("2026-12-17", "yyyy-MM-dd", "dd/MM/yyyy"));
        // The literal text "null" comes back as an empty string, not as an exception.
        assertEquals("", DateTimeHelper.convertDateTimeFormatforString("null", "yyyy-MM-dd", "dd/MM/yyyy"));
        // Text that does not fit yyyy-MM-dd comes back as "T", so a caller can tell it apart from
        // the "null" case above.
        assertEquals("T", DateTimeHelper.convertDateTimeFormatforString("17.12.2026", "yyyy-MM-dd", "dd/MM/yyyy"));
    }

    @Test
    public void nextWeekDayWrapsFromSaturdayToSunday() {
        // 2026-12-19 is a Saturday.
        assertEquals("Chủ Nhật", DateTimeHelper.getNextWeekDayName(DateTimeHelper.stringToDate("2026-12-19", "yyyy-MM-dd")));
        // The same Saturday is named "Thứ 7", so the next-day name wraps to Sunday.
        assertEquals("Thứ 7", DateTimeHelper.getWeekDayName(DateTimeHelper.stringToDate("2026-12-19", "yyyy-MM-dd")));
    }
}
