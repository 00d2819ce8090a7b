/*
 * Maps Room columns between nullable Long millisecond timestamps and java.util.Date, passing null
 * through unchanged in both directions.
 */
package com.sysalin.xosotructiepv2.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {
    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
