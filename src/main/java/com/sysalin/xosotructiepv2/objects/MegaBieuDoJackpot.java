/*
 * Holds one point of a jackpot chart: a date string, the jackpot as a number and as text, and a
 * rate string. The date is parsed once and cached, and the dd/MM/yyyy text is built from that
 * parsed date, so it depends on get_date.
 */
package com.sysalin.xosotructiepv2.objects;

import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import java.util.Date;

public class MegaBieuDoJackpot {
    private String Date;
    private Long JackpotValue;
    private String Jackpot;
    private String Rate;
    private Date _date;
    private float _rate;
    private String _Date_ddMMyyyy;

    public float get_rate() {
        // Parses Rate again on every call and never reads the stored _rate. A null Rate throws
        // NullPointerException, and non-numeric text throws NumberFormatException.
        return _rate= Float.parseFloat(Rate);
    }

    public Date get_date() {
        if(_date==null) {
            _date = DateTimeHelper.stringToDate(Date, "yyyy-MM-dd'T'HH:mm:ss");
        }
        return _date;
    }

    public String get_Date_ddMMyyyy() {
        if(_Date_ddMMyyyy==null || _Date_ddMMyyyy.isEmpty()) {
            _Date_ddMMyyyy = DateTimeHelper.getDateTimeString(get_date(),"dd/MM/yyyy") ;
        }
        return _Date_ddMMyyyy;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getJackpot() {
        return Jackpot;
    }

    public void setJackpot(String jackpot) {
        Jackpot = jackpot;
    }

    public Long getJackpotValue() {
        return JackpotValue;
    }

    public void setJackpotValue(Long jackpotValue) {
        JackpotValue = jackpotValue;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }
}
