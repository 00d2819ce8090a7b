/*
 * Holds a Head and Tail string pair, set through a constructor or setters.
 */
package com.sysalin.xosotructiepv2.lottery.objects.base;

public class Lotos
{
    private String Head;
    private String Tail;

    public Lotos(String vHead, String vTail)
    {
        Head = vHead;
        Tail = vTail;
    }

    /**
     * Starts both parts as empty strings instead of null, so the getters on a default instance
     * return empty strings until a setter passes something else.
     */
    public Lotos()
    {
        Head = "";
        Tail = "";
    }

    public void setHead(String vHead)
    {
        Head = vHead;
    }
    public void setTail(String vTail)
    {
        Tail = vTail;
    }
    public String getHead()
    {
        return Head;
    }
    public String getTail()
    {
        return Tail;
    }
}
