// Stand-in for the cloud SDK's SessionDescription (org.hmwebrtc): WebRTC part; inert, no native code.
package org.hmwebrtc;

public class SessionDescription {
    public String description;
    public SessionDescription(SessionDescription.Type type, String realGsSdp) {
    }
    public enum Type {
        OFFER
    }
}
