/*
 * Mutable pair of head and tail strings. The no-argument constructor leaves both empty, and the
 * two-argument one stores its values as given, null included.
 */
package com.sysalin.xosotructiepv2.models;

public class Loto {
    private String Head = "";

    private String Tail = "";

    public Loto() {

    }

    public Loto(String head, String tail) {
        this.Head = head;
        this.Tail = tail;
    }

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
