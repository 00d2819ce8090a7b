package com.sysalin.xosotructiepv2.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One lo ket row of table loKets: who sent it (customerId), the day (crTime), the lottery and the
 * kind of lo ket, and the sent data. A loKetId of 0 means "no id yet"; the insert gives one.
 */
@Entity(tableName = "loKets")
public class LoKetEntity {
    @PrimaryKey(autoGenerate = true)
    private int loKetId;
    private String crTime;
    private String typeLoKet;
    private int lotteryId;
    private int customerId;
    private String data;

    public LoKetEntity() {
    }

    public int getLoKetId() {
        return loKetId;
    }

    public void setLoKetId(int loKetId) {
        this.loKetId = loKetId;
    }

    public String getCrTime() {
        return crTime;
    }

    public void setCrTime(String crTime) {
        this.crTime = crTime;
    }

    public String getTypeLoKet() {
        return typeLoKet;
    }

    public void setTypeLoKet(String typeLoKet) {
        this.typeLoKet = typeLoKet;
    }

    public int getLotteryId() {
        return lotteryId;
    }

    public void setLotteryId(int lotteryId) {
        this.lotteryId = lotteryId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
