/*
 * Carries a list of KenoTKLNCL rows alongside a list of LotteryKeno rows. The two lists are set
 * independently, so nothing here keeps their lengths or order in step.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class TKKenoLonNhoChanLe {
    private List<KenoTKLNCL> Statistic;
    private List<LotteryKeno> Details;

    public List<KenoTKLNCL> getStatistic() {
        return Statistic;
    }

    public void setStatistic(List<KenoTKLNCL> statistic) {
        Statistic = statistic;
    }

    public List<LotteryKeno> getDetails() {
        return Details;
    }

    public void setDetails(List<LotteryKeno> details) {
        Details = details;
    }
}
