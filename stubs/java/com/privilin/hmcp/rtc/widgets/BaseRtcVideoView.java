// Stand-in for the cloud SDK's BaseRtcVideoView (com.privilin.hmcp.rtc.widgets): play / queue against the HmcpRequest stand-in, lifecycle hooks.
// Its place above BaseExtensionRtcVideoView is a guess: TvMouseManager needs it under IjkVideoView and above BaseTelevisionRtcVideoView.
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.enums.ExitQueueInBGCancelType;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.proto.ProtocolCommon;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.widgets.CountDownTimer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRtcVideoView extends IjkVideoView {
    public BaseRtcVideoView(Context context) { super(context); }
    public BaseRtcVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
    public BaseRtcVideoView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /**
     * 申请云服务（状态 1 之后由应用调用）
     */
    public void play() {
        recordLifeCycleEvent("play");
        initManager();
        mPlayerState = STATE_CONNECT_PREPARED;
        mRequestManager.getCloudService(0, 0);
    }

    /**
     * 云服务的应答：排队（状态 7 / 13），或流地址（连接 RTC，首帧后状态 102）
     */
    public void onResponse(int code, String response) {
        if (code == OPERATION_QUEUE) {
            mPlayerState = STATE_QUEUE_CONFIRM;
            UiMessageSend(7, response);
        } else if (code == OPERATION_QUEUING) {
            UiMessageSend(13, response);
        } else if (code == OPERATION_STREAM_URL) {
            mEntryQueue = false;
            isGetCloudServiceSuccess = true;
            mCloudId = mRequestManager.getCloudId();
            CountlyUtil.mCloudID = mCloudId;
            PlayStreamPayloadData data = JSON.parseObject(response, PlayStreamPayloadData.class);
            mSetResolution = data.resolutionInfo;
            internalPlayPreparation(currentApkType, data);
            startPlay(data.webRtcInfo.signalUrl, data.webRtcInfo.coTurnUrl, "", data.webRtcInfo.roomId, "");
        }
    }

    @Override
    public void onReceiveMetaInfos(int requestCode, HashMap<String, String> configs, List<TipsInfo> tipsList, Map<String, List<ResolutionInfo>> resolutionList, List<IntroImageInfo> introImageList) {
        super.onReceiveMetaInfos(requestCode, configs, tipsList, resolutionList, introImageList);
        mResolutionList = resolutionList.get("rtc");
    }

    @Override
    public void onFirstFrameArrival() {
        super.onFirstFrameArrival();
        mPlayerState = STATE_PLAYING;
        if (mListener != null) {
            mListener.onSuccess();
        }
    }

    public void entryQueue() {
        mEntryQueue = true;
        mPlayerState = STATE_QUEUING;
        mRequestManager.entryQueue();
    }

    public void exitQueue() {
        mEntryQueue = false;
        mRequestManager.exitQueue();
        if (mListener != null) {
            mListener.onExitQueue();
        }
    }

    public void reconnection() {
        reconnectRtc(true);
    }

    public void onStart() {
        isBackground = false;
        cancelExitQueueInBGTimer(ExitQueueInBGCancelType.BACK_TO_FOREGROUND);
    }

    public void onStop() {
        isBackground = true;
        startExitQueueInBGTimer();
    }

    public void onResume() {}
    public void onPause() {}

    public void onRestart(int playTime) {
        mHPlayTime = playTime;
    }

    // 结束游戏：断开流，释放云服务
    public void release() {
        release(true);
        if (mRequestManager != null) {
            mRequestManager.stopCloudService();
        }
    }

    @Override
    public void onDestroy() {
        disconnectRtc(true);
        super.onDestroy();
    }

    public void setConfigInfo(String configInfo) {}
    public List<ResolutionInfo> getResolutionList() { return mResolutionList; }
    public ResolutionInfo getCurResolution() { return mCurResolution; }
    // 码率统计：没有真实的流，帧率与码率取当前清晰度
    public VideoDelayInfo getReportDelayInfo() {
        if (!isPlaying() || mCurResolution == null) return null;
        VideoDelayInfo info = new VideoDelayInfo();
        info.videoFps = Integer.parseInt(mCurResolution.frameRate);
        info.bitRate = Integer.parseInt(mCurResolution.bitRate);
        info.codecName = "H264";
        return info;
    }

    // 切换清晰度：云服务按新清晰度再给流地址，已连接的流走快速切换（状态 2 / 102）
    @Override
    public boolean onSwitchResolution(int width, ResolutionInfo resolutionInfo, int operationType) {
        if (resolutionInfo == null || !isPlaying() || mCurResolution == null || TextUtils.equals(resolutionInfo.id, mCurResolution.id)) {
            return false;
        }
        mRequestManager.switchResolution(resolutionInfo);
        return true;
    }
    public HmcpPlayerListener getHmcpPlayerListener() { return mListener; }

    // 续时：新的时长与透传数据由云服务接受
    public void updateGameUID(Bundle bundle, OnUpdataGameUIDListener listener) {
        mProtoData = bundle.getString("protoData", mProtoData);
        if (listener != null) {
            listener.success(true);
        }
    }

    public void sendKeyCodeDown(ProtocolCommon.OneInputOPData.InputOP inputOP) {}
    public void sendKeyCodeUp(ProtocolCommon.OneInputOPData.InputOP inputOP) {}
    public void sendMouse(int x, int y, int wheel, int button, ProtocolCommon.OneInputOPData.PositionMode positionMode, ProtocolCommon.OneInputOPData.InputOP inputOP) {}
    protected void sendWsMessageRecord(byte[] info) {}
    protected void setSupportLiving(int isSupport) {}
    protected IWebSocket getWebSocket() { return getWebSocketManager(); }
    protected void refreshStoken(int i, String str) {}
    protected void refreshStoken(int i, String str, boolean z) {}

    public static class TrackBallTask extends CountDownTimer {
        public TrackBallTask(long millisInFuture, long countDownInterval) { super(millisInFuture, countDownInterval); }
        public void onTick(long millisUntilFinished) { }
        public void onFinish() { }
    }
}
