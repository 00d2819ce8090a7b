/*
 * Posts forum messages through MessagesJsonImp against the StandIn server and reads them back by
 * topic, by parent and as the customer's picks. The first test relies on call order: the top-level
 * post must exist before its id is used for the reply and the thread read. The second test points
 * the same calls at a closed local port to check the empty results they fall back to.
 */
package com.torberel.libforum.objects.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.common.Config;
import com.sysalin.xosotructiepv2.common.Util;
import com.torberel.commonobjects.JsonRequest;
import com.torberel.libforum.objects.base.CustomerLotosJson;
import com.torberel.libforum.objects.base.MessagesJson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.List;

/** The older forum calls against the stand-in server, as DiscussionGroup and the picks history make them. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJsonImpTest {
    @Rule
    public StandIn standIn = new StandIn();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a post by customer 7 in topic 2; the same lotoList goes into the message and into its
     * attached pick, which uses lottery group 1.
     */
    private static MessagesJson message(int parentId, String content, String lotoList) {
        CustomerLotosJson pick = new CustomerLotosJson();
        pick.setCustomerId(7);
        pick.setLotoList(lotoList);
        // Byte.valueOf parses the text into the boxed Byte 1 that the setter takes.
        pick.setLotteryGroupId(Byte.valueOf("1"));
        MessagesJson message = new MessagesJson();
        message.setTopicId(2);
        message.setCustomerId(7);
        message.setAuthor("tester");
        message.setParentId(parentId);
        message.setMessageContent(content);
        message.setLotoList(lotoList);
        message.setLotoArr(pick);
        return message;
    }

    @Test
    public void aPostedMessageIsReadBackWithItsRepliesAndItsNumbersAsTheCustomersPick() {
        // A top-level post, parentId 0, whose numbers become customer 7's pick.
        assertEquals("1", MessagesJsonImp.MessagesPost(context, Config.FORUM_SERVICES_HOSTDOMAIN(), message(0, "Chốt 12,34", "12,34")).getStatus());
        // Arguments after the request: topic 2, from offset 0, up to 20 items.
        List<MessagesJson> topic = MessagesJsonImp.GetByTopicPaging(context, Config.FORUM_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(context), 2, 0, 20);
        assertEquals(1, topic.size());
        assertEquals("Chốt 12,34", topic.get(0).getMessageContent());
        assertEquals("tester", topic.get(0).getAuthor());

        // A reply without numbers joins the thread and makes no pick.
        assertEquals("1", MessagesJsonImp.MessagesPost(context, Config.FORUM_SERVICES_HOSTDOMAIN(), message(topic.get(0).getMessageId(), "Hay", "")).getStatus());
        // The thread lists the parent first and then its replies, and the parent's reply counter
        // has risen to 1.
        List<MessagesJson> thread = MessagesJsonImp.GetByParentPaging(context, Config.FORUM_SERVICES_HOSTDOMAIN(), Util.CopyFromConfigToJsonRequest(context), topic.get(0).getMessageId(), 0, 20);
        assertEquals(2, thread.size());
        assertEquals("Hay", thread.get(1).getMessageContent());
        assertEquals(topic.get(0).getMessageId(), thread.get(1).getParentId());
        assertEquals(1, thread.get(0).getReplyCounter());

        JsonRequest request = Util.CopyFromConfigToJsonRequest(context);
        request.setCustomerId(7);
        // Only the first post carried numbers, so customer 7 has exactly one pick.
        List<CustomerLotosJson> picks = CustomerLotosJsonImp.GetByCustomerPaging(context, Config.FORUM_SERVICES_HOSTDOMAIN(), request, 0, 20);
        assertEquals(1, picks.size());
        assertEquals("12,34", picks.get(0).getLotoList());
    }

    @Test
    public void aServerOutOfReachGivesAnEmptyListAndNoStatus() throws Exception {
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so calls to it fail to connect.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        String host = "127.0.0.1:" + closed;
        // A failed read yields an empty list rather than an exception.
        assertTrue(MessagesJsonImp.GetByTopicPaging(context, host, Util.CopyFromConfigToJsonRequest(context), 2, 0, 20).isEmpty());
        // The screens act only on status "1".
        assertEquals("", MessagesJsonImp.MessagesPost(context, host, message(0, "Chốt 12", "12")).getStatus());
    }
}
