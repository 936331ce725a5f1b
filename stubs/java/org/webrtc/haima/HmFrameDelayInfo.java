// Stand-in for the cloud SDK's HmFrameDelayInfo (org.webrtc.haima): WebRTC engine part; inert, no native code.
package org.webrtc.haima;

public class HmFrameDelayInfo {
    public String getCodecImplementationName() { return null; }
    public String getCodecName() { return null; }
}
