// Stand-in for the cloud SDK's RtcProtoBufUtil (org.webrtc.haima.util): WebRTC engine part; inert, no native code.
package org.webrtc.haima.util;

public class RtcProtoBufUtil {
    public enum StatusType {
        STATUS_HIDE
    }
}
