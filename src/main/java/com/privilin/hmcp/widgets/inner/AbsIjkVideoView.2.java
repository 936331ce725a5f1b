package com.privilin.hmcp.widgets.inner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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

/**
 *  IjkPlayer レイヤー
 */
public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView implements HmcpRequestManager.OnHmcpSaasRequestListener,
    SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, StreamingCallback{

    private static final String TAG = "AbsIjkVideoView";
    /**
     * Saas --ws server コネクションの再接続間隔
     */
    protected final int SAAS_WS_DELAY = 2;
    /**
     * Saas --ws server コネクションの最大リトライ回数
     */
    protected final int SAAS_WS_MAX_TIMES = 5;
    protected String screenUrl;
    public final String KEYBOARD_DOWN_FLAG = "1";
    public final String KEYBOARD_UP_FLAG = "0";
    protected Handler mHandler;
    public boolean isGameStart=false;
    protected String mAppName;
    protected String mVInputUrl;
    protected int mCurrentInputDevice=0;

    private final float ALLOCATE_BUFFER = 3.145728E06F;

    /**
     * Concurrent maps, because input events and socket callbacks may touch them from different
     * threads.
     */
    protected ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap();
    public static CloudPlayInfo cloudPlayInfo;

    protected PointCoord hmInputOpDirection = null;
    protected float inputOpViewOffset = 0.005F;
    protected float oriInputOpViewX = 0, oriInputOpViewY = 0;
    protected float inputOpViewMoveX = 0, inputOpViewMoveY = 0;
    protected final String KEYBOARD_DOWN = "keyDown";
    protected final String KEYBOARD_UP = "keyUp";

    protected boolean isShowTime = true;

    protected int verticalBackground = -1;

    protected float mInternetSpeed = -1;

    public int mSelfResolutionId=-1;

    protected boolean isReconnectStream = false;

    protected Integer mKeepAliveTimeSec = null;

    protected boolean mIsAllowCompatibleIPV6 = false;

    protected boolean isBackground = false;

    protected boolean isNetworkOk = true;
    protected int currentNetType = -1;
    protected boolean closeStream = true;

    protected int mPlayerState;

    protected HmcpHideEditText mHideView;

    protected int curConnectState = 0;
    protected int curCloudServiceState = 0;
    protected int mCurrentState = 0;
    protected boolean isGetContron = false;

    protected ConcurrentHashMap<String, String> mapModeEventMap = new ConcurrentHashMap();
    protected ConcurrentHashMap<Integer, String> mapFnModeEventMap = new ConcurrentHashMap();
    protected ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap();
    protected ArrayList<Integer> fnList = new ArrayList();
    protected HashMap<String, HmPermissionCallback> mPermissionCBs = new HashMap<>();
    /**
     * Holds at most 20 pending permission requests. It is fair, so waiting threads are served in
     * arrival order.
     */
    protected ArrayBlockingQueue<String> mPermissionQueue = new ArrayBlockingQueue<String>(20,true);
    protected GlobalConfig mGlobalConfig = new GlobalConfig();

    protected int mRefreshStokenCount=0;
    /**
     *  インスタンスサービス再接続回数
     */
    protected int mInstanceReconnectCount = 0;

    protected int mInstanceWsReconnectCount = 0;
    /**
     *  トランス再接続回数
     */
    protected int mTransferReconnectCount = 0;

    protected int mSeiDataSwitch = 0;

    protected int mSeiDataReportInterval = 1;

    protected int connectWsServerCount = 1;

    protected int mWsReconnectCount = 0;

    public boolean mHasOperatePermission = true;
    protected boolean hasWakeLockPermission = true;

    protected float currentSound = 1.0f;

    protected boolean isStartPlayCallBack = false;
    /**
     *  uriListからcoverを取得タイムアウトかどうか
     */
    protected boolean isRequestImageListTimeout = false;

    /**
     * Sound off of gaming scene
     */
    protected boolean isAudioMute = false;

    protected boolean isStartIM = false;

    protected boolean SASS_SERVER_MAINTENANCE = false;
    protected boolean morePointIsRun = false;
    protected boolean isFirstFrameArrived = false;

    protected TransferHelper mTransferHelper = null;

    private BaseWebSocketManager.SimpleInstanceConnectionHandler simpleInstanceWsServerConnectionHandler = new BaseWebSocketManager.SimpleInstanceConnectionHandler() {
        @Override
        public void onTextMessage(String msg) {
            LogUtils.d(TAG, "====onInputMessageWsServer7682=====" + msg);
            CountlyUtil.recordEvent("12904", StringUtils.encodeToBase64String(getMessage("===receive WsMessage===" + msg )));
            // handleWSMsg returns true when it consumed the message. Only unconsumed messages
            // reach onInputMessageWsServer.
            if (!handleWSMsg(msg)){ //WSからのメッセージを処理
                onInputMessageWsServer(msg);
            }
        }

        @Override
        public void onClockDiffChange(long clockDiffTime, int skipCount) {

        }

        @Override
        public void onConnect(boolean reconnect) {
            LogUtils.e(WebSocketConnection.TAG, "onConnect connect2InstanceWsServer, screenUrl=" + screenUrl  + "isReconnect=" + reconnect);
            LogUtils.i(TAG, "====connectWsServer onConnect Success====");// WS接続成功
            CountlyUtil.recordEvent("12402");
            // Recording starts on every successful connect, including reconnects. onDisconnect
            // stops it, so start and stop stay paired.
            sendWsMessageRecord("START_RECORD");
        }

        @Override
        public void onDisconnect(int code, String reason, boolean shouldDisplayNeedReportErrorPrompt) {
            LogUtils.e(WebSocketConnection.TAG, "==== connectWsServer onDisconnect connect2InstanceWsServer, screenUrl=" + screenUrl
                    + "reason=" + reason + "showPrompt=" + shouldDisplayNeedReportErrorPrompt);
            RecordHelper.getsInstance().stop(true);

            // In the background nothing is reported and no reconnect is tried. The recording stop
            // above still runs first.
            if (isBackground) {
                return;
            }
            // Retry text is added only after at least one reconnect attempt. Otherwise it is
            // empty.
            String wsReconnectStr = mInstanceWsReconnectCount > 0 ? String.format(Locale.getDefault(), "第 %s 次重连失败", mInstanceWsReconnectCount) : "";
            CountlyUtil.recordEvent("12403", JsonUtil.toJsonString(new ReportBaseError("" + code, reason + "," + wsReconnectStr)));
            // Without a network a reconnect would fail at once, so the retry is dropped and only
            // the no-network event is logged.
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                // ネットワーク接続に失敗
                CountlyUtil.recordEvent("12305");
                LogUtils.i(TAG, "==== connectWsServer can not reconnect cause no network ====");
                return;
            }

            // 5 = ゲーム終了状態
            if(SASS_SERVER_MAINTENANCE || mPlayerState == 5 || mCurrentState == 5) {
                LogUtils.i(TAG, "==== connectWsServer can not reconnect cause 'SASS_SERVER_MAINTENANCE || mPlayerState == STATE_GAME_OVER || mCurrentState == STATE_GAME_OVER' ====");
                return;
            }
            // 画面停止後の再接続
            CountlyUtil.recordEvent("12404", JsonUtil.toJsonString(new ReportInput(URLEncoder.encode(mVInputUrl))));
            // When a stoken refresh is due, state is reset and the refresh drives the next
            // connection instead of a direct reconnect.
            if (isNeedRefreshStoken(1)){
                resetState();
                CountlyUtil.recordErrorEvent("screen disconnected and refresh stoken");
                disconnectSocketIo(false, true, false);
                refreshStoken(0, "InstanceWsServer Socket connect lost", false);
                LogUtils.d(TAG, "refresh token");
            } else {
                // The counter is raised here and again when the delayed retry runs. The report
                // text above reads it on the next disconnect.
                mInstanceWsReconnectCount++;
                disconnectSocketIo(false, true, false);
                if (mHandler != null) {
                    // The retry is posted 30 ms later, after the socket teardown above. With no
                    // mHandler, no retry happens at all.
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
        public void onHeartBeatSuccess() {

        }

        @Override
        public void onFirstDiffClockSuccess(long ruleEndClockDiff) {

        }
    };
    private Map<String, Object> jsonMap = new HashMap<>();

    private long webSocketUrlTimeStamp=-1;

    /**
     * Bound to the main looper, so the view and focus calls in these cases run on the UI thread.
     */
    protected Handler mHmcpHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Replay is skipped only when the player is past state 3 and the network never
                    // dropped. Any other case replays and then marks the network as fine again.
                    if (mPlayerState > 3 && isNetworkOk) {// ネットワークはそのまま再接続する必要はない
                        break;
                    }
                    rePlay();
                    isNetworkOk = true;
                    break;
                case 1:
                    release(true);
                    break;
                case 222:
                    // Release runs only once cloud service was obtained. msg.obj must be non-null
                    // here, because toString is called on it.
                    if (isGetCloudServiceSuccess) {
                        release(msg.obj.toString());
                        mPlayerState = 4;
                    }
                    break;
                case 4:
                    reconnection();
                    break;
                case 7://第一帧到达时：判断键盘状态
                    setVisibility(VISIBLE);
                    setFocusable(true);
                    setFocusableInTouchMode(true);
                    requestFocus();
                    LogUtils.i(TAG, "第一帧到达:判断键盘状态");
                    // When the input method is showing, focus moves on to the hidden edit text, so
                    // mHideView must already exist by the first frame.
                    if (InputMethodUtil.isShowInput()) {
                        mHideView.requestFocus();
                    }
                    break;
                case 8:
                    // msg.obj must be a Float. The cast unboxes it, so a null or another type
                    // throws.
                    setScreenBrightness((float) msg.obj);
                    break;
                case 10:
                    hideScreenShot();
                    break;
                case 22:
                    CountlyUtil.recordEvent("13425", "volume change:"+ VolumeUtils.getCurrentMediaVolume(mAppContext));
                    break;
                case 11://turn on video from op 5
                    // Sound comes back only if the user has not muted it. Video is always turned
                    // back on.
                    if (!isAudioMute) {
                        turnOnSound();
                    }
                    turnOnVideo();
                    CountlyUtil.recordEvent("13063", "op5 reconnect, turn on video");
                    if(cloudPlayInfo != null){
                        cloudPlayInfo.isTurnOnVideoSuccess = true;
                    }else {
                        LogUtils.d(TAG,"cloudPlayInfo == null");
                    }
                    // Cleared only after sound and video are restored, so the reconnect flag
                    // covers the whole recovery.
                    isReconnectStream = false;
                    break;
            }

        }
    };

    protected boolean isGetCloudServiceSuccess;

    private MessageType mMessageType = MessageType.PAY_TYPE;

    private ReportSysNotifyStatus mReportSysNotifyStatus = new ReportSysNotifyStatus();

    private CacheUtil.Listener mCacheListener = new CacheUtil.Listener() {
        @Override
        public void onCacheRemove(String key, Object result, Status status) {
            LogUtils.d(TAG, "key:" + key + ",obj:" + result);
            if (result != null && Status.EXPIRED == status) {
                VirtualGamePadCacheBean bean = (VirtualGamePadCacheBean) result;
                if (bean != null && bean.getMessage() != null && bean.getListener() != null && Utils.checkIsVirtualGamePadPullPayMessage(bean.getMessage().payload)){
                    // The key is split on ":" and the third part is the task ID. For example,
                    // "a:b:42" gives "42". A key with fewer than three parts reports an empty task
                    // ID rather than failing.
                    String[] keys = key.split(":");
                    String taskID = "";
                    if (keys.length >= 3)
                        taskID = keys[2];

                    // The lambda below can only capture an effectively final local, so taskID is
                    // copied once it is settled.
                    final String finalTaskID = taskID;
                    if (mHandler != null) {
                        // The timeout result is delivered through mHandler. If mHandler is null,
                        // the listener is never told, but the timeout event is still recorded
                        // below.
                        mHandler.post(() -> bean.getListener().result(false, finalTaskID));
                    }
                    CountlyUtil.recordEvent("14203", JsonUtil.toJsonString(new ReportVirtualGamePadPayPullResult(finalTaskID, "wait virtual game_pad return timeout")));
                }
            }
        }
    };

    protected BroadcastReceiver volumeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "==volumeChangeReceiver-----");
            if (TextUtils.isEmpty(mAppName)) {
                LogUtils.d(TAG, "==volumeChangeReceiver appName isEmpty -----");
                return;
            }
            // Volume reports are suppressed while in the background and before an app name is set.
            if (isBackground)return;

            // 3 = メディア音量ストリーム
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction()) && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == 3) {
                // This debounces volume changes. A burst of broadcasts cancels any pending report,
                // so only one report is sent, 2000 ms after the last change.
                mHmcpHandler.removeMessages(22);
                mHmcpHandler.sendEmptyMessageDelayed(22, 2000);
            }
        }
    };

    public AbsIjkVideoView(Context context) {
        super(context);
        // init runs after the parent constructor, so the fields initialised above already exist
        // when it starts.
        init(context);
    }
}
