// Stand-in for the cloud SDK's VideoDelayInfo (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class VideoDelayInfo {
    public int videoFps;
    public int bitRate;
    public String codecName;
    public int roundTrip;
    public int decodeDelay;
    public int videoRenderDelay;
    public float packetsLostRate;

    public int getBitRate() { return bitRate; }
    public String getCodecName() { return codecName; }
    public int getDecodeDelay() { return decodeDelay; }
    public float getPacketsLostRate() { return packetsLostRate; }
    public int getRoundTrip() { return roundTrip; }
    public int getVideoFps() { return videoFps; }
    public int getVideoRenderDelay() { return videoRenderDelay; }

    // fps|bitRate|codec|rtt|total delay|decode|render|lost
    public String toReportString() {
        return videoFps + "|" + bitRate + "|" + codecName + "|" + roundTrip + "|" + (roundTrip + decodeDelay + videoRenderDelay)
                + "|" + decodeDelay + "|" + videoRenderDelay + "|" + packetsLostRate;
    }
}
