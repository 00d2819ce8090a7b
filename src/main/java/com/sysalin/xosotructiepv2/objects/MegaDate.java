package com.sysalin.xosotructiepv2.objects;

import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import java.util.List;

/**
 * One Mega draw date of the frequency-by-date table: Values holds, for each number 1 to 45 in
 * order, how often it came up that date.
 */
public class MegaDate {
    private String Date;
    private List<Integer> Values;

    /**
     * The date as dd/MM; Date comes as yyyy-MM-dd'T'HH:mm:ss.
     */
    public String get_Date_ddMM() {
        return DateTimeHelper.getDateTimeString(DateTimeHelper.stringToDate(Date, "yyyy-MM-dd'T'HH:mm:ss"), "dd/MM");
    }

    /**
     * The count of the given number (1 to 45).
     */
    public int getValue(int number) {
        return Values.get(number - 1);
    }
}
