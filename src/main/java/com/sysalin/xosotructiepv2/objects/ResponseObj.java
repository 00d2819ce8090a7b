package com.sysalin.xosotructiepv2.objects;

/**
 * The envelope of every server answer: Status 1 means success, Message tells why otherwise, Data holds the result.
 */
public class ResponseObj<T> {
    private Integer Status;
    private String Message;
    private T Data;

    public Integer getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public T getData() {
        return Data;
    }
}
