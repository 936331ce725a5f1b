// Stand-in for the cloud SDK's HmcpRequest (com.privilin.hmcp.business): the cloud service played locally (no network): an instance at once, or after a queue.
package com.privilin.hmcp.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.InternalJoinBattle;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ProtoDataGameInfo;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnGetSwitchStreamTypeResultListener;
import com.privilin.hmcp.listeners.OnJoinBattleListener;
import com.privilin.hmcp.listeners.OnRelaunchGameListener;
import com.privilin.hmcp.listeners.OnSwitchStreamTypeListener;
import com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener;
import com.privilin.hmcp.widgets.inner.AbsIjkVideoView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HmcpRequest extends HmcpRequestManager {
    // 替身云服务：排在前面的人数（测试可设置），每秒前进一位
    public static int sQueueLength = 0;
    public static final long QUEUE_STEP_MS = 1000;
    private static HmcpRequest sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private HmcpRequestManager.OnHmcpSaasRequestListener mSaasListener;
    private String mCloudId;
    private int mQueueIndex;
    private final Runnable mQueueStep = new Runnable() {
        @Override
        public void run() {
            mQueueIndex--;
            if (mQueueIndex > 0) {
                mSaasListener.onResponse(AbsIjkVideoView.OPERATION_QUEUING, queueData());
                mHandler.postDelayed(this, QUEUE_STEP_MS);
            } else {
                giveInstance();
            }
        }
    };

    // 申请云服务：有排队时回 OPERATION_QUEUE，否则分配实例
    public void getCloudService(int type, int from) {
        mHandler.removeCallbacksAndMessages(null);
        mQueueIndex = sQueueLength;
        if (mQueueIndex > 0) {
            mSaasListener.onResponse(AbsIjkVideoView.OPERATION_QUEUE, queueData());
        } else {
            giveInstance();
        }
    }

    public void entryQueue() {
        mSaasListener.onResponse(AbsIjkVideoView.OPERATION_QUEUING, queueData());
        mHandler.postDelayed(mQueueStep, QUEUE_STEP_MS);
    }

    public void exitQueue() {
        mHandler.removeCallbacks(mQueueStep);
    }

    // {index, time}: places ahead and the seconds left
    private String queueData() {
        Map<String, Object> data = new HashMap<>();
        data.put("index", mQueueIndex);
        data.put("time", mQueueIndex * QUEUE_STEP_MS / 1000);
        return JSON.toJSONString(data);
    }

    // 分配实例：清晰度列表（meta infos），然后是流地址
    private void giveInstance() {
        mCloudId = UUID.randomUUID().toString();
        List<ResolutionInfo> resolutions = new ArrayList<>();
        resolutions.add(resolution("1", "超清", "1920x1080", "8000000", "0"));
        resolutions.add(resolution("2", "高清", "1280x720", "4000000", "1"));
        resolutions.add(resolution("3", "流畅", "960x540", "2000000", "0"));
        mSaasListener.onReceiveMetaInfos(0, new HashMap<String, String>(), new ArrayList<>(),
                Collections.singletonMap("rtc", resolutions), new ArrayList<>());
        switchResolution(resolutions.get(1));
    }

    // 流地址（RTC 房间）按这个清晰度
    public void switchResolution(ResolutionInfo resolution) {
        PlayStreamPayloadData data = new PlayStreamPayloadData();
        data.resolutionInfo = resolution;
        data.resolution = data.resolutionInfo.resolution;
        data.webRtcInfo = new PlayStreamPayloadData.WebRtcInfo();
        data.webRtcInfo.signalUrl = "local-signal";
        data.webRtcInfo.coTurnUrl = "local-coturn";
        data.webRtcInfo.roomId = mCloudId;
        mSaasListener.onResponse(AbsIjkVideoView.OPERATION_STREAM_URL, JSON.toJSONString(data));
    }

    private static ResolutionInfo resolution(String id, String name, String resolution, String bitRate, String defaultChoice) {
        ResolutionInfo info = new ResolutionInfo();
        info.id = id;
        info.name = name;
        info.resolution = resolution;
        info.bitRate = bitRate;
        info.peakBitRate = bitRate;
        info.frameRate = "60";
        info.defaultChoice = defaultChoice;
        return info;
    }

    public void clearNetText() {}
    public void connect2Access(int cloudServiceSuccess, boolean enable) {}
    public void dis2Access() {}
    public String getAccessKeyId() { return null; }
    public String getCloudId() { return mCloudId; }
    public void getJoinBattle(boolean isIPV6, InternalJoinBattle battle, OnJoinBattleListener listener) {}
    public ProtoDataGameInfo getProtoDataGameInfo() { return null; }
    public void getReCloudServiceRequestV2() {}
    public int getReportFrameDelayInterval() { return 0; }
    public void getSwitchStreamTypeRequest(StreamType streamType, int value, OnSwitchStreamTypeListener listener, OnGetSwitchStreamTypeResultListener listener2) {}
    public boolean getTransferOpen() { return false; }
    public boolean isCloudIdChange() { return false; }
    public boolean isGetCloudServiceRequestV2Requesting() { return false; }
    public boolean isInTvRtcBlackList() { return false; }
    public void queryX86ControlInfo(String str, OnContronListener lisitener) {}
    public void relaunchGame(OnRelaunchGameListener listener) {}
    public void requestX86ControlDistribute(String str, List<ControlInfo> list, OnContronListener lisitener) {}
    public void resetListeners() {}
    public void setHmcpPlayerListener(HmcpPlayerListener listener) {}
    public void setHmcpSaasRequestListener(HmcpRequestManager.OnHmcpSaasRequestListener hmcpSaasRequestListener) { mSaasListener = hmcpSaasRequestListener; }
    public void setResultNetData(String str, String str2, String str3, long prepareStartTime) {}
    public void setUserInfo(UserInfo userInfo) {}
    public void stopCloudService() {
        mHandler.removeCallbacksAndMessages(null);
        mCloudId = null;
    }
    public void updateInstanceTimeRequest(String str, int value, int value2, OnUpdateInstanceTimeListener listener) {}
    public static HmcpRequest getInstance(Context context, HmcpRequestManager.OnHmcpSaasRequestListener listener, IWebSocket webSocketManager) {
        if (sInstance == null) {
            sInstance = new HmcpRequest();
        }
        sInstance.mSaasListener = listener;
        return sInstance;
    }

    public static void release() {
        if (sInstance != null) {
            sInstance.stopCloudService();
            sInstance = null;
        }
    }
}
