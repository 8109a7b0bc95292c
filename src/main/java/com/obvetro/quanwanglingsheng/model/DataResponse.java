/*
 * A generic API envelope; a response succeeds only when code is non-null and equal to 200.
 */
package com.obvetro.quanwanglingsheng.model;

/**
 * 接口统一返回结构：code 为 200 表示成功，data 为内容
 */
public class DataResponse<T> {
    private Integer code;
    private T data;

    public boolean isSuccess() { return code != null && code == 200; }
    public T getData() { return data; }
}
