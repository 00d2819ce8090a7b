/*
 * Couples one Lottery with a nearest date, a nearest special-prize string and two lists of
 * LotteryReportData. The two lists share an element type but are set independently, and nothing
 * here keeps them in step.
 */
package com.sysalin.xosotructiepv2.objects;

import java.util.List;

public class TKHaiSoGiaiDB {
    /**
     * The field has the same name as its type. Inside this class a bare Lottery in an expression
     * therefore means the field, so any static member of the Lottery type would have to be reached
     * through the fully qualified class name.
     */
    private Lottery Lottery;
    private String NearestDate;
    private String NearestSpecialPrize;
    private List<LotteryReportData> ReportData;
    private List<LotteryReportData> NgayNayNamXua;

    public String getNearestDate() {
        return NearestDate;
    }

    public void setNearestDate(String nearestDate) {
        NearestDate = nearestDate;
    }

    public String getNearestSpecialPrize() {
        return NearestSpecialPrize;
    }

    public void setNearestSpecialPrize(String nearestSpecialPrize) {
        NearestSpecialPrize = nearestSpecialPrize;
    }

    public Lottery getLottery() {
        return Lottery;
    }

    public void setLottery(Lottery lottery) {
        Lottery = lottery;
    }

    public List<LotteryReportData> getReportData() {
        return ReportData;
    }

    public void setReportData(List<LotteryReportData> reportData) {
        ReportData = reportData;
    }

    public List<LotteryReportData> getNgayNayNamXua() {
        return NgayNayNamXua;
    }

    public void setNgayNayNamXua(List<LotteryReportData> ngayNayNamXua) {
        NgayNayNamXua = ngayNayNamXua;
    }
}
