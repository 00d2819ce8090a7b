/*
 * Links a lottery id to a day id under its own schedule id, three ints with plain accessors.
 */
package com.sysalin.xosotructiepv2.lottery.objects.base;

public class LotterySchedules
{
    private int LotteryScheduleId;
    private int LotteryId;
    /**
     * Holds a bare int rather than a Days reference, so nothing here checks that the id matches an
     * existing day.
     */
    private int DayId;

    public int getLotteryScheduleId() {
        return LotteryScheduleId;
    }

    public void setLotteryScheduleId(int lotteryScheduleId) {
        LotteryScheduleId = lotteryScheduleId;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public int getDayId() {
        return DayId;
    }

    public void setDayId(int dayId) {
        DayId = dayId;
    }
}
