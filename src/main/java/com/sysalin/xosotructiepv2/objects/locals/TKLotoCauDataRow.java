package com.sysalin.xosotructiepv2.objects.locals;

import com.sysalin.xosotructiepv2.objects.LotoCau;

/**
 * One cell of a reference sheet row: its kind (TypeId), the number or text shown and, for a number
 * that has bridges, its LotoCau (else null).
 */
public class TKLotoCauDataRow {
    private int TypeId;
    private String ValueLoto;
    private LotoCau LotoCau;

    public TKLotoCauDataRow(int typeId, String valueLoto, LotoCau lotoCau) {
        TypeId = typeId;
        ValueLoto = valueLoto;
        LotoCau = lotoCau;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getValueLoto() {
        return ValueLoto;
    }

    public LotoCau getLotoCau() {
        return LotoCau;
    }
}
