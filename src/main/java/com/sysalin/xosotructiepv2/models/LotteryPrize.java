package com.sysalin.xosotructiepv2.models;

public class LotteryPrize {
    /**
     * Accessor names differ from fields: getRange reads R, getPrize reads P.
     */
    private String R = "";

    private String P = "";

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
