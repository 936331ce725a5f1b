package com.privilin.hmcp.widgets.inner;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.Control;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.HmInputMappings;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportEventDataVer;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.RtcSeiData;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.report.ReportVirtualGamePadPayPullResult;
import com.privilin.hmcp.business.BaseWebSocketManager;
import com.privilin.hmcp.business.ConfigureManager;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.SwitchControllerManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.Source;
import com.privilin.hmcp.listeners.AudioRecordSourceCallback;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.NetworkUtil;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import org.hmwebrtc.SeiData;
import org.hmwebrtc.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Base video view that routes SDK messages, cloud-file, screenshot, audio and transfer-reconnect
 * calls. It switches between the x86 event channel and the websocket channels based on
 * IS_X86_GAME.
 */
public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView implements
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, StreamingCallback {
    private static final String TAG = AbsIjkVideoView.class.getSimpleName();
    protected ISeiListener mSeiListener;
    protected int mSeiDataReportInterval;
    protected int mSeiDataSwitch;
    protected boolean SASS_SERVER_MAINTENANCE;
    /**
     * Static, so one value is shared by every instance in the process and selects the transport
     * for all of them.
     */
    public static boolean IS_X86_GAME = false;
    protected boolean isBackground;
    protected CloudFileManager mCloudFileManager;
    protected CloudOperationListener mCloudOperationListener;
    protected Bitmap mScreenShotBitmap;
    protected CountDownLatch screenShotCompletionLatch;
    protected boolean isRequestImageListTimeout;
    protected String screenUrl;
    protected Handler mHmcpHandler;
    private long mLastOperationTimestamp;
    protected HmInputMappings hmInputMappings;
    protected PointCoord hmInputOpDirection;
    protected OnCloudImageListListener mCloudImageListListener;
    protected int mPlayerState;
    protected Handler mHandler;
    public JSONObject object;
    protected GlobalConfig mGlobalConfig;
    protected int mTransferReconnectCount;
    protected int curConnectState;
    private IWebSocket mWebSocketManager;
    protected UserInfo mUserInfo;
    protected String mUid;
    protected boolean isChangeStreamType;

    @Override
    public boolean sendMessage(String msg, MessageType type, OnSendMessageListener listener) {
        LogUtils.i(TAG, "====sendMessage=====");
        if (listener == null) {
            LogUtils.i(TAG, "listener is null");
        }
        // The x86 path skips the access-socket check and the virtual game pad gate. Its listener
        // is called synchronously on the caller's thread, while the other paths post to mHandler.
        if (IS_X86_GAME) {
            final boolean result = sendEvent(ProtoBufUtil.getPrivateData("", mUserInfo == null ? "" : mUserInfo.userId, msg));
            if (listener != null) {
                listener.result(result, "");
            }
            return result;
        }
        // Every non-x86 path returns this connection state, even when the message is rejected, so
        // the return value does not say whether the message went out.
        boolean accessConnected = mMessageManager != null &&
                mWebSocketManager != null &&
                mWebSocketManager.isConnect(BaseWebSocketManager.WebSocketType.TYPE_ACCESS);
        if (MessageType.TYPE_VIRTUAL_GAME_PAD == type) {
            CountlyUtil.recordEvent("14200", JsonUtil.toJsonString(new ReportEventDataVer()));
            boolean supportPullUpWXPay = "1".equals(ConfigureManager.getInstance().getSupportPullUpWXPayForVirtualGamePad());
            if (!supportPullUpWXPay) {
                String messageContent = "virtual game pad message unsupported";
                LogUtils.e(TAG, messageContent);
                if (mHandler != null) {
                    mHandler.post(() -> {
                        if (listener != null) {
                            listener.result(false, "");
                        } else {
                            LogUtils.i(TAG, "listener is null");
                        }
                    });
                }
                CountlyUtil.recordEvent("14204", JsonUtil.toJsonString(new ReportBaseError("", messageContent)));
                // This can return true while the listener reports false, because the message was
                // rejected but access is connected.
                return accessConnected;
            }
        }
        if (accessConnected) {
            String cloudId = mRequestManager == null ? "" : mRequestManager.getCloudId();
            sendAccessMSG(msg, cloudId, mUid, type, listener);
        } else {
            CountlyUtil.recordErrorEvent("sendMessage() mMessageManager == null; " + currentStatusInfo() + Log.getStackTraceString(new Throwable()));
            // With no mHandler, the listener is never told about the failure.
            if (mHandler != null && listener != null) {
                mHandler.post(() -> {
                    listener.result(false, "");
                    if (MessageType.TYPE_VIRTUAL_GAME_PAD == type && Utils.checkIsVirtualGamePadPullPayMessage(msg)) {
                        CountlyUtil.recordEvent("14203", JsonUtil.toJsonString(new ReportVirtualGamePadPayPullResult("", "sendMessage() " + currentStatusInfo() + " or access not connected")));
                    }
                });
            }
        }
        return accessConnected;
    }

    @Override
    public long getLastUserOperationTimestamp() {
        LogUtils.i(TAG, "====getLastUserOperationTimestamp=====");
        return mLastOperationTimestamp;
    }


    @Override
    public int resetInputTimer(boolean needNotify) {
        LogUtils.i(TAG, "====resetInputTimer=====" + needNotify);
        int res = 0;
        if (IS_X86_GAME) {
            if (sendEvent(ProtoBufUtil.getResetInputTimerData(1))) {
                res = 1;
            }
        } else if (mWebSocketManager != null) {
            // Success here means the text was handed to the manager, not that the instance socket
            // was connected.
            mWebSocketManager.sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, "resetInputTimer", needNotify);
            res = 1;
        }
        // The timestamp only moves when the reset succeeded and notification was asked for.
        // resetInputTimer(false) leaves it unchanged.
        if (res == 1) {
            // update last timestamp if reset success and notify is true
            if (needNotify) {
                mLastOperationTimestamp = System.currentTimeMillis();
            }
        }
        return res;
    }

    @Override
    public int resetInputTimer() {
        LogUtils.i(TAG, "====resetInputTimer=====");
        return resetInputTimer(true);
    }

    @Override
    public void onReceiveMetaInfos(int requestCode, HashMap<String, String> configs, List<TipsInfo> tipsList, Map<String, List<ResolutionInfo>> resolutionList, List<IntroImageInfo> introImageList) {

        // configs must be non-null. mGlobalConfig is also dereferenced below without a check.
        if (configs.containsKey("h264SeiDataReportInterval")) {
            String seiInterval = configs.get("h264SeiDataReportInterval");
            LogUtils.d(TAG, "sei data-> saas sei interval: " + seiInterval);
            try {
                // An unparsable value keeps the previous interval, which the clamp below still
                // applies to.
                mSeiDataReportInterval = Integer.parseInt(seiInterval);
            } catch (NumberFormatException e) {
                LogUtils.d(TAG, "sei data-> saas sei interval is not validate");
            }
            // Keeps the interval within 1..5. For example, "0" becomes 1 and "9" becomes 5.
            if (mSeiDataReportInterval < 1) {
                mSeiDataReportInterval = 1;
            }
            if (mSeiDataReportInterval > 5) {
                mSeiDataReportInterval = 5;
            }
        } else {
            LogUtils.d(TAG, "sei data-> no have saas sei interval config");
        }


        if (configs.containsKey("h264SeiDataReportEnable")) {
            String seiEnable = configs.get("h264SeiDataReportEnable");
            boolean saasSeiSwitch = false;
            if (!TextUtils.isEmpty(seiEnable)) {
                saasSeiSwitch = Boolean.parseBoolean(seiEnable);
                LogUtils.d(TAG, "sei data-> saas sei enable: " + seiEnable);
            } else {
                saasSeiSwitch = false;
                LogUtils.d(TAG, "sei data-> saas sei enable not found and sdk set default true");
            }
            // The server switch is ANDed with the SDK switch. The server can turn SEI reporting
            // off but never on, and an empty value turns it off.
            mSeiDataSwitch = mSeiDataSwitch == 1 && saasSeiSwitch ? 1 : 0;
        }


        // A missing key disables renderer screenshots, so a flag from an earlier config does not
        // carry over.
        if (configs.containsKey("rtc_surface_renderer_screen_shot_enable")) {
            String screenShotEnable = configs.get("rtc_surface_renderer_screen_shot_enable");
            LogUtils.d(TAG, "rtc surface renderer screen shot enable: " + screenShotEnable);
            mGlobalConfig.rtcSurfaceRendererScreenShotEnable = "1".equals(screenShotEnable);
        } else {
            mGlobalConfig.rtcSurfaceRendererScreenShotEnable = false;
        }

        LogUtils.d(TAG, "sei data-> mSeiDataReportInterval: " + mSeiDataReportInterval + "; sdk Sei enable: " + (mSeiDataSwitch == 1 ? "on" : "off"));

        mGlobalConfig.setConfigs(configs);
        final String content = configs.get("dpad_battle_map_content");
        initDpadBattleMappingData(content);

        final String hmInputOpJsonStr = configs.get("key_input_op_mapping_content");
        // Without a mapping, both fields are cleared so a mapping from an earlier config is not
        // kept.
        if (!TextUtils.isEmpty(hmInputOpJsonStr)) {
            LogUtils.d(TAG, "HmInputOp-->onReceiveMetaInfos: hm input op config = " + hmInputOpJsonStr);
            hmInputMappings = ButtonMappingUtil.getHmInputOpMappings(hmInputOpJsonStr);
            LogUtils.d(TAG, "HmInputOp-->onReceiveMetaInfos: parsed hm input op config = " + hmInputMappings);
            hmInputOpDirection = ButtonMappingUtil.getHmInputOpDirection(hmInputMappings);
            LogUtils.d(TAG, "HmInputOp-->onReceiveMetaInfos: get hm input op direction = " + hmInputOpDirection);
        } else {
            LogUtils.d(TAG, "HmInputOp-->onReceiveMetaInfos: hm input op not config");
            hmInputMappings = null;
            hmInputOpDirection = null;
        }

    }

    @Override
    public void onReceiveDistance(long distance) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("minDistance", distance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // UI message 47 carries {"minDistance": distance}.
        UiMessageSend(47, obj.toString());
    }


    @Override
    public void onFrameSeiDataReportCallback(List<SeiData> list) {
        if (mSeiListener == null) {
            LogUtils.d(TAG, "sei data-> app sei callback is null");
            return;
        }
        if (list == null || list.size() == 0) {
            LogUtils.d(TAG, "sei data-> data is null or empty when rtc callback");
            return;
        }
        ArrayList<RtcSeiData> seiDataArrayList = new ArrayList<>();
        RtcSeiData data = null;
        // data keeps only the first SEI entry. The event below reports that entry's timings plus
        // the list size, while the listener gets every entry.
        for (SeiData seiData : list) {
            if (data == null) {
                data = new RtcSeiData(seiData, getCid(), CountlyUtil.mUID);
                seiDataArrayList.add(data);
            } else {
                seiDataArrayList.add(new RtcSeiData(seiData, getCid(), CountlyUtil.mUID));
            }
        }


        String eventValue = "";
        if (data != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("frame_id", data.getFrameId());
            map.put("pre_encoder_timestamp", data.getPreEncoderTimestamp());
            map.put("encoded_timestamp", data.getEncodedTimestamp());
            map.put("pre_decoder_timestamp", data.getPreDecoderTimestamp());
            map.put("decoded_timestamp", data.getDecodedTimestamp());
            map.put("cid", data.getCid());
            map.put("uid", data.getUid());
            map.put("sei_list_size", seiDataArrayList.size());
            eventValue = JsonUtil.getJsonObj(map).toString();
        }
        CountlyUtil.recordEvent("12801", eventValue);

        mSeiListener.onData(seiDataArrayList);
    }

    @Override
    public synchronized void upload(CloudFile cloudFile) {
        // Both transfers need operate permission. The retry counter is reset before each
        // user-started transfer, so every call begins with a full retry budget.
        if (!hasOperatePermission()) {
            LogUtils.d(TAG, "not has control permission");
            CountlyUtil.recordErrorEvent("not has control permission");
            return;
        }
        CountlyUtil.recordEvent("12601");
        mCloudFileManager.resetUploadRetry();
        internalUpload(cloudFile);
    }

    @Override
    public void download(CloudFile cloudFile) {
        if (!hasOperatePermission()) {
            LogUtils.d(TAG, "not has control permission");
            CountlyUtil.recordErrorEvent("not has control permission");
            return;
        }
        CountlyUtil.recordEvent("12611");
        mCloudFileManager.resetDownloadRetry();
        internalDownload(cloudFile);
    }

    @Override
    public void cancelUpload() {
        // The internal transfer is cancelled before the listener hears about it.
        internalCancelUpload();
        callbackCancel(CloudOperation.UPLOAD);
    }

    @Override
    public void cancelDownload() {
        internalCancelDownload();
        callbackCancel(CloudOperation.DOWNLOAD);
    }

    @Override
    public void setCloudOperationListener(CloudOperationListener cloudOperationListener) {
        mCloudOperationListener = cloudOperationListener;
    }


    @Override
    public boolean requestRemoteImageList(int limit, int offset, OnCloudImageListListener listener) {
        // The listener is stored and the timeout timer started before the socket check. On an
        // early false return the error is delivered synchronously, and the timer has already been
        // started.
        mCloudImageListListener = listener;
        isRequestImageListTimeout = false;
        startRequestImageListTimer();
        CountlyUtil.recordEvent("12625");
        IWebSocket webSocket = getWebSocket();
        if (null == webSocket || !webSocket.isConnect(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {
            String errMsg = "request image list screen web-socket is not active";
            LogUtils.e(TAG, "cloud-file: requestRemoteImageList" + ": " + errMsg);
            CountlyUtil.recordEvent("12626", errMsg);
            LogUtils.e(TAG, "cloud-file: " + errMsg);
            if (mCloudImageListListener != null) {
                mCloudImageListListener.onError(errMsg);
            }
            return false;
        }

        JSONObject jsonObject = null;
        String order = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("type", "image_list");
            jsonObject.put("limit", limit);
            jsonObject.put("offset", offset);
            order = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // JSONObject.put only throws for invalid numbers or null keys, so this fallback sends
            // whatever fields were added.
            order = jsonObject != null ? jsonObject.toString() : null;
        }
        LogUtils.d(TAG, "cloud-file: requestRemoteImageList" + " order: " + order);
        webSocket.sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, order);

        return true;
    }

    @Override
    public void contronPlay(Control control, OnContronListener listener) {
        // Orientation, record source and controller-switch state are set before connecting, so the
        // connection starts with this control's settings.
        setOrientationInit(control.orientation);
        RecordHelper.getsInstance().setSource(control.source);
        SwitchControllerManager.getInstance().reset();
        contronPlay(control.cid, control.pinCode, control.accessKeyID, control.isIPV6, control.clientISP, control.clientProvince, control.clientCity, listener);
    }

    @Override
    public void onScreenShot(Bitmap bitmap) {
        // The latch is counted down first, on every outcome, so a thread awaiting the screenshot
        // is released even when the bitmap is rejected below.
        if (screenShotCompletionLatch != null) {
            screenShotCompletionLatch.countDown();
        }
        boolean abnormalBitmapCheck = (bitmap == null || bitmap.isRecycled());
        if (abnormalBitmapCheck) {
            LogUtils.d(TAG, "ScreenShot->get capture failed, cause bitmap is null");
            return;
        }
        LogUtils.d(TAG, "ScreenShot->get capture frame success");
        // Checks room for a copy of the full bitmap. For example, a 1920x1080 ARGB_8888 frame
        // needs 1920*1080*4 = 8,294,400 bytes. When it is refused, the previous screenshot stays.
        if (!isAllowAllocate(bitmap.getByteCount())) {
            LogUtils.d(TAG, "ScreenShot->not enough memory to allocate for bitmap");
            return;
        }
        // The previous screenshot is recycled before it is replaced, so only one stored copy is
        // held at a time.
        if (mScreenShotBitmap != null) {
            synchronized (mScreenShotBitmap) {
                if (mScreenShotBitmap != null && !mScreenShotBitmap.isRecycled()) {
                    mScreenShotBitmap.recycle();
                }
                mScreenShotBitmap = null;
            }
        }
        if (bitmap != null) {
            synchronized (bitmap) {
                if (!bitmap.isRecycled()) {
                    // A copy is kept so the stored bitmap does not depend on the lifetime of the
                    // callback's bitmap.
                    mScreenShotBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                }
            }
        }
    }

    @Override
    public void onScreenShotFailed(String errMsg) {
        LogUtils.d(TAG, "ScreenShot->get capture frame failed: " + errMsg);
        if (screenShotCompletionLatch != null) {
            screenShotCompletionLatch.countDown();
        }
    }

    @Override
    public void setAudioRecordCallback(AudioRecordSourceCallback callback) {
        RecordHelper.getsInstance().setAudioRecordCallback(callback);
    }

    @Override
    public void sendAudioData(byte[] data) {
        // Null or empty buffers are dropped without logging.
        if (data == null || data.length == 0) {
            return;
        }
        RecordHelper.RecordState state = RecordHelper.getsInstance().getState();
        // Audio is sent in any record state other than IDLE, STOP and ERROR.
        boolean allow = !(RecordHelper.RecordState.IDLE == state || RecordHelper.RecordState.STOP == state || RecordHelper.RecordState.ERROR == state);
        if (allow) {
            sendWsMessageRecord(data);
        } else {
            LogUtils.d(TAG, "Audio-Record: send audio data failed: Record state is " + state);
        }
    }

    @Override
    public void stopRecord() {
        stopRomRecord(Source.APP);
    }

    @Override
    public void refreshTransferToken(int errorType, String errorMsg) {
        // Background and no-network exits return before the 12923 event is recorded. The
        // maintenance and state-5 exits below return after it.
        if (isBackground) {
            LogUtils.e(TAG, "in background");
            return;
        }
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            CountlyUtil.recordErrorEvent("transfer can not reconnect cause no network");
            return;
        }

        String result = "";
        // The retry count is added to the report only after at least one reconnect attempt.
        if (mTransferReconnectCount > 0) {
            result = String.format(Locale.getDefault(), "第 %s 次重连失败", mTransferReconnectCount);
        }

        CountlyUtil.recordEvent("12923", JsonUtil.toJsonString(new ReportBaseError(errorType + "", errorMsg + "," + result)));

        if (SASS_SERVER_MAINTENANCE
                || mPlayerState == 5
                || curConnectState == 5) {
            return;
        }
        boolean isNeedRefreshSToken = isNeedRefreshStoken(2);
        LogUtils.d(TAG, "isNeedRefreshSToken:" + isNeedRefreshSToken);
        if (!isNeedRefreshSToken) {
            // The count is raised per attempt and is not reset here. The reconnect is posted 30 ms
            // later on mHmcpHandler, which must be non-null.
            mTransferReconnectCount++;
            mHmcpHandler.postDelayed(() -> connectTransferServer(screenUrl), 30);
        } else {
            // When the stoken needs refreshing, the state is reset and the socket connection is
            // dropped before the refresh, instead of reconnecting with the old token.
            resetState();
            disconnectSocketIo(false, false, true);
            refreshStoken(0, "Transfer Socket connect lost", false);
            LogUtils.d(TAG, "refresh token");
        }
    }

    @Override
    public void setChangeStreamStatus(boolean isChangeStreamType) {
        this.isChangeStreamType = isChangeStreamType;
    }
}
