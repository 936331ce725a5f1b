// Stand-in for the cloud SDK's HmPlayerCallback (org.webrtc.haima): WebRTC engine part; inert, no native code.
package org.webrtc.haima;

public interface HmPlayerCallback {
    void notifyStasticInfo(int type, long value, String data);
    void onBitrate(long bitRate);
    void onFirstFrameArrival();
    void onFps(int fps);
    void onFrameDecode(int frameId);
    void onFrameResolution(long width, long height);
    void onIDRArrived(long delay);
    void onIDRDecoded(long delay);
    void onIDRReadyToRender(long delay);
    void onIDRRendered(long delay);
    void reportFrameDelayInfo(String delayInfo);
}
