// Stand-in for the cloud SDK's BaseRtcVideoView (com.privilin.hmcp.rtc.widgets): renderer / view base; no EGL, no native code.
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.proto.ProtocolCommon;
import com.privilin.hmcp.widgets.CountDownTimer;
import java.util.List;

public abstract class BaseRtcVideoView extends IjkVideoView {
    public void sendKeyCodeDown(ProtocolCommon.OneInputOPData.InputOP inputOP) {}
    public void sendKeyCodeUp(ProtocolCommon.OneInputOPData.InputOP inputOP) {}
    public void sendMouse(int x, int y, int value, int value2, ProtocolCommon.OneInputOPData.PositionMode positionMode, ProtocolCommon.OneInputOPData.InputOP inputOP) {}
    public ResolutionInfo getCurResolution() { return null; }
    public void updateGameUID(Bundle bundle, OnUpdataGameUIDListener listener) {}
    public HmcpPlayerListener getHmcpPlayerListener() { return null; }
    public void play() {}
    public void setConfigInfo(String configInfo) {}
    public List<ResolutionInfo> getResolutionList() { return null; }
    public void reconnection() {}
    public void onResume() {}
    public void onPause() {}
    public void onRestart(int click_source) {}
    public void entryQueue() {}
    public void exitQueue() {}
    public VideoDelayInfo getReportDelayInfo() { return null; }
    protected void sendWsMessageRecord(byte[] info) {}
    protected void setSupportLiving(int isSupport) {}
    protected IWebSocket getWebSocket() { return null; }
    protected void refreshStoken(int i, String str) {}
    protected void refreshStoken(int i, String str, boolean z) {}
    public BaseRtcVideoView(Context context) { super(context); }
    public BaseRtcVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
    public BaseRtcVideoView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
    public void onStart() { }
    public void onStop() { }
    public void onResponse(int code, String response) { }
    public void release() { }
    public static class TrackBallTask extends CountDownTimer {
        public TrackBallTask(long millisInFuture, long countDownInterval) { super(millisInFuture, countDownInterval); }
        public void onTick(long millisUntilFinished) { }
        public void onFinish() { }
    }
}
