// Stand-in for the cloud SDK's WebSocketSignalClient (org.webrtc.haima): WebRTC engine part; inert, no native code.
package org.webrtc.haima;

import android.content.Context;

public abstract class WebSocketSignalClient {
    public interface IWebSocketConnectionEvent {
    }
    public interface IWebSocketSignalClientCallback {
        WebSocketSignalClient onCreateWebSocketClient(Context applicationContext, String signalServerUrl, WebSocketSignalClient.IWebSocketConnectionEvent socketConnectionEvent);
        void onReleaseWebSocketClient(WebSocketSignalClient webSocketClient);
    }
}
