/*
 * Holds one draw history record (id, the drawn number string and a creation date-time) and derives
 * two display values from it on demand, caching each in a private field on first use.
 */
package com.sysalin.xosotructiepv2.objects;

import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;

public class LotteryHistory {
    private int LotteryHistoryId;
    private String LotteryNumber;
    private String CrDateTime;

    private String _lotoLotteryNumber;
    private String _dateCrDateTime;

    public int getLotteryHistoryId() {
        return LotteryHistoryId;
    }

    public void setLotteryHistoryId(int lotteryHistoryId) {
        LotteryHistoryId = lotteryHistoryId;
    }

    public String getLotteryNumber() {
        return LotteryNumber;
    }

    public void setLotteryNumber(String lotteryNumber) {
        LotteryNumber = lotteryNumber;
    }

    public String getCrDateTime() {
        return CrDateTime;
    }

    public void setCrDateTime(String crDateTime) {
        CrDateTime = crDateTime;
    }

    public String getLotoLotteryNumber() {
        // A null or empty cache triggers StringHelper.getLoto on LotteryNumber; once filled, later
        // calls to setLotteryNumber are not reflected here.
        if (_lotoLotteryNumber==null||_lotoLotteryNumber.isEmpty()){
            _lotoLotteryNumber= StringHelper.getLoto(LotteryNumber);
        }
        return _lotoLotteryNumber;
    }

    public String getDateCrDateTime() {
        if (_dateCrDateTime==null||_dateCrDateTime.isEmpty()){
            // Reformats yyyy-MM-dd'T'HH:mm:ss to dd/MM/yyyy, so 2021-03-09T18:15:00 becomes
            // 09/03/2021; this cache likewise ignores later setCrDateTime calls.
            _dateCrDateTime=DateTimeHelper.convertDateTimeFormatforString(CrDateTime,"yyyy-MM-dd'T'HH:mm:ss","dd/MM/yyyy");
        }
        return _dateCrDateTime;
    }
}
