package com.privilin.hmcp.widgets.inner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.BaseMessageBean;
import com.privilin.hmcp.beans.CommonPayload;
import com.privilin.hmcp.beans.GetSwitchStreamTypeResult;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportSaasWSMessage;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.VirtualGamePadCacheBean;
import com.privilin.hmcp.beans.VirtualGamePadPullPayResult;
import com.privilin.hmcp.beans.report.ReportStreamTypeCall;
import com.privilin.hmcp.beans.report.ReportVirtualGamePadPayPullResult;
import com.privilin.hmcp.business.BaseWebSocketManager;
import com.privilin.hmcp.business.ConfigureManager;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.cloud.CountDownTimerWrapper;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.enums.SwitchStreamTypeError;
import com.privilin.hmcp.listeners.OnGetSwitchStreamTypeResultListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.listeners.OnSwitchStreamTypeListener;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.utils.CacheUtil;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.Utils;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import org.hmwebrtc.SeiDataReportEvent;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;

@SuppressWarnings("WeakerAccess")
public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView implements HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent
        , ScreenShotManager.IScreenShotCallback, HmPermissionHandler, StreamingCallback {

    private static final String TAG = "HmcpVideoView";
    /**
     * The head of the queue is the permission currently announced to the listener.
     */
    protected ArrayBlockingQueue<String> mPermissionQueue;
    public HashMap<String, String> mMetaInfos;
    protected String mAppName;
    protected String mCloudId;
    protected Bitmap mLastCapture;
    protected int mPlayerState;
    protected boolean isBackground = false;
    protected Handler mHandler;
    //是否正在切换码流
    protected boolean isChangeStreamType;
    protected boolean isNeedShowSwitchSuccess;
    protected SwitchStreamTypeData switchStreamTypeData;
    protected OnStreamTypeChangeListener mOnStreamTypeChangeListener;
    protected boolean isNetworkOk;
    private RequestImageListCountDown mRequestImageListTimer;
    protected int curCloudServiceState;
    protected boolean isGetContron;
    private CacheUtil.Listener mCacheListener;

    protected void setScreenBrightness(float value) {
        // Needs an Activity context; any other context fails the cast and is only logged. Android
        // reads screenBrightness as 0 to 1, and a negative value means the system default.
        try {
            WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
            params.screenBrightness = value;
            ((Activity) getContext()).getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delegates with switch code 1.
     */
    @Override
    public void switchStreamType(final StreamType streamType, final OnSwitchStreamTypeListener onSwitchStreamTypeListener) {
        switchStreamType(streamType, 1, onSwitchStreamTypeListener);
    }


    protected void switchStreamType(final StreamType streamType, final int switchCode, final OnSwitchStreamTypeListener onSwitchStreamTypeListener) {
        LogUtils.d(TAG, "streamType:" + streamType + ",switchCode:" + switchCode);
        // Reported before validation, so a null target is still recorded, as the string "null".
        ReportStreamTypeCall reportStreamTypeCall = new ReportStreamTypeCall();
        reportStreamTypeCall.setStreamType(streamType == null ? "null" : streamType.name());
        reportStreamTypeCall.setSwitchCode(switchCode);
        CountlyUtil.recordEvent("12811", JsonUtil.toJsonString(reportStreamTypeCall));
        if (null == streamType) {
            Utils.switchStreamTypeResultCallback(null, switchCode, false, onSwitchStreamTypeListener, SwitchStreamTypeError.TARGET_TYPE_IS_NULL);
            return;
        }
        if (HmcpManager.getInstance().getStreamType().equals(streamType)) {
            LogUtils.e(TAG, "switch stream type failed:" + SwitchStreamTypeError.ALREADY_IN_TYPE);
            Utils.switchStreamTypeResultCallback(streamType, switchCode, false, onSwitchStreamTypeListener, SwitchStreamTypeError.ALREADY_IN_TYPE);
            return;
        }
        if (mRequestManager.isInTvRtcBlackList()) {
            Utils.switchStreamTypeResultCallback(streamType, switchCode, false, onSwitchStreamTypeListener, SwitchStreamTypeError.IN_DEVICE_BLACK_LIST);
        } else if (!isBackground && mRequestManager != null) {
            mRequestManager.getSwitchStreamTypeRequest(streamType, switchCode, onSwitchStreamTypeListener, new OnGetSwitchStreamTypeResultListener() {
                @Override
                public void getSwitchStreamTypeResult(GetSwitchStreamTypeResult result) {
                    int apkType = Utils.apkTypeString2Int(result.apkType);
                    // Without a change listener, the server result is dropped and the switch
                    // listener gets no callback.
                    if (mOnStreamTypeChangeListener != null) {
                        SwitchStreamTypeData data = new SwitchStreamTypeData();
                        data.mCloudId = CountlyUtil.mCloudID;
                        data.streamType = streamType;
                        data.apkType = apkType;
                        data.playData = result.addressInfo;
                        data.resolutionId = result.addressInfo.resolution;
                        data.switchCode = switchCode;
                        data.extParam = getExtParam();
                        data.mOnSwitchStreamTypeListener=onSwitchStreamTypeListener;
                        // Stays true only while releaseNotStop and onChange run synchronously, so
                        // code reached from them can tell a switch is underway.
                        isChangeStreamType = true;
                        releaseNotStop();
                        mOnStreamTypeChangeListener.onChange(data);
                        isChangeStreamType = false;
                    }

                }
            });
        } else
            Utils.switchStreamTypeResultCallback(streamType, switchCode, false, onSwitchStreamTypeListener, SwitchStreamTypeError.IN_BACKGROUND);

    }

    public Bitmap getLastCapture() {
        return mLastCapture;
    }

    /**
     * Recycles the previous capture before the new bitmap is validated, then classifies the new
     * frame. Returns -1 for a null or recycled bitmap, 2 for a transparent run, 4 for black, 1 for
     * a solid colour and 3 when no threshold is reached. When several thresholds are crossed at
     * once, they are tested in that order.
     */
    @Override
    public int checkBitmap(Bitmap bitmap, float max) {
        if (null != mLastCapture) {
            if (!mLastCapture.isRecycled()) {
                mLastCapture.recycle();
            }
        }
        if (null == bitmap || bitmap.isRecycled()) {
            LogUtils.e(TAG, "bitmap is null");
            return -1;
        }
        mLastCapture = bitmap;
        // Only every 10th pixel on each axis is sampled, but the counts are divided by the full h
        // * w, so max is a percentage of all pixels. For 1920x1080 the sample is 192 * 108 =
        // 20,736 of 2,073,600 pixels, so a max of 0.5 needs 10,368 matches, half of all samples,
        // and no count can pass about 1%.
        final int step = 10;
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        int backgroundCount = 0;
        int backgroundCountDark = 0;
        int backgroundCount2 = 0;
        int color;
        // Starts at 0, so a first sample of 0 already counts as a repeat.
        int lastColor = 0;
        // The scan runs column by column, so a run of equal colours carries over from the bottom
        // of one column to the top of the next.
        for (int x = 0; x < w; x += step) {
            for (int y = 0; y < h; y += step) {
                color = bitmap.getPixel(x, y);
                String hexString = Integer.toHexString(color);
                if (color == lastColor) {
                    if (color == 0) {
                        backgroundCount++;
                    }
                    // Matches an opaque black pixel, 0xFF000000.
                    if ("ff000000".equals(hexString)) //黑屏标志
                    {
                        backgroundCountDark++;
                    }
                    backgroundCount2++;
                } else {
                    // Only the transparent and solid-colour counts are runs that reset on a
                    // change. The black count keeps adding up across the whole frame.
                    backgroundCount = 0;
                    backgroundCount2 = 0;
                }
                lastColor = color;          //上一个像素的颜色
                if (backgroundCount * 100f / (h * w) >= max) {
                    return 2;
                }
                if (backgroundCountDark * 100f / (h * w) >= max) {
                    return 4; // 黑屏
                }
                if (backgroundCount2 * 100f / (h * w) >= max) {
                    return 1; // 纯色屏
                }
            }
        }
        return 3;
    }

    private void startRequestImageListTimer() {
        // Cancels any running timer first, so at most one image-list timeout is pending.
        cancelRequestImageListTimer();
        mRequestImageListTimer = new RequestImageListCountDown();
        mRequestImageListTimer.startTimeCountDown(3000L, null);
        CountlyUtil.recordEvent("12617", "request image list timer start, count_down_time:3000");
    }

    protected void cancelRequestImageListTimer() {
        if (null != mRequestImageListTimer) {
            CountlyUtil.recordEvent("12617", "request image list timer cancel");
            mRequestImageListTimer.cancelTimeCountDown();
        }
        mRequestImageListTimer = null;
    }

    class RequestImageListCountDown extends CountDownTimerWrapper<String> {


        @Override
        protected void onTimeOut(String s) {
            isRequestImageListTimeout = true;
            CountlyUtil.recordEvent("12626", "request image list time out");
            LogUtils.e(TAG, "cloud-file: " + "request image list time out");
            if (mCloudImageListListener != null) {
                mCloudImageListListener.onError("request image list time out");
            }
        }
    }

    /**
     * 将错误信息转为 JSON 并回调给上层
     */
    protected JSONObject callbackHmcpError(ErrorInfo errorInfo, int status) {
        JSONObject jsonObject = new JSONObject();
        // A null or empty error map sends nothing to the UI and returns an empty object.
        if (null != errorInfo && errorInfo.getErrorMap().size() != 0) {
            LogUtils.i(TAG, "callbackHmcpError：" + errorInfo.getErrorMap().toString());
            try {
                // If errorCode is not a String, the cast throws inside the try. The remaining
                // entries and "status" are then skipped, but the partial JSON is still sent.
                for (Map.Entry<String, Object> entry : errorInfo.getErrorMap().entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                    if ("errorCode".equals(entry.getKey())) {
                        String errorCode = (String) entry.getValue();
                        if (errorCode.split("-").length > 1) {
                            // Keeps the part before the first dash, for example "100099011-abc"
                            // becomes "100099011". A code without a dash is copied unchanged.
                            errorCode = errorCode.split("-")[0];
                        }
                        jsonObject.put("errorCodeWithoutCid", errorCode);
                    }
                }
                jsonObject.put("status", status);
            } catch (Exception e) {
                LogUtils.i(TAG, "callbackHmcpError：" + e.getMessage());
                e.printStackTrace();
            }

            UiMessageSend(status, jsonObject.toString());
        }
        return jsonObject;
    }

    protected String getMetaInfoByKey(String key) {
        LogUtils.i(TAG, "==getMetaInfoByKey====" + key);
        return getMetaInfoByKey(key, "");
    }

    protected String getMetaInfoByKey(String key, String value) {
        LogUtils.i(TAG, "==getMetaInfoByKey====" + "key===" + key + "===value===" + value);
        String tip = "";
        if (null != mMetaInfos) {
            if (!TextUtils.isEmpty(key)) {
                tip = mMetaInfos.get(key);
                // This key is never reported as missing, whether or not meta infos are loaded.
                if (TextUtils.isEmpty(tip) && !"bw_check_large_file_url".equals(key)) {
                    CountlyUtil.recordErrorEvent("getMetaInfoByKey::key = " + key + "value is null");
                }
            }
        } else {
            LogUtils.e(TAG, "==getMetaInfoByKey====" + "mMetaInfos == null");
            if ("prompt_network_unavailable".equals(key)) {
                tip = getResources().getString(R.string.privilin_hmcp_network_unavailable_prompt);
            } else if ("revolveTime".equals(key)) {
            }
            if (!"bw_check_large_file_url".equals(key))
            {
                CountlyUtil.recordErrorEvent("getMetaInfoByKey::key = " + key + "value is null");
            }
        }
        tip = StringUtils.replaceString(tip, value);
        LogUtils.i(TAG, "==getMetaInfoByKey====" + "tip==value=" + tip);
        return tip;
    }

    public String chooseMsg(String s1, String s2) {
        return TextUtils.isEmpty(s1) ? s2 : s1;
    }

    protected String getIntervalTimePrompt(CommonPayload commonPayload, String tip) {

        if (null != commonPayload && null != commonPayload.data) {
            if (commonPayload.data.waitTotalNum == 0) {
                // A non-empty tip replaces the meta template but does not receive the index. The
                // meta lookup still runs because Java evaluates the argument first. Substitutions
                // run in the order index, waitTotalNum, timeStr.
                return !TextUtils.isEmpty(commonPayload.data.timeStr) ?
                        StringUtils.replaceString(chooseMsg(tip, getMetaInfoByKey("prompt_wait_man_time", String.valueOf(commonPayload.data.index))) , commonPayload.data.timeStr)
                        : chooseMsg(tip, getMetaInfoByKey("prompt_wait_message" , String.valueOf(commonPayload.data.index)));
            } else {
                return !TextUtils.isEmpty(commonPayload.data.timeStr) ?
                        StringUtils.replaceString(StringUtils.replaceString(chooseMsg(tip,getMetaInfoByKey("prompt_wait_man_time_total_num", String.valueOf(commonPayload.data.index))),
                                String.valueOf(commonPayload.data.waitTotalNum)), commonPayload.data.timeStr)
                        : StringUtils.replaceString(chooseMsg(tip,getMetaInfoByKey("prompt_wait_message_total_num", String.valueOf(commonPayload.data.index))),
                        String.valueOf(commonPayload.data.waitTotalNum));
            }
        }
        return "";
    }

    protected String getQueuePrompt(CommonPayload commonPayload) {
        String tipValue = "";
        if (null != commonPayload && null != commonPayload.data) {
            if (commonPayload.data.waitTotalNum == 0) {
                tipValue = getMetaInfoByKey("toast_wait_choose", commonPayload.data.index + "");
            } else {
                tipValue = getMetaInfoByKey("toast_wait_choose_total_num", commonPayload.data.index + "");
                tipValue = StringUtils.replaceString(tipValue, String.valueOf(commonPayload.data.waitTotalNum));
            }
        }
        return tipValue;
    }

    @Override
    public boolean request(String permission, HmPermissionCallback callback) {
        if (null == callback) {
            String message = "HmPermissionCallback is null";
            LogUtils.e(TAG, message);
            return false;
        } else {
            String message = "permission is refuse, cause TV is not support";
            callback.handlePermissionResult(false);
            LogUtils.e(TAG, message);
            return false;
        }
    }


    public void requestPermission(String permission) {
        if (null != mListener) {
            CountlyUtil.recordEvent("12278", permission);
            // Only a permission entering an empty queue is announced to the listener. Later ones
            // wait in the queue, and duplicates are dropped. ArrayBlockingQueue.add throws once
            // the queue is full.
            if (mPermissionQueue.isEmpty()) {
                mListener.onPermissionNotGranted(permission);
                mPermissionQueue.add(permission);
            }else {
                if (!mPermissionQueue.contains(permission)) {
                    mPermissionQueue.add(permission);
                }else {
                    LogUtils.e(TAG,"contains permission already");
                }
            }
        } else {
            LogUtils.e(TAG, "playerListener is empty");
            String message = "playerListener is empty";
            CountlyUtil.recordEvent("12200", message);
        }
    }

    /**
     * Also refreshes isNetworkOk as a side effect. Returns -1 when there is no available network,
     * otherwise the ConnectivityManager type.
     */
    protected int getCurrentNetType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        int netType = -1;
        if (null != networkInfo && networkInfo.isAvailable()) {
            isNetworkOk = true;
            netType = networkInfo.getType();
        } else {
            isNetworkOk = false;
        }

        return netType;
    }


    protected void rePlay() {
        LogUtils.e(TAG, "===rePlay ====");
        // Skips the replay while the previous cloud-service request is still unanswered, so two
        // requests never overlap.
        if (null != mRequestManager && mRequestManager.isGetCloudServiceRequestV2Requesting()) {
            LogUtils.d(TAG, "replay cancel because last 211 not response");
            return;
        }
        // A missing network is reported with status 6 and stops the replay before any state is
        // reset.
        if (getCurrentNetType() < 0) {
            callbackHmcpError(
                            new ErrorInfo()
                                    .put("errorCode", "100099011")
                                    .put("errorMessage", getResources().getString(R.string.privilin_hmcp_net_error)),
                            6
            );
            return;
        }
        if (TextUtils.isEmpty(mAppName)) {
            LogUtils.e(TAG, "===rePlay mAppName==null ==");
            return;
        }
        if (null != getWebSocketManager()) {
            LogUtils.e(TAG, "===rePlay mWebSocketManager====" + getWebSocketManager().isConnect(BaseWebSocketManager.WebSocketType.TYPE_ACCESS) + ":"
                    + getWebSocketManager().isConnect(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE) + ":"
                    + getWebSocketManager().isConnect(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER));
            // State is reset before the sockets are disconnected and the service is requested
            // again, so callbacks from the new connection see a fresh player state.
            resetState();
            mPlayerState = 0;
            isNeedShowSwitchSuccess = false;
            disconnectSocketIo(true, true, true);
            if (mRequestManager != null) {
                //已获取控制权时断开并重新连接接入服务
                if (isGetContron) {
                    // With control held, the access connection is dropped first, then the cloud
                    // service is fetched and access reconnected.
                    getWebSocketManager().disconnect2Access();
                    mRequestManager.getCloudService(0, 1);
                    mRequestManager.connect2Access(1, false);
                } else {
                    mRequestManager.getReCloudServiceRequestV2();
                }
            }
        }
    }

    protected void handleMessageVirtualGamePAD(com.privilin.hmcp.beans.Message message) {
        LogUtils.d(TAG, "message:" + message);
        String virtualGamePadPullPayCacheKey = String.format("%s:%s:%s", BaseWebSocketManager.WebSocketType.TYPE_ACCESS, message.type, message.mid);
        if (message.ack == 0) {
            CountlyUtil.recordEvent(
                    "14201",
                    JsonUtil.toJsonString(
                            new ReportSaasWSMessage(message.type + "", "", JsonUtil.toJsonString(message))
                    )
            );
            // When pull-pay is unsupported, this returns before the payload check, so ordinary
            // messages with ack 0 are not forwarded to the application either.
            if (!"1".equals(ConfigureManager.getInstance().getSupportPullUpWXPayForVirtualGamePad())) {
                LogUtils.d(TAG, "virtual game pad message unsupported");
                CountlyUtil.recordEvent("14204", JsonUtil.toJsonString(new ReportBaseError(message.mid, "virtual game pad message unsupported")));
                return;
            } else {
                LogUtils.d(TAG, "this message is send by other, remove message from resend list");
            }
            if (Utils.checkIsVirtualGamePadPullPayMessage(message.payload)) {
                VirtualGamePadCacheBean virtualGamePadCacheBean = (VirtualGamePadCacheBean) CacheUtil.remove(virtualGamePadPullPayCacheKey);
                boolean isSendMessageSuccess = false;
                String errorMsg = "";
                VirtualGamePadPullPayResult result = JsonUtil.parseObject(JsonUtil.parseObject(message.payload, BaseMessageBean.class).getData(), VirtualGamePadPullPayResult.class);
                if (null != result) {
                    isSendMessageSuccess = "200".equals(result.code);
                    errorMsg = result.msg;
                }
                // The listener was cached by the ack branch below under the same type:mid key. A
                // result that arrives after the 6000 ms cache expiry, or without a prior
                // successful ack, finds nothing to notify but is still reported.
                if (null != virtualGamePadCacheBean && null != virtualGamePadCacheBean.getListener() && null != mHandler) {
                    boolean finalIsSendMessageSuccess = isSendMessageSuccess;
                    mHandler.post(() -> virtualGamePadCacheBean.getListener().result(finalIsSendMessageSuccess, message.mid));
                }
                CountlyUtil.recordEvent(
                        isSendMessageSuccess ? "14202" : "14203",
                        JsonUtil.toJsonString(
                                new ReportVirtualGamePadPayPullResult(message.mid, errorMsg)
                        )
                );
            } else {
                forwardMessageToApplication(message);
            }
        } else if (1 == message.ack) {
            boolean isSendMessageSuccess = "200".equals(message.code);
            if (Utils.checkIsVirtualGamePadPullPayMessage(message.payload)) {
                // A successful ack does not finish a pull-pay send. The pending listener moves
                // into a cache for 3000 * 2 = 6000 ms and waits for the result message with ack 0.
                if (isSendMessageSuccess) {
                    if (null != mMessageManager) {
                        OnSendMessageListener onSendMessageListener = mMessageManager.removeSendMessage(message);
                        String cacheKey = String.format("%s:%s", BaseWebSocketManager.WebSocketType.TYPE_ACCESS.name(), message.type);
                        VirtualGamePadCacheBean virtualGamePadCacheBean = new VirtualGamePadCacheBean();
                        virtualGamePadCacheBean.setMessage(message);
                        virtualGamePadCacheBean.setListener(onSendMessageListener);
                        CacheUtil.put(virtualGamePadPullPayCacheKey, virtualGamePadCacheBean, 3000 * 2, cacheKey, mCacheListener);
                    } else {
                        LogUtils.e(TAG, "mMessageManager is null");
                    }
                }

            } else {
                // Non-pull-pay sends are settled by the ack itself, whether it succeeded or not.
                if (null != mMessageManager) {
                    mMessageManager.removeSendMessage(true, message);
                }
            }
        }
    }

    @Override
    public void loadSwitchStreamTypeData(SwitchStreamTypeData data) {
        // The state is set to 2 even when data is null. Only non-null data triggers the success
        // callback.
        curCloudServiceState = 2;
        switchStreamTypeData = data;
        if (switchStreamTypeData != null) {
            setExtParam(switchStreamTypeData.extParam);
            Utils.switchStreamTypeResultCallback(data.getStreamType(),
                    data.switchCode, true, data.mOnSwitchStreamTypeListener, null);
            // Status is synced only when both the incoming and the current play info exist.
            if (null != data.cloudPlayInfo && null != getCloudPlayInfo()) {
                getCloudPlayInfo().syncStatus(data.cloudPlayInfo);
            }
        }
    }
}
