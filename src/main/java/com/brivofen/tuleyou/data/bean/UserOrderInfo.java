package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Reply envelope {status, message, data}: status 200 is success, 10009 means the login has expired.
 */
public class UserOrderInfo<T> implements Serializable {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "UserOrderInfo{status=" + status + ", message='" + message + "', data=" + data + "}";
    }
}
