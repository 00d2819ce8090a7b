package com.sysalin.xosotructiepv2.utils.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class VietCalendarTest {

    private static int[] lunar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        VNMDate date = VietCalendar.convertSolar2LunarInVietnamese(calendar.getTime());
        return new int[]{date.getDayOfMonth(), date.getMonth(), date.getYear()};
    }

    @Test
    public void tetIsTheFirstDayOfTheLunarYear() {
        assertArrayEquals(new int[]{1, 1, 2024}, lunar(2024, 2, 10));
        assertArrayEquals(new int[]{1, 1, 2025}, lunar(2025, 1, 29));
        // The day before Tet still belongs to the old lunar year.
        assertArrayEquals(new int[]{30, 12, 2023}, lunar(2024, 2, 9));
    }

    @Test
    public void leapMonthRepeatsTheNumberOfTheMonthBefore() {
        // 2023 has a leap second month: 22/3/2023 opens it, and 20/4/2023 opens month 3.
        assertArrayEquals(new int[]{1, 2, 2023}, lunar(2023, 3, 22));
        assertArrayEquals(new int[]{1, 3, 2023}, lunar(2023, 4, 20));
    }

    @Test
    public void canChiOfDayMonthAndYear() {
        // Julian day 2451545 (1/1/2000) is a Mau Ngo day; Tet 2024 opens the Giap Thin year with
        // the Binh Dan month.
        assertEquals("Mậu Ngọ", VietCalendar.getCanChiInfo(25, 11, 1999, 1, 1, 2000)[0]);
        String[] tet = VietCalendar.getCanChiInfo(1, 1, 2024, 10, 2, 2024);
        assertEquals("Bính Dần", tet[1]);
        assertEquals("Giáp Thìn", tet[2]);
    }
}
