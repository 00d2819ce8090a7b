/*
 * Holds two parallel sets of values, one under the DB prefix and one under the Loto prefix. Each
 * set has a String value, an int counter and a String percentage.
 */
package com.sysalin.xosotructiepv2.objects;

public class XuatHien {
    private String DB;
    private int DBCounter;
    /**
     * The percentage is kept as a String, so it is returned exactly as supplied and is never
     * computed from the counter here.
     */
    private String DBPercent;
    private String Loto;
    private int LotoCounter;
    private String LotoPercent;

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

    public String getDBPercent() {
        return DBPercent;
    }

    public void setDBPercent(String DBPercent) {
        this.DBPercent = DBPercent;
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

    public String getLotoPercent() {
        return LotoPercent;
    }

    public void setLotoPercent(String lotoPercent) {
        LotoPercent = lotoPercent;
    }
}
