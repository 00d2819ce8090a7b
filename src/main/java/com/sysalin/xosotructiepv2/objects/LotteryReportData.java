/*
 * Carries the current and next draw's open date and lottery number as raw strings, and builds
 * display forms from them on demand. Each derived getter computes its value through StringHelper
 * or DateTimeHelper on first use and caches it in an underscore field. Setters never clear those
 * caches, so the raw values must be set before any derived getter is read; setting one later
 * leaves the old derived value in place.
 */
package com.sysalin.xosotructiepv2.objects;

import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;

public class LotteryReportData {
    private String OpenDate;
    private String LotteryNumber;
    private String NextOpenDate;
    private String NextLotteryNumber;
    private String _dateOpenDate;
    private String _lotoLotteryNumber;
    private String _dateNextOpenDate;
    private String _lotoNextLotteryNumber;

    public LotteryReportData(){

    }

    public String getOpenDate() {
        return OpenDate;
    }

    public void setOpenDate(String openDate) {
        this.OpenDate = openDate;
    }

    public String getLotteryNumber() {
        return LotteryNumber;
    }

    public void setLotteryNumber(String lotteryNumber) {
        this.LotteryNumber = lotteryNumber;
    }

    public String getNextOpenDate() {
        return NextOpenDate;
    }

    public void setNextOpenDate(String nextOpenDate) {
        NextOpenDate = nextOpenDate;
    }

    public String getNextLotteryNumber() {
        return NextLotteryNumber;
    }

    public void setNextLotteryNumber(String nextLotteryNumber) {
        NextLotteryNumber = nextLotteryNumber;
    }

    /**
     * Shares the _lotoLotteryNumber cache with get_lotoLotteryNumber and runs the same logic, so
     * either may be called first and both return the same cached string.
     */
    public String getLotoLotteryNumber() {
        if (_lotoLotteryNumber== null || _lotoLotteryNumber.isEmpty()) {
            _lotoLotteryNumber = StringHelper.getLoto(LotteryNumber);
        }
        return _lotoLotteryNumber;
    }

    public String get_lotoLotteryNumber() {
        if (_lotoLotteryNumber== null || _lotoLotteryNumber.isEmpty()) {
            _lotoLotteryNumber = StringHelper.getLoto(LotteryNumber);
        }
        return _lotoLotteryNumber;
    }

    public String get_dateOpenDate() {
        if (_dateOpenDate== null || _dateOpenDate.isEmpty()) {
            // Recomputes whenever the cache is null or empty, so an empty result from the helper
            // is retried on every call rather than kept. The call passes yyyy-MM-dd'T'HH:mm:ss as
            // the source pattern and dd/MM/yyyy as the target pattern.
            _dateOpenDate = DateTimeHelper.convertDateTimeFormatforString(OpenDate, "yyyy-MM-dd'T'HH:mm:ss","dd/MM/yyyy");
        }
        return _dateOpenDate;
    }

    public String get_lotoNextLotteryNumber() {
        if (_lotoNextLotteryNumber== null || _lotoNextLotteryNumber.isEmpty()) {
            _lotoNextLotteryNumber = StringHelper.getLoto(NextLotteryNumber);
        }
        return _lotoNextLotteryNumber;
    }

    public String get_dateNextOpenDate() {
        if (_dateNextOpenDate== null || _dateNextOpenDate.isEmpty()) {
            _dateNextOpenDate = DateTimeHelper.convertDateTimeFormatforString(NextOpenDate, "yyyy-MM-dd'T'HH:mm:ss","dd/MM/yyyy");
        }
        return _dateNextOpenDate;
    }
}
