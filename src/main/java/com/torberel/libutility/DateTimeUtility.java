package com.torberel.libutility;

import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtility {

	public static String getCurrentDateTimeString(String format) {
		return new SimpleDateFormat(format).format(new Date());
	}

	public static String getCurrTimeWithFormat(String format) {
		return getCurrentDateTimeString(format);
	}

	/** Today less daysBack days, in the format. */
	public static String getDateTimeStringSub(String format, int daysBack) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -daysBack);
		return new SimpleDateFormat(format).format(day.getTime());
	}

	/** The date written anew; a date that doesn't fit fromFormat comes back unchanged. */
	public static String convertDateTimeFormat(String date, String fromFormat, String toFormat) {
		try {
			SimpleDateFormat from = new SimpleDateFormat(fromFormat);
			from.setLenient(false);
			return new SimpleDateFormat(toFormat).format(from.parse(date));
		} catch (Exception ex) {
			return date;
		}
	}

	public static String convertDateTimeFormatforString(String date, String fromFormat, String toFormat) {
		return DateTimeHelper.convertDateTimeFormatforString(date, fromFormat, toFormat);
	}

	/** Calendar days from since to to (positive when to is later), whatever the hours. */
	public static long calculateDeltaInDays(Calendar to, Calendar since) {
		return dayNumber(to) - dayNumber(since);
	}

	private static long dayNumber(Calendar c) {
		Calendar utc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		return utc.getTimeInMillis() / 86400000L;
	}

	/** The weekday of a dd-MM-yyyy date as Calendar counts it (1 Sunday .. 7 Saturday); 0 for no date. */
	public static int getDayfromDate(String date) {
		try {
			Calendar day = Calendar.getInstance();
			day.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(date));
			return day.get(Calendar.DAY_OF_WEEK);
		} catch (Exception ex) {
			return 0;
		}
	}
}
