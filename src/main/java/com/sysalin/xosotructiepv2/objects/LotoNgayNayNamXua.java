/*
 * Holds two LotoHistory lists, Loto and DacBiet, returned by reference exactly as set; since
 * LotoHistory is Comparable, either list sorts by total descending.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class LotoNgayNayNamXua {
    private List<LotoHistory> Loto;
    private List<LotoHistory> DacBiet;

    public List<LotoHistory> getDacBiet() {
        return DacBiet;
    }

    public void setDacBiet(List<LotoHistory> dacBiet) {
        DacBiet = dacBiet;
    }

    public List<LotoHistory> getLoto() {
        return Loto;
    }

    public void setLoto(List<LotoHistory> loto) {
        Loto = loto;
    }
}
