// Stand-in for the cloud SDK's PlayStreamPayloadData (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class PlayStreamPayloadData {
    public String resolution;
    public ResolutionInfo resolutionInfo;
    public PlayStreamPayloadData.WebRtcInfo webRtcInfo;
    public static class WebRtcInfo {
        public String coTurnUrl;
        public String roomId;
        public String signalUrl;
    }
}
