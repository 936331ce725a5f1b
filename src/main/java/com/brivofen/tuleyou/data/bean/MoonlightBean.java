/*
 * Holds the status code and message of a reply with no data part; getters only, no toString.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Reply of /app/moonlight: {status, message}.
 */
public class MoonlightBean implements Serializable {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
