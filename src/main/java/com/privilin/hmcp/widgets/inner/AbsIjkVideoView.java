package com.privilin.hmcp.widgets.inner;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.HmInputMappings;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.RecordCmdResult;
import com.privilin.hmcp.beans.ReportSysNotifyStatus;
import com.privilin.hmcp.beans.SerializableMap;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.business.VideoViewDelayReportManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.CountDownTimerWrapper;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.widgets.CountDownTimer;
import com.privilin.hmcp.widgets.HmcpHideEditText;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.hmwebrtc.HmDataReportToSaasSdk;
import org.hmwebrtc.SeiDataReportEvent;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView implements HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, StreamingCallback {
    /**
     * These task codes (0 to 3) reuse the same numbers as MSG_HMCP_* and OPERATION_*, so a code
     * has meaning only together with the set it was taken from.
     */
    protected static final int RECONNECT_ACCESS = 1;
    protected static final int REFRESH_STOKEN_TASK = 0;
    protected static final int REFRESH_STOKEN_TYPE_INPUT_URL = 0;
    protected static final int REFRESH_STOKEN_TYPE_SCREEN_URL = 1;
    protected static final int REFRESH_STOKEN_TYPE_TRANSFER_URL = 2;
    protected static final int TIME_OUT_TASK = 2;
    protected static final int WAIT_OPERATION_FIVE = 3;
    private static String DATA = "data";
    private static String STATUS = "status";
    private static final boolean IS_RECORD_LIFE_CYCLE_EVENT = true;
    private static final int DELAY_TIME_TO_REFRESH_STOKEN = 5000;
    /**
     * This is a static, non-final flag shared by all instances for the life of the process.
     */
    public static boolean IS_X86_GAME;

    /**
     * This is 83647 below Integer.MAX_VALUE (2147483647), so the upper bound still fits in an int.
     */
    public static final int MAX_BITRATE = 2147400000;

    public static final int MIN_BITRATE = 0;

    public static final String INTERNET_SPEED = "internetSpeed";
    public static final String RESOLUTION_ID = "resolutionId";
    public static final String STREAM_TYPE = "streamType";

    public static final int MSG_HMCP_GAMEOVER = 2;
    public static final int MSG_HMCP_REFRESH_STOKEN = 3;
    public static final int MSG_HMCP_REPLAY = 0;
    public static final int MSG_HMCP_STOP = 1;
    public static final int MSG_VOLUME_SEND = 22;

    /**
     * -1 marks that no resolution was chosen by this view.
     */
    public static final int NO_SELF_RESOLUTION = -1;

    /**
     * -1 marks that no speed test result was supplied by this view.
     */
    public static final int NO_SELF_TEST_SPEED = -1;

    /**
     * The mode values are not contiguous: 3 is skipped. Do not use them as array indexes or assume
     * an ordered range.
     */
    public static final int GAMEPAD_MODE_NONE = 1;
    public static final int GAMEPAD_MODE_MOUSE = 2;
    public static final int GAMEPAD_MODE_MAP = 4;
    public static final int GAMEPAD_MODE_DPAD = 5;

    public static final int INPUT_DEVICE_NONE = 0;
    public static final int INPUT_DEVICE_REMOTE_CONTROL = 1;
    public static final int INPUT_DEVICE_KEY_MOUSE = 2;
    public static final int INPUT_DEVICE_GAMEPAD = 3;
    public static final int INPUT_DEVICE_VIRTUAL_GAMEPAD = 4;
    public static final int INPUT_DEVICE_UNKNOWN = 9;
    /**
     * 操作类型  1,输入设备;  2,虚拟按钮;  3,触屏
     */
    public static final int INPUT_DEVICE_OPERATION_TYPE_BUTTON = 1;
    public static final int INPUT_DEVICE_OPERATION_TYPE_VIRTUAL_BUTTON = 2;
    public static final int INPUT_DEVICE_OPERATION_TYPE_VIRTUAL_TOUCH = 3;
    private static final int INPUT_STATUS_VIRTUAL_GAMEPAD_CONNECTED = 200;
    private static final int INPUT_TEXT_CALL_INTERVAL = 1000;
    private static final int INPUT_TEXT_LENGTH = 256;

    public static final int OPERATION_DEBUG_SWITCH = 100;

    public static final int OPERATION_HMCP_ERROR = 3;
    public static final int OPERATION_INTERVAL_TIME = 1;
    public static final int OPERATION_KICKED = 2;
    public static final int OPERATION_REFRESH_STOKEN = 11;
    public static final int OPERATION_STREAM_URL = 5;
    public static final int OPERATION_STREAM_URL_PRE = 62;
    public static final int OPERATION_SWITCHING_RESOLUTION = 12;
    public static final int OPERATION_GAME_OVER = 4;
    public static final int OPERATION_QUEUE = 6;
    public static final int OPERATION_REFUSE_QUEUE = 7;
    public static final int OPERATION_WAITING = 9;
    public static final int OPERATION_RESUME_SAAS_SERVER = 13;
    public static final int OPERATION_READY_PAUSE_SAAS_SERVER = 14;
    public static final int OPERATION_PAUSE_SAAS_SERVER = 15;
    public static final int OPERATION_PAUSED_SAAS_SERVER = 16;
    public static final int OPERATION_GAME_RESTART = 19;
    public static final int OPERATION_OPEN_MORE_SAME_GAME = 21;
    public static final int OPERATION_FORCED_OFFLINE = 22;
    public static final int OPERATION_GAME_ARCHIVING = 32;
    public static final int OPERATION_GAME_TIME_COUNT_DOWN = 35;
    public static final int OPERATION_GAME_TIME_UPDATE = 36;
    public static final int OPERATION_GAME_TIME_HIGHLIGHT = 37;
    public static final int OPERATION_NO_INPUT_TIMEOUT = 40;
    public static final int OPERATION_NET_TRACE_ROUTE = 45;
    public static final int OPERATION_BATTLE_MASTER_PLAYER_OUT = 46;
    public static final int OPERATION_BATTLE_JOIN_PLAYER_OUT = 47;
    public static final int OPERATION_BATTLE_JOIN_PLAYER_IN = 48;
    public static final int OPERATION_TOAST_NO_INPUT = 50;
    public static final int OPERATION_START_LIVING = 51;
    public static final int OPERATION_PIN_CODE = 52;
    public static final int OPERATION_STOP_LIVING = 53;
    public static final int OPERATION_LOST_CONTRON = 54;
    public static final int OPERATION_GET_CONTRON = 55;
    public static final int OPERATION_EXCHANGE_CONTROL = 57;
    public static final int OPERATION_STATE_CHANGE_REASON = 58;
    public static final int OPERATION_TOAST_TIMEOUT = 99;
    protected static final int OPERATION_SYS_NOTIFY = 201;
    public static final int OPERATION_NETWORK_ERROR = 999;
    public static final int OPERATION_QUEUING = 1000;

    public static final int ROM_ORIENTATION_LANDSCAPE = 0;
    //  手机竖屏反向  1
    public static final int ROM_ORIENTATION_PORTRAIT_NAGTIVE = 1;
    //    手机反向  2
    public static final int ROM_ORIENTATION_HANDSTAND = 2;
    public static final int ROM_ORIENTATION_PORTRAIT = 3;

    /**
     * These values describe mCurrentState, the video stream state. They overlap with the public
     * player states below (4 and 5 appear in both sets), so never compare a value from one set
     * against the other.
     */
    protected static final int STATE_ERROR = -1;
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PAUSED = 4;
    protected static final int STATE_PLAYBACK_COMPLETED = 5;
    protected static final int STATE_PREPARED = 2;
    protected static final int STATE_PREPARING = 1;

    /**
     * These values describe mPlayerState. STATE_GAME_OVER (5) equals STATE_PLAYBACK_COMPLETED, and
     * STATE_SHOW_PROMPT (4) equals STATE_PAUSED.
     */
    public static final int STATE_QUEUING = -3;
    public static final int STATE_QUEUE_CONFIRM = -2;
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_CONNECT_PREPARED = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_SHOW_PROMPT = 4;
    public static final int STATE_GAME_OVER = 5;

    private static final String TAG;

    public int currentApkType = 0;
    /**
     * These blank finals must be assigned exactly once in every constructor before it returns.
     */
    protected final int SAAS_WS_DELAY;
    protected final int SAAS_WS_MAX_TIMES;
    private final float ALLOCATE_BUFFER;
    public final String KEYBOARD_DOWN_FLAG;
    public final String KEYBOARD_UP_FLAG;
    protected final String KEYBOARD_DOWN;
    protected final String KEYBOARD_UP;
    /**
     * This is static, so all view instances share it. Setting it from one player changes what
     * every other instance sees.
     */
    public static CloudPlayInfo cloudPlayInfo;
    /**
     * This is static, so the last call time is shared across every view instance rather than kept
     * per view.
     */
    private static long lastCallTime;
    protected HashMap<String, HmPermissionCallback> mPermissionCBs;
    /**
     * ArrayBlockingQueue has a fixed capacity. offer returns false and add throws once it is full,
     * and null elements are rejected.
     */
    protected ArrayBlockingQueue<String> mPermissionQueue;
    protected boolean isNeedShowSwitchSuccess = false;
    protected boolean isGetCloudServiceSuccess = false;
    protected boolean isOperationStreamUrlReceived;
    protected boolean isOperationStreamUrlPreReceived;
    protected ButtonMappingUtil buttonMappingUtil;
    protected HmInputMappings hmInputMappings;
    protected String encryption;
    protected String mappingVersion;

    protected String mProtoData;
    protected int mCurrentInputDevice;
    protected int mCurrentInputMode;
    /**
     * ConcurrentHashMap rejects null keys and null values, so a null coordinate or event string
     * cannot be stored. Check with containsKey or get instead of storing a placeholder null.
     */
    protected ConcurrentHashMap<Integer, PointCoord> mappingEventMap;
    protected ConcurrentHashMap<String, String> mapModeEventMap;
    protected ConcurrentHashMap<Integer, String> mapFnModeEventMap;
    //判断按钮是否按下
    protected ConcurrentHashMap<String, String> downEventMap;
    public JSONObject object;
    protected WaitOperationFive mWaitOperationFive;
    /**
     * 按键操作的方向
     */
    protected PointCoord hmInputOpDirection;
    /**
     * view 的偏移量
     */
    protected float inputOpViewOffset = 0.0f;
    protected float oriInputOpViewX;
    protected float oriInputOpViewY;
    protected float inputOpViewMoveX = 0;
    protected float inputOpViewMoveY = 0;
    private Map<String, Object> jsonMap;
    private long webSocketUrlTimeStamp;
    private String mCli;
    /**
     * This holds function ids as boxed Integers, so remove(int) removes by position, not by id.
     */
    protected ArrayList<Integer> fnList; //保存功能id
    protected boolean isShowTime;
    public boolean isGameStart;
    protected int verticalBackground = 0;
    protected GlobalConfig mGlobalConfig;
    /**
     * 重连次数
     */
    protected int mRefreshStokenCount;
    protected int mInstanceReconnectCount;
    protected int mInstanceWsReconnectCount;
    /**
     * 声音
     */
    protected float currentSound;
    protected int mSeiDataReportInterval;
    /**
     * sei数据上报开关
     */
    protected int mSeiDataSwitch = 0;
    protected HmDataReportToSaasSdk mSeiReportMgr;
    /**
     * 是否允许兼容IPV6
     */
    protected boolean mIsAllowCompatibleIPV6;
    protected boolean isAudioMute = false;
    /**
     * 监听sei信息
     */
    protected ISeiListener mSeiListener;
    private String mLastStatus;
    private long mLastOperationTimestamp = 0L;
    public static final int TIMER_RUN = 222;
    protected ScreenOrientation mOrientation;
    protected ScreenOrientation mOrientationOrigin;
    protected int currentNetType;
    protected boolean isNetworkOk;
    protected float mInternetSpeed;
    protected int mBandWidthPeriod = 0;
    protected int mBandWidthPeak = 0;
    protected int mFPSPeriod = 0;
    protected int mDecodeTimePeriod = 0;
    protected int mHPlayTime = 0;
    protected boolean closeStream = false;
    protected ScreenShotManager.ScreenShotConfig mScreenShotConfig;
    protected Bitmap mLastCapture;
    protected StreamingCallback mStreamingCallback;
    public static final int CLICK_BUTTON_REPLAY = 4;
    public static final int CLICK_BUTTON_NOINPUT = 6;
    public static final int FIRST_FRAME_ARRIVAL = 7;
    protected int curConnectState;
    protected int curCloudServiceState;
    protected ImageView screenCover;
    /**
     * 云存档
     */
    public HashMap<String, String> mMetaInfos;
    protected SerializableMap mTransmissionDataToSaas;
    protected String mArchiveFromBid;
    protected String mArchiveFromUserId;
    protected boolean mArchived;

    protected int mAppId;
    protected String mAppName;
    protected String mAppChannel;
    protected String mVInputUrl;
    protected int mNoInputLimitTime;
    protected boolean isStartPlayCallBack;
    protected int mPriority;
    protected int mBitRate;
    protected String mUserDeviceInfo;
    protected UserInfo mUserInfo;
    protected String mUid;
    protected String mCloudId;
    protected String mExtraId;
    protected String mPayStr;
    /**
     * Stoken过期时长，单位s
     */
    protected Integer mKeepAliveTimeSec;
    /*默认false*/
    protected boolean isFirstFrameArrived;
    protected RecordCmdResult mRecordResult;
    /**
     *  是否在队列中
     */
    protected boolean mEntryQueue = false;
    protected ExitQueueInBGTimer mExitQueueInBGTimer;
    private boolean mIsNotifyDisConnected;
    private boolean mIsNotifyConnected;
    protected boolean mIsNotifyConnectedWaitOP5;

    private MessageType mMessageType;

    //系统通知
    private ReportSysNotifyStatus mReportSysNotifyStatus;
    protected int mViewResolutionWidth;
    protected int mViewResolutionHeight;
    protected SwitchStreamTypeData switchStreamTypeData;
    private IWebSocket mWebSocketManager;
    protected OnStreamTypeChangeListener mOnStreamTypeChangeListener;
    protected boolean isChangeStreamType;
    protected HmcpHideEditText mHideView;
    protected Handler mHandler;
    protected FrameDataProxy mFrameDataProxy;
    /**
     * volatile makes a reference replaced on one thread visible to readers on other threads. It
     * does not make calls on the manager atomic.
     */
    protected volatile VideoViewDelayReportManager videoViewDelayReportManager;
    /**
     * 截图
     */
    protected Bitmap mScreenShotBitmap;
    protected ScreenShotManager mScreenShotManager;
    protected CountDownLatch screenShotCompletionLatch;
    public boolean mHasOperatePermission;
    protected boolean hasWakeLockPermission;
    protected ScreenOrientation screen;
    protected String screenResolution;
    protected String screenUrl;
    protected String mToken;

    /**
     * 指令URL
     */
    protected String mGsmUrl;
    protected String mAction;
    protected int mComponentType;
    protected String mComponentName;

    protected TransferHelper mTransferHelper;
    /**
     * Stoken过期刷新失败进入重试定时器
     */
    protected ReconnectAccess mReconnectAccess;
    protected TimeOutTask mTimeOutTask;
    protected RefreshStokenTask mRefreshStokenTask;
    /**
     * 云功能
     */
    protected CloudFileManager mCloudFileManager;
    protected OnCloudImageListListener mCloudImageListListener;
    protected CloudOperationListener mCloudOperationListener;
    protected boolean isBackground = false;
    protected boolean SASS_SERVER_MAINTENANCE = false;
    private HangUpUpCountDown mHangUpUpCountDown;
    private HangUpDownCountDown mHangUpDownCountDown;
    /**
     * 保存拉取图片列表超时定时器
     */
    private RequestImageListCountDown mRequestImageListTimer;
    protected boolean isRequestImageListTimeout = false;

    protected boolean isStartIM;

    protected boolean morePointIsRun;
    protected boolean isReconnectStream;

    /**
     * 当前视频流播放状态
     */
    protected int mCurrentState = STATE_IDLE;
    /**
     * 当前播放器状态
     */
    protected int mPlayerState = STATE_DEFAULT;
    protected int mTransferReconnectCount;
    protected int mWsReconnectCount;

    protected boolean isGetContron = false;
    protected int connectWsServerCount = 0;
    public static final int ACTION_DEFAULT_TYPE = 0;
    public static final int ACTION_DOWN_TYPE = 1;
    public static final int ACTION_UP_TYPE = 2;
    public static final int ACTION_MOVE_TYPE = 3;
    public static final String HM_INPUT_OP_TAG = "HmInputOp-->";
    /**
     * This has the same value as STATE_PREPARED (2). It only means "cloud service prepared" when
     * read as a cloud service state.
     */
    public static final int STATE_CLOUD_SERVICE_PREPARED = 2;

    public static final int MSG_SET_SCREEN_BRIGHTNESS = 8;
    public static final int MSG_SHOW_SCREEN_SHOT = 9;
    public static final int MSG_HIDE_SCREEN_SHOT = 10;

    public int mSelfResolutionId;

    /**
     * 资源包类型
     */
    public static final int APK_TYPE_POOL_BINTANG = 1;
    public static final int APK_TYPE_POOL_NON_BINTANG = 2;
    public static final int APK_TYPE_NON_POOL = 3;

    public static final int FRAME_COVER_OFF = 11;
    public static final int OPERATION_INSTANCE_CRASH = 8;
    public static final int OPERATION_INSTANCE_INITIATING = 10;
    public static final int OPERATION_GAME_CRASH = 18;
    protected boolean mHasDealChannel;

    /**
     * 后台排队超时，结束排队并提示重试
     */
    class ExitQueueInBGTimer extends CountDownTimer {
        /**
         * The timeout length and tick interval are left to the caller. Only onFinish acts.
         */
        public ExitQueueInBGTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Setting the player state to game over here also stops any pending WaitOperationFive
            // from asking for a new cloud service, because its onFinish returns early on
            // STATE_GAME_OVER.
            AbsIjkVideoView.this.mPlayerState = STATE_GAME_OVER;
            AbsIjkVideoView.this.mEntryQueue = false;
            // The event is recorded before the prompt is shown, so it is logged even if showing
            // the prompt fails.
            CountlyUtil.recordEvent("12283");
            String cid = AbsIjkVideoView.this.getCid();
            // A null or empty cid gives the bare code "100099080". A cid of "abc" gives
            // "100099080-abc".
            String errorCode = !TextUtils.isEmpty(cid) ? "100099080-" + cid : "100099080";
            AbsIjkVideoView.this.showRetryPrompt("prompt_hmcp_error", errorCode, "queue timeout in bg");
            // Once the timer has fired, the field is cleared so it no longer points at a finished
            // timer.
            AbsIjkVideoView.this.mExitQueueInBGTimer = null;
        }

        /**
         * Only expiry matters for this timer, so ticks are ignored.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * 等待 operation 5 超时后重新申请云服务
     */
    public class WaitOperationFive extends CountDownTimer {
        /**
         * The timeout length and tick interval are left to the caller. Only onFinish acts.
         */
        public WaitOperationFive(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // A session that has already ended, for example through the background queue timeout,
            // must not start a new cloud service request.
            if (AbsIjkVideoView.this.mPlayerState == STATE_GAME_OVER) {
                LogUtils.e(AbsIjkVideoView.TAG, "=OperationStream===game over no WaitOperationFive ====");
                return;
            }
            // The request is repeated only while control has not been obtained. If control arrived
            // before the timer expired, expiry does nothing.
            if (!AbsIjkVideoView.this.isGetContron) {
                LogUtils.e(AbsIjkVideoView.TAG, "=OperationStream=WaitOperationFive time out, reapply 211");
                AbsIjkVideoView.this.mRequestManager.getReCloudServiceRequestV2();
            }
        }

        /**
         * Only expiry matters for this timer, so ticks are ignored.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * This is the timeout for a cloud image-list request. On expiry it marks the request as timed
     * out and reports the error to the image-list listener, if one is set.
     */
    class RequestImageListCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String content) {
            // The flag is set before the listener is told, so anything the listener triggers
            // already sees the timeout. Nothing in this class sets it back to false.
            AbsIjkVideoView.this.isRequestImageListTimeout = true;
            CountlyUtil.recordEvent("12626", "request image list time out");
            LogUtils.e(AbsIjkVideoView.TAG, "cloud-file: request image list time out");
            if (AbsIjkVideoView.this.mCloudImageListListener != null) {
                AbsIjkVideoView.this.mCloudImageListListener.onError("request image list time out");
            }
        }
    }

    /**
     * This is the timeout for a held download task. It is the same as HangUpUpCountDown except for
     * the operation and the recorded event id.
     */
    class HangUpDownCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String content) {
            CountlyUtil.recordEvent("12617", "hang up time out");
            LogUtils.d(AbsIjkVideoView.TAG, "cloud-file: download task hang up is time out");
            if (AbsIjkVideoView.this.mCloudFileManager != null) {
                // The return value is not used. The call is made for its effect on the held
                // download content, which the next log reports as cleared.
                AbsIjkVideoView.this.mCloudFileManager.getHandUpContent(CloudOperation.DOWNLOAD);
                LogUtils.d(AbsIjkVideoView.TAG, "cloud-file: clean hang up content");
            }
            // The manager and the listener are null-checked separately, so a missing manager still
            // lets the app be told that the download stopped, and the other way round.
            if (AbsIjkVideoView.this.mCloudOperationListener != null) {
                AbsIjkVideoView.this.mCloudOperationListener.onStop(CloudOperation.DOWNLOAD,
                        AbsIjkVideoView.this.getMessage("download task is time out"));
                LogUtils.d(AbsIjkVideoView.TAG, "cloud-file: callback app to stop task");
            }
        }
    }

    /**
     * This is the timeout for a held upload task. It mirrors HangUpDownCountDown with
     * CloudOperation.UPLOAD.
     */
    class HangUpUpCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String content) {
            CountlyUtil.recordEvent("12607", "hang up time out");
            LogUtils.d(AbsIjkVideoView.TAG, "cloud-file: upload task hang up is time out");
            if (AbsIjkVideoView.this.mCloudFileManager != null) {
                // The return value is not used. The call is made for its effect on the held upload
                // content, which the next log reports as cleared.
                AbsIjkVideoView.this.mCloudFileManager.getHandUpContent(CloudOperation.UPLOAD);
                LogUtils.d(AbsIjkVideoView.TAG, "cloud-file: clean hang up content");
            }
            // The manager and the listener are null-checked separately, so a missing manager still
            // lets the app be told that the upload stopped.
            if (AbsIjkVideoView.this.mCloudOperationListener != null) {
                AbsIjkVideoView.this.mCloudOperationListener.onStop(CloudOperation.UPLOAD,
                        AbsIjkVideoView.this.getMessage("upload task is time out"));
                LogUtils.d(AbsIjkVideoView.TAG, "cloud-file: callback app to stop task");
            }
        }
    }
}
