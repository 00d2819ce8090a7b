/*
 * Drives NotifyHelper's topic bookkeeping, which keeps its lists with the application, and checks
 * the intent it builds for a notice. The first test stores the server's topic list and the current
 * subscription list, runs subscribeToTopic, idles the main looper and reads the stored
 * subscriptions back; it then repeats this with a null server list. The second test builds a
 * Notification by hand and reads the returned intent's target and extras.
 */
package com.sysalin.xosotructiepv2.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sysalin.xosotructiepv2.activities.thongkecaus.LotoCauLotteryActivity;
import com.sysalin.xosotructiepv2.objects.Notification;
import com.sysalin.xosotructiepv2.objects.TopicLottery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotifyHelperTest {
    /**
     * Builds a TopicLottery that carries only its topic name, which is the one field the
     * assertions compare.
     */
    private static TopicLottery topic(String name) {
        TopicLottery t = new TopicLottery();
        t.setTopic(name);
        return t;
    }

    /**
     * Reduces topics to their names so that lists can be compared with assertEquals.
     */
    private static List<String> names(List<TopicLottery> topics) {
        List<String> out = new ArrayList<>();
        for (TopicLottery t : topics) out.add(t.getTopic());
        return out;
    }

    /** The topics the server names are subscribed, and topics it no longer names are dropped. */
    @Test
    public void subscribesTheServersTopics() {
        Application app = RuntimeEnvironment.getApplication();
        NotifyHelper.setListFCMTopic(app, Arrays.asList(topic("xsmb"), topic("xsmn")));
        NotifyHelper.setListFCMTopicSubscribe(app, Arrays.asList(topic("xsmn"), topic("xsmt")));

        NotifyHelper.subscribeToTopic();
        // The stored list is read only after the main looper's queued tasks have run.
        shadowOf(Looper.getMainLooper()).idle();
        // xsmn was already subscribed and is kept first, xsmb is appended, and xsmt is dropped
        // because the server no longer names it.
        assertEquals(Arrays.asList("xsmn", "xsmb"), names(NotifyHelper.getListFCMTopicSubscribe(app)));

        // With a null server list, every stored subscription is dropped.
        NotifyHelper.setListFCMTopic(app, null);
        NotifyHelper.subscribeToTopic();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, NotifyHelper.getListFCMTopicSubscribe(app).size());
    }

    /** A province's bridges notice opens that province's bridges, under its region's title. */
    @Test
    public void aProvincesBridgesNoticeOpensThatProvince() {
        Notification notice = new Notification();
        notice.setContentTypeCode("CAUDAI");
        notice.setTargetObjectId(32);
        Intent bridges = NotifyHelper.getIntentNotification(RuntimeEnvironment.getApplication(), notice);
        assertEquals(LotoCauLotteryActivity.class.getName(), bridges.getComponent().getClassName());
        assertEquals(32, bridges.getIntExtra("ARG_LOTTERYID", 0));
        assertEquals("Thống kê Cầu Miền Trung", bridges.getStringExtra("ARG_TITLE"));
        // The expected name is read from ProvinceHelper itself, so the test holds for whatever
        // province id 32 maps to.
        assertEquals(ProvinceHelper.getProviceById(32).getProvinceName(), bridges.getStringExtra("ARG_LOTTERYNAME"));
    }
}
