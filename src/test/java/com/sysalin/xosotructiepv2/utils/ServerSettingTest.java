package com.sysalin.xosotructiepv2.utils;

import static org.junit.Assert.assertEquals;

import com.sysalin.xosotructiepv2.StandIn;
import com.sysalin.xosotructiepv2.apiimps.APIService;
import com.torberel.libforum.config.ForumServiceConfig;
import com.torberel.liblotteries.config.VipServiceConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        // The property holds colon-separated fields: field 1 is the HTTP port and field 2 is the
        // broker port.
        String[] setting = System.getProperty(ServerSetting.NAME).split(":");
        String server = "http://127.0.0.1:" + setting[1];

        // Only the API base URL carries a trailing slash.
        assertEquals(server + "/", APIService.baseUrl);
        assertEquals(server, ForumServiceConfig.defaultHostDomain);
        assertEquals(server, VipServiceConfig.defaultMainXoSo);
        assertEquals("tcp://127.0.0.1:" + setting[2], ConstantHelper.MQTTInfoServer.SERVER_URI);
        // Slot 4 of the MQTT host list must also point at the loopback host.
        assertEquals("127.0.0.1", ConstantHelper.MQTTInfoServer.List_HOST[4]);
    }
}
