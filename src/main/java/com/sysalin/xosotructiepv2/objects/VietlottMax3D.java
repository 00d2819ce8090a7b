/*
 * Holds a rolling number, two open-time strings, and lists of LotteryMax3DNumber and
 * LotteryMax3DPrize. The constructor gives every field a non-null start value. The getters return
 * the live lists, so callers can add entries to them directly.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.ArrayList;
import java.util.List;

public class VietlottMax3D {
    private String RollingNo, OpenDateTimeStr, OpenDateTime;
    private List<LotteryMax3DNumber> Numbers;
    private List<LotteryMax3DPrize> Prizes;

    public String getOpenDateTime() {
        return OpenDateTime;
    }

    public void setOpenDateTime(String openDateTime) {
        OpenDateTime = openDateTime;
    }

    public String getOpenDateTimeStr() {
        return OpenDateTimeStr;
    }

    public void setOpenDateTimeStr(String openDateTimeStr) {
        OpenDateTimeStr = openDateTimeStr;
    }

    public String getRollingNo() {
        return RollingNo;
    }

    public void setRollingNo(String rollingNo) {
        RollingNo = rollingNo;
    }

    /**
     * Strings start empty and lists start as new empty ArrayLists. Readers get "" or an empty list
     * instead of null until a setter stores null, and callers can add to a list without creating
     * one first.
     */
    public VietlottMax3D() {
        RollingNo = "";
        OpenDateTimeStr = "";
        OpenDateTime = "";
        Numbers = new ArrayList<>();
        Prizes = new ArrayList<>();
    }


    public List<LotteryMax3DNumber> getNumbers() {
        return Numbers;
    }

    public void setNumbers(List<LotteryMax3DNumber> numbers) {
        Numbers = numbers;
    }

    public List<LotteryMax3DPrize> getPrizes() {
        return Prizes;
    }

    public void setPrizes(List<LotteryMax3DPrize> prizes) {
        Prizes = prizes;
    }
}
