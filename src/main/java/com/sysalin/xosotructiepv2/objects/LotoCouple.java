/*
 * Holds a Loto string and four more strings under the one-letter properties T, C, X and N, each
 * read and written through a plain accessor with no conversion; LotoCoupleItem groups a list of
 * these under one date.
 */
package com.sysalin.xosotructiepv2.objects;

public class LotoCouple {
    private String Loto;
    private String T;
    private String C;
    private String X;
    private String N;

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
