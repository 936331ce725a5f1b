// Stand-in for the cloud SDK's GlobalConfig (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

import java.util.HashMap;

public class GlobalConfig {
    public boolean rtcSurfaceRendererScreenShotEnable;
    public boolean getPauseCaptureEnable() { return false; }
    public boolean getStreamingMonitorEnable() { return false; }
    public void setConfigs(HashMap<String,String> configs) {}
    public GlobalConfig() {
    }
}
