/*
 * Holds an even/odd rate entry for a numbered label on a date, all as strings, with a lazily
 * converted dd/MM/yyyy form of the date.
 */
package com.sysalin.xosotructiepv2.objects;

import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

public class MegaChanLe {
    private String Date;
    private String NumberLabel;
    private String EvenRate;
    private String OddRate;
    private String _Date;
    public MegaChanLe(){
        // Because _Date starts as an empty string rather than null, get_Date can call isEmpty
        // without a null check. Once it is filled, a later setDate does not refresh it.
        _Date= "";
    }
    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getNumberLabel() {
        return NumberLabel;
    }

    public void setNumberLabel(String numberLabel) {
        NumberLabel = numberLabel;
    }

    public String getEvenRate() {
        return EvenRate;
    }

    public void setEvenRate(String evenRate) {
        EvenRate = evenRate;
    }

    public String getOddRate() {
        return OddRate;
    }

    public void setOddRate(String oddRate) {
        OddRate = oddRate;
    }

    public String get_Date() {
        if(_Date.isEmpty()){
            _Date=DateTimeHelper.convertDateTimeFormatforString(getDate(),"yyyy-MM-dd'T'HH:mm:ss","dd/MM/yyyy");
        }
        return _Date;
    }
}
