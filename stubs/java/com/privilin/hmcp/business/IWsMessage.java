// Stand-in for the cloud SDK's IWsMessage (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;

public interface IWsMessage {
    void cancelCountDownTimer(boolean enable, String mid);
    void notifyResponse(String instanceId, String tokenId, String mid, String str, String str2);
    void removeSendWsMessage(boolean enable, String mid);
    void sendWsMessage(BaseWsMessage wsMsg, WsMessageType wsMessageType, OnSendWsMessageListener listener);
    void stopRetrySendWsMessage();
}
