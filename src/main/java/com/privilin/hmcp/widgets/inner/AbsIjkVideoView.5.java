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
import android.util.Log;
import android.view.View;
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
import com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener;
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

@SuppressWarnings("ALL")
public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView
        implements
        HmcpRequestManager.OnHmcpSaasRequestListener,
        SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler,
        StreamingCallback {

    public static boolean IS_X86_GAME=false;

    private static final String TAG = "AbsIjkVideoView";

    public AbsIjkVideoView(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void setAudioMute(boolean isAudioMute) {
        // The flag is stored before the sound changes. The reconnect handler reads it later to
        // decide whether to restore sound.
        this.isAudioMute = isAudioMute;
        if (isAudioMute) {
            turnOffSound();
        } else {
            turnOnSound();
        }
    }

    @Override
    public boolean inputText(String payload) {
        // Empty payloads and payloads over 256 characters are rejected before the throttle, so
        // they do not use up the 1000 ms window.
        if (TextUtils.isEmpty(payload) || payload.length() > 256) {
            LogUtils.i(TAG, "====inputText=====payload is invalid=====" + payload);
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // lastCallTime is static, so this 1000 ms window is shared by every view in the process.
        // The window starts even when the call then fails because mMessageManager is null.
        if (currentTimeMillis - lastCallTime < 1000) {
            LogUtils.i(TAG, "====inputText=====invalid input=====" + payload);
            return false;
        }
        lastCallTime = currentTimeMillis;
        if (mMessageManager != null) {
            LogUtils.i(TAG, "====inputText=====" + payload);
            return mMessageManager.inputText(payload);
        }
        CountlyUtil.recordErrorEvent("inputText() mMessageManager == null or payload == null; " + Log.getStackTraceString(new Throwable()));
        return false;
    }


    /**
     * 控制实例运行状态
     */
    @Override
    public void updateInstanceTime(final int startTime, final int endTime,final OnUpdateInstanceTimeListener listener) {
        if (listener == null) {
            LogUtils.e(TAG, "OnUpdateInstanceTimeListener == null");
            return;
        }

        // IS_X86_GAME is static, so this check applies to every view at once.
        if (IS_X86_GAME) {
            if (mRequestManager == null) {
                listener.onUpdateInstanceTimeResult(false, "RequestManager null cannot updateInstanceTime");
                return;
            }
            String cloudId = mRequestManager.getCloudId();
            if (TextUtils.isEmpty(cloudId)) {
                listener.onUpdateInstanceTimeResult(false, "Cannot getCloudId for updateInstanceTime");
                return;
            }

            // A negative value in either argument rejects the request.
            if (startTime < 0 || endTime < 0) {
                LogUtils.e(TAG, "updateInstanceTime parameters is wrong");
                if (listener != null) {
                    listener.onUpdateInstanceTimeResult(false, "updateInstanceTime parameters is wrong!");
                }
                return;
            }
            // One argument may be 0, but not both.
            if (startTime == 0 && endTime == 0) {
                LogUtils.e(TAG, "The parameters must have a value greater than 0");
                if (listener != null) {
                    listener.onUpdateInstanceTimeResult(false, "The parameters must have a value greater than 0");
                }
                return;
            }
            // The listener receives the server result as is.
            mRequestManager.updateInstanceTimeRequest(cloudId, startTime, endTime, (success, msg) -> {
                if (listener != null) {
                    listener.onUpdateInstanceTimeResult(success, msg);
                }
            });
        } else {
            LogUtils.e(TAG, "updateInstanceTime only support x86!");
            if (listener != null) {
                listener.onUpdateInstanceTimeResult(false, "updateInstanceTime only support x86!");
            }
        }

    }
    @Override
    public boolean isOnSound() {
        // Any positive level counts as on. turnOffSound sets 0 and turnOnSound sets 1.
        return currentSound > 0;
    }

    public void release(final boolean doRelease) {
        // The second argument is always true on this path.
        doRelease(doRelease, true);
    }

    /**
     * turn off the connection sound
     */
    public void turnOffSound() {
        LogUtils.i(TAG, "===turnOffSound====");
        currentSound = 0;
    }

    /**
     * turn on the connection sound
     */
    @Override
    public void turnOnSound() {
        LogUtils.i(TAG, "===turnOnSound====");
        currentSound = 1f;
    }

    /**
     * inputText 两次调用间隔小于1000ms时忽略
     */
    private static long lastCallTime = 0;

    protected String mAppName;
    protected String screenUrl;
    protected boolean isGetCloudServiceSuccess;//是否申请到云游服务
    protected boolean isStartPlayCallBack = false;//是open,播放的回调是否回调过,因为多种方式进入播放,可能会导致多次回调

    protected Handler mHandler;
    protected HmcpHideEditText mHideView;
    static public CloudPlayInfo cloudPlayInfo;

    protected int mPlayerState;

    public boolean isGameStart = false;
    protected int mCurrentInputDevice = 0;

    private final float ALLOCATE_BUFFER = 3145728f;
    protected int mCurrentState = 0;

    protected int connectWsServerCount = 1;


    protected final int SAAS_WS_DELAY = 2;
    protected final int SAAS_WS_MAX_TIMES = 5;
    protected boolean morePointIsRun = false;
    protected ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap<>();
    //虚拟方向键
    protected PointCoord hmInputOpDirection = null;
    protected float inputOpViewOffset = 0.005f;
    protected float oriInputOpViewX = 0;
    protected float oriInputOpViewY = 0;
    protected float inputOpViewMoveX = 0;
    protected float inputOpViewMoveY = 0;
    protected final String KEYBOARD_DOWN = "keyDown";
    protected final String KEYBOARD_UP = "keyUp";
    protected int verticalBackground = -1;
    //cur connection state
    protected int curConnectState = 0;
    protected int curCloudServiceState = 0;
    protected boolean isRequestImageListTimeout = false;
    protected boolean isAudioMute = false;
    protected boolean closeStream = true;

    //key and mouse
    protected boolean isGetContron = false;
    protected ConcurrentHashMap<String, String> mapModeEventMap = new ConcurrentHashMap<String, String>();
    protected ConcurrentHashMap<Integer, String> mapFnModeEventMap = new ConcurrentHashMap<Integer, String>();
    protected ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap<String, String>();
    protected ArrayList<Integer> fnList = new ArrayList<Integer>();

    protected HashMap<String, HmPermissionCallback> mPermissionCBs = new HashMap<>();
    /**
     * Holds at most 20 entries. Fair mode makes blocked threads proceed in FIFO order.
     */
    protected ArrayBlockingQueue<String> mPermissionQueue = new ArrayBlockingQueue<>(20, true);

    protected GlobalConfig mGlobalConfig = new GlobalConfig();
    protected int mRefreshStokenCount = 0;
    public int mSelfResolutionId = -1;
    protected int mInstanceReconnectCount = 0;
    protected int mInstanceWsReconnectCount = 0;
    protected int mTransferReconnectCount = 0;
    protected int mSeiDataSwitch = 0;
    protected int mSeiDataReportInterval = 1;
    protected float currentSound = 1.0f;//0 关闭声音，非0时开启音量大小
    protected Integer mKeepAliveTimeSec = null;
    protected float mInternetSpeed = -1;
    protected boolean isShowTime = true;
    protected boolean mIsAllowCompatibleIPV6 = false;
    protected boolean isBackground = false;
    protected boolean SASS_SERVER_MAINTENANCE = false;//SASS服务器处于维护状态
    protected int currentNetType = -1;
    protected boolean isNetworkOk = true;
    private Map<String, Object> jsonMap = new HashMap<>();
    protected String mVInputUrl;
    private long webSocketUrlTimeStamp = -1;
    public boolean mHasOperatePermission = true;
    protected boolean isStartIM = false;
    protected TransferHelper mTransferHelper = null;
    private MessageType mMessageType = MessageType.PAY_TYPE;
    private ReportSysNotifyStatus mReportSysNotifyStatus = new ReportSysNotifyStatus();
    protected boolean isFirstFrameArrived = false;//第一帧是否到达

    public final String KEYBOARD_DOWN_FLAG = "1";
    public final String KEYBOARD_UP_FLAG = "0";

    protected int mWsReconnectCount = 0;
    protected boolean isReconnectStream = false;//当前的状态是否是断线重连后的开始流状态

    protected boolean hasWakeLockPermission = true;

    /**
     * 服务器状态发给sdk
     */
    private BaseWebSocketManager.SimpleInstanceConnectionHandler simpleInstanceWsServerConnectionHandler = new BaseWebSocketManager.SimpleInstanceConnectionHandler() {

        @Override
        public void onFirstDiffClockSuccess(long firstlatency) {
        }
        @Override
        public void onTextMessage(String text) {
            LogUtils.d(TAG, "====onInputMessageWsServer7682=====" + text);
            // Every received message is recorded before handling. If handleWSMsg returns true, the
            // message is consumed and not passed on.
            CountlyUtil.recordEvent("12904", StringUtils.encodeToBase64String(getMessage("===receive WsMessage===" + text)));
            if (handleWSMsg(text)) {
                return;
            }
            onInputMessageWsServer(text);
        }

        @Override
        public void onConnect(boolean isReconnect) {
            LogUtils.e(WebSocketConnection.TAG, "onConnect" + " connect2InstanceWsServer, screenUrl=" + screenUrl + "isReconnect=" + isReconnect);
            LogUtils.i(TAG, "====connectWsServer onConnect Success====");
            CountlyUtil.recordEvent("12402");
            // Recording starts on every connect, including reconnects. onDisconnect stops it.
            sendWsMessageRecord("START_RECORD");
        }

        @Override
        public void onDisconnect(int code, final String reason, boolean showPrompt) {
            LogUtils.e(WebSocketConnection.TAG, "==== " + "connectWsServer onDisconnect" + " connect2InstanceWsServer, screenUrl=" + screenUrl + "reason=" + reason + "showPrompt=" + showPrompt);
            RecordHelper.getsInstance().stop(true);

            // While in the background, a disconnect is neither reported nor retried.
            if (isBackground) {
                return;
            }
            // The retry count is added to the report only after at least one reconnect attempt.
            String failureTip = mInstanceWsReconnectCount > 0 ? String.format(Locale.getDefault(), "第 %s 次重连失败", mInstanceWsReconnectCount) : "";
            CountlyUtil.recordEvent("12403", JsonUtil.toJsonString(new ReportBaseError(code + "", reason + "," + failureTip)));

            // Without network, nothing retries from here.
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                CountlyUtil.recordEvent("12305");
                LogUtils.i(TAG, "==== connectWsServer can not reconnect cause no network ====");
                return;
            }
            // 5: STATE_GAME_OVER
            if (SASS_SERVER_MAINTENANCE || mPlayerState == 5 || mCurrentState == 5) {
                LogUtils.i(TAG, "==== connectWsServer can not reconnect cause " + "'SASS_SERVER_MAINTENANCE || mPlayerState == STATE_GAME_OVER || mCurrentState == STATE_GAME_OVER' ====");
                return;
            }
            CountlyUtil.recordEvent("12404", JsonUtil.toJsonString(new ReportInput(URLEncoder.encode(mVInputUrl))));
            // The token-refresh path resets state and drops the socket before refreshing, instead
            // of scheduling a direct reconnect.
            if (isNeedRefreshStoken(1)) {
                resetState();
                CountlyUtil.recordErrorEvent("screen disconnected and refresh stoken");
                disconnectSocketIo(false, true, false);
                refreshStoken(0, "InstanceWsServer Socket connect lost", false);
                LogUtils.d(TAG, "refresh token");
            } else {
                mInstanceWsReconnectCount = mInstanceWsReconnectCount + 1;
                disconnectSocketIo(false, true, false);
                if (mHandler != null) {
                    // The reconnect runs 30 ms later on mHandler. If mHandler is null, no
                    // reconnect is scheduled.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mInstanceWsReconnectCount = mInstanceWsReconnectCount + 1;
                            connectWsServer(screenUrl);
                        }
                    }, 30);
                }
            }
        }

        @Override
        public void onHeartBeatSuccess() {
        }

        @Override
        public void onClockDiffChange(long latency, int code) {
        }
    };

    protected Handler mHmcpHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // A replay happens only while the player state is 3 or below, or after the
                    // network was flagged as lost. The flag is cleared afterwards either way.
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
                case 22:
                    CountlyUtil.recordEvent("13425", "volume change:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
                    break;
                case 222:
                    if (isGetCloudServiceSuccess) {
                        // message.obj must be non-null here. The release happens only once cloud
                        // service was granted, and the player state is set to 4 after it.
                        release(message.obj.toString());
                        mPlayerState = 4;
                    }
                    break;
                case 7:
                    setVisibility(View.VISIBLE);
                    setFocusable(true);
                    setFocusableInTouchMode(true);
                    requestFocus();
                    LogUtils.i(TAG, "第一帧到达:判断键盘状态");
                    // When the soft keyboard is showing, focus is handed back to the hidden edit
                    // text, so typing still goes there after this view requested focus.
                    if (InputMethodUtil.isShowInput()) {
                        mHideView.requestFocus();
                    }
                    break;
                case 8:
                    // message.obj must be a Float, or the cast throws.
                    setScreenBrightness((Float) message.obj);
                    break;
                case 10:
                    hideScreenShot();
                    break;
                case 11:
                    // Sound is restored only if the user has not muted it through setAudioMute.
                    // Video is turned on regardless.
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
                    // Clearing this marks the end of the post-reconnect stream start.
                    isReconnectStream = false;
                    break;
                default:
                    break;
            }
        }
    };

    private CacheUtil.Listener mCacheListener = new CacheUtil.Listener() {

        @Override
        public void onCacheRemove(String key, Object obj, Status status) {
            LogUtils.d(TAG, "key:" + key + ",obj:" + obj);
            VirtualGamePadCacheBean value;
            // Only entries that expired trigger the timeout result. Entries removed for any other
            // status are ignored, so an answered request never reports a failure.
            if (obj == null || CacheUtil.Listener.Status.EXPIRED != status) {
                return;
            }
            value = (VirtualGamePadCacheBean) obj;
            if (value == null || value.getMessage() == null
                    || value.getListener() == null
                    || !Utils.checkIsVirtualGamePadPullPayMessage(value.getMessage().payload)) {
                return;
            }
            final String mid;
            // The mid is the third colon-separated field of the cache key. For example, "a:b:77"
            // gives "77". A key with fewer than three fields gives an empty mid.
            String[] split = key.split(":");
            if (split.length >= 3) {
                mid = split[2];
            } else {
                mid = "";
            }
            if (mHandler != null) {
                // The listener is told false on mHandler's thread. If mHandler is null, no
                // callback happens, but the timeout event is still recorded.
                mHandler.post(() -> value.getListener().result(false, mid));
            }
            CountlyUtil.recordEvent("14203", JsonUtil.toJsonString(new ReportVirtualGamePadPayPullResult(mid, "wait virtual game_pad return timeout")));
        }
    };

    protected BroadcastReceiver volumeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "==volumeChangeReceiver-----");
            // Nothing is reported until an app name is set.
            if (TextUtils.isEmpty(mAppName)) {
                LogUtils.d(TAG, "==volumeChangeReceiver appName isEmpty -----");
                return;
            }
            // Volume changes made while in the background are not reported.
            if (isBackground) {
                return;
            }
            String action = intent.getAction();
            int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
            // Only music-stream volume changes are reported. Removing the pending message and
            // reposting it debounces bursts: changes at 0 s, 0.5 s and 1.2 s produce a single
            // report at 3.2 s.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action) && (streamType == AudioManager.STREAM_MUSIC)) {
                mHmcpHandler.removeMessages(22);
                mHmcpHandler.sendEmptyMessageDelayed(22, 2 * 1000);
            }
        }
    };
}
