/*
 * Wraps every API answer; callers check getStatus before reading getData, whose payload type T
 * varies by route.
 */
package com.prisarix.shoppingguide.model.response;

/**
 * An answer of the API server: status 0 means success, and data holds the route's result.
 */
public class ResponseData<T> {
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
