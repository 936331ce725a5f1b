// Stand-in for the cloud SDK's IWebSocket (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import com.privilin.hmcp.cloud.CloudFileManager;

public interface IWebSocket {
    void addObserver(BaseWebSocketManager.WebSocketType webSocketType, CloudFileManager cloudFileManager);
    void cleanObserver();
    void connect2InstanceWsServer(String screenUrl, BaseWebSocketManager.SimpleInstanceConnectionHandler simpleInstanceWsServerConnectionHandler);
    void connect2Transfer(String host, TransferHelper transferHelper);
    void disconnect();
    void disconnect2Access();
    void disconnect2Download();
    void disconnect2Instance();
    void disconnect2InstanceWsServer();
    void disconnect2Transfer();
    void disconnect2Upload();
    boolean isConnect(BaseWebSocketManager.WebSocketType instance);
    void sendTextMessage(BaseWebSocketManager.WebSocketType webSocketType, String messageTextX);
    void sendTextMessage(BaseWebSocketManager.WebSocketType webSocketType, String str, boolean needNotify);
}
