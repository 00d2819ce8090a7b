/*
 * Pairs a topic string with a lottery id and a group id. The ints start at 0 and the topic starts
 * at null, and nothing checks that the three values belong together.
 */
package com.sysalin.xosotructiepv2.objects;

public class TopicLottery {
    private String Topic;
    private int LotteryId;
    private int LotteryGroupId;

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public int getLotteryGroupId() {
        return LotteryGroupId;
    }

    public void setLotteryGroupId(int lotteryGroupId) {
        LotteryGroupId = lotteryGroupId;
    }
}
