// Stand-in for the cloud SDK's WsMessageManager (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import android.content.Context;
import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;

public class WsMessageManager implements IWsMessage {
    public WsMessageManager(Context appContext, IWebSocket webSocketManager) {
    }
    public void notifyResponse(String str, String str2, String str3, String str4, String str5) {}
    public void sendWsMessage(BaseWsMessage content, WsMessageType messageType, OnSendWsMessageListener listener) {}
    public void stopRetrySendWsMessage() {}
    public void cancelCountDownTimer(boolean enable, String str) {}
    public void removeSendWsMessage(boolean enable, String str) {}
}
