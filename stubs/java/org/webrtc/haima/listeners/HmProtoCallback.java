// Stand-in for the cloud SDK's HmProtoCallback (org.webrtc.haima.listeners): WebRTC engine part; inert, no native code.
package org.webrtc.haima.listeners;

import org.webrtc.haima.util.RtcProtoBufUtil;

public interface HmProtoCallback {
    byte[] handleProtoResult(RtcProtoBufUtil.StatusType statusType);
}
