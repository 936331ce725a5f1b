// Stand-in for the cloud SDK's MessageManager (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import android.content.Context;
import com.privilin.hmcp.beans.Message;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;

public class MessageManager implements IMessage {
    public void setHmcpPlayerListener(HmcpPlayerListener listener) {}
    public MessageManager(Context context, IWebSocket webSocketManager) {
    }
    public boolean inputText(String text) { return false; }
    public void removeSendMessage(boolean enable, Message message) {}
    public OnSendMessageListener removeSendMessage(Message message) { return null; }
    public void sendMessage(String str, String str2, String str3, MessageType messageType, OnSendMessageListener listener) {}
    public void stopRetrySendMessage() {}
}
