package com.sysalin.xosotructiepv2.objects.mqtt.lotmsg;

import java.util.ArrayList;
import java.util.List;

/**
 * One lottery's live draw as the broker sends it: id, code, name, date text (time), opening time
 * (oTime), status ("1" when finished), special codes (sCodes) and the prizes (lots).
 */
public class MQTTLotMsg {
    private int id;
    private String code;
    private String name;
    private String time;
    private String oTime;
    private String status;
    private String sCodes;
    private List<MQTTLotteryPrize> lots = new ArrayList<>();

    /**
     * Reads one lottery of MQTTLotGroup's compact form: its fields between ";", the last one its
     * prizes as name=numbers between "|".
     */
    static MQTTLotMsg getFromShortString(String shortString) {
        String[] fields = shortString.split(";", -1);
        MQTTLotMsg lotMsg = new MQTTLotMsg();
        lotMsg.id = Integer.parseInt(fields[0].trim());
        lotMsg.code = fields[1];
        lotMsg.name = fields[2];
        lotMsg.time = fields[3];
        lotMsg.oTime = fields[4];
        lotMsg.status = fields[5];
        lotMsg.sCodes = fields[6];
        for (String lot : fields[7].split("\\|")) {
            String[] prize = lot.split("=", 2);
            MQTTLotteryPrize lotteryPrize = new MQTTLotteryPrize();
            lotteryPrize.setPrize(prize[0]);
            lotteryPrize.setRange(prize[1]);
            lotMsg.lots.add(lotteryPrize);
        }
        return lotMsg;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getOTime() {
        return oTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSCodes() {
        return sCodes;
    }

    public List<MQTTLotteryPrize> getLots() {
        return lots;
    }
}
