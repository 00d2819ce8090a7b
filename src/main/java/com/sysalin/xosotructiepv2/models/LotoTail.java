/*
 * Mutable head and tail pair with only the default constructor, so both start as empty strings
 * until set.
 */
package com.sysalin.xosotructiepv2.models;

public class LotoTail {
    private String Head = "";

    private String Tail = "";

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        this.Head = head;
    }

    public String getTail() {
        return Tail;
    }

    public void setTail(String tail) {
        this.Tail = tail;
    }
}
