/*
 * Read-only holder for one usage row: login time, logout time and duration, all kept as strings
 * with no parsing.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * One usage record row.
 */
public class UsageBean implements Serializable {
    private String loginTime;
    private String logoutTime;
    private String duration;

    public String getLoginTime() {
        return loginTime;
    }

    public String getLogoutTime() {
        return logoutTime;
    }

    public String getDuration() {
        return duration;
    }

}
