/*
 * Holds a registration reply's status code and message; toString prints both for logs.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Reply of /app/register: {status, message}.
 */
public class RegisterResultBean implements Serializable {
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
        return "RegisterResultBean{status=" + status + ", message='" + message + "'}";
    }
}
