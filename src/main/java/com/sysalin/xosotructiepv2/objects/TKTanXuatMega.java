/*
 * Holds an integer counter next to a list of MegaNumber entries. The counter is stored as given
 * and is never derived from or checked against the list's size. It starts at 0 and the list starts
 * at null.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class TKTanXuatMega {
    private int RollingCounter;
    private List<MegaNumber> NumberAppearCounter;

    public int getRollingCounter() {
        return RollingCounter;
    }

    public void setRollingCounter(int rollingCounter) {
        RollingCounter = rollingCounter;
    }

    public List<MegaNumber> getNumberAppearCounter() {
        return NumberAppearCounter;
    }

    public void setNumberAppearCounter(List<MegaNumber> numberAppearCounter) {
        NumberAppearCounter = numberAppearCounter;
    }
}
