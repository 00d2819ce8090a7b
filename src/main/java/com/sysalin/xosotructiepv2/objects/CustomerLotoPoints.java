/*
 * Holds a customer's loto point record: record id, customer id, level id, point total, nickname
 * and a rate kept as a string. It is a plain data holder with one getter and setter per field and
 * no logic. The numeric fields start at 0 and the two strings at null until set.
 */
package com.sysalin.xosotructiepv2.objects;

public class CustomerLotoPoints {
    private int CustomerLotoPointId;
    private int CustomerId;
    private int CustomerLevelId;
    private int PointTotal;
    private String CustomerNick;
    /**
     * Stored as text, so any numeric use needs parsing outside this class.
     */
    private String LotoRate;

    public int getCustomerLotoPointId() {
        return CustomerLotoPointId;
    }

    public void setCustomerLotoPointId(int customerLotoPointId) {
        CustomerLotoPointId = customerLotoPointId;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        CustomerId = customerId;
    }

    public int getCustomerLevelId() {
        return CustomerLevelId;
    }

    public void setCustomerLevelId(int customerLevelId) {
        CustomerLevelId = customerLevelId;
    }

    public int getPointTotal() {
        return PointTotal;
    }

    public void setPointTotal(int pointTotal) {
        PointTotal = pointTotal;
    }

    public String getCustomerNick() {
        return CustomerNick;
    }

    public void setCustomerNick(String customerNick) {
        CustomerNick = customerNick;
    }

    public String getLotoRate() {
        return LotoRate;
    }

    public void setLotoRate(String lotoRate) {
        LotoRate = lotoRate;
    }
}
