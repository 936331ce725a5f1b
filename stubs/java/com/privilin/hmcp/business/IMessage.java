// Stand-in for the cloud SDK's IMessage (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import com.privilin.hmcp.beans.Message;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.listeners.OnSendMessageListener;

public interface IMessage {
    boolean inputText(String payload);
    void removeSendMessage(boolean enable, Message message);
    OnSendMessageListener removeSendMessage(Message message);
    void sendMessage(String keyID, String value, String msg, MessageType messageType, OnSendMessageListener listener);
    void stopRetrySendMessage();
}
