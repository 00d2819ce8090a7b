package com.sysalin.xosotructiepv2.objects;

/**
 * The special prizes of one month (or of one year's same month): YYYY is the year, D1 to D31 the
 * special prize drawn on each day, null where there was none.
 */
public class LotteryNumberSpecial {
    private int YYYY;
    private String D1, D2, D3, D4, D5, D6, D7, D8, D9, D10, D11, D12, D13, D14, D15, D16, D17, D18, D19, D20, D21, D22, D23, D24, D25, D26, D27, D28, D29, D30, D31;

    public int getYYYY() {
        return YYYY;
    }

    /**
     * The special prize of the given day of the month (1 to 31); null for any other day.
     */
    public String getD(int day) {
        switch (day) {
            case 1: return D1;
            case 2: return D2;
            case 3: return D3;
            case 4: return D4;
            case 5: return D5;
            case 6: return D6;
            case 7: return D7;
            case 8: return D8;
            case 9: return D9;
            case 10: return D10;
            case 11: return D11;
            case 12: return D12;
            case 13: return D13;
            case 14: return D14;
            case 15: return D15;
            case 16: return D16;
            case 17: return D17;
            case 18: return D18;
            case 19: return D19;
            case 20: return D20;
            case 21: return D21;
            case 22: return D22;
            case 23: return D23;
            case 24: return D24;
            case 25: return D25;
            case 26: return D26;
            case 27: return D27;
            case 28: return D28;
            case 29: return D29;
            case 30: return D30;
            case 31: return D31;
            default: return null;
        }
    }
}
