// Stand-in for the cloud SDK's TransferHelper (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import android.content.Context;
import com.privilin.hmcp.widgets.inner.AbsIjkVideoView;

public class TransferHelper {
    public void disconnectInternal() {}
    public void release() {}
    public void setBackground(boolean isBackground) {}
    public void setVideoView(AbsIjkVideoView videoView) {}
    public void setWebSocketManager(IWebSocket webSocketManager) {}
    public TransferHelper(Context appContext) {
    }
}
