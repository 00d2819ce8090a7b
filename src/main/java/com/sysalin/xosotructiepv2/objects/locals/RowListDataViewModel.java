/*
 * Wraps one list row: a type id saying which kind of row it is, a title and description, a typed
 * payload Data, an untyped extra DataOther, and a status id.
 */
package com.sysalin.xosotructiepv2.objects.locals;

public class RowListDataViewModel<T> {
    /**
     * Row-type values repeat across groups: TDB_HEAD and KENO_HEAD_TIMER are both 1, and
     * GAN_TDB_HEAD and KENO_ROW_LOAD_MORE are both 4. A type id is therefore only unambiguous
     * within the group a given list uses.
     */
    public static final int TDB_HEAD = 1;
    public static final int TDB_ROW = 2;
    public static final int TDB_TITLE = 3;
    public static final int KENO_HEAD_TIMER = 1;
    public static final int KENO_ROW = 2;
    public static final int KENO_ROW_ADS = 3;
    public static final int KENO_ROW_LOAD_MORE = 4;
    public static final int KENO_ROW_FILTER = 5;
    public static final int GAN_TDB_HEAD = 4;
    public static final int GAN_TDB_ROW = 5;
    public static final int ROW_STATUS_COUNTDOWN = 1;
    public static final int ROW_STATUS_LIVE = 2;

    private int TypeId;
    private String Title;
    private String Description;
    private T Data;
    /**
     * DataOther is typed Object, so readers must cast it, and a wrong cast fails only at run time.
     */
    private Object DataOther;
    private int StatusId;

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public Object getDataOther() {
        return DataOther;
    }

    public void setDataOther(Object dataOther) {
        DataOther = dataOther;
    }

    public int getStatusId() {
        return StatusId;
    }

    public void setStatusId(int statusId) {
        StatusId = statusId;
    }
}
