/*
 * Reorders a day's group of lottery results into a fixed per-weekday station order and tells
 * whether the current time falls in a live-draw window. resort reads the date from the first
 * result's CrDateTime and takes its weekday. It then hands off to resortMT or resortMN, which pick
 * listed lottery ids in order through findInList and append every other entry after them. resort
 * keeps the reordered group only when it is complete and otherwise returns the input. The three
 * live-time checks read a "start>end" HH:mm window from preferences and fall back to fixed hours.
 */
package com.sysalin.xosotructiepv2.utils;

import android.content.Context;

import com.sysalin.xosotructiepv2.objects.GroupLotMsg;
import com.sysalin.xosotructiepv2.objects.LotMsg;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LotteryResultUtils {



    /**
     * LotteryGroupId selects the table; any id other than MT or MN leaves the fresh empty result,
     * which is then subject to the completeness check below.
     */
    public static GroupLotMsg resort(GroupLotMsg m_GroupLotMsg, int LotteryGroupId) {
        GroupLotMsg result = new GroupLotMsg();
        try {
            //sort in orders
            String date = m_GroupLotMsg.getlLotteryResult().get(0).getCrDateTime();
            // Only a value with exactly one comma yields a date, taken from the text after it; for
            // "label,dd/MM/yyyy" the dd/MM/yyyy part is kept. No comma, or two or more, gives ""
            // and skips the reorder.
            if (date.contains(","))
                date = date.split(",").length == 2 ? date.split(",")[1] : "";
            else
                date = "";

            if (date.length() > 0) {
                // An unparsable date makes stringToDate return null, so setTime throws and the
                // catch resets result.
                Date dt = DateTimeHelper.stringToDate(date, "dd/MM/yyyy");
                Calendar c = Calendar.getInstance();
                c.setTime(dt);
                if (LotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MT) {
                    result = resortMT(m_GroupLotMsg, c.get(Calendar.DAY_OF_WEEK));
                } else if (LotteryGroupId == ConstantHelper.LOTTERY_GROUP_ID_MN) {
                    result = resortMN(m_GroupLotMsg, c.get(Calendar.DAY_OF_WEEK));
                }
            }

        } catch (Exception e) {
            result = new GroupLotMsg();
        }
        // The size check makes sure reordering lost no entry. The caller gets either a complete
        // reordering or the original group untouched.
        if (result.getLotteryDate() != null && result.getLotteryDate().length() > 0 && result.getlLotteryResult() != null && result.getlLotteryResult().size() == m_GroupLotMsg.getlLotteryResult().size())
            return result;
        else return m_GroupLotMsg;
    }

    /**
     * dow is a Calendar DAY_OF_WEEK value. Each case adds the listed lottery ids in its fixed
     * order, and a day not listed adds nothing before the fill-in step. The group date is copied
     * from the first entry's full CrDateTime, prefix included.
     */
    public static GroupLotMsg resortMT(GroupLotMsg m_GroupLotMsg, int dow) {

        GroupLotMsg result = new GroupLotMsg();
        try {
            LotMsg _LotMsg;
            result.setLotteryDate(m_GroupLotMsg.getlLotteryResult().get(0).getCrDateTime());
            result.setlLotteryResult(new ArrayList<LotMsg>());
            switch (dow) {
                case ConstantHelper.DAY_OF_WEEK_SUN://Sunday

                    _LotMsg = findInList(45, m_GroupLotMsg.getlLotteryResult());
                    // A miss in findInList returns a new LotMsg rather than null, and only results
                    // with a positive id are added.
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(36, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }
                    break;

                case ConstantHelper.DAY_OF_WEEK_MON://Monday

                    _LotMsg = findInList(32, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(33, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    break;

                case ConstantHelper.DAY_OF_WEEK_TUE://Tuesday

                    _LotMsg = findInList(34, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(35, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    break;

                case ConstantHelper.DAY_OF_WEEK_WED://Wednesday

                    _LotMsg = findInList(37, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(36, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    break;

                case ConstantHelper.DAY_OF_WEEK_THU://Thursday

                    _LotMsg = findInList(38, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(40, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(39, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    break;

                case ConstantHelper.DAY_OF_WEEK_FRI://Friday

                    _LotMsg = findInList(42, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(41, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    break;

                case ConstantHelper.DAY_OF_WEEK_SAT://Saturday

                    _LotMsg = findInList(37, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(43, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(44, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    break;
            }

            // Appends entries not named for that day in their input order. Example on Sunday:
            // input ids [36, 45, 50] give 45 and 36 from the table, then 50 is not found in the
            // result and is appended, so the output is [45, 36, 50]. If the input repeats an id,
            // the repeat is skipped here, the sizes differ and resort returns the input.
            if (result.getlLotteryResult().size() < m_GroupLotMsg.getlLotteryResult().size()) {
                for (int i = 0; i < m_GroupLotMsg.getlLotteryResult().size(); i++) {
                    boolean existed = false;
                    for (int x = 0; x < result.getlLotteryResult().size(); x++) {
                        if (result.getlLotteryResult().get(x).getLotteryId() == m_GroupLotMsg.getlLotteryResult().get(i).getLotteryId()) {
                            existed = true;
                            break;
                        }
                    }
                    if (!existed) {
                        // Leftovers are added through clone(), the same way findInList returns its
                        // matches.
                        result.getlLotteryResult().add(m_GroupLotMsg.getlLotteryResult().get(i).clone());
                    }
                }
            }

            return result;
        } catch (Exception e) {
            return m_GroupLotMsg;
        }
    }

    /**
     * Same algorithm as resortMT with the MN id table; Saturday places four ids before the fill-in
     * step.
     */
    public static GroupLotMsg resortMN(GroupLotMsg m_GroupLotMsg, int dow) {

        GroupLotMsg result = new GroupLotMsg();
        LotMsg _LotMsg;
        try {
            result.setLotteryDate(m_GroupLotMsg.getlLotteryResult().get(0).getCrDateTime());

            switch (dow) {
                case ConstantHelper.DAY_OF_WEEK_SUN://CN

                    _LotMsg = findInList(30, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(29, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(31, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }
                    break;

                case ConstantHelper.DAY_OF_WEEK_MON://Monday

                    _LotMsg = findInList(14, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(13, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(15, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }
                    break;

                case ConstantHelper.DAY_OF_WEEK_TUE://Tuesday

                    _LotMsg = findInList(16, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(10, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(17, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }
                    break;

                case ConstantHelper.DAY_OF_WEEK_WED://Wednesday

                    _LotMsg = findInList(19, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(11, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(18, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }
                    break;

                case ConstantHelper.DAY_OF_WEEK_THU://Thursday

                    _LotMsg = findInList(21, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(20, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(22, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }
                    break;

                case ConstantHelper.DAY_OF_WEEK_FRI://Friday

                    _LotMsg = findInList(23, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(24, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(25, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }
                    break;

                case ConstantHelper.DAY_OF_WEEK_SAT://Saturday

                    _LotMsg = findInList(14, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(26, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(27, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }

                    _LotMsg = findInList(28, m_GroupLotMsg.getlLotteryResult());
                    if (_LotMsg.getLotteryId() > 0) {
                        result.getlLotteryResult().add(_LotMsg);
                    }
                    break;
            }

            if (result.getlLotteryResult().size() < m_GroupLotMsg.getlLotteryResult().size()) {
                for (int i = 0; i < m_GroupLotMsg.getlLotteryResult().size(); i++) {
                    boolean existed = false;
                    for (int x = 0; x < result.getlLotteryResult().size(); x++) {
                        if (result.getlLotteryResult().get(x).getLotteryId() == m_GroupLotMsg.getlLotteryResult().get(i).getLotteryId()) {
                            existed = true;
                            break;
                        }
                    }
                    if (!existed) {
                        result.getlLotteryResult().add(m_GroupLotMsg.getlLotteryResult().get(i).clone());
                    }
                }
            }
            return result;
        } catch (Exception e) {
            return m_GroupLotMsg;
        }

    }

    /**
     * Linear search that returns a clone of the first entry with the given id. A miss returns a
     * new LotMsg, so callers test its id instead of null. A null list throws.
     */
    public static LotMsg findInList(int id, List<LotMsg> l_LotMsg) {
        LotMsg result = new LotMsg();
        for (int i = 0; i < l_LotMsg.size(); i++) {
            if (l_LotMsg.get(i).getLotteryId() == id) {
                return l_LotMsg.get(i).clone();
            }
        }
        return result;
    }


    /**
     * The stored window must split on ">" into exactly two parts. Now must be strictly after start
     * and strictly before end at minute level, so "18:10>18:45" is true at 18:30 and false at
     * 18:10 and at 18:45. A window whose start is after its end never matches.
     */
    public static boolean inMBLiveTime(Context con) {
        boolean result = false;
        boolean isfound = false;
        try {
            String liveTime = PreferenceUtility.getMBLiveTime(con);
            if (liveTime != null && liveTime.contains(">")) {
                String[] time = liveTime.split(">");
                if (time.length == 2) {
                    String start = time[0];
                    String end   = time[1];

                    // isfound is set before comparing, so an unparsable start or end returns false
                    // rather than using the fallback hours.
                    isfound = true;
                    result = (DateTimeHelper.timeIsAfter(start)
                            && DateTimeHelper.timeIsBefore(end));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The fallback applies when the preference is missing, lacks ">", or splits into a count
        // other than two, e.g. "a>b>c". Its bounds are inclusive: 18:13 through 18:45.
        if (!isfound){
            int currH = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int currM = Calendar.getInstance().get(Calendar.MINUTE);
            result = (currH == 18 && (currM >= 13 && currM <= 45));
        }
        return result;
    }
    /**
     * Same rules as inMBLiveTime with the MT preference and a fallback of 17:10 through 17:45
     * inclusive.
     */
    public static boolean inMTLiveTime(Context con) {
        boolean result = false;
        boolean isfound=false;
        try {
            String liveTime = PreferenceUtility.getMTLiveTime(con);
            if (liveTime != null && liveTime.contains(">")) {
                String[] time = liveTime.split(">");
                if (time.length == 2) {
                    String start = time[0];
                    String end   = time[1];

                    isfound=true;
                    result = (DateTimeHelper.timeIsAfter(start)
                            && DateTimeHelper.timeIsBefore(end));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!isfound){
            int currH = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int currM = Calendar.getInstance().get(Calendar.MINUTE);
            result = (currH == 17 && (currM >= 10 && currM <= 45));
        }
        return result;
    }

    /**
     * Same rules as inMBLiveTime with the MN preference and a fallback of 16:10 through 16:45
     * inclusive.
     */
    public static boolean inMNLiveTime(Context con) {
        boolean result = false;
        boolean isfound = false;
        try {
            String liveTime = PreferenceUtility.getMNLiveTime(con);
            if (liveTime != null && liveTime.contains(">")) {
                String[] time = liveTime.split(">");
                if (time.length == 2) {
                    String start = time[0];
                    String end   = time[1];

                    isfound = true;
                    result = (DateTimeHelper.timeIsAfter(start)
                            && DateTimeHelper.timeIsBefore(end));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (!isfound){
            int currH = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int currM = Calendar.getInstance().get(Calendar.MINUTE);
            result = (currH == 16 && (currM >= 10 && currM <= 45));
        }

        return result;
    }

}
