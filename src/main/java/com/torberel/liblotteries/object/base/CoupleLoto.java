/*
 * Plain bean of five strings, one named Loto and four named by single letters, each with a getter
 * and setter. With no constructor, every field starts null until set; CoupleLotoItem groups these
 * in a list.
 */
package com.torberel.liblotteries.object.base;

public class CoupleLoto {
    private String C;
    private String Loto;
    private String N;
    private String T;
    private String X;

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
