package com.privilin.hmcp.widgets.inner;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.MiscWsMessage;
import com.privilin.hmcp.beans.RecordCmdResult;
import com.privilin.hmcp.beans.ReportScreenUrl;
import com.privilin.hmcp.beans.ResponseWsMessage;
import com.privilin.hmcp.beans.WsUploadDownloadBean;
import com.privilin.hmcp.business.BaseWebSocketManager;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.MessageManager;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.WsMessageManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.dns.DnsManager;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.Source;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.rtc.widgets.IRenderView;
import com.privilin.hmcp.utils.CacheUtil;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.ImageUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.PermissionUtil;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.websocket.WebSocketConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.hmwebrtc.SeiDataReportEvent;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView implements HmcpRequestManager.OnHmcpSaasRequestListener,
        SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, StreamingCallback {

    private final static String TAG = AbsIjkVideoView.class.getSimpleName();

    protected String mAppName;
    protected String mCloudId;

    private IWebSocket mWebSocketManager;

    protected Bitmap mScreenShotBitmap;
    protected ImageView screenCover;
    protected Handler mHandler;
    protected ScreenShotManager mScreenShotManager;
    protected ScreenShotManager.ScreenShotConfig mScreenShotConfig;
    protected CountDownLatch screenShotCompletionLatch;
    protected CloudFileManager mCloudFileManager;
    protected GlobalConfig mGlobalConfig;
    protected boolean isBackground;
    protected boolean isNetworkOk;
    protected int currentNetType;
    protected boolean closeStream;
    protected int mPlayerState;

    protected int curConnectState;
    protected int curCloudServiceState;

    protected int mRefreshStokenCount;
    protected int mInstanceReconnectCount;
    protected int mInstanceWsReconnectCount;
    protected int mTransferReconnectCount;
    public static boolean IS_X86_GAME = false;

    private Map<String, Object> jsonMap = new HashMap<>();
    protected ScreenOrientation mOrientation;

    private BaseWebSocketManager.SimpleInstanceConnectionHandler simpleInstanceWsServerConnectionHandler;
    private long webSocketUrlTimeStamp;

    protected boolean hasWakeLockPermission;

    public static CloudPlayInfo cloudPlayInfo;

    protected RecordCmdResult mRecordResult;

    /**
     * playerstate and videoview resetState
     */
    protected void resetState() {
        LogUtils.i(TAG, "==resetState===");
        curCloudServiceState = 0;
        CloudStateSend(0);
        // Connect state 5 survives a reset and every other value goes back to 0. The cloud service
        // state is always zeroed and reported.
        if (curConnectState != 5) {
            curConnectState = 0;
        }
    }

    protected void CloudStateSend(int CloudState) {
        if (uiListener != null) {
            uiListener.CloudServiceState(CloudState);
        }
    }

    protected void disconnectWebSocket() {
        if (mRequestManager != null) {
            mRequestManager.dis2Access();
        }
        if (mWebSocketManager != null) {
            LogUtils.i(TAG, "==disconnectWebSocket===");
            //监听清零
            mWebSocketManager.cleanObserver();
            //disconnect
            mWebSocketManager.disconnect2Instance();
            mWebSocketManager.disconnect2InstanceWsServer();
            mWebSocketManager.disconnect2Upload();
            mWebSocketManager.disconnect2Download();
            mWebSocketManager.disconnect2Transfer();
        }
    }

    @Override
    final protected IWebSocket getWebSocketManager() {
        // Only logs and never creates. The manager comes from initManager, so this returns null
        // before that has run and after quitManager.
        if (mWebSocketManager == null) {
            LogUtils.d(TAG, "new WebSocketManager = " + mWebSocketManager);
        }
        return mWebSocketManager;
    }

    protected void initManager() {
        LogUtils.i(TAG, "====initManager====");
        // The socket manager must exist first, because the request, message and WsMessage managers
        // below are all built from it.
        if (mWebSocketManager == null) {
            mWebSocketManager = new WebSocketManager(mAppContext);
        }
        if (mRequestManager == null) {
            //对HmcpRequest通过单例控制   不在去新建
            mRequestManager = HmcpRequest.getInstance(mContext, this, getWebSocketManager());
        }else {
            // The request manager is a shared instance, so an existing one is only re-pointed at
            // this view as its listener.
            mRequestManager.setHmcpSaasRequestListener(this);
        }

        if (mMessageManager == null) {
            mMessageManager = new MessageManager(mContext, getWebSocketManager());
        }
        //初始化WsMessageManager
        if (mWsMessageManager == null) {
            mWsMessageManager = new WsMessageManager(mAppContext, getWebSocketManager());
        }

        if (mListener != null) {
            ((MessageManager) mMessageManager).setHmcpPlayerListener(mListener);
            mRequestManager.setHmcpPlayerListener(mListener);
            ((WebSocketManager) getWebSocketManager()).setHmcpPlayerListener(mListener);
        }

        DnsManager.getInstance().setHmRequestManager(mRequestManager);
        initManagerSpecial();
        mWebSocketManager.addObserver(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, mCloudFileManager);
    }

    protected void quitManager() {
        LogUtils.i(TAG, "====quitManager======");
        // The tag joins the access socket type and 5 with a colon. Its cached entry is dropped on
        // quit.
        String refreshStokenTag = String.format("%s:%s",
                BaseWebSocketManager.WebSocketType.TYPE_ACCESS,
                5);
        CacheUtil.removeByTag(refreshStokenTag);
        if (mScreenShotManager != null) {
            mScreenShotManager.setConfig(null);
        }
        // The request manager is stopped here but released last, after the socket manager it was
        // built with has been disconnected.
        if (mRequestManager != null) {
            LogUtils.i(TAG, "====quitHmcpRequestManager==");
            mRequestManager.stopCloudService();
            mRequestManager.clearNetText();
        }
        if (mMessageManager != null) {
            LogUtils.i(TAG, "====quitMessageManager==");
            mMessageManager.stopRetrySendMessage();
            mMessageManager = null;
        }
        if (mWsMessageManager != null) {
            LogUtils.i(TAG, "====quitWsMessageManager==");
            mWsMessageManager.stopRetrySendWsMessage();
            mWsMessageManager = null;
        }
        if (getWebSocketManager() != null) {
            LogUtils.i(TAG, "====quitWebSocketManager==");
            getWebSocketManager().disconnect();
            if (getWebSocketManager() instanceof WebSocketManager) {
                ((WebSocketManager) getWebSocketManager()).resetListeners();
            }
            // cloudPlayInfo is static and outlives this view, so its link to the socket manager is
            // cleared here.
            if (cloudPlayInfo  != null) {
                cloudPlayInfo.setWebSocketManager(null);
            }
            mWebSocketManager = null;
        }
        if (mRequestManager != null) {
            mRequestManager.resetListeners();
            mRequestManager = null;
        }
    }

    protected void connectWsServer(String screenUrl) {
        LogUtils.i(TAG, "====connectWsServer====");
        if (getWebSocketManager() != null && getWebSocketManager().isConnect(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {
            LogUtils.i(TAG, "====start2Play====already connect start play==");
            return;
        }
        // An empty URL is only reported and no connection is attempted.
        if (TextUtils.isEmpty(screenUrl)) {
            CountlyUtil.recordEvent("12400");
        } else {
            // The URL is encoded before it is embedded in the report.
            CountlyUtil.recordEvent("12401", JsonUtil.toJsonString(new ReportScreenUrl(URLEncoder.encode(screenUrl))));

            LogUtils.e(WebSocketConnection.TAG, "start connect2InstanceWsServer, screenUrl=" + screenUrl);
            if (getWebSocketManager() != null) {
                getWebSocketManager().connect2InstanceWsServer(screenUrl, simpleInstanceWsServerConnectionHandler);
            } else {
                LogUtils.e(TAG, "====connectWsServer====getWebSocketManager() = null==");
            }
        }
    }

    /**
     * Returns true only for a misc push that was acknowledged and passed to the listener. Response
     * messages cancel their retry or timer but still return false; empty, non-object or failing
     * input also gives false.
     */
    protected boolean handleWSMsg(String messageObj) {
        boolean handled = false;

        if (TextUtils.isEmpty(messageObj)) {
            return false;
        }
        if (!JsonUtil.isJsonObject(messageObj)) {
            return false;
        }

        try {
            // This first parse only reads the envelope type. parseData then builds the typed
            // message from the same text.
            WsUploadDownloadBean ws = com.alibaba.fastjson.JSONObject.parseObject(messageObj, WsUploadDownloadBean.class);
            if (ws != null && TextUtils.equals(ws.type, "misc")) {
                BaseWsMessage wsMessage = parseData(messageObj);

                // Nothing is handled without a player listener, not even responses that would
                // cancel retries.
                if (wsMessage != null && mListener != null) {
                    if (wsMessage instanceof ResponseWsMessage && mWsMessageManager != null) {
                        if ("intent".equals(wsMessage.type) || "misc".equals(wsMessage.type)) {
                            //是响应消息,取消重试
                            mWsMessageManager.removeSendWsMessage(true, wsMessage.mid);
                        } else if ("clipboard".equals(wsMessage.type)) {
                            //取消定时器
                            mWsMessageManager.cancelCountDownTimer(true,wsMessage.mid);
                        }
                    } else if (wsMessage instanceof MiscWsMessage) {
                        String mid = wsMessage.mid;
                        String instanceId = mRequestManager.getCloudId();
                        String tokenId = mRequestManager.getAccessKeyId();

                        // The receipt goes back to the cloud before the data reaches the listener.
                        MiscWsMessage miscWsMessage = (MiscWsMessage) wsMessage;
                        //回复云端已收到此消息
                        mWsMessageManager.notifyResponse(instanceId, tokenId, mid, "misc received", "misc");
                        mListener.onMiscResponse(miscWsMessage.data);
                        handled = true;
                    }

                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
        return handled;
    }


    protected void parseRecordMessage(String message) {

        // Record commands that arrive in the background are dropped, not queued.
        if (isBackground) {
            LogUtils.d(TAG, "Audio-Record: parse record cmd no handle, cause isBackground. cmd: " + message);
            return;
        }
        LogUtils.e(TAG, "Audio-Record: parse record cmd: " + message);
        if (TextUtils.isEmpty(message) || !message.contains("cmd")) return;
        // Each match is a brace-delimited span with no '}' inside, so nested objects are not
        // supported. A message such as [{"cmd":0},{"cmd":2}] yields two items, handled in order.
        String regex = "\\{([^}])*\\}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()) {
            String item = matcher.group();
            try {
                RecordCmdResult recordCmdResult = JSON.parseObject(item, RecordCmdResult.class);

                // cmd 0 enables recording, 1 starts it, 2 stops it, and 3 reports an error and
                // disables it. Any other value does nothing.
                if (recordCmdResult.getCmd() == 0) {
                    CountlyUtil.recordEvent("13201");
                    RecordHelper.getsInstance().setEnable(true);
                }
                if (recordCmdResult.getCmd() == 1) {
                    CountlyUtil.recordEvent("13203", RecordHelper.getsInstance().getSource().name() + "," + recordCmdResult.getParameter());
                    // Kept so that startRecord() can replay this command once audio permission is
                    // granted.
                    mRecordResult = recordCmdResult;
                    if (RecordHelper.getsInstance().isPermissionAllowed(getContext())) {
                        startRecord(recordCmdResult);
                    } else if (mListener != null) {
                        mListener.onPermissionNotGranted(Manifest.permission.RECORD_AUDIO);
                    }
                }

                if (recordCmdResult.getCmd() == 2) {
                    CountlyUtil.recordEvent("13207");
                    RecordHelper.getsInstance().stop(true);
                }
                if (recordCmdResult.getCmd() == 3) {
                    CountlyUtil.recordEvent("13202", recordCmdResult.getMsg());
                    LogUtils.e(TAG, "====RecordMessage Err=====" + recordCmdResult.getMsg());
                    RecordHelper.getsInstance().setEnable(false);
                }
            } catch (com.alibaba.fastjson.JSONException e) {
                // A malformed item is reported with the whole message, and the loop moves on to
                // the next item.
                CountlyUtil.recordErrorEvent("parseRecordMessage err: " + message);
            }
        }
    }

    @Override
    public void startRecord() {
        // Replays the last start command from the cloud. Without one, or without its parameters,
        // nothing starts.
        if (mRecordResult != null && mRecordResult.getParm() != null) {
            startRecord(mRecordResult);
        }
    }

    private void startRecord(RecordCmdResult recordCmdResult) {
        RecordHelper.getsInstance().start(recordCmdResult.getParm());
        // Every recorded audio chunk is forwarded over the socket as it arrives.
        RecordHelper.getsInstance().setRecordDataListener(new RecordHelper.RecordDataListener() {
            @Override
            public void onData(byte[] data) {
                sendWsMessageRecord(data);
            }
        });
    }

    protected String getMessage(String message) {
        // jsonMap is shared, so it is cleared to leave only the "message" key. For example, "hi"
        // gives {"message":"hi"}.
        jsonMap.clear();
        jsonMap.put("message", message);
        JSONObject jsonObject = JsonUtil.getJsonObj(jsonMap);
        return jsonObject.toString();
    }

    private void init(Context context) {
        // This flag is static and shared by all instances, and each new view resets it.
        IS_X86_GAME = false;
        mCloudFileManager = CloudFileManager.getInstance();
        mCloudFileManager.setContext(context);

        // Bound to the looper of the thread that constructs the view.
        mHandler = new Handler();
        mScreenShotConfig = new ScreenShotManager.ScreenShotConfig();
        mScreenShotManager = ScreenShotManager.getInstance();

        hasWakeLockPermission = PermissionUtil.checkSelfPermission(getContext(), Manifest.permission.WAKE_LOCK);

        //增加全局布局监听
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The listener removes itself on its first call, so the size is reported once per
            // view. removeOnGlobalLayoutListener needs Jelly Bean, hence the version check.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // 移除
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // 布局完成后回调
                    String videoViewSize = "HmcpVideoView size: " + "measuredWidth=" + getMeasuredWidth() + ", measuredHeight="
                            + getMeasuredHeight() + ", width=" + getWidth() + ", height=" + getHeight();
                    CountlyUtil.recordEvent("13420", videoViewSize);
                    LogUtils.d(TAG, videoViewSize);
                }
            });
        }
    }

    /**
     * Type 0 is judged by mInstanceReconnectCount, 1 by mInstanceWsReconnectCount and 2 by
     * mTransferReconnectCount. Any other type is judged by age alone.
     */
    protected boolean isNeedRefreshStoken(int type) {
        // A URL older than the valid time forces a refresh whatever the counters say. The constant
        // is in seconds, hence the multiplication by 1000 against milliseconds.
        boolean isNeedRefreshStoken = false;
        // webSocketUrlTimeStamp 距离本地多少秒，重新获取ws-url和stoken的逻辑
        if ((System.currentTimeMillis() - webSocketUrlTimeStamp) > Constants.REFRESH_STOKEN_VALID_TIME * 1000) {
            isNeedRefreshStoken = true;
        } else {
            // 失败重连 次数过多以后，重新获取ws-url和stoken的逻辑
            if (type == 0) {
                if (mInstanceReconnectCount >= Constants.WS_RETRY_MAX_TIMES) {
                    isNeedRefreshStoken = true;
                }
            } else if (type == 1) {
                if (mInstanceWsReconnectCount >= Constants.WS_RETRY_MAX_TIMES) {
                    isNeedRefreshStoken = true;
                }
            } else if (type == 2) {
                if (mTransferReconnectCount >= Constants.WS_RETRY_MAX_TIMES) {
                    isNeedRefreshStoken = true;
                }
            }
        }
        return isNeedRefreshStoken;
    }

    protected void parseDebugConfig(Bundle config) {
        // config must not be null. When the game bid is present, the debug values win and a
        // missing channel id reads as "". Otherwise the registered key is used if set, or the
        // access key is left as it is.
        if (config.containsKey(HmcpManager.GAME_BID)){
            //debug场景的初始化
            CountlyUtil.mAccessKey = config.getString(HmcpManager.GAME_BID, "");
            CountlyUtil.mChannelId = config.getString(HmcpManager.CHANNEL_ID, "");
        } else if (!TextUtils.isEmpty(CountlyUtil.mRegisterAccessKey)){
            CountlyUtil.mAccessKey = CountlyUtil.mRegisterAccessKey;
        }

    }

    protected void recordLifeCycleEvent(String eventMessage) {
        CountlyUtil.recordEvent("12301",
                eventMessage + " ; " + currentStatusInfo());
    }

    @Override
    protected String currentStatusInfo() {
        return "mCloudId = " + mCloudId + "; isBackground = " + isBackground + "; isNetworkOk = " + isNetworkOk +
                "; currentNetType = " + currentNetType + "; closeStream = " + closeStream +
                "; mPlayerState = " + mPlayerState + "; curConnectState = " + curConnectState +
                "; curCloudServiceState = " + curCloudServiceState +
                "; mRefreshStokenCount = " + mRefreshStokenCount +
                "; mAppName = " + mAppName +
                "; mWebSocketManager = " + mWebSocketManager +
                "; mRequestManager = " + mRequestManager +
                "; mMessageManager = " + mMessageManager +
                "; mWsMessageManager = " + mWsMessageManager + "; ";
    }

    protected void stopRomRecord() {
        stopRomRecord(Source.SDK);
    }

    protected void stopRomRecord(Source source) {
        CountlyUtil.recordEvent("13210", source.name());
        LogUtils.d(TAG, "Audio-Record: stopRomRecord");
        // The cloud is told to stop before the local recorder is stopped.
        sendWsMessageRecord("STOP_RECORD");
        RecordHelper.getsInstance().stop(false);
    }

    protected void internalScreenShot() {
        // A null config does not block capture; only an explicit false does.
        if (mGlobalConfig != null && !mGlobalConfig.getPauseCaptureEnable()) {
            LogUtils.d(TAG, "ScreenShot cannot work by pauseCaptureEnable");
            return;
        }

        // A new capture starts only after hideScreenShot has recycled and cleared the previous
        // bitmap.
        if (mScreenShotBitmap != null && !mScreenShotBitmap.isRecycled()) {
            // 上一次的截图仍在使用，不进行后续逻辑
            LogUtils.d(TAG, "ScreenShot->last screen shot is worked");
            return;
        }
        LogUtils.d(TAG, "ScreenShot->to capture frame");
        // A fresh latch with a count of one is made for each capture.
        screenShotCompletionLatch = new CountDownLatch(1);
        mScreenShotManager.screenShot(this);
    }

    protected void showScreenShot()  {
        if (mGlobalConfig != null && !mGlobalConfig.getPauseCaptureEnable()) {
            LogUtils.d(TAG, "ScreenShot cannot work by pauseCaptureEnable");
            return;
        }

        if (mScreenShotBitmap == null) {
             LogUtils.d(TAG, "ScreenShot->nothing to show screen shot is null");
            return;
        }

        // The cover is created once. It goes just above the render view when that is child 0, and
        // otherwise at the bottom of the stack.
        if (null == screenCover) {
            int screenCoverIndex = 0;
            View videoView = getChildAt(0);
            // 渲染视图在最底层时，遮罩放在它上面
            if (videoView instanceof IRenderView
                    || videoView instanceof com.privilin.hmcp.rtmp.widgets.IRenderView) {
                screenCoverIndex = 1;
            }
            screenCover = new ImageView(getContext());
            screenCover.setTag("screen_cover");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView(screenCover, screenCoverIndex, params);
        }

        Bitmap shotBitmap = null;
        if (mScreenShotBitmap != null) {
            // The bitmap itself is the lock, and it is re-checked inside because hideScreenShot
            // may recycle it meanwhile. The cover gets its own copy, so the shown image and the
            // original can be recycled separately.
            synchronized (mScreenShotBitmap) {
                if (mScreenShotBitmap != null && !mScreenShotBitmap.isRecycled()) {
                    shotBitmap = mScreenShotBitmap.copy(mScreenShotBitmap.getConfig(),
                            mScreenShotBitmap.isMutable());
                }
            }
        }
        if (shotBitmap != null) {
            // Only portrait is rotated, by 90 degrees. Every other orientation is shown as
            // captured.
            int angle = 0;
            //横屏/左屏/右屏，不需要处理。 竖屏垂直90度
            if (mOrientation == ScreenOrientation.PORTRAIT) {
                angle = 90;
            }

            if (angle == 90) {
                shotBitmap = ImageUtil.adjustBitmapRotation(
                        shotBitmap, 90);
            }

            screenCover.setImageBitmap(shotBitmap);
            screenCover.setVisibility(View.VISIBLE);
            LogUtils.d(TAG, "ScreenShot->show screen shot");
        } else {
            LogUtils.d(TAG, "ScreenShot->screen shot bitmap is null or recycled when set to show");
        }
    }

    protected void hideScreenShot() {
        if (screenCover == null) {
            LogUtils.d(TAG, "ScreenShot->screenCover is null when hide screen shot");
            return;
        }
        LogUtils.d(TAG, "ScreenShot->hide screen shot");
        // The cast holds because the cover only ever receives setImageBitmap.
        BitmapDrawable drawable = (BitmapDrawable) screenCover.getDrawable();
        if (drawable != null) {
            // Both the shown copy and the original are recycled. Clearing mScreenShotBitmap lets
            // the next internalScreenShot proceed.
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        if (mScreenShotBitmap != null) {
            synchronized (mScreenShotBitmap) {
                if (mScreenShotBitmap != null && !mScreenShotBitmap.isRecycled()) {
                    mScreenShotBitmap.recycle();
                }
                mScreenShotBitmap = null;
            }
        }
        screenCover.setVisibility(View.GONE);
    }
}
