package com.sysalin.xosotructiepv2.models;

public class QoSConstant {
    //Fire and forget
    public static final int AT_MOST_ONCE = 0;
    //Acknowledged delivery
    public static final int AT_LEAST_ONCE = 1;
    //Assured delivery
    public static final int EXACTLY_ONCE = 2;

    /**
     * No retention or target is declared, and values are not restricted to the constants above.
     */
    public @interface QoS {}
}
