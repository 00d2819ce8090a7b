/*
 * Couples one Lottery with a list of TanSuatLoto rows. Because the field is named Lottery like its
 * type, a bare Lottery in an expression inside this class resolves to the field.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class TKTanSuatLoto {
    private Lottery Lottery;
    private List<TanSuatLoto> ReportData;

    public Lottery getLottery() {
        return Lottery;
    }

    public void setLottery(Lottery lottery) {
        Lottery = lottery;
    }

    public List<TanSuatLoto> getReportData() {
        return ReportData;
    }

    public void setReportData(List<TanSuatLoto> reportData) {
        ReportData = reportData;
    }
}
