/*
 * Holds a loto number and a counter with a date split into day, month and year ints, and renders
 * those ints as day/month/year text on demand. get_dateView builds the text from the three int
 * fields once and then reuses it. The date fields must therefore be set before its first call,
 * because later setter calls leave the cached text unchanged.
 */
package com.sysalin.xosotructiepv2.objects;

public class TanSuatLoto {
    private String LotoNumber;
    private int DateDay, DateMonth, DateYear, Counter;
    private String _dateView;

    public TanSuatLoto() {

    }

    /** Builds the date as dd/MM/yyyy on first use and caches it. */
    public String get_dateView() {
        // An empty cached string is treated like null and triggers a rebuild. Once the text is
        // non-empty, it is returned without reading the date fields again.
        if (this._dateView == null || this._dateView.isEmpty()) {
            _dateView = "";
            // Values below 10 get a leading zero: day 5 becomes "05" and day 12 stays "12". The
            // month is padded the same way two steps below.
            _dateView += (DateDay < 10) ? "0" + DateDay : DateDay + "";
            _dateView += "/";
            _dateView += (DateMonth < 10) ? "0" + DateMonth : DateMonth + "";
            _dateView += "/";
            // The year is appended without padding, so a year value of 7 shows as "7".
            _dateView += DateYear;
        }
        return _dateView;
    }

    public String getLotoNumber() {
        return LotoNumber;
    }

    public void setLotoNumber(String lotoNumber) {
        LotoNumber = lotoNumber;
    }

    public int getDateDay() {
        return DateDay;
    }

    public void setDateDay(int dateDay) {
        DateDay = dateDay;
    }

    public int getDateMonth() {
        return DateMonth;
    }

    public void setDateMonth(int dateMonth) {
        DateMonth = dateMonth;
    }

    public int getDateYear() {
        return DateYear;
    }

    public void setDateYear(int dateYear) {
        DateYear = dateYear;
    }

    public int getCounter() {
        return Counter;
    }

    public void setCounter(int counter) {
        Counter = counter;
    }
}
