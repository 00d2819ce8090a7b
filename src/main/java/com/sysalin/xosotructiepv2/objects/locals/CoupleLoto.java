/*
 * A plain mutable holder for a Loto string plus four single-letter String fields. Each setter
 * stores its value as given and each getter returns it, with nothing computed, and all five fields
 * start as null.
 */
package com.sysalin.xosotructiepv2.objects.locals;

public class CoupleLoto {
    private String Loto;
    private String N;
    private String T;
    private String X;
    private String C;

    public String getC() {
        return C;
    }

    public void setC(String c) {
        C = c;
    }

    public String getLoto() {
        return Loto;
    }

    public void setLoto(String loto) {
        Loto = loto;
    }

    public String getN() {
        return N;
    }

    public void setN(String n) {
        N = n;
    }

    public String getT() {
        return T;
    }

    public void setT(String t) {
        T = t;
    }

    public String getX() {
        return X;
    }

    public void setX(String x) {
        X = x;
    }
}
