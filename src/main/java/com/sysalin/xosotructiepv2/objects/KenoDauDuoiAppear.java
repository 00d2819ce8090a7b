/*
 * Pairs a text label with how many times it appeared, with one getter and setter per field.
 */
package com.sysalin.xosotructiepv2.objects;

public class KenoDauDuoiAppear {
    private String Label;
    private int AppearCount;

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public int getAppearCount() {
        return AppearCount;
    }

    public void setAppearCount(int appearCount) {
        AppearCount = appearCount;
    }
}
