package com.sysalin.xosotructiepv2.objects.mqtt.lotmsg;

/**
 * One prize of a live draw as the broker sends it: P its name, R its numbers ("-" between them,
 * "..." for one not drawn yet).
 */
public class MQTTLotteryPrize {
    /**
     * Accessor names differ from fields: getRange reads R, getPrize reads P.
     */
    private String R = "";

    private String P = "";

    public String getP() {
        return P;
    }

    public String getR() {
        return R;
    }

    public String getPrize() {
        return P;
    }

    public void setPrize(String p) {
        this.P = p;
    }

    public String getRange() {
        return R;
    }

    public void setRange(String r) {
        this.R = r;
    }
}
