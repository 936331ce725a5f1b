package com.privilin.hmcp.widgets.inner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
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

public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView implements HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, StreamingCallback {

    private static final String TAG;

    protected String mAppName;
    protected Handler mHandler;
    protected HmcpHideEditText mHideView;
    protected int mPlayerState;
    protected String mVInputUrl;
    protected String screenUrl;
    protected final int SAAS_WS_DELAY = 2;
    protected final int SAAS_WS_MAX_TIMES = 5;
    public final String KEYBOARD_DOWN_FLAG = "1";
    public final String KEYBOARD_UP_FLAG = "0";
    public boolean isGameStart = false;
    protected int mCurrentInputDevice = 0;
    /**
     * Equals 3 × 1024 × 1024 = 3,145,728.
     */
    private final float ALLOCATE_BUFFER = 3.145728E6F;
    protected ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap<>();
    protected PointCoord hmInputOpDirection = null;
    protected float inputOpViewOffset = 0.005F;
    protected float oriInputOpViewX = 0.0F;
    protected float oriInputOpViewY = 0.0F;
    protected float inputOpViewMoveX = 0.0F;
    protected float inputOpViewMoveY = 0.0F;
    protected final String KEYBOARD_DOWN = "keyDown";
    protected final String KEYBOARD_UP = "keyUp";
    protected boolean isShowTime = true;
    protected int verticalBackground = -1;
    protected float mInternetSpeed = -1.0F;
    public int mSelfResolutionId = -1;
    protected boolean mIsAllowCompatibleIPV6 = false;
    protected boolean isBackground = false;
    protected boolean isNetworkOk = true;
    protected int currentNetType = -1;
    protected boolean closeStream = true;
    protected int curConnectState = 0;
    protected int curCloudServiceState = 0;
    protected int mCurrentState = 0;
    protected boolean isGetContron = false;
    protected ConcurrentHashMap<String, String> mapModeEventMap = new ConcurrentHashMap<>();
    protected ConcurrentHashMap<Integer, String> mapFnModeEventMap = new ConcurrentHashMap<>();
    protected ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap<>();
    protected ArrayList<Integer> fnList = new ArrayList<>();
    protected HashMap<String, HmPermissionCallback> mPermissionCBs = new HashMap<>();
    /**
     * Holds at most 20 entries. Fair mode makes blocked producers and consumers proceed in arrival
     * order.
     */
    protected ArrayBlockingQueue<String> mPermissionQueue = new ArrayBlockingQueue<>(20, true);
    protected boolean isStartPlayCallBack = false;

    public boolean mHasOperatePermission = true;
    protected boolean hasWakeLockPermission = true;

    /**
     * Handles the instance WebSocket. A disconnect either refreshes the stoken or schedules a
     * reconnect, unless backgrounded, offline, under maintenance or in state 5.
     */
    private BaseWebSocketManager.SimpleInstanceConnectionHandler simpleInstanceWsServerConnectionHandler = new BaseWebSocketManager.SimpleInstanceConnectionHandler() {
        @Override
        public void onTextMessage(String message) {
            LogUtils.d(TAG, "====onInputMessageWsServer7682=====" + message);
            CountlyUtil.recordEvent("12904", StringUtils.encodeToBase64String(getMessage("===receive WsMessage===" + message)));
            // A true result means the message was consumed here. It is then not forwarded to
            // onInputMessageWsServer.
            if (handleWSMsg(message)) {
                return;
            }
            onInputMessageWsServer(message);
        }

        @Override
        public void onConnect(boolean isReconnect) {
            LogUtils.e(WebSocketConnection.TAG, "onConnect connect2InstanceWsServer, screenUrl=" + AbsIjkVideoView.this.screenUrl + "isReconnect=" + isReconnect);
            LogUtils.i(TAG, "====connectWsServer onConnect Success====");
            CountlyUtil.recordEvent("12402");
            sendWsMessageRecord("START_RECORD");

        }

        @Override
        public void onDisconnect(int code, String reason, boolean showPrompt) {
            LogUtils.e(WebSocketConnection.TAG, "==== connectWsServer onDisconnect connect2InstanceWsServer, screenUrl=" + AbsIjkVideoView.this.screenUrl + "reason=" + reason + "showPrompt=" + showPrompt);

            // Recording is stopped on every disconnect, before any of the early returns below.
            RecordHelper.getsInstance().stop(true);
            // In the background the drop is not reported and no reconnect is attempted.
            if (isBackground) {
                return;
            }
            String extraMsg = "";
            // Notes which reconnect attempt failed. Stays empty when no reconnect has been counted
            // yet.
            if (mInstanceWsReconnectCount > 0) {
                extraMsg = String.format(Locale.getDefault(), "第 %s 次重连失败", mInstanceWsReconnectCount);
            }
            CountlyUtil.recordEvent("12403", JsonUtil.toJsonString(new ReportBaseError("" + code, reason + "," + extraMsg)));
            // Reconnecting is pointless without a network, so only the failure event is recorded.
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                CountlyUtil.recordEvent("12305");
                LogUtils.i(TAG, "==== connectWsServer can not reconnect cause no network ====");
                return;
            }
            // state 5: game over
            if (SASS_SERVER_MAINTENANCE || mPlayerState == 5 || mCurrentState == 5) {
                LogUtils.i(TAG, "==== connectWsServer can not reconnect cause 'SASS_SERVER_MAINTENANCE || mPlayerState == STATE_GAME_OVER || mCurrentState == STATE_GAME_OVER' ====");
                return;
            }
            CountlyUtil.recordEvent("12404", JsonUtil.toJsonString(new ReportInput(URLEncoder.encode(mVInputUrl))));
            // When the stoken needs refreshing, the socket is torn down and the refresh path takes
            // over reconnecting. No direct reconnect is scheduled in that branch.
            if (isNeedRefreshStoken(1)) {
                resetState();
                CountlyUtil.recordErrorEvent("screen disconnected and refresh stoken");
                disconnectSocketIo(false, true, false);

                refreshStoken(0, "InstanceWsServer Socket connect lost", false);
                LogUtils.d(TAG, "refresh token");
            } else {
                mInstanceWsReconnectCount++;
                disconnectSocketIo(false, true, false);

                // The reconnect runs 30 ms after the old socket is disconnected. Without mHandler,
                // no reconnect happens at all.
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
        public void onClockDiffChange(long clockDiff, int socketTime) {

        }

        @Override
        public void onFirstDiffClockSuccess(long diffClock) {

        }

        @Override
        public void onHeartBeatSuccess() {

        }
    };

    protected GlobalConfig mGlobalConfig = new GlobalConfig();

    protected int mRefreshStokenCount = 0;
    protected int mInstanceReconnectCount = 0;
    protected int mInstanceWsReconnectCount = 0;
    protected int mTransferReconnectCount = 0;

    protected int mSeiDataSwitch = 0;
    protected int mSeiDataReportInterval = 1;

    public static CloudPlayInfo cloudPlayInfo;

    protected boolean isGetCloudServiceSuccess;
    protected float currentSound = 1f;
    protected boolean isRequestImageListTimeout = false;

    protected boolean isAudioMute = false;
    protected boolean isStartIM = false;
    protected boolean SASS_SERVER_MAINTENANCE = false;

    /**
     * Bound to the main looper so the view calls in the cases below run on the UI thread.
     */
    protected Handler mHmcpHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Replays only while the state is 3 or lower, or after the network had been
                    // flagged as lost. Either way the flag is reset to ok.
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
                // msg.obj must be non-null here, since its toString() is passed to release.
                // Nothing happens unless the cloud service was obtained.
                case 222:
                    if (isGetCloudServiceSuccess) {
                        release(msg.obj.toString());
                        mPlayerState = 4;
                    }
                    break;
                case 7:
                    setVisibility(View.VISIBLE);
                    setFocusable(true);
                    setFocusableInTouchMode(true);
                    requestFocus();
                    LogUtils.i(TAG, "第一帧到达:判断键盘状态");
                    // If the soft keyboard is showing when the first frame arrives, focus moves to
                    // the hidden edit text so typed input keeps reaching it.
                    if (InputMethodUtil.isShowInput()) {
                        mHideView.requestFocus();
                    }
                    break;
                case 8:
                    // msg.obj must be a Float, or the cast throws.
                    setScreenBrightness((Float) msg.obj);
                    break;
                case 10:
                    hideScreenShot();
                    break;
                case 11:

                    // Sound is restored only when the user has not muted it. Video is always
                    // turned back on.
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
                    // Clears the flag once the stream is turned back on, so the reconnect is
                    // treated as finished.
                    isReconnectStream = false;

                    break;
                default:
                    break;
            }
        }
    };
    protected Integer mKeepAliveTimeSec = null;
    protected boolean morePointIsRun = false;
    private Map<String, Object> jsonMap = new HashMap<String, Object>();
    private long webSocketUrlTimeStamp = -1;

    protected TransferHelper mTransferHelper = null; // 消息转发连接
    private MessageType mMessageType = MessageType.PAY_TYPE;

    private CacheUtil.Listener mCacheListener = new CacheUtil.Listener() {
        @Override
        public void onCacheRemove(String key, Object obj, CacheUtil.Listener.Status status) {
            LogUtils.d(TAG, "key:" + key + ",obj:" + obj);
            // Only entries that expired without a reply count as a failed pay pull. Other removals
            // are ignored.
            if (obj != null && CacheUtil.Listener.Status.EXPIRED == status) {
                VirtualGamePadCacheBean bean = (VirtualGamePadCacheBean) obj;
                if (bean == null || bean.getMessage() == null || bean.getListener() == null) {
                    return;
                }
                if (Utils.checkIsVirtualGamePadPullPayMessage(bean.getMessage().payload)) {
                    // The request id is the third ':'-separated part of the cache key. Keys with
                    // fewer than three parts give an empty id.
                    String[] splits = key.split(":");
                    String requestId = "";
                    if (splits.length >= 3) {
                        requestId = splits[2];
                    }
                    if (mHandler != null) {
                        // The lambda needs an effectively final copy because requestId is
                        // reassigned above. The callback runs on mHandler's thread; when mHandler
                        // is null the listener is never told, but the timeout is still reported.
                        final String finalRequestId = requestId;
                        mHandler.post(() -> bean.getListener().result(false, finalRequestId));
                    }
                    CountlyUtil.recordEvent("14203", JsonUtil.toJsonString(new ReportVirtualGamePadPayPullResult(requestId, "wait virtual game_pad return timeout")));

                }
            }
        }
    };
    protected boolean isFirstFrameArrived = false;
    protected int connectWsServerCount = 1;
    protected int mWsReconnectCount = 0;
    protected boolean isReconnectStream = false;

    private ReportSysNotifyStatus mReportSysNotifyStatus = new ReportSysNotifyStatus();

    // Reports media volume changes, debounced by 2 seconds
    protected BroadcastReceiver volumeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "==volumeChangeReceiver-----");
            // Nothing is reported before an app name is set or while in the background.
            if (TextUtils.isEmpty(mAppName)) {
                LogUtils.d(TAG, "==volumeChangeReceiver appName isEmpty -----");
                return;
            }
            if (isBackground) {
                return;
            }
            // Stream type 3 is AudioManager.STREAM_MUSIC; changes to other streams are ignored.
            // Removing the pending message before re-posting means only the last change in a burst
            // is reported.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                    && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == 3) {
                mHmcpHandler.removeMessages(22);
                mHmcpHandler.sendEmptyMessageDelayed(22, 2000L);
            }
        }
    };

    public AbsIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs after the superclass constructor, so fields initialised in their declarations
        // are already set when it runs.
        init(context);
    }

}
