/*
 * Read-only holder for one activation-code row: an int status plus goods name and creation,
 * activation and end times kept as strings.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * One activation code: status 0 unused, 1 used, 2 expired; timeLimit in days.
 */
public class ActivationFrontBean implements Serializable {
    private int status;
    private String timeLimit;
    private String goodsName;
    private String createTime;
    private String activateTime;
    /**
     * Times are plain strings; nothing here parses them, so date checks belong to the caller.
     */
    private String activateEndTime;

    public int getStatus() {
        return status;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public String getActivateEndTime() {
        return activateEndTime;
    }

}
