package com.sysalin.xosotructiepv2.objects;

/**
 * One row of the head/tail table: the head digit and its tails as "12 - (34) - ((56))", where "(..)"
 * marks a loto drawn and "((..))" the special prize.
 */
public class LotoTK {
    private String LHead;
    private String LTail;

    public String getLHead() {
        return LHead;
    }

    public void setLHead(String LHead) {
        this.LHead = LHead;
    }

    public String getLTail() {
        return LTail;
    }

    public void setLTail(String LTail) {
        this.LTail = LTail;
    }
}
