/*
 * Holds one row of a lo-to table as two strings, Head and Tail; LotMsg fills them with a digit, a
 * comma-joined digit list or "-".
 */
package com.sysalin.xosotructiepv2.objects;

public class Loto {
    private String Tail;
    private String Head;

    public String getHead() {
        return Head;
    }

    public void setHead(String head) {
        Head = head;
    }

    public String getTail() {
        return Tail;
    }

    public void setTail(String tail) {
        Tail = tail;
    }

    /**
     * Starts both fields as empty strings, not null.
     */
    public Loto() {
        this.Tail = "";
        this.Head = "";
    }
}
