// Stand-in for the cloud SDK's HmStreamerCallback (org.webrtc.haima): WebRTC engine part; inert, no native code.
package org.webrtc.haima;

import org.json.JSONObject;

// Guess: IjkVideoView's engine callbacks are split by name: connection and signalling here, frames in HmPlayerCallback.
public interface HmStreamerCallback {
    void onCatchExceptionMsg(String message, boolean isRetry);
    void onConnectFailed(String rootCause);
    void onConnected();
    void onCreateAnswer();
    void onDisconnect(String rootCause);
    void onMessage(byte[] bytes);
    void onRtcError(String message);
    void onSignalConnected();
    void onSignalDisconnected();
    void onSignalReceiveMessage(String socketID, String message);
    void onSignalSendMessage(String socketID, String type, JSONObject message);
    void onSignalStatus(String status);
    void onSignalV2Connected();
    void onSignalV2Disconnected();
    void onSignalV2RecvOffer();
    void onSignalV2Status(String status);
    void onSwitchToRtmpStreaming();
    void onRemoteVideoEncodeAdaptation(String codecName, int fps, int width, int height);
}
