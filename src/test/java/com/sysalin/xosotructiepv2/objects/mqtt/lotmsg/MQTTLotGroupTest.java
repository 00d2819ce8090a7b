/*
 * Checks that the compact text form of a live MQTT lottery group decodes to the same draws as its
 * JSON form. Both resource files are read, and each of the two entries is turned into a LotMsg
 * through LotMsg.getLotMsgFromMQTTLotMsg. The Gson output of each pair is then compared, and some
 * fields of the compact result are checked directly. The "dieout" notice is checked to give an
 * empty group.
 */
package com.sysalin.xosotructiepv2.objects.mqtt.lotmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sysalin.xosotructiepv2.objects.LotMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MQTTLotGroupTest {

    private String read(String name) throws Exception {
        // Files live under /mqtt/ on the test classpath. A missing file makes getResourceAsStream
        // return null, so readAllBytes fails with a NullPointerException rather than giving an
        // empty string.
        try (InputStream in = getClass().getResourceAsStream("/mqtt/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void compactFormGivesTheSameResultsAsJson() throws Exception {
        MQTTLotGroup fromJson = new Gson().fromJson(read("mn-live.json"), MQTTLotGroup.class);
        MQTTLotGroup fromShort = MQTTLotGroup.getFromShortString(read("mn-live.txt"));

        assertEquals(2, fromShort.getGroup_id());
        assertEquals(fromJson.getGroup_id(), fromShort.getGroup_id());
        assertEquals(2, fromShort.getLottery_data().size());
        for (int i = 0; i < 2; i++) {
            LotMsg expected = LotMsg.getLotMsgFromMQTTLotMsg(fromJson.getLottery_data().get(i));
            LotMsg actual = LotMsg.getLotMsgFromMQTTLotMsg(fromShort.getLottery_data().get(i));
            // Comparing Gson output checks every serialised field at once, without depending on
            // how LotMsg defines equals.
            assertEquals(new Gson().toJson(expected), new Gson().toJson(actual));
        }
        LotMsg dongThap = LotMsg.getLotMsgFromMQTTLotMsg(fromShort.getLottery_data().get(1));
        assertEquals(21, dongThap.getLotteryId());
        assertEquals("Thứ 7, 08/06/2019", dongThap.getCrDateTime());
        assertEquals("987654", dongThap.getLotPrizes().get(2).getRange());
        // 03 and 55501 under head 0, the special prize's 54 under head 5.
        assertEquals("3,1", dongThap.getLotos().get(0).getTail());
        assertEquals("4", dongThap.getLotos().get(5).getTail());
        assertEquals("12345 - .....", LotMsg.getLotMsgFromMQTTLotMsg(fromShort.getLottery_data().get(0)).getLotPrizes().get(1).getRange());
    }

    @Test
    public void dieoutNoticeCarriesNoDraw() {
        // The notice gives group id 0 and an empty list that is not null, so the group carries no
        // draw.
        MQTTLotGroup group = MQTTLotGroup.getFromShortString("dieout");
        assertEquals(0, group.getGroup_id());
        assertTrue(group.getLottery_data().isEmpty());
    }
}
