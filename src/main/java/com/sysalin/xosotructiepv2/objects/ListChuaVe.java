/*
 * Holds the LotoChuaVe and DBChuaVe strings as plain text, with no parsing. Each stays null until
 * its setter runs.
 */
package com.sysalin.xosotructiepv2.objects;

public class ListChuaVe {
    private String LotoChuaVe;
    private String DBChuaVe;

    public String getLotoChuaVe() {
        return LotoChuaVe;
    }

    public void setLotoChuaVe(String lotoChuaVe) {
        LotoChuaVe = lotoChuaVe;
    }

    public String getDBChuaVe() {
        return DBChuaVe;
    }

    public void setDBChuaVe(String DBChuaVe) {
        this.DBChuaVe = DBChuaVe;
    }
}
