// Stand-in for Moonlight's NvApp (com.limelight, not served): one app of the gaming PC.
package com.limelight.nvstream.http;

public class NvApp {
    private final String appName;
    private final int appId;

    public NvApp(String appName, int appId) {
        this.appName = appName;
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppId() {
        return appId;
    }

    @Override
    public String toString() {
        return appName;
    }
}
