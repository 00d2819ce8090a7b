package com.sysalin.xosotructiepv2.objects;

/**
 * The body of a posted request: the data sent, and the page asked for where the answer is a list.
 */
public class RequestObj<T> {
    private T Data;
    private int PageIndex;
    private int PageSize;

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}
