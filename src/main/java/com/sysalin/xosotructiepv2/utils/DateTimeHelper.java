/*
 * Static date helpers built on SimpleDateFormat and Calendar in the default time zone: convert
 * between Date and pattern strings, shift dates by whole days, measure gaps in days or seconds,
 * compare the current HH:mm with a given time, and map day-of-week numbers to Vietnamese labels.
 * Each call builds its own formatter, so calls share no state. Most failures print a stack trace
 * and return a sentinel instead: empty string, null, 0, -1, false or "T".
 */
package com.sysalin.xosotructiepv2.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

public class DateTimeHelper {

    public static String getCurrDateStr(String format) {
        String result = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat(format);
            Date date = new Date();
            result = df.format(date).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Date stringToDate(String shortDateStr, String dateFormat) {

        SimpleDateFormat formatter = null;
        formatter = new SimpleDateFormat(dateFormat);
        Date result;
        try {
            result = formatter.parse(shortDateStr);
        } catch (java.text.ParseException e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    public static String getDateTimeString(Date date, String format) {
        String result = "";
        try {
            if (date == null) {
                return result;
            }

            SimpleDateFormat df = new SimpleDateFormat(format);
            result = df.format(date).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * Counts calendar days by first cutting both dates to local midnight through a yyyy-MM-dd
     * round trip. Example: 23:00 on one day to 01:00 the next gives 1, while getDifferenceDays on
     * the same pair gives 0 because only two hours pass. A null date formats to "", which parses
     * to null, so the subtraction throws NullPointerException.
     */
    public  static long dayBetween(Date sdate, Date edate) {

        Date start = DateTimeHelper.stringToDate(DateTimeHelper.getDateTimeString(sdate, "yyyy-MM-dd"), "yyyy-MM-dd");
        Date end = DateTimeHelper.stringToDate(DateTimeHelper.getDateTimeString(edate, "yyyy-MM-dd"), "yyyy-MM-dd");
        long between = (end.getTime() - start.getTime());//计算两个时间的毫秒数
        return TimeUnit.DAYS.convert(between, TimeUnit.MILLISECONDS);
    }

    /**
     * Null, empty and the literal text "null" return "" without parsing, while a parse failure
     * returns "T", so callers can tell missing input from unreadable input.
     */
    public static String convertDateTimeFormatforString(String date, String oldformat, String newformat) {

        String result = "";
        if (date == null || date.equals("") || date.equals("null")) return result;
        try {
            Date d1 = new SimpleDateFormat(oldformat).parse(date);
            result = new SimpleDateFormat(newformat).format(d1);
        } catch (ParseException e) {
            e.printStackTrace();
            result = "T";
        }
        return result;
    }

    /**
     * @param date Date
     * @return 1 - SunDay, 2 - Monday, .... 7 - Saturday
     */
    public static int getDayOfWeek(Date date){
        try{
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            return calendar.get(Calendar.DAY_OF_WEEK);
        } catch (Exception ex){
            return 0;
        }

    }

    /**
     * Calendar.add carries into month and year and keeps the time of day; a negative count moves
     * backwards.
     */
    public static Date addDays(Date d, int days)
    {
        GregorianCalendar dd = new GregorianCalendar();
        dd.setTime(d);
        if (days != 0)
            dd.add(Calendar.DATE, days);
        return dd.getTime();
    }

    public static Date subtractDays(Date d, int days)
    {
        GregorianCalendar dd = new GregorianCalendar();
        dd.setTime(d);
        if (days != 0)
            dd.add(Calendar.DATE, 0-days);

        return dd.getTime();
    }

    /**
     * Now is formatted and re-parsed as HH:mm, so seconds are dropped and both sides fall on the
     * same base day. Example: with "18:13", at 18:13:40 both sides are 18:13 and the result is
     * false; at 18:14 it is true.
     */
    public static boolean timeIsAfter(String time) {

        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dateString = formatter.format(currentTime);
        try {
            return formatter.parse(formatter.format(currentTime)).after(formatter.parse(time));
        }catch (ParseException e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Strictly earlier at minute level, so the end minute itself returns false.
     */
    public static boolean timeIsBefore(String time) {

        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dateString = formatter.format(currentTime);
        try {
            return formatter.parse(formatter.format(currentTime)).before(formatter.parse(time));
        }catch (ParseException e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Integer division truncates toward zero: 90.5 s ahead gives 90, 2.5 s ago gives -2; a null
     * argument yields -1.
     */
    public static int timeSecondBefore(Date timeValue) {
        int result = -1;
        try {
            Date currentTime = new Date();
            result = (int) ((timeValue.getTime() - currentTime.getTime()) / (1000));
        } catch (Exception ex){
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Indexes at dayOfWeek - 1, so only 1 (Sunday) to 7 (Saturday) work; the 0 from getDayOfWeek
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String getWeekDay(int dayOfWeek){

        String[] day = {"Chủ Nhật", "Thứ 2", "Thứ 3", "Thứ 4", "Thứ 5", "Thứ 6", "Thứ 7"};

        return day[dayOfWeek - 1];

    }

    public static String getWeekDayName(Date date){

        return getWeekDay(getDayOfWeek(date));

    }

    public static String getNextWeekDayName(Date date){

        int dayOfWeek = getDayOfWeek(date);

        // Saturday wraps around to Sunday
        if(dayOfWeek == ConstantHelper.DAY_OF_WEEK_SAT){
            return getWeekDay(ConstantHelper.DAY_OF_WEEK_SUN);
        } else {
            return getWeekDay(dayOfWeek + 1);
        }

    }

    /**
     * True when d1 is on or after d2; false when earlier or when either date is null.
     */
    public static boolean compareDates(Date d1,Date d2)
    {
        boolean  result = false;
        try
        {
            if(d1.compareTo(d2)>0)
            {
                result = true;
            }
            else if(d1.compareTo(d2)<0)
            {
                result = false;
            }
            else if(d1.compareTo(d2)==0)
            {
                result = true;
            }
        }
        catch (Exception ex)
        {
            result = false;
        }
        return result;
    }

    /**
     * Uses raw elapsed milliseconds with no midnight alignment, so the result depends on times of
     * day.
     */
    public static long getDifferenceDays(Date d1, Date d2) {
        long diff = d2.getTime() - d1.getTime();
        return  TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }
}
