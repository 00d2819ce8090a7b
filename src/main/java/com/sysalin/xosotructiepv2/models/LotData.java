package com.sysalin.xosotructiepv2.models;

import java.util.List;

public class LotData {
    private int group_id = 0;
    /**
     * Null until set; the getter returns the same list reference.
     */
    private List<LotMsg> lottery_data;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public List<LotMsg> getLottery_data() {
        return lottery_data;
    }

    public void setLottery_data(List<LotMsg> lottery_data) {
        this.lottery_data = lottery_data;
    }
}
