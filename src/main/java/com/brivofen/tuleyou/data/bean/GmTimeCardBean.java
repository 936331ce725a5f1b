package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Remaining hotel time: remainingDuration as display text, duration in seconds.
 */
public class GmTimeCardBean implements Serializable {
    private String remainingDuration;
    private String duration;

    public String getRemainingDuration() {
        return remainingDuration;
    }

    public String getDuration() {
        return duration;
    }

}
