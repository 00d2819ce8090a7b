/*
 * Holds twelve lists of LotteryKenoPrize entries: one per pick size from 1 to 10 (Select01Prizes
 * to Select10Prizes), plus one for even/odd and one for big/small. It has no logic; each list has
 * a getter and setter that store and return the reference unchanged.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class KenoPrizeData {
    /**
     * Every list here stays null until its setter runs, so each getter needs a null check. For
     * example, getSelect03Prizes() returns null if only Select10Prizes was set.
     */
    private List<LotteryKenoPrize> Select10Prizes;
    private List<LotteryKenoPrize> Select09Prizes;
    private List<LotteryKenoPrize> Select08Prizes;
    private List<LotteryKenoPrize> Select07Prizes;
    private List<LotteryKenoPrize> Select06Prizes;
    private List<LotteryKenoPrize> Select05Prizes;
    private List<LotteryKenoPrize> Select04Prizes;
    private List<LotteryKenoPrize> Select03Prizes;
    private List<LotteryKenoPrize> Select02Prizes;
    private List<LotteryKenoPrize> Select01Prizes;
    /**
     * The even/odd and big/small lists follow the same pattern as the numbered ones but are not
     * tied to a pick size.
     */
    private List<LotteryKenoPrize> SelectEvenOddPrizes;
    private List<LotteryKenoPrize> SelectBigSmallPrizes;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this object. The same holds for every getter below.
     */
    public List<LotteryKenoPrize> getSelect10Prizes() {
        return Select10Prizes;
    }

    /**
     * Stores the given reference as it is, so later changes by the caller to that list show
     * through this object, and passing null clears it.
     */
    public void setSelect10Prizes(List<LotteryKenoPrize> select10Prizes) {
        Select10Prizes = select10Prizes;
    }

    public List<LotteryKenoPrize> getSelect09Prizes() {
        return Select09Prizes;
    }

    public void setSelect09Prizes(List<LotteryKenoPrize> select09Prizes) {
        Select09Prizes = select09Prizes;
    }

    public List<LotteryKenoPrize> getSelect08Prizes() {
        return Select08Prizes;
    }

    public void setSelect08Prizes(List<LotteryKenoPrize> select08Prizes) {
        Select08Prizes = select08Prizes;
    }

    public List<LotteryKenoPrize> getSelect07Prizes() {
        return Select07Prizes;
    }

    public void setSelect07Prizes(List<LotteryKenoPrize> select07Prizes) {
        Select07Prizes = select07Prizes;
    }

    public List<LotteryKenoPrize> getSelect06Prizes() {
        return Select06Prizes;
    }

    public void setSelect06Prizes(List<LotteryKenoPrize> select06Prizes) {
        Select06Prizes = select06Prizes;
    }

    public List<LotteryKenoPrize> getSelect05Prizes() {
        return Select05Prizes;
    }

    public void setSelect05Prizes(List<LotteryKenoPrize> select05Prizes) {
        Select05Prizes = select05Prizes;
    }

    public List<LotteryKenoPrize> getSelect04Prizes() {
        return Select04Prizes;
    }

    public void setSelect04Prizes(List<LotteryKenoPrize> select04Prizes) {
        Select04Prizes = select04Prizes;
    }

    public List<LotteryKenoPrize> getSelect03Prizes() {
        return Select03Prizes;
    }

    public void setSelect03Prizes(List<LotteryKenoPrize> select03Prizes) {
        Select03Prizes = select03Prizes;
    }

    public List<LotteryKenoPrize> getSelect02Prizes() {
        return Select02Prizes;
    }

    public void setSelect02Prizes(List<LotteryKenoPrize> select02Prizes) {
        Select02Prizes = select02Prizes;
    }

    public List<LotteryKenoPrize> getSelect01Prizes() {
        return Select01Prizes;
    }

    public void setSelect01Prizes(List<LotteryKenoPrize> select01Prizes) {
        Select01Prizes = select01Prizes;
    }

    public List<LotteryKenoPrize> getSelectEvenOddPrizes() {
        return SelectEvenOddPrizes;
    }

    public void setSelectEvenOddPrizes(List<LotteryKenoPrize> selectEvenOddPrizes) {
        SelectEvenOddPrizes = selectEvenOddPrizes;
    }

    public List<LotteryKenoPrize> getSelectBigSmallPrizes() {
        return SelectBigSmallPrizes;
    }

    public void setSelectBigSmallPrizes(List<LotteryKenoPrize> selectBigSmallPrizes) {
        SelectBigSmallPrizes = selectBigSmallPrizes;
    }
}
