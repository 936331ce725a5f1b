// Stand-in for the cloud SDK's HmAudioManager (org.webrtc.haima.audio): WebRTC engine part; inert, no native code.
package org.webrtc.haima.audio;

public class HmAudioManager {
    public void startRecord() {}
    public static HmAudioManager getInstance() { return null; }
}
