/*
 * Holds a Head and a Tail string. The no-argument constructor sets both to empty strings, while
 * the two-argument one stores the given values, null included.
 */
package com.torberel.liblotteries.object.base;

public class Loto {
    private String Head;
    private String Tail;

    public Loto(){
        Head="";
        Tail="";
    }
    public Loto(String head, String tail) {
        Head = head;
        Tail = tail;
    }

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
}
