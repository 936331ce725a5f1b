// Stand-in for the cloud SDK's HmCountlyEventRecorderCallback (org.webrtc.haima): WebRTC engine part; inert, no native code.
package org.webrtc.haima;

public interface HmCountlyEventRecorderCallback {
    void recordCountlyEvent(String eventKey, String eventStr, long eventLong);
}
