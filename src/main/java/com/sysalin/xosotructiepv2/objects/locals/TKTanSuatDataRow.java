package com.sysalin.xosotructiepv2.objects.locals;

/**
 * One row of a frequency list: its kind (TypeRow, the view type of TKTanSuatAdapter), what it shows
 * (a title, or the statistic item the kind casts to) and, for bar rows, the bar width in pixels of
 * one appearance.
 */
public class TKTanSuatDataRow {
    private int TypeRow;
    private Object DataRow;
    private float UnitPercent;

    public TKTanSuatDataRow(int typeRow, Object dataRow) {
        TypeRow = typeRow;
        DataRow = dataRow;
    }

    public TKTanSuatDataRow(int typeRow, Object dataRow, float unitPercent) {
        TypeRow = typeRow;
        DataRow = dataRow;
        UnitPercent = unitPercent;
    }

    public int getTypeRow() {
        return TypeRow;
    }

    public Object getDataRow() {
        return DataRow;
    }

    public float getUnitPercent() {
        return UnitPercent;
    }
}
