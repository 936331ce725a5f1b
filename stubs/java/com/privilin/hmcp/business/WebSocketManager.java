// Stand-in for the cloud SDK's WebSocketManager (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import android.content.Context;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.listeners.HmcpPlayerListener;

public class WebSocketManager extends BaseWebSocketManager implements IWebSocket {
    public void resetListeners() {}
    public void setHmcpPlayerListener(HmcpPlayerListener listener) {}
    public WebSocketManager(Context appContext) {
    }
    public void cleanObserver() {}
    public void connect2InstanceWsServer(String str, BaseWebSocketManager.SimpleInstanceConnectionHandler simpleInstanceConnectionHandler) {}
    public void connect2Transfer(String str, TransferHelper transferHelper) {}
    public void disconnect() {}
    public void disconnect2Access() {}
    public void disconnect2Download() {}
    public void disconnect2Instance() {}
    public void disconnect2InstanceWsServer() {}
    public void disconnect2Transfer() {}
    public void disconnect2Upload() {}
    public boolean isConnect(BaseWebSocketManager.WebSocketType webSocketType) { return false; }
    public void sendTextMessage(BaseWebSocketManager.WebSocketType webSocketType, String str) {}
    public void addObserver(BaseWebSocketManager.WebSocketType webSocketType, CloudFileManager cloudFileManager) {}
    public void sendTextMessage(BaseWebSocketManager.WebSocketType webSocketType, String str, boolean enable) {}
}
