package com.sysalin.xosotructiepv2.objects;

/**
 * Pairs a DB value and a Loto value, each with its own counter. Counters start at 0 and are not
 * checked for sign.
 */
public class LotoItNhieu {
    private String DB; //giải đặc biệt
    private int DBCounter; //tần số xuất hiện giải đặc biệt

    private String Loto;//giải cầu loto
    private int LotoCounter; //tần số xuất hiện cầu loto
    /**
     * No range is enforced on Option, and it stays 0 until set.
     */
    private int Option;

    public String getDB() {
        return DB;
    }

    public void setDB(String DB) {
        this.DB = DB;
    }

    public int getDBCounter() {
        return DBCounter;
    }

    public void setDBCounter(int DBCounter) {
        this.DBCounter = DBCounter;
    }

    public String getLoto() {
        return Loto;
    }

    public void setLoto(String loto) {
        Loto = loto;
    }

    public int getLotoCounter() {
        return LotoCounter;
    }

    public void setLotoCounter(int lotoCounter) {
        LotoCounter = lotoCounter;
    }

    public int getOption() {
        return Option;
    }

    public void setOption(int option) {
        Option = option;
    }
}
