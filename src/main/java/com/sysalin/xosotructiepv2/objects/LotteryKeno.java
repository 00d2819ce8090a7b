/*
 * Holds one Keno draw (ids, open date-time string, rolling number, raw prize and number strings,
 * status and even/odd/big/small counters) and derives display values from it lazily. get_ChanLe
 * and get_LonNho turn counter pairs into labels, get_lNumbers splits NumbersData into a list, and
 * get_OpenDate formats the Date that get_OpenDateTime parses. Each derived value is cached on
 * first call and never reset, so the counters, NumbersData and OpenDateTime must be set before any
 * derived getter is read.
 */
package com.sysalin.xosotructiepv2.objects;

import com.sysalin.xosotructiepv2.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class LotteryKeno {
    private int LotteryKenoId;
    private String DateId;
    private String OpenDateTime;
    private int RollingNo;

    private String PrizesData;
    private String NumbersData;

    private String CrDateTime;
    private int StatusId;
    private int EvenCounter;
    private int BigCounter;
    private int SmallCounter;
    private int OddCounter;

    private String EvenOddLabel;
    private String BigSmallLabel;

    /**
     * Empty string marks a label as not yet computed; once filled it is returned as is.
     */
    private String _OpenDate="";
    private String _ChanLe="";
    private String _LonNho="";

    private List<String> _lNumbers;
    private Date _OpenDateTime;


    public String get_ChanLe() {
        // Starts at Chẵn for EvenCounter larger, switches to the tie label when equal and to Lẻ
        // when smaller: even 10 and odd 10 give Hòa Chẵn - Lẻ, even 8 and odd 12 give Lẻ.
        if (_ChanLe.isEmpty()){
            _ChanLe="Chẵn";
            if (EvenCounter==OddCounter){
                _ChanLe="Hòa Chẵn - Lẻ";
            }
            else if (EvenCounter<OddCounter){
                _ChanLe="Lẻ";
            }
        }
        return _ChanLe;
    }

    public String get_LonNho() {
        // Same three-way choice on BigCounter against SmallCounter: larger keeps Lớn, equal gives
        // Hòa Lớn - Nhỏ, smaller gives Nhỏ.
        if (_LonNho.isEmpty()){
            _LonNho="Lớn";
            if (BigCounter==SmallCounter){
                _LonNho="Hòa Lớn - Nhỏ";
            }
            else if (BigCounter<SmallCounter){
                _LonNho="Nhỏ";
            }
        }
        return _LonNho;
    }

    public List<String> get_lNumbers() {
        // Splits NumbersData on hyphens, so "05-12-33" yields [05, 12, 33]; the result of
        // Arrays.asList is fixed-size, so callers cannot add or remove items.
        if (_lNumbers==null||_lNumbers.size()==0){
            if (NumbersData!=null&&!NumbersData.isEmpty()){
                _lNumbers= Arrays.asList(NumbersData.split("\\-").clone()) ;
            }
        }
        // A null or empty NumbersData leaves the list null, so an empty ArrayList is returned
        // instead; being empty, it makes the next call try the split again.
        if (_lNumbers==null){
            _lNumbers=new ArrayList<>();
        }
        return _lNumbers;
    }

    public Date get_OpenDateTime() {
        if (_OpenDateTime==null){
            _OpenDateTime=DateTimeHelper.stringToDate(OpenDateTime,"yyyy-MM-dd'T'HH:mm:ss");
        }
        return _OpenDateTime;
    }

    /**
     * Returns the open date as dd/MM/yyyy, so 2022-01-04T06:00:00 becomes 04/01/2022, relying on
     * get_OpenDateTime for the parse.
     */
    public String get_OpenDate() {
        if (_OpenDate.isEmpty()){
            Date date=get_OpenDateTime();
            _OpenDate= DateTimeHelper.getDateTimeString(date,"dd/MM/yyyy");
        }
        return _OpenDate;
    }

    public int getLotteryKenoId() {
        return LotteryKenoId;
    }

    public void setLotteryKenoId(int lotteryKenoId) {
        LotteryKenoId = lotteryKenoId;
    }

    public String getDateId() {
        return DateId;
    }

    public void setDateId(String dateId) {
        DateId = dateId;
    }

    public String getOpenDateTime() {
        return OpenDateTime;
    }

    public void setOpenDateTime(String openDateTime) {
        OpenDateTime = openDateTime;
    }


    public int getRollingNo() {
        return RollingNo;
    }

    public void setRollingNo(int rollingNo) {
        RollingNo = rollingNo;
    }

    public String getPrizesData() {
        return PrizesData;
    }

    public void setPrizesData(String prizesData) {
        PrizesData = prizesData;
    }

    public String getNumbersData() {
        return NumbersData;
    }

    public void setNumbersData(String numbersData) {
        NumbersData = numbersData;
    }

    public String getCrDateTime() {
        return CrDateTime;
    }

    public void setCrDateTime(String crDateTime) {
        CrDateTime = crDateTime;
    }

    public int getStatusId() {
        return StatusId;
    }

    public void setStatusId(int statusId) {
        StatusId = statusId;
    }

    public int getEvenCounter() {
        return EvenCounter;
    }

    public void setEvenCounter(int evenCounter) {
        EvenCounter = evenCounter;
    }

    public int getBigCounter() {
        return BigCounter;
    }

    public void setBigCounter(int bigCounter) {
        BigCounter = bigCounter;
    }

    public int getSmallCounter() {
        return SmallCounter;
    }

    public void setSmallCounter(int smallCounter) {
        SmallCounter = smallCounter;
    }

    public int getOddCounter() {
        return OddCounter;
    }

    public void setOddCounter(int oddCounter) {
        OddCounter = oddCounter;
    }

    public String getEvenOddLabel() {
        return EvenOddLabel;
    }

    public void setEvenOddLabel(String evenOddLabel) {
        EvenOddLabel = evenOddLabel;
    }

    public String getBigSmallLabel() {
        return BigSmallLabel;
    }

    public void setBigSmallLabel(String bigSmallLabel) {
        BigSmallLabel = bigSmallLabel;
    }
}
