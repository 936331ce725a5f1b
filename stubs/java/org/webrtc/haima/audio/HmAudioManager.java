// Stand-in for the cloud SDK's HmAudioManager (org.webrtc.haima.audio): WebRTC engine part; inert, no native code.
package org.webrtc.haima.audio;

public class HmAudioManager {
    public void startRecord() {}
    private static final HmAudioManager INSTANCE = new HmAudioManager();
    public static HmAudioManager getInstance() { return INSTANCE; }
}
