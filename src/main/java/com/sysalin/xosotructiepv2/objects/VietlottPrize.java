package com.sysalin.xosotructiepv2.objects;

/**
 * One prize tier of a Mega or Power draw: how many tickets won it and its value, both as shown.
 */
public class VietlottPrize {
    private String Quantity;
    private String Value;

    public String getQuantity() {
        return Quantity;
    }

    public String getValue() {
        return Value;
    }
}
