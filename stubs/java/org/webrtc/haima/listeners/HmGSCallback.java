// Stand-in for the cloud SDK's HmGSCallback (org.webrtc.haima.listeners): WebRTC engine part; inert, no native code.
package org.webrtc.haima.listeners;

import org.hmwebrtc.SessionDescription;

public interface HmGSCallback {
    void callBackToSaasSdk(SessionDescription sessionDescription, boolean isAskOffer);
}
