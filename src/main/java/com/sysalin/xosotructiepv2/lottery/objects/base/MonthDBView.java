/*
 * A MonthView that fills each day cell with that day's northern special prize. When a new month is
 * shown, showMonth draws the grid at once and then starts a background task. The task asks the
 * lottery service for group 1's draws day by day up to today and keeps each day's special prize
 * range. The grid is then drawn again, and dayText puts the prize (or its last two digits) under
 * the day number. Only the most recently requested month is kept in prizes.
 */
package com.sysalin.xosotructiepv2.lottery.objects.base;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.torberel.liblotteries.object.base.LotMsg;
import com.torberel.liblotteries.object.base.LotteryPrize;
import com.torberel.liblotteries.object.imp.LotMsgImp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar of the northern special prize: each day up to today shows the special prize
 * drawn that day (group 1), or its last two digits (showLastTwo), loaded from the lottery service
 * when a month is shown.
 */
public class MonthDBView extends MonthView {
    /**
     * isSpecial matches a prize when its label contains any of these four strings.
     */
    private static final int[] LABELS = {R.string.DB_PrizeLabel, R.string.DB_PrizeLabelWithSign,
            R.string.DACBIET_PrizeLabel, R.string.DACBIET_PrizeLabelWithSign};

    /**
     * Maps day of month to the prize range; it holds only the month named by loadedMonth.
     */
    private Map<Integer, String> prizes;
    /**
     * Key "MMyyyy" of the month last loaded or loading, for example "032019"; set before the task
     * starts so repeat calls do not start a second load.
     */
    private String loadedMonth;
    private boolean lastTwo;

    public MonthDBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The null checks on prizes let showMonth and dayText run before this assignment; any such
        // call draws plain days and starts no load.
        prizes = new HashMap<Integer, String>();
        showMonth();
    }

    /** Shows a month (monthOfYear from 0) with each day's special prize as its last two digits. */
    public void showLastTwo(int year, int monthOfYear) {
        // Set before showMonth so the redraw, and the one after loading, both use the two-digit
        // form.
        lastTwo = true;
        month.set(year, monthOfYear, 1);
        showMonth();
    }

    /** The month picker of the menu's other item shows whole prizes again. */
    @Override
    public void gotoOtherMonth() {
        // Reset before the superclass call so any redraw it makes shows full prizes.
        lastTwo = false;
        super.gotoOtherMonth();
    }

    @Override
    protected void showMonth() {
        final String key = new SimpleDateFormat("MMyyyy", Locale.US).format(month.getTime());
        // Old prizes are cleared before drawing, so a new month never shows the previous month's
        // numbers on its days.
        if (prizes != null && !key.equals(loadedMonth)) prizes.clear();
        super.showMonth();
        // Returns when this month is already loaded or loading; otherwise going back to an earlier
        // month loads it again, since only one month is kept.
        if (prizes == null || key.equals(loadedMonth)) return;
        loadedMonth = key;
        // The task works on its own copy, so later changes to month do not move the days it
        // fetches.
        final Calendar day = (Calendar) month.clone();
        new AsyncTask<Void, Void, Map<Integer, String>>() {
            @Override
            protected Map<Integer, String> doInBackground(Void... params) {
                Map<Integer, String> found = new HashMap<Integer, String>();
                SimpleDateFormat ddMMyyyy = new SimpleDateFormat("ddMMyyyy", Locale.US);
                Calendar today = Calendar.getInstance();
                // One service request per day from day 1; the loop stops at the first day after
                // now, so a month in the future makes no request.
                for (int d = 1; d <= day.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
                    day.set(Calendar.DAY_OF_MONTH, d);
                    if (day.after(today)) break;
                    for (LotMsg draw : LotMsgImp.GetLotteryMsgByGroupAndDate(Config.LOTTERY_SERVICES_HOSTDOMAIN(), "1",
                            ddMMyyyy.format(day.getTime()), Util.CopyFromConfigToJsonRequest(getContext()))) {
                        for (LotteryPrize prize : draw.getLotPrizes()) {
                            // If several prizes or draws of a day match, the last one found is
                            // kept.
                            if (isSpecial(prize.getPrize())) found.put(d, prize.getRange());
                        }
                    }
                }
                return found;
            }

            @Override
            protected void onPostExecute(Map<Integer, String> found) {
                // If another month was requested while this task ran, loadedMonth has moved on and
                // these results are dropped.
                if (!key.equals(loadedMonth)) return;
                prizes.putAll(found);
                // Calls the superclass drawing directly, which redraws with the new prizes without
                // going through the month key check.
                MonthDBView.super.showMonth();
            }
        }.execute();
    }

    private boolean isSpecial(String label) {
        for (int name : LABELS) {
            // A null label never matches; each label string is looked up in the context's
            // resources on every check.
            if (label != null && label.contains(getContext().getString(name))) return true;
        }
        return false;
    }

    @Override
    protected CharSequence dayText(int day) {
        String prize = prizes == null ? null : prizes.get(day);
        // A day with prize "12345" shows "5\n12345", or "5\n45" in lastTwo mode; Math.max keeps a
        // prize shorter than two characters whole.
        return prize == null ? super.dayText(day) : day + "\n" + (lastTwo ? prize.substring(Math.max(0, prize.length() - 2)) : prize);
    }
}
