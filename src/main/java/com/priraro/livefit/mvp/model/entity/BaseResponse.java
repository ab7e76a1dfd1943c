package com.priraro.livefit.mvp.model.entity;

/**
 * Envelope of the server's JSON replies: {"code":200,"msg":"...","data":...}. 200 means success.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
