/*
 * Holds appearance data for one Keno number, kept both as a string and as an int, with an
 * appearance counter and a color code string. The two number fields are set separately and nothing
 * here keeps them in step, so callers must give both the same value.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotteryKenoAppear {
    private String LotteryKenoNumber;
    private int LotteryKenoNumberInt;
    private int AppearCounter;
    private String ColorCode;

    public String getLotteryKenoNumber() {
        return LotteryKenoNumber;
    }

    public void setLotteryKenoNumber(String lotteryKenoNumber) {
        LotteryKenoNumber = lotteryKenoNumber;
    }

    public int getLotteryKenoNumberInt() {
        return LotteryKenoNumberInt;
    }

    public void setLotteryKenoNumberInt(int lotteryKenoNumberInt) {
        LotteryKenoNumberInt = lotteryKenoNumberInt;
    }

    public int getAppearCounter() {
        return AppearCounter;
    }

    public void setAppearCounter(int appearCounter) {
        AppearCounter = appearCounter;
    }

    public String getColorCode() {
        return ColorCode;
    }

    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }
}
