// Stand-in for the cloud SDK's BaseWebSocketManager (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

public class BaseWebSocketManager {
    public interface SimpleInstanceConnectionHandler {
        void onClockDiffChange(long clockDiffTime, int skipCount);
        void onConnect(boolean reconnect);
        void onDisconnect(int code, String reason, boolean shouldDisplayNeedReportErrorPrompt);
        void onFirstDiffClockSuccess(long ruleEndClockDiff);
        void onHeartBeatSuccess();
        void onTextMessage(String msg);
    }
    public enum WebSocketType {
        TYPE_ACCESS, TYPE_INSTANCE, TYPE_INSTANCE_WS_SERVER, TYPE_TRANSFER, TYPE_UPLOAD
    }
}
