// Stand-in for the cloud SDK's BaseTelevisionRtmpVideoView (com.privilin.hmcp.rtmp.widgets): RTMP view base; no player.
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.widgets.inner.AbsIjkVideoView;

// Guess: placed straight under AbsIjkVideoView (its own chain is unknown); only the bodies RtmpVideoView needs to be concrete.
public abstract class BaseTelevisionRtmpVideoView extends AbsIjkVideoView {
    protected void onInputMessageWsServer(String msg) {}
    protected void sendWsMessageRecord(byte[] info) {}
    protected void setSupportLiving(int isSupport) {}
    protected void doRelease(boolean z, boolean z2) {}
    protected IWebSocket getWebSocket() { return null; }
    protected void refreshStoken(int i, String str) {}
    protected void refreshStoken(int i, String str, boolean z) {}
    public BaseTelevisionRtmpVideoView(Context context) { super(context); }
    public BaseTelevisionRtmpVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
    public BaseTelevisionRtmpVideoView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
    public void onStart() { }
    public void onStop() { }
    public void onResponse(int code, String response) { }
}
