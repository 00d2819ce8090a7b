/*
 * Carries one loto report row: counters, a percent, min/max counters, ids and a latest-appearance
 * timestamp string, plus two lazily computed views of that timestamp. get_AppearLatestDay builds
 * on get_dateAppearLatestDay, which parses AppearLatestDay once and caches the Date; the formatted
 * string is then cached too. Both caches are filled on first read and never cleared, so
 * setAppearLatestDay must run before either getter is used, and later calls to it do not change
 * the cached views.
 */
package com.sysalin.xosotructiepv2.objects;

import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import java.util.Date;
import java.util.List;

public class LotoReport {
    private int ReportType;
    private String Loto;
    private List<String> Lotos;
    private String ReportDesc;
    private int Counter;
    private float Percent;

    private int TotalCounter;
    private String AppearLatestDay;
    private List<String> AppearDays;

    private int MaxCounter;
    private int MinCounter;
    private int isDacBiet;
    private int DateId;
    private int Total;
    private int LotteryId;

    /**
     * Empty string marks the display date as not yet formatted; the getter tests isEmpty, not
     * null.
     */
    private String _AppearLatestDay = "";
    /**
     * Parsed form of AppearLatestDay, null until first requested.
     */
    private Date _dateAppearLatestDay;

    public Date get_dateAppearLatestDay() {
        // Parses with pattern yyyy-MM-dd'T'HH:mm:ss, so a value like 2020-05-17T18:30:00 is
        // expected; if stringToDate returns null, the cache stays empty and parsing is retried on
        // the next call.
        if (_dateAppearLatestDay==null){
            _dateAppearLatestDay= DateTimeHelper.stringToDate(AppearLatestDay,"yyyy-MM-dd'T'HH:mm:ss");
        }
        return _dateAppearLatestDay;
    }

    public String get_AppearLatestDay() {
        // Formats the cached Date as dd/MM/yyyy, so 2020-05-17T18:30:00 becomes 17/05/2020 and the
        // time part is dropped; if the helper returns an empty string, formatting repeats on each
        // call.
        if (_AppearLatestDay.isEmpty()){
            Date date=get_dateAppearLatestDay();
            _AppearLatestDay=DateTimeHelper.getDateTimeString(date,"dd/MM/yyyy");
        }
        return _AppearLatestDay;
    }

    public int getReportType() {
        return ReportType;
    }

    public void setReportType(int reportType) {
        ReportType = reportType;
    }

    public String getLoto() {
        return Loto;
    }

    public void setLoto(String loto) {
        Loto = loto;
    }

    public List<String> getLotos() {
        return Lotos;
    }

    public void setLotos(List<String> lotos) {
        Lotos = lotos;
    }

    public String getReportDesc() {
        return ReportDesc;
    }

    public void setReportDesc(String reportDesc) {
        ReportDesc = reportDesc;
    }

    public int getCounter() {
        return Counter;
    }

    public void setCounter(int counter) {
        Counter = counter;
    }

    public float getPercent() {
        return Percent;
    }

    public void setPercent(float percent) {
        Percent = percent;
    }

    public int getTotalCounter() {
        return TotalCounter;
    }

    public void setTotalCounter(int totalCounter) {
        TotalCounter = totalCounter;
    }

    public String getAppearLatestDay() {
        return AppearLatestDay;
    }

    public void setAppearLatestDay(String appearLatestDay) {
        AppearLatestDay = appearLatestDay;
    }

    public List<String> getAppearDays() {
        return AppearDays;
    }

    public void setAppearDays(List<String> appearDays) {
        AppearDays = appearDays;
    }

    public int getMaxCounter() {
        return MaxCounter;
    }

    public void setMaxCounter(int maxCounter) {
        MaxCounter = maxCounter;
    }

    public int getMinCounter() {
        return MinCounter;
    }

    public void setMinCounter(int minCounter) {
        MinCounter = minCounter;
    }

    public int getIsDacBiet() {
        return isDacBiet;
    }

    public void setIsDacBiet(int isDacBiet) {
        this.isDacBiet = isDacBiet;
    }

    public int getDateId() {
        return DateId;
    }

    public void setDateId(int dateId) {
        DateId = dateId;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }
}
