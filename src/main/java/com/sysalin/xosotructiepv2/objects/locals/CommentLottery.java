package com.sysalin.xosotructiepv2.objects.locals;

/**
 * The reference summary shown under one draw (lottery and opening date, yyyyMMdd), kept on the
 * device. Sorts newest date first, so the oldest kept entry is the last.
 */
public class CommentLottery implements Comparable<CommentLottery> {
    private int LotteryId;
    private String OpenDate;
    private String Content;

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public String getOpenDate() {
        return OpenDate;
    }

    public void setOpenDate(String openDate) {
        OpenDate = openDate;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    @Override
    public int compareTo(CommentLottery o) {
        return o.OpenDate.compareTo(OpenDate);
    }
}
