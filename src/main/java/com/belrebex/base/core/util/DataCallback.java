package com.belrebex.base.core.util;

public interface DataCallback<T> {
    /**
     * 请求成功
     *
     * @param data 请求的数据
     */
    void onDataReceived(T data);

    /**
     * @param errorCode 错误码
     * @param errorMsg  错误描述
     */
    void onException(int errorCode, String errorMsg);
}
