package com.sysalin.xosotructiepv2.utils;

import static org.junit.Assert.assertEquals;

import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.torberel.libforum.config.ForumServiceConfig;
import com.torberel.liblotteries.config.VipServiceConfig;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * With the server setting given (the StandIn harness gives it), every address the code names
 * points at the stand-in server and the broker.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theCodesAddressesPointAtTheGivenServer() {
        String[] setting = System.getProperty(ServerSetting.NAME).split(":");
        String server = "http://127.0.0.1:" + setting[1];

        assertEquals(server + "/", APIService.baseUrl);
        assertEquals(server, ForumServiceConfig.defaultHostDomain);
        assertEquals(server, VipServiceConfig.defaultMainXoSo);
        assertEquals("tcp://127.0.0.1:" + setting[2], ConstantHelper.MQTTInfoServer.SERVER_URI);
        assertEquals("127.0.0.1", ConstantHelper.MQTTInfoServer.List_HOST[4]);
    }

    @Test
    public void theBrokerAnswersAtTheAppsMqttAddress() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        MqttClient client = new MqttClient(ConstantHelper.MQTTInfoServer.SERVER_URI, "listener", new MemoryPersistence());
        client.connect();
        client.subscribe(ConstantHelper.MQTTInfoServer.TOPIC_XOSOCOMVN, (topic, message) -> received.add(new String(message.getPayload(), StandardCharsets.UTF_8)));

        standIn.publish(ConstantHelper.MQTTInfoServer.TOPIC_XOSOCOMVN, "dieout");

        assertEquals("dieout", received.poll(10, TimeUnit.SECONDS));
        client.disconnect();
        client.close();
    }
}
