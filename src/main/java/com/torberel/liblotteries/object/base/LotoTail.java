/*
 * Holds a Head and a Tail string, both starting empty, with a getter and setter for each. The
 * setters accept any value, null included.
 */
package com.torberel.liblotteries.object.base;

public class LotoTail  {

    private String Head;
    private String Tail;

    public LotoTail()
    {
        Head = "";
        Tail = "";
    }

    public String getHead()
    {
        return Head;
    }

    public void setHead(String head)
    {
        Head = head;
    }

    public String getTail()
    {
        return Tail;
    }

    public void setTail(String tail)
    {
        Tail = tail;
    }
}
