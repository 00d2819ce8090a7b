package com.sysalin.xosotructiepv2.objects;

import java.util.List;

/**
 * One class of the Keno big/small or even/odd statistic: its symbol (matched against a draw's
 * label), its name, rate and description, and the colours (parsed with Color.parseColor) that draw
 * its cubes.
 */
public class KenoTKLNCL {
    private String Symbol;
    private String Label;
    private String Rate;
    private List<String> Desc;
    private String Color;
    private String BackgroundColor;

    public String getSymbol() {
        return Symbol;
    }

    public String getLabel() {
        return Label;
    }

    public String getRate() {
        return Rate;
    }

    public List<String> getDesc() {
        return Desc;
    }

    public String getColor() {
        return Color;
    }

    public String getBackgroundColor() {
        return BackgroundColor;
    }
}
