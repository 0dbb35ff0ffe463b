/*
 * Envelope that Gson fills by reflection from each service reply; it has getters only, with no
 * setters.
 */
package com.fendanex.network.data.entity;

/**
 * WPS文档服务的返回结果，status 10000 表示成功，否则 msg 为错误信息
 */
public class ResultBase<T> {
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
