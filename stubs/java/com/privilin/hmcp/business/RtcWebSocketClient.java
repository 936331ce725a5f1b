// Stand-in for the cloud SDK's RtcWebSocketClient (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import android.content.Context;
import org.webrtc.haima.WebSocketSignalClient;

public class RtcWebSocketClient extends WebSocketSignalClient {
    public RtcWebSocketClient(Context applicationContext, String signalServerUrl, RtcWebSocketClient.RtcWebSocketConnectOptions options, WebSocketSignalClient.IWebSocketConnectionEvent socketConnectionEvent) {
    }
    public static class RtcWebSocketConnectOptions {
        public RtcWebSocketConnectOptions() {
        }
    }
}
