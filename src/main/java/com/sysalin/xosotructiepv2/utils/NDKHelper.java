package com.sysalin.xosotructiepv2.utils;

/**
 * Stands for the app's native key library, which is not part of this source (no .so in the tree).
 * getk() gives an empty key; no key is made here.
 */
public class NDKHelper {
    public String getk() {
        return "";
    }
}
