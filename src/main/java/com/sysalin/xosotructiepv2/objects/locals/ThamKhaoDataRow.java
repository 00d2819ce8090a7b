package com.sysalin.xosotructiepv2.objects.locals;

import com.sysalin.xosotructiepv2.objects.ThamKhaoMBData;

import java.util.List;

/**
 * One row of the reference sheet: its kind (TypeId, the view type of ThamKhaoViewLotoAdapter), its
 * title and cells, or for kind 100 the ad view in DataOther; the head/tail table row carries its
 * ThamKhaoMBData.
 */
public class ThamKhaoDataRow {
    private int TypeId;
    private String TitleRow;
    private List<TKLotoCauDataRow> DataRow;
    private Object DataOther;
    private ThamKhaoMBData ThamKhaoMBData;

    public ThamKhaoDataRow(int typeId, String titleRow, List<TKLotoCauDataRow> dataRow) {
        TypeId = typeId;
        TitleRow = titleRow;
        DataRow = dataRow;
    }

    public ThamKhaoDataRow(int typeId, Object dataOther) {
        TypeId = typeId;
        DataOther = dataOther;
    }

    public int getTypeId() {
        return TypeId;
    }

    public String getTitleRow() {
        return TitleRow;
    }

    public List<TKLotoCauDataRow> getDataRow() {
        return DataRow;
    }

    public Object getDataOther() {
        return DataOther;
    }

    public ThamKhaoMBData getThamKhaoMBData() {
        return ThamKhaoMBData;
    }

    public void setThamKhaoMBData(ThamKhaoMBData thamKhaoMBData) {
        ThamKhaoMBData = thamKhaoMBData;
    }
}
