package com.sysalin.xosotructiepv2.objects.locals;

import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A weekday to pick: DateOfWeek is its number as the server takes it ("1" Sunday to "7" Saturday,
 * as Calendar.DAY_OF_WEEK), NameDate its name.
 */
public class DateOfWeekObject {
    private String DateOfWeek;
    private String NameDate;

    public DateOfWeekObject(String dateOfWeek, String nameDate) {
        DateOfWeek = dateOfWeek;
        NameDate = nameDate;
    }

    /**
     * The seven weekdays, Sunday first.
     */
    public static List<DateOfWeekObject> getList() {
        List<DateOfWeekObject> list = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            list.add(new DateOfWeekObject("" + i, DateTimeHelper.getWeekDay(i)));
        }
        return list;
    }

    public String getDateOfWeek() {
        return DateOfWeek;
    }

    public String getNameDate() {
        return NameDate;
    }
}
