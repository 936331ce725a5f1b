/*
 * Holds a status code and message with getters only; toString prints both for logs.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Reply without a data part: {status, message}.
 */
public class AppConfigInfo implements Serializable {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // A null message prints as 'null' inside the quotes.
        return "AppConfigInfo{status=" + status + ", message='" + message + "'}";
    }
}
