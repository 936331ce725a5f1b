// Stand-in for the cloud SDK's CloudPlayInfo (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

import com.privilin.hmcp.business.IWebSocket;

public class CloudPlayInfo {
    public boolean isReceiveCandidate;
    public boolean isReceiveOffer;
    public boolean isSendAnswer;
    public boolean isSendCandidate;
    public boolean isSignalConnectSuccess;
    public boolean isTurnOnVideoSuccess;
    public boolean isWebrtcConnectFailed;
    public boolean isWebrtcConnectSuccess;
    public boolean isWebrtcConnectTimeout;
    public String reportStatusCode;
    public boolean isPingPongNormal() { return false; }
    public void reset() {}
    public void setWebSocketManager(IWebSocket webSocketManager) {}
    public void syncStatus(CloudPlayInfo cloudPlayInfo) {}
}
