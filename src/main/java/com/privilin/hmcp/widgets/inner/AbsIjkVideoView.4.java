package com.privilin.hmcp.widgets.inner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportInput;
import com.privilin.hmcp.beans.ReportSysNotifyStatus;
import com.privilin.hmcp.beans.VirtualGamePadCacheBean;
import com.privilin.hmcp.beans.report.ReportVirtualGamePadPayPullResult;
import com.privilin.hmcp.business.BaseWebSocketManager;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.utils.CacheUtil;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.InputMethodUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.NetworkUtil;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.utils.VolumeUtils;
import com.privilin.hmcp.websocket.WebSocketConnection;
import com.privilin.hmcp.widgets.HmcpHideEditText;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import org.hmwebrtc.SeiDataReportEvent;
import org.webrtc.haima.listeners.HmPermissionCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView implements
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback, HmPermissionHandler, StreamingCallback {
    private static final String TAG = AbsIjkVideoView.class.getSimpleName();
    protected final int SAAS_WS_DELAY = 2; // 默认为2秒
    protected final int SAAS_WS_MAX_TIMES = 5;  //最多重连次数
    public final String KEYBOARD_DOWN_FLAG = "1";
    public final String KEYBOARD_UP_FLAG = "0";
    public boolean isGameStart = false;//游戏是否开始
    /**
     * Static, so it is shared by every instance and may be null, as case 11 checks.
     */
    public static CloudPlayInfo cloudPlayInfo;//游戏统计时间对象
    protected boolean isGetCloudServiceSuccess;//判断云服务是否被初始化
    protected int mCurrentInputDevice = 0;
    /**
     * 3 * 1024 * 1024 = 3,145,728 bytes, stored as a float.
     */
    private final float ALLOCATE_BUFFER = 3 * 1024 * 1024;

    protected String screenUrl; //实例WebSocker服务器的URL

    protected ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap<>(); //响应映射事件
    protected PointCoord hmInputOpDirection = null;//响应事件位置
    protected float inputOpViewOffset = 0.005F;
    protected float oriInputOpViewX = 0;
    protected float oriInputOpViewY = 0;
    protected float inputOpViewMoveX = 0;
    protected float inputOpViewMoveY = 0;
    protected final String KEYBOARD_DOWN = "keyDown";
    protected final String KEYBOARD_UP = "keyUp";
    protected boolean isShowTime = true;
    protected int verticalBackground = -1;
    protected String mAppName;
    protected Handler mHandler;
    protected float mInternetSpeed = -1;


    public int mSelfResolutionId = -1;  //用户自定义分辨率

    protected Integer mKeepAliveTimeSec = null;//会话保持时间
    protected boolean mIsAllowCompatibleIPV6 = false;
    protected boolean isBackground = false;
    protected boolean isNetworkOk = true;
    protected int currentNetType = -1;//当前网络类型


    protected boolean closeStream = true;
    protected int curConnectState = 0; // 当前连接状态
    protected int curCloudServiceState = 0; // 当前云服务状态
    protected int mPlayerState;
    protected int mCurrentState = 0;//播放器播放状态
    protected boolean isGetContron = false; // 判断控制权是否获取
    protected ConcurrentHashMap<String, String> mapModeEventMap = new ConcurrentHashMap<>();//主控和副控数据缓存
    protected ConcurrentHashMap<Integer, String> mapFnModeEventMap = new ConcurrentHashMap<>();//fn主控和副控数据缓存
    protected ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap<>();//主控和副控数据缓存
    protected ArrayList<Integer> fnList = new ArrayList<>();//fn虚拟按钮组合键

    protected HmcpHideEditText mHideView;

    protected HashMap<String, HmPermissionCallback> mPermissionCBs = new HashMap<>();
    /**
     * Holds at most 20 pending permission requests, served in fair FIFO order.
     */
    protected ArrayBlockingQueue<String> mPermissionQueue = new ArrayBlockingQueue<>(20, true);

    protected GlobalConfig mGlobalConfig = new GlobalConfig();
    protected String mVInputUrl;
    protected int mRefreshStokenCount = 0;//刷新stoken次数计数
    protected int mInstanceReconnectCount = 0;//实例重连次数计数
    protected int mInstanceWsReconnectCount = 0;//实例WebSocket重连次数计数
    protected int mTransferReconnectCount = 0;//传输通道重连计数

    // 判断是否上报sei
    protected int mSeiDataSwitch = 0;

    // 上报sei频率
    protected int mSeiDataReportInterval = 1;

    // 当前音量值
    protected float currentSound = 1.0F;

    // 获取截图数据超时标志
    protected boolean isRequestImageListTimeout = false;

    /*判断是否静音*/
    protected boolean isAudioMute = false;

    //是否开始了IM通讯，false为未开始
    protected boolean isStartIM = false;

    public boolean mHasOperatePermission = true;
    protected boolean hasWakeLockPermission = true;
    // 判断服务器是否处于维护模式
    protected boolean SASS_SERVER_MAINTENANCE = false;
    protected boolean morePointIsRun = false;
    private Map<String, Object> jsonMap = new HashMap<>();
    private long webSocketUrlTimeStamp = -1;
    protected TransferHelper mTransferHelper = null;
    private MessageType mMessageType = MessageType.PAY_TYPE;
    private ReportSysNotifyStatus mReportSysNotifyStatus = new ReportSysNotifyStatus();

    protected boolean isFirstFrameArrived = false; // 第一帧画面是否到达

    protected int connectWsServerCount = 1;
    protected int mWsReconnectCount = 0;
    protected boolean isReconnectStream = false;  //重连恢复成功上报
    protected boolean isStartPlayCallBack = false;

    /**
     * init runs after this class's field initializers, so mHmcpHandler and the listeners already
     * exist, but before any subclass field initializers have run.
     */
    public AbsIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * instance的webSocket回调处理
     */
    private BaseWebSocketManager.SimpleInstanceConnectionHandler simpleInstanceWsServerConnectionHandler = new BaseWebSocketManager.SimpleInstanceConnectionHandler() {

        @Override
        public void onTextMessage(String msg) {
            LogUtils.d(TAG, "====onInputMessageWsServer7682=====" + msg);
            CountlyUtil.recordEvent("12904",
                    StringUtils.encodeToBase64String(getMessage("===receive WsMessage===" + msg)));
            // Messages that handleWSMsg consumes stop here; only the rest reach
            // onInputMessageWsServer.
            if (handleWSMsg(msg)) {
                return;
            }
            onInputMessageWsServer(msg);
        }

        @Override
        public void onConnect(boolean isRetry) {
            LogUtils.e(WebSocketConnection.TAG, "onConnect connect2InstanceWsServer, screenUrl=" + screenUrl + "isReconnect=" + isRetry);
            LogUtils.i(TAG, "====connectWsServer onConnect Success====");
            CountlyUtil.recordEvent("12402");
            sendWsMessageRecord("START_RECORD");
        }


        @Override
        public void onHeartBeatSuccess() {

        }

        @Override
        public void onDisconnect(int code, String reason, boolean notify) {
            LogUtils.e(WebSocketConnection.TAG, "==== " + "connectWsServer onDisconnect connect2InstanceWsServer, screenUrl=" + screenUrl + "reason=" + reason + "showPrompt=" + notify);
            RecordHelper.getsInstance().stop(true);
            // In the background the disconnect is neither reported nor retried.
            if (isBackground) {
                return;
            }
            // On the first failure the counter is zero, so the report carries an empty retry note.
            String reconnectMsg = mInstanceWsReconnectCount > 0 ? String.format(Locale.getDefault(), "第 %s 次重连失败", mInstanceWsReconnectCount) : "";
            CountlyUtil.recordEvent("12403", JsonUtil.toJsonString(new ReportBaseError(code + "", reason + "," + reconnectMsg)));
            // Without a network the handler returns without scheduling any reconnect.
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                CountlyUtil.recordEvent("12305");
                LogUtils.i(TAG, "==== connectWsServer can not reconnect cause no network ====");
                return;
            }
            // 5: 游戏结束状态
            if (SASS_SERVER_MAINTENANCE || mPlayerState == 5 || mCurrentState == 5) {
                LogUtils.i(TAG, "==== connectWsServer can not reconnect cause 'SASS_SERVER_MAINTENANCE || mPlayerState == STATE_GAME_OVER || mCurrentState == STATE_GAME_OVER' ====");
                return;
            }
            CountlyUtil.recordEvent("12404", JsonUtil.toJsonString(new ReportInput(URLEncoder.encode(mVInputUrl))));
            // When a token refresh is needed, state is reset and the socket torn down before
            // refreshStoken, so reconnection goes through the refresh path instead of a direct
            // reconnect.
            if (isNeedRefreshStoken(1)) {
                resetState();
                CountlyUtil.recordErrorEvent("screen disconnected and refresh stoken");
                disconnectSocketIo(false, true, false);
                //刷新token重新连接会话服务器
                refreshStoken(0, "InstanceWsServer Socket connect lost", false);
                LogUtils.d(TAG, "refresh token");
            } else {
                mInstanceWsReconnectCount++;
                disconnectSocketIo(false, true, false);
                // The reconnect runs 30 ms later on mHandler; with no handler, no reconnect is
                // attempted.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mInstanceWsReconnectCount++;
                            connectWsServer(screenUrl);
                        }
                    }, 30);
                }
            }
        }

        @Override
        public void onClockDiffChange(long clockDiff, int latency) {

        }

        @Override
        public void onFirstDiffClockSuccess(long clockDiff) {

        }
    };

    /**
     * Bound to the main looper, so the view calls below always run on the UI thread.
     */
    protected Handler mHmcpHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            /* msg.what 的几种状态解释：
             * 0：  重连。
             * 1：  退出key。
             * 4：  重连连接WebSocket。
             * 7：  第一帧到达
             * 8:   设置亮度
             * 10:  隐藏截图
             * 11:  重连后打开音视频
             * 22： 音量变化
             * 222: 重连退出
             * */
            switch (msg.what) {
                case 0:
                    // Replays only while the player state is at most 3 or the network was flagged
                    // down, then marks the network as healthy in either case.
                    if (mPlayerState <= 3 || !isNetworkOk) {
                        rePlay();
                    }
                    isNetworkOk = true;
                    break;
                case 1:
                    release(true);
                    break;
                case 4:
                    reconnection();
                    break;
                case 7:
                    setVisibility(VISIBLE);
                    setFocusable(true);
                    setFocusableInTouchMode(true);
                    requestFocus();
                    LogUtils.i(TAG, "第一帧到达" + ":判断键盘状态");
                    if (InputMethodUtil.isShowInput()) {
                        mHideView.requestFocus();
                    }
                    break;
                case 8:
                    // The sender must put a Float in msg.obj, otherwise this cast throws.
                    setScreenBrightness((Float) msg.obj);
                    break;
                case 10:
                    hideScreenShot();
                    break;
                case 11:
                    // Sound is restored only if the user had not muted it; video is always turned
                    // back on.
                    if (!isAudioMute) {
                        turnOnSound();
                    }
                    turnOnVideo();
                    CountlyUtil.recordEvent("13063", "op5 reconnect, turn on video");
                    if (cloudPlayInfo != null) {
                        cloudPlayInfo.isTurnOnVideoSuccess = true;
                    } else {
                        LogUtils.d(TAG, "cloudPlayInfo == null");
                    }
                    isReconnectStream = false;
                    break;
                case 22:
                    CountlyUtil.recordEvent("13425", "volume change:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
                    break;
                case 222:
                    if (isGetCloudServiceSuccess) {
                        // msg.obj must be non-null here; the exit only applies once the cloud
                        // service was initialized, and leaves the player in state 4.
                        String message = msg.obj.toString();
                        release(message);
                        mPlayerState = 4;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private CacheUtil.Listener mCacheListener = new CacheUtil.Listener() {
        @Override
        public void onCacheRemove(String key, Object value, Status status) {
            LogUtils.d(TAG, "key:" + key + ",obj:" + value);
            // Only expired entries count as a timeout; explicit removals and null values are
            // ignored.
            if (value == null || Status.EXPIRED != status) {
                return;
            }
            VirtualGamePadCacheBean virtualGamePadCacheBean = (VirtualGamePadCacheBean) value;
            if (virtualGamePadCacheBean == null || virtualGamePadCacheBean.getMessage() == null ||
                    virtualGamePadCacheBean.getListener() == null ||
                    !Utils.checkIsVirtualGamePadPullPayMessage(virtualGamePadCacheBean.getMessage().payload)) {
                return;
            }
            // The request id is the third colon-separated part of the cache key, e.g. "a:b:req42"
            // gives "req42"; a key with fewer than three parts gives an empty id.
            String[] str = key.split(":");
            String requestId = "";
            if (str.length >= 3) {
                requestId = str[2];
            }
            if (mHandler != null) {
                String finalRequestId = requestId;
                // The failure result is delivered on mHandler; if mHandler is null no callback
                // runs, but the timeout event is still recorded.
                mHandler.post(() -> {
                    virtualGamePadCacheBean.getListener().result(false, finalRequestId);
                });
            }
            CountlyUtil.recordEvent("14203", JsonUtil.toJsonString(new ReportVirtualGamePadPayPullResult(requestId,
                    "wait virtual game_pad return timeout")));
        }
    };

    /***********************监听音量变化****************************/
    protected BroadcastReceiver volumeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "==volumeChangeReceiver-----");
            if (TextUtils.isEmpty(mAppName)) {
                LogUtils.d(TAG, "==volumeChangeReceiver appName isEmpty -----");
                return;
            }
            // 当前app位于后台时不处理
            if (isBackground) {
                return;
            }
            // Only changes to the music stream are reported; other streams are ignored.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction()) &&
                    intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                // 音量变化
                mHmcpHandler.removeMessages(22);
                mHmcpHandler.sendEmptyMessageDelayed(22, 2000);
            }
        }
    };
}
