package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Reply of the queue calls: data is the number of people waiting (0 = start now).
 */
public class QueueNumBean implements Serializable {
    private int status;
    private String message;
    private Integer data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Integer getData() {
        return data;
    }

}
