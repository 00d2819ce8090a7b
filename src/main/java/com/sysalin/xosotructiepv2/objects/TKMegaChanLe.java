/*
 * Holds two lists of the same MegaChanLe type, one named by number and one by date. Because the
 * element type is shared, the compiler cannot catch the two being swapped, and both lists are null
 * until set.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class TKMegaChanLe {

    private List<MegaChanLe> StatisticByNumber;
    private List<MegaChanLe> StatisticByDate;

    public List<MegaChanLe> getStatisticByNumber() {
        return StatisticByNumber;
    }

    public void setStatisticByNumber(List<MegaChanLe> statisticByNumber) {
        StatisticByNumber = statisticByNumber;
    }

    public List<MegaChanLe> getStatisticByDate() {
        return StatisticByDate;
    }

    public void setStatisticByDate(List<MegaChanLe> statisticByDate) {
        StatisticByDate = statisticByDate;
    }

}
