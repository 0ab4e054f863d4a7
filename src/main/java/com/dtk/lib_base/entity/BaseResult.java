package com.dtk.lib_base.entity;

/**
 * The server's answer to a request: {"code": 0, "msg": "...", "data": ...}.
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
