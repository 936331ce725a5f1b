package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Reply of /app/loginV2: {status, message, data}; data carries the token.
 */
public class UserloginBean<T extends LoginV2DataBean> implements Serializable {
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

}
