/*
 * Describes one lottery: numeric id and group id, a code, a name, a report date, a created
 * date-time and a prize opening time, all through plain getters and setters.
 */
package com.sysalin.xosotructiepv2.objects;

public class Lottery {
    private int LotteryId;
    private int LotteryGroupId;
    /**
     * Code, name, CrDateTime and OpenPrizeTime start as empty strings, so reading them before a
     * setter runs gives "" rather than null; ReportDate has no initializer and starts null, and
     * every setter accepts null.
     */
    private String LotteryCode="";

    private String LotteryName="";
    private String ReportDate;
    private String CrDateTime="";

    private String OpenPrizeTime="";

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public String getLotteryCode() {
        return LotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        LotteryCode = lotteryCode;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public void setLotteryName(String lotteryName) {
        LotteryName = lotteryName;
    }

    public String getCrDateTime() {
        return CrDateTime;
    }

    public void setCrDateTime(String crDateTime) {
        CrDateTime = crDateTime;
    }

    public String getOpenPrizeTime() {
        return OpenPrizeTime;
    }

    public void setOpenPrizeTime(String openPrizeTime) {
        OpenPrizeTime = openPrizeTime;
    }

    public int getLotteryGroupId() {
        return LotteryGroupId;
    }

    public void setLotteryGroupId(int lotteryGroupId) {
        LotteryGroupId = lotteryGroupId;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public void setReportDate(String reportDate) {
        ReportDate = reportDate;
    }
}
