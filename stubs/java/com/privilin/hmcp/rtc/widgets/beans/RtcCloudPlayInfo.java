// Stand-in for the cloud SDK's RtcCloudPlayInfo (com.privilin.hmcp.rtc.widgets.beans): renderer / view base; no EGL, no native code.
package com.privilin.hmcp.rtc.widgets.beans;

import com.privilin.hmcp.beans.CloudPlayInfo;

public class RtcCloudPlayInfo extends CloudPlayInfo {
    public RtcCloudPlayInfo() {
    }
}
