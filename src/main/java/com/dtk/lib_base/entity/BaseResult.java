package com.dtk.lib_base.entity;

/**
 * The server's answer to a request: {"status": 0, "msg": "...", "data": ...}.
 */
public class BaseResult<T> {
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
