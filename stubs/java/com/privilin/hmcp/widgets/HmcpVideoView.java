// Stand-in for the cloud SDK's public view HmcpVideoView (com.privilin.hmcp.widgets): a container made from the
// app's layout that hands the calls the app makes to an inner RtcVideoView (the app's "streamType" 1 is RTC).
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.rtc.widgets.RtcVideoView;
import java.util.List;

public class HmcpVideoView extends FrameLayout {
    private final RtcVideoView mVideoView;

    public HmcpVideoView(Context context) {
        this(context, null);
    }

    public HmcpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new RtcVideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUserInfo(UserInfo userInfo) { mVideoView.setUserInfo(userInfo); }
    public void setConfigInfo(String configInfo) { mVideoView.setConfigInfo(configInfo); }
    public void setHmcpPlayerListener(HmcpPlayerListener listener) { mVideoView.setHmcpPlayerListener(listener); }
    public void play(Bundle bundle) { mVideoView.play(bundle); }
    public void play() { mVideoView.play(); }
    public void onStart() { mVideoView.onStart(); }
    public void onRestart(int playTime) { mVideoView.onRestart(playTime); }
    public void onResume() { mVideoView.onResume(); }
    public void onPause() { mVideoView.onPause(); }
    public void onStop() { mVideoView.onStop(); }
    public void onDestroy() { mVideoView.onDestroy(); }
    public void reconnection() { mVideoView.reconnection(); }
    public void entryQueue() { mVideoView.entryQueue(); }
    public void exitQueue() { mVideoView.exitQueue(); }
    public List<ResolutionInfo> getResolutionList() { return mVideoView.getResolutionList(); }
    public ResolutionInfo getCurResolution() { return mVideoView.getCurResolution(); }
    public boolean onSwitchResolution(int level, ResolutionInfo resolution, int rate) { return mVideoView.onSwitchResolution(level, resolution, rate); }
    public VideoDelayInfo getReportDelayInfo() { return mVideoView.getReportDelayInfo(); }
    public void updateGameUID(Bundle bundle, OnUpdataGameUIDListener listener) { mVideoView.updateGameUID(bundle, listener); }
}
