/*
 * Pairs a loto number string with two int counts, ResultTotal and ResultDacBiet, through plain
 * accessors; LotoChuKyObject holds lists of these under one DateOpen.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotoChuKy {
    private String LotoNumber;
    private int ResultTotal;
    private int ResultDacBiet;

    public String getLotoNumber() {
        return LotoNumber;
    }

    public void setLotoNumber(String lotoNumber) {
        LotoNumber = lotoNumber;
    }

    public int getResultTotal() {
        return ResultTotal;
    }

    public void setResultTotal(int resultTotal) {
        ResultTotal = resultTotal;
    }

    public int getResultDacBiet() {
        return ResultDacBiet;
    }

    public void setResultDacBiet(int resultDacBiet) {
        ResultDacBiet = resultDacBiet;
    }
}
