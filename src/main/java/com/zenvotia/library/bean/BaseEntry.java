package com.zenvotia.library.bean;

/**
 * The backend's envelope: status 0 is success, msg the message to show, data the payload.
 */
public class BaseEntry<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
