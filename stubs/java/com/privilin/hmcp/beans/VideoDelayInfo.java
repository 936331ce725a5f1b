// Stand-in for the cloud SDK's VideoDelayInfo (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class VideoDelayInfo {
    public int getBitRate() { return 0; }
    public String getCodecName() { return null; }
    public int getDecodeDelay() { return 0; }
    public float getPacketsLostRate() { return 0; }
    public int getRoundTrip() { return 0; }
    public int getVideoFps() { return 0; }
    public int getVideoRenderDelay() { return 0; }
    public String toReportString() { return null; }
}
