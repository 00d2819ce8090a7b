package com.sysalin.xosotructiepv2.objects.mqtt.lotmsg;

import java.util.ArrayList;
import java.util.List;

/**
 * The live results of one region as the broker sends them, as JSON
 * ({"group_id":1,"lottery_data":[MQTTLotMsg...]}) or in the compact form read by getFromShortString.
 */
public class MQTTLotGroup {
    private int group_id = 0;
    /**
     * Null until set; the getter returns the same list reference.
     */
    private List<MQTTLotMsg> lottery_data;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public List<MQTTLotMsg> getLottery_data() {
        return lottery_data;
    }

    public void setLottery_data(List<MQTTLotMsg> lottery_data) {
        this.lottery_data = lottery_data;
    }

    /**
     * Reads the compact form: the group id, then each lottery after a "#":
     * {@code group_id#id;code;name;time;oTime;status;sCodes;P=R|P=R|...#...}, for example
     * {@code 1#1;MB;Miền Bắc;Thứ 4, 05/06/2019;18h15;0;;ĐB=...|G1=12345|G2=12345 - 67890}.
     * A message with no lottery part (the broker's "dieout") gives group 0 with no lottery.
     */
    public static MQTTLotGroup getFromShortString(String shortString) {
        MQTTLotGroup group = new MQTTLotGroup();
        group.lottery_data = new ArrayList<>();
        String[] parts = shortString.split("#");
        if (parts.length < 2) {
            return group;
        }
        group.group_id = Integer.parseInt(parts[0].trim());
        for (int i = 1; i < parts.length; i++) {
            group.lottery_data.add(MQTTLotMsg.getFromShortString(parts[i]));
        }
        return group;
    }
}
