/*
 * Records how often one number string appears, as a plain value holder with no checks on the
 * count.
 */
package com.sysalin.xosotructiepv2.objects;

public class MegaNumber {
    private String MegaNumber;
    private int AppearCounter;

    public String getMegaNumber() {
        return MegaNumber;
    }

    public void setMegaNumber(String megaNumber) {
        MegaNumber = megaNumber;
    }

    public int getAppearCounter() {
        return AppearCounter;
    }

    public void setAppearCounter(int appearCounter) {
        AppearCounter = appearCounter;
    }
}
