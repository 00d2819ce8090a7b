/*
 * Carries one date's label and ten digit counts, filled from the server's answer, with a getter
 * for each.
 */
package com.sysalin.xosotructiepv2.objects;

/**
 * One date's row of the sum/head/tail statistic: how often each digit 0 to 9 came up that date.
 */
public class DauDuoiLoto {
    private String DateTimeName;
    /**
     * One field per digit, so Num3 is the count for digit 3. There is no indexed getter, so a
     * reader loops by calling getNum0 through getNum9 in turn.
     */
    private int Num0, Num1, Num2, Num3, Num4, Num5, Num6, Num7, Num8, Num9;

    public String getDateTimeName() {
        return DateTimeName;
    }

    public int getNum0() {
        return Num0;
    }

    public int getNum1() {
        return Num1;
    }

    public int getNum2() {
        return Num2;
    }

    public int getNum3() {
        return Num3;
    }

    public int getNum4() {
        return Num4;
    }

    public int getNum5() {
        return Num5;
    }

    public int getNum6() {
        return Num6;
    }

    public int getNum7() {
        return Num7;
    }

    public int getNum8() {
        return Num8;
    }

    public int getNum9() {
        return Num9;
    }
}
