/*
 * Provides the abstract player-view layer of a cloud-game session. It builds and tears down the
 * shared web-socket, request, message and ws-message managers (initManager, quitManager), takes
 * SaaS callbacks and socket messages, and turns them into JSON status strings for the UI or player
 * listener. Reconnects and stoken refreshes run on per-channel counters and on CountDownTimer
 * subclasses started through startTimer, while the main-looper mHmcpHandler carries replay,
 * release, brightness, screenshot and first-frame work. Alongside the stream it runs cloud file
 * upload and download with hang-up timers, screenshot capture and the cover view, audio-record
 * commands, SEI reports, a permission queue and two-player battle gamepad mapping. Subclasses
 * supply doRelease, getWebSocket and refreshStoken, and sendEvent returns false in this class.
 * Most sending methods do nothing or return false while the managers are still null.
 */
package com.privilin.hmcp.widgets.inner;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.app.ActivityCompat;
import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.BaseMessageBean;
import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.beans.Battle;
import com.privilin.hmcp.beans.BattleMode;
import com.privilin.hmcp.beans.ClipBoardData;
import com.privilin.hmcp.beans.ClipBoardItemData;
import com.privilin.hmcp.beans.ClipBoardWsMessage;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.CommonPayload;
import com.privilin.hmcp.beans.Control;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.GPSData;
import com.privilin.hmcp.beans.GPSWsMessage;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.GetSwitchStreamTypeResult;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.beans.HmInputMappingContent;
import com.privilin.hmcp.beans.HmInputMappings;
import com.privilin.hmcp.beans.HmInputOp;
import com.privilin.hmcp.beans.HmSysNotify;
import com.privilin.hmcp.beans.InputDeviceInfo;
import com.privilin.hmcp.beans.IntentWsMessage;
import com.privilin.hmcp.beans.InternalJoinBattle;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.JoinBattle;
import com.privilin.hmcp.beans.MiscWsMessage;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.RecordCmdResult;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportEventDataVer;
import com.privilin.hmcp.beans.ReportInput;
import com.privilin.hmcp.beans.ReportSaasWSMessage;
import com.privilin.hmcp.beans.ReportScreenUrl;
import com.privilin.hmcp.beans.ReportSysNotifyStatus;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.ResponseWsMessage;
import com.privilin.hmcp.beans.RtcSeiData;
import com.privilin.hmcp.beans.SerializableMap;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.VirtualGamePadCacheBean;
import com.privilin.hmcp.beans.VirtualGamePadPullPayResult;
import com.privilin.hmcp.beans.WsUploadDownloadBean;
import com.privilin.hmcp.beans.report.ReportExitQueueInBGCancelType;
import com.privilin.hmcp.beans.report.ReportStreamTypeCall;
import com.privilin.hmcp.beans.report.ReportVirtualGamePadPayPullResult;
import com.privilin.hmcp.business.BaseWebSocketManager;
import com.privilin.hmcp.business.ConfigureManager;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.MessageManager;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.SwitchControllerManager;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.business.VideoViewDelayReportManager;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.business.WsMessageManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.CountDownTimerWrapper;
import com.privilin.hmcp.cloud.DownloadTask;
import com.privilin.hmcp.cloud.IUpDownloadListener;
import com.privilin.hmcp.dns.DnsManager;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.enums.ExitQueueInBGCancelType;
import com.privilin.hmcp.enums.KeyType;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.Source;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.enums.SwitchStreamTypeError;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.AudioRecordSourceCallback;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmInputOpListener;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnGetSwitchStreamTypeResultListener;
import com.privilin.hmcp.listeners.OnJoinBattleListener;
import com.privilin.hmcp.listeners.OnRelaunchGameListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.listeners.OnSwitchStreamTypeListener;
import com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.pc.HmInputDeviceManager;
import com.privilin.hmcp.proto.GSCLIENT;
import com.privilin.hmcp.rtc.widgets.IRenderView;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.CacheUtil;
import com.privilin.hmcp.utils.CountDownUtil;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.DataUtils;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.GameActionUtil;
import com.privilin.hmcp.utils.ImageUtil;
import com.privilin.hmcp.utils.InputMethodUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.NetworkUtil;
import com.privilin.hmcp.utils.PermissionUtil;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StatusCallbackUtil;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.utils.VolumeUtils;
import com.privilin.hmcp.utils.ping.PingManager;
import com.privilin.hmcp.websocket.WebSocketConnection;
import com.privilin.hmcp.widgets.CountDownTimer;
import com.privilin.hmcp.widgets.HmcpHideEditText;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.hmwebrtc.HmDataReportToSaasSdk;
import org.hmwebrtc.SeiData;
import org.hmwebrtc.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.HmRtcAdapter;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.listeners.HmPermissionCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 *  IjkPlayer レイヤー
 */
public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView implements HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, StreamingCallback {
    /**
     * Type codes for startTimer: 0 starts a RefreshStokenTask, 1 a ReconnectAccess, 2 a
     * TimeOutTask and 3 a WaitOperationFive. Each type has its own field, so at most one timer of
     * each type runs, because starting a type cancels the timer it replaces.
     */
    protected static final int RECONNECT_ACCESS = 1;
    protected static final int REFRESH_STOKEN_TASK = 0;
    /**
     * Channel codes for isNeedRefreshStoken. 0 compares mInstanceReconnectCount, 1 compares
     * mInstanceWsReconnectCount and 2 compares mTransferReconnectCount with the retry limit, once
     * the stoken age alone has not already decided the answer.
     */
    protected static final int REFRESH_STOKEN_TYPE_INPUT_URL = 0;
    protected static final int REFRESH_STOKEN_TYPE_SCREEN_URL = 1;
    protected static final int REFRESH_STOKEN_TYPE_TRANSFER_URL = 2;
    protected static final int TIME_OUT_TASK = 2;
    protected static final int WAIT_OPERATION_FIVE = 3;
    private static final String DATA = "data";
    private static final String STATUS = "status";
    private static final boolean IS_RECORD_LIFE_CYCLE_EVENT = true;
    private static final int DELAY_TIME_TO_REFRESH_STOKEN = 5000;
    /**
     * Static, so one value is shared by every view in the process. init sets it back to false on
     * each construction, and sendMessage, resetInputTimer, updateInstanceTime,
     * getGameArchitectureType and handlePermissionResult branch on it.
     */
    public static boolean IS_X86_GAME;

    /**
     * Upper clamp for the internet speed read by getValidSpeed. The lower clamp there is 0, the
     * same value as MIN_BITRATE.
     */
    public static final int MAX_BITRATE = 2147400000;

    public static final int MIN_BITRATE = 0;

    public static final String INTERNET_SPEED = "internetSpeed";
    public static final String RESOLUTION_ID = "resolutionId";
    public static final String STREAM_TYPE = "streamType";

    /**
     * What-codes that mHmcpHandler acts on: 0 replays the session and 1 calls release(true).
     */
    public static final int MSG_HMCP_GAMEOVER = 2;
    public static final int MSG_HMCP_REFRESH_STOKEN = 3;
    public static final int MSG_HMCP_REPLAY = 0;
    public static final int MSG_HMCP_STOP = 1;
    public static final int MSG_VOLUME_SEND = 22;

    /**
     * -1 means the bundle gave no resolutionId. play stores -1 in mSelfResolutionId when the key
     * is absent.
     */
    public static final int NO_SELF_RESOLUTION = -1;

    public static final int NO_SELF_TEST_SPEED = -1;

    /**
     * Input mode values for mCurrentInputMode. initDpadBattleMappingData sets 1 once a battle
     * D-pad mapping loads.
     */
    public static final int GAMEPAD_MODE_NONE = 1;
    public static final int GAMEPAD_MODE_MOUSE = 2;
    public static final int GAMEPAD_MODE_MAP = 4;
    public static final int GAMEPAD_MODE_DPAD = 5;

    /**
     * Device kinds passed to sendInputDevice. forwardMessageToApplication reports 4, the virtual
     * gamepad, with parameter 3 when a payload carries status 200.
     */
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
    /**
     * Status value compared against the payload status field in forwardMessageToApplication,
     * written there as the literal 200.
     */
    private static final int INPUT_STATUS_VIRTUAL_GAMEPAD_CONNECTED = 200;
    /**
     * inputText accepts at most 256 characters and at most one call per 1000 ms. The literals in
     * that method equal these two constants.
     */
    private static final int INPUT_TEXT_CALL_INTERVAL = 1000;
    private static final int INPUT_TEXT_LENGTH = 256;

    /**
     * Operation codes from the SaaS service. Among them, handleSaasOperation and
     * processBattleOperation act only on 46, 47 and 48.
     */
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
     * Stream playback states held in mCurrentState. The values 4 and 5 are the same as the public
     * player-state constants below, which belong to mPlayerState.
     */
    protected static final int STATE_ERROR = -1;
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PAUSED = 4;
    protected static final int STATE_PLAYBACK_COMPLETED = 5;
    protected static final int STATE_PREPARED = 2;
    protected static final int STATE_PREPARING = 1;

    /**
     * Player states held in mPlayerState. Some checks compare numerically: mPlayerState above 3
     * means prompt or game over, and below 3 means not yet playing, as startExitQueueInBGTimer
     * requires.
     */
    public static final int STATE_QUEUING = -3;
    public static final int STATE_QUEUE_CONFIRM = -2;
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_CONNECT_PREPARED = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_SHOW_PROMPT = 4;
    public static final int STATE_GAME_OVER = 5;
    private static final String TAG = "AbsIjkVideoView";

    /**
     * Resource package type, one of the APK_TYPE_* values. isWaitStreamUrlPre only waits when it
     * is 1.
     */
    public int currentApkType = 0;
    /**
     * Saas --ws server コネクションの再接続間隔
     */
    protected final int SAAS_WS_DELAY = 2;
    /**
     * Saas --ws server コネクションの最大リトライ回数
     */
    protected final int SAAS_WS_MAX_TIMES = 5;
    /**
     * 3.145728E06 equals 3 × 1024 × 1024, the same 3 MiB reserve that isAllowAllocate computes as
     * a local value.
     */
    private final float ALLOCATE_BUFFER = 3.145728E06F;
    /**
     * Flags and event names for instance-channel key messages. Press is "1" and release is "0", so
     * a press of gamepad key ab is sent as gamePad:ab:1.
     */
    public final String KEYBOARD_DOWN_FLAG = "1";
    public final String KEYBOARD_UP_FLAG = "0";
    protected final String KEYBOARD_DOWN = "keyDown";
    protected final String KEYBOARD_UP = "keyUp";
    /**
     * Static, so one value is seen by every view. The what-11 handler marks video as turned on in
     * it, TimeOutTask reads its ping-pong health, and quitManager clears its socket manager.
     */
    public static CloudPlayInfo cloudPlayInfo;
    /**
     * Static time of the last accepted inputText call. Because it is static, the 1000 ms throttle
     * is shared across all views.
     */
    private static long lastCallTime;
    /**
     * Callbacks keyed by permission name. handlePermissionResult calls the matching one once and
     * removes it, while holding the map's lock.
     */
    protected HashMap<String, HmPermissionCallback> mPermissionCBs = new HashMap<>();
    /**
     * Fair queue of up to 20 pending permission names. requestPermission shows only the head to
     * the listener, and handlePermissionResult moves on to the next name. ArrayBlockingQueue.add
     * throws IllegalStateException once all 20 slots are taken.
     */
    protected ArrayBlockingQueue<String> mPermissionQueue = new ArrayBlockingQueue<String>(20,true);
    protected boolean isNeedShowSwitchSuccess = false;
    protected boolean isGetCloudServiceSuccess = false;
    /**
     * Both stream-url flags are cleared whenever a WaitOperationFive timer is cancelled through
     * cancelTimer. isWaitStreamUrlPre reads both of them.
     */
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
     * initDpadBattleMappingData replaces this whole map with the one parsed from the battle D-pad
     * mapping.
     */
    protected ConcurrentHashMap<Integer, PointCoord> mappingEventMap = new ConcurrentHashMap();
    protected ConcurrentHashMap<String, String> mapModeEventMap = new ConcurrentHashMap();
    protected ConcurrentHashMap<Integer, String> mapFnModeEventMap = new ConcurrentHashMap();
    //判断按钮是否按下
    protected ConcurrentHashMap<String, String> downEventMap = new ConcurrentHashMap();
    /**
     * Last error JSON built by TimeOutTask. Its string form is also sent to mHmcpHandler as the
     * release reason.
     */
    public JSONObject object;
    protected WaitOperationFive mWaitOperationFive;
    /**
     * 按键操作的方向
     */
    protected PointCoord hmInputOpDirection;
    /**
     * view 的偏移量
     */
    protected float inputOpViewOffset = 0.005F;
    protected float oriInputOpViewX;
    protected float oriInputOpViewY;
    protected float inputOpViewMoveX = 0;
    protected float inputOpViewMoveY = 0;
    /**
     * Scratch map that getMessage clears and refills on every call.
     */
    private Map<String, Object> jsonMap = new HashMap<>();
    /**
     * Stays -1 until markWebSocketUrlTimeStamp runs. While it is -1, the cloud-file paths stop
     * with "web-socket url is null". isNeedRefreshStoken also sees an age equal to the whole epoch
     * time, so it answers true.
     */
    private long webSocketUrlTimeStamp=-1;
    /**
     * cli value from the last sys-config notify. accessDisconnect reports disconnected only while
     * this is empty.
     */
    private String mCli;
    protected ArrayList<Integer> fnList = new ArrayList(); //保存功能id
    protected boolean isShowTime = true;
    public boolean isGameStart;
    /**
     * -1 when play received no value. setBackground uses it as a resource id only when it is above
     * 0.
     */
    protected int verticalBackground = -1;
    protected GlobalConfig mGlobalConfig = new GlobalConfig();
    /**
     * 重连次数
     */
    protected int mRefreshStokenCount;
    /**
     * Failure counters per channel. isNeedRefreshStoken compares them with
     * Constants.WS_RETRY_MAX_TIMES, and the ws-server disconnect handler raises the ws-server one.
     */
    protected int mInstanceReconnectCount;
    protected int mInstanceWsReconnectCount;
    /**
     * 声音
     */
    protected float currentSound = 1.0f;
    /**
     * Clamped to 1..5 by onReceiveMetaInfos and passed to the SEI report manager in checkSeiData.
     * The SEI switch beside it can only be turned off by the service config, never on.
     */
    protected int mSeiDataReportInterval = 1;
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
    /**
     * Status that doCli records when the cli is empty and unchanged. notifyAfterOP5 replays it
     * once the wait ends.
     */
    private String mLastStatus;
    /**
     * Updated only by resetInputTimer calls that succeed with needNotify true.
     */
    private long mLastOperationTimestamp = 0L;
    public static final int TIMER_RUN = 222;
    protected ScreenOrientation mOrientation;
    protected ScreenOrientation mOrientationOrigin;
    /**
     * -1 means no active network. getCurrentNetType also sets isNetworkOk as a side effect.
     */
    protected int currentNetType = -1;
    protected boolean isNetworkOk = true;
    /**
     * -1 when play got no internetSpeed. Otherwise it holds the value clamped by getValidSpeed.
     */
    protected float mInternetSpeed = -1;
    protected int mBandWidthPeriod = 0;
    protected int mBandWidthPeak = 0;
    protected int mFPSPeriod = 0;
    protected int mDecodeTimePeriod = 0;
    protected int mHPlayTime = 0;
    /**
     * Forced to true by setCloseStream for any device model listed in HmcpManager.surfaceTypeList.
     */
    protected boolean closeStream = true;
    protected ScreenShotManager.ScreenShotConfig mScreenShotConfig;
    /**
     * Owned here. checkBitmap recycles the previous capture before it stores a new one, and
     * onDestroy recycles the last one.
     */
    protected Bitmap mLastCapture;
    protected StreamingCallback mStreamingCallback;
    public static final int CLICK_BUTTON_REPLAY = 4;
    public static final int CLICK_BUTTON_NOINPUT = 6;
    public static final int FIRST_FRAME_ARRIVAL = 7;
    /**
     * The value 5 is treated as final. resetState, beginReconnect and ReconnectAccess leave it in
     * place, and refreshTransferToken and RefreshStokenTask stop when they see it.
     */
    protected int curConnectState;
    /**
     * 0 after resetState and 2 after loadSwitchStreamTypeData.
     */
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
    /**
     * Set only by startExitQueueInBGTimer. It goes back to null when the timer is cancelled or
     * finishes.
     */
    protected ExitQueueInBGTimer mExitQueueInBGTimer;
    /**
     * sendSysNotify keeps these two flags opposite to each other, so a status is reported only
     * when it differs from the last status reported.
     */
    private boolean mIsNotifyDisConnected;
    private boolean mIsNotifyConnected;
    /**
     * Checked by doCli before it reports a status from a repeated empty cli. notifyAfterOP5 clears
     * it.
     */
    protected boolean mIsNotifyConnectedWaitOP5;
    /**
     * Channel used for outgoing access messages. sendAccessMSG turns PAY_TYPE into TRANSFER while
     * this field is TRANSFER.
     */
    private MessageType mMessageType = MessageType.PAY_TYPE;

    //系统通知
    private ReportSysNotifyStatus mReportSysNotifyStatus = new ReportSysNotifyStatus();
    protected int mViewResolutionWidth;
    protected int mViewResolutionHeight;
    protected SwitchStreamTypeData switchStreamTypeData;
    /**
     * Created by initManager and nulled by quitManager. Most senders check it for null and drop
     * the message while it is missing.
     */
    private IWebSocket mWebSocketManager;
    protected OnStreamTypeChangeListener mOnStreamTypeChangeListener;
    protected boolean isChangeStreamType;
    protected HmcpHideEditText mHideView;
    protected Handler mHandler;
    protected FrameDataProxy mFrameDataProxy;
    protected volatile VideoViewDelayReportManager videoViewDelayReportManager;
    /**
     * 截图
     */
    protected Bitmap mScreenShotBitmap;
    protected ScreenShotManager mScreenShotManager;
    /**
     * A new latch with count 1 is made by each internalScreenShot. Both screenshot callbacks count
     * it down, so a waiter is released on success and on failure.
     */
    protected CountDownLatch screenShotCompletionLatch;
    /**
     * upload and download do nothing while this is false.
     */
    public boolean mHasOperatePermission = true;
    protected boolean hasWakeLockPermission = true;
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
    /**
     * Cleared by each requestRemoteImageList and set when RequestImageListCountDown fires.
     */
    protected boolean isRequestImageListTimeout = false;

    protected boolean isStartIM;

    /**
     * While this is set and the game has not started, setButtonMappingMode refuses every mode
     * change.
     */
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
    /**
     * Raised once per transfer reconnect attempt in refreshTransferToken and read by
     * isNeedRefreshStoken(2).
     */
    protected int mTransferReconnectCount;
    /**
     * Raised once per access reconnect attempt by beginReconnect and ReconnectAccess.
     */
    protected int mWsReconnectCount;

    /**
     * Chooses the recovery path. With control, rePlay reconnects access directly and TimeOutTask
     * reports an error. Without it, both apply for cloud service again through
     * getReCloudServiceRequestV2.
     */
    protected boolean isGetContron = false;
    protected int connectWsServerCount = 1;
    public static final int ACTION_DEFAULT_TYPE = 0;
    public static final int ACTION_DOWN_TYPE = 1;
    public static final int ACTION_UP_TYPE = 2;
    public static final int ACTION_MOVE_TYPE = 3;
    public static final String HM_INPUT_OP_TAG = "HmInputOp-->";
    public static final int STATE_CLOUD_SERVICE_PREPARED = 2;

    public static final int MSG_SET_SCREEN_BRIGHTNESS = 8;
    public static final int MSG_SHOW_SCREEN_SHOT = 9;
    public static final int MSG_HIDE_SCREEN_SHOT = 10;
    public int mSelfResolutionId=-1;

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
    /**
     * setMessageType sets this once when the channel being replaced is TRANSFER. Nothing in this
     * class clears it.
     */
    protected boolean mHasDealChannel;

    /**
     * Callbacks for the instance ws-server socket that connectWsServer opens. Its disconnect path
     * decides between reopening the socket and refreshing the stoken.
     */
    private BaseWebSocketManager.SimpleInstanceConnectionHandler simpleInstanceWsServerConnectionHandler = new BaseWebSocketManager.SimpleInstanceConnectionHandler() {
        // handleWSMsg consumes misc data messages. Any text it does not mark as handled goes on to
        // onInputMessageWsServer.
        @Override
        public void onTextMessage(String msg) {
            LogUtils.d(TAG, "====onInputMessageWsServer7682=====" + msg);
            CountlyUtil.recordEvent("12904", StringUtils.encodeToBase64String(getMessage("===receive WsMessage===" + msg )));
            if (!handleWSMsg(msg)){ //WSからのメッセージを処理
                onInputMessageWsServer(msg);
            }
        }

        @Override
        public void onClockDiffChange(long clockDiffTime, int skipCount) {

        }

        // Each successful connect, including a reconnect, sends START_RECORD over the same socket.
        @Override
        public void onConnect(boolean reconnect) {
            LogUtils.e(WebSocketConnection.TAG, "onConnect connect2InstanceWsServer, screenUrl=" + screenUrl  + "isReconnect=" + reconnect);
            LogUtils.i(TAG, "====connectWsServer onConnect Success====");// WS接続成功
            CountlyUtil.recordEvent("12402");
            sendWsMessageRecord("START_RECORD");
        }

        // Local recording stops first. No reconnect follows in background, without network, during
        // maintenance or once the game or stream has ended. Otherwise the stoken is refreshed when
        // it is too old or too many ws-server attempts failed; else the socket is reopened after
        // 30 ms.
        @Override
        public void onDisconnect(int code, String reason, boolean shouldDisplayNeedReportErrorPrompt) {
            LogUtils.e(WebSocketConnection.TAG, "==== connectWsServer onDisconnect connect2InstanceWsServer, screenUrl=" + screenUrl
                    + "reason=" + reason + "showPrompt=" + shouldDisplayNeedReportErrorPrompt);
            RecordHelper.getsInstance().stop(true);

            if (isBackground) {
                return;
            }
            // Empty on the first failure. After that it names the number of the attempt that
            // failed, so the report reads the count from the previous reconnect.
            String wsReconnectStr = mInstanceWsReconnectCount > 0 ? String.format(Locale.getDefault(), "第 %s 次重连失败", mInstanceWsReconnectCount) : "";
            CountlyUtil.recordEvent("12403", JsonUtil.toJsonString(new ReportBaseError("" + code, reason + "," + wsReconnectStr)));
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                // ネットワーク接続に失敗
                CountlyUtil.recordEvent("12305");
                LogUtils.i(TAG, "==== connectWsServer can not reconnect cause no network ====");
                return;
            }

            // 5 = ゲーム終了状態
            if(SASS_SERVER_MAINTENANCE || mPlayerState == STATE_GAME_OVER || mCurrentState == 5) {
                LogUtils.i(TAG, "==== connectWsServer can not reconnect cause 'SASS_SERVER_MAINTENANCE || mPlayerState == STATE_GAME_OVER || mCurrentState == STATE_GAME_OVER' ====");
                return;
            }
            // 画面停止後の再接続
            CountlyUtil.recordEvent("12404", JsonUtil.toJsonString(new ReportInput(URLEncoder.encode(mVInputUrl))));
            // Type 1 checks mInstanceWsReconnectCount. Refreshing also resets state and drops the
            // ws-server socket before it asks for a new stoken with type 0.
            if (isNeedRefreshStoken(1)){
                resetState();
                CountlyUtil.recordErrorEvent("screen disconnected and refresh stoken");
                disconnectSocketIo(false, true, false);
                refreshStoken(0, "InstanceWsServer Socket connect lost", false);
                LogUtils.d(TAG, "refresh token");
            } else {
                // The counter is raised here once per reconnect attempt. The report text above
                // reads it on the next disconnect.
                mInstanceWsReconnectCount++;
                disconnectSocketIo(false, true, false);
                if (mHandler != null) {
                    // The 30 ms delay moves the reconnect out of the disconnect callback.
                    // connectWsServer returns at once if the socket is already up again.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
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

    /**
     * Runs on the main looper, so callers on any thread can post view work here. Cases match the
     * constants above: 0 replay, 1 release, 222 timed release, 4 reconnect, 7 first frame, 8
     * brightness, 10 hide screenshot, 22 volume report, 11 video on after reconnect.
     */
    protected Handler mHmcpHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // State above 3 means prompt or game over. In that case nothing replays while
                    // the network is still up; otherwise the replay runs and the network is marked
                    // as ok.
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
                    // A timed release happens only after cloud service was obtained. msg.obj
                    // carries the error JSON string from TimeOutTask, and the state then moves to
                    // show-prompt.
                    if (isGetCloudServiceSuccess) {
                        release(msg.obj.toString());
                        mPlayerState = STATE_SHOW_PROMPT;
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
                    if (InputMethodUtil.isShowInput()) {
                        mHideView.requestFocus();
                    }
                    break;
                case 8:
                    // msg.obj must be a Float, because the cast unboxes it.
                    setScreenBrightness((float) msg.obj);
                    break;
                case 10:
                    hideScreenShot();
                    break;
                case 22:
                    CountlyUtil.recordEvent("13425", "volume change:"+ VolumeUtils.getCurrentMediaVolume(mAppContext));
                    break;
                case 11://turn on video from op 5
                    // Sound returns only if the app did not mute it through setAudioMute. Video is
                    // turned on either way, and the reconnect-stream flag is cleared.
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
                    isReconnectStream = false;
                    break;
            }

        }
    };

    /**
     * Fires when a cached virtual-gamepad pay-pull entry expires after 6000 ms without a result.
     * The key has the form TYPE_ACCESS:type:mid, so the third part is the task id; TYPE_ACCESS:T:M
     * gives M. The waiting listener is then told false on mHandler.
     */
    private CacheUtil.Listener mCacheListener = new CacheUtil.Listener() {
        @Override
        public void onCacheRemove(String key, Object result, Status status) {
            LogUtils.d(TAG, "key:" + key + ",obj:" + result);
            if (result != null && Status.EXPIRED == status) {
                VirtualGamePadCacheBean bean = (VirtualGamePadCacheBean) result;
                if (bean != null && bean.getMessage() != null && bean.getListener() != null && Utils.checkIsVirtualGamePadPullPayMessage(bean.getMessage().payload)){
                    String[] keys = key.split(":");
                    String taskID = "";
                    if (keys.length >= 3)
                        taskID = keys[2];

                    final String finalTaskID = taskID;
                    if (mHandler != null) {
                        mHandler.post(() -> bean.getListener().result(false, finalTaskID));
                    }
                    CountlyUtil.recordEvent("14203", JsonUtil.toJsonString(new ReportVirtualGamePadPayPullResult(finalTaskID, "wait virtual game_pad return timeout")));
                }
            }
        }
    };

    /**
     * Debounces volume changes. Each change removes the pending what-22 message and posts a new
     * one 2000 ms later, so a burst of changes records one volume report. Nothing is recorded
     * before play sets mAppName, or while in background.
     */
    protected BroadcastReceiver volumeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "==volumeChangeReceiver-----");
            if (TextUtils.isEmpty(mAppName)) {
                LogUtils.d(TAG, "==volumeChangeReceiver appName isEmpty -----");
                return;
            }
            if (isBackground)return;

            // 3 = メディア音量ストリーム
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction()) && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == 3) {
                mHmcpHandler.removeMessages(22);
                mHmcpHandler.sendEmptyMessageDelayed(22, 2000);
            }
        }
    };

    /**
     * Every constructor calls init after the superclass constructor returns.
     */
    public AbsIjkVideoView(Context context) {
        super(context);
        init(context);
    }

    public AbsIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public AbsIjkVideoView(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Stores the mute choice first, so the what-11 handler can respect it when video comes back
     * after a reconnect.
     */
    @Override
    public void setAudioMute(boolean isAudioMute) {
        this.isAudioMute = isAudioMute;
        if (isAudioMute) {
            turnOffSound();
        } else {
            turnOnSound();
        }
    }

    /**
     * Rejects empty text and text over 256 characters, then throttles. A call 600 ms after the
     * last accepted one returns false and does not move lastCallTime, so the next call must still
     * wait the remaining 400 ms. A missing message manager is recorded as an error.
     */
    @Override
    public boolean inputText(String payload) {
        if (TextUtils.isEmpty(payload) || payload.length() > 256) {
            LogUtils.i(TAG, "====inputText=====payload is invalid=====" + payload);
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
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
        // Only x86 games support this. Checks run in order: manager present, cloud id known,
        // neither time negative, not both zero. For example (0, 30) passes, while (0, 0) and (-1,
        // 30) fail. On success the listener gets the result from the request callback.
        if (listener == null) {
            LogUtils.e(TAG, "OnUpdateInstanceTimeListener == null");
            return;
        }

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

            if (startTime < 0 || endTime < 0) {
                LogUtils.e(TAG, "updateInstanceTime parameters is wrong");
                if (listener != null) {
                    listener.onUpdateInstanceTimeResult(false, "updateInstanceTime parameters is wrong!");
                }
                return;
            }
            if (startTime == 0 && endTime == 0) {
                LogUtils.e(TAG, "The parameters must have a value greater than 0");
                if (listener != null) {
                    listener.onUpdateInstanceTimeResult(false, "The parameters must have a value greater than 0");
                }
                return;
            }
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
        return currentSound > 0;
    }

    /**
     * Passes to the subclass doRelease with the second argument fixed at true.
     */
    public void release(final boolean doRelease) {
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
     * Both the current and the original orientation start with the same value.
     */
    public void setOrientationInit(ScreenOrientation orientation) {
        mOrientation = orientation;
        mOrientationOrigin = orientation;
    }

    /**
     * A device whose Build.MODEL appears in HmcpManager.surfaceTypeList always keeps closeStream
     * true, whatever the caller passes.
     */
    @Override
    public void setCloseStream(boolean closeStream) {
        List<String> surfaceTypeList = HmcpManager.getInstance().surfaceTypeList;
        if (surfaceTypeList != null && surfaceTypeList.size() > 0) {
            if (surfaceTypeList.contains(Build.MODEL)) {
                this.closeStream = true;
                return;
            }
        }
        this.closeStream = closeStream;
    }

    /**
     * True in the window where the pre stream-url flag is set but the main one is not, and only
     * for apk type 1. RefreshStokenTask skips its refresh in that window.
     */
    protected boolean isWaitStreamUrlPre() {
        return isOperationStreamUrlPreReceived && !isOperationStreamUrlReceived && currentApkType == 1;
    }
    /**
     * Starts the clock that isNeedRefreshStoken and the cloud-file token checks use to measure the
     * stoken's age.
     */
    protected void markWebSocketUrlTimeStamp() {
        webSocketUrlTimeStamp = System.currentTimeMillis();
    }
    protected String getCid() {
        return HmcpManager.getInstance().getCloudId();
    }

    /**
     * Returns the Countly access key. parseDebugConfig may replace it from the play bundle or with
     * the registered key.
     */
    protected String getBid() {
        return CountlyUtil.mAccessKey;
    }

    /**
     * Splits incoming ws-server JSON into two shapes. Without a data field it is a reply: code 0
     * or 1000 yields a ResponseWsMessage with type and mid, and other codes are logged and give
     * null. With data, intent, clipboard or misc builds the matching message. Other types and bad
     * JSON give null.
     */
    protected BaseWsMessage parseData(String content) {
        BaseWsMessage wsMessage = null;
        try {
            JSONObject msgJson = new JSONObject(content);
            String type = msgJson.optString("type");
            String mid = msgJson.optString("mid");
            if (!msgJson.has("data")) {
                int code = msgJson.optInt("code");
                String msg = msgJson.optString("message");
                if (code == 1000 || code == 0) {
                    ResponseWsMessage requestMessage = new ResponseWsMessage();
                    requestMessage.type = type;
                    requestMessage.mid = mid;
                    return requestMessage;
                } else {
                    String postMsg = " type: " + type + " code: " + code + " message: " + msg;
                    LogUtils.e(TAG, "==WsMessage==" + postMsg);
                }
            } else {
                if ("intent".equals(type)) {
                    //处理当前WsMessage
                    IntentWsMessage intentWsMessage = new IntentWsMessage();
                    intentWsMessage.data = msgJson.optString("data");
                    intentWsMessage.mid = mid;
                    wsMessage = intentWsMessage;
                } else if ("clipboard".equals(type)) {
                    ClipBoardWsMessage clipBoardWsMessage = new ClipBoardWsMessage();
                    clipBoardWsMessage.data = JSON.parseObject(msgJson.optString("data"), ClipBoardData.class);
                    clipBoardWsMessage.mid = mid;
                    wsMessage = clipBoardWsMessage;
                } else if (TextUtils.equals("misc", type)) {
                    MiscWsMessage miscWsMessage = new MiscWsMessage();
                    miscWsMessage.mid = mid;
                    miscWsMessage.data = msgJson.optString("data");
                    wsMessage = miscWsMessage;
                } else {
                    LogUtils.d(TAG, type + " has not handle");
                }
            }
        } catch (JSONException exception) {
            LogUtils.e(TAG, exception);
        }

        return wsMessage;
    }

    /**
     * Builds an outgoing message of the given kind. GPS and clipboard payloads are parsed with
     * fastjson into beans, while intent and misc keep the raw string. Every message gets cid, bid
     * and a mid made of the letter A followed by System.currentTimeMillis().
     */
    protected BaseWsMessage obtainWsMessage(WsMessageType type, String cid, String bid, String data) {
        BaseWsMessage wsMessage = null;
        switch (type) {
            case INTENT_TYPE:
                IntentWsMessage intentWsMessage = new IntentWsMessage();
                intentWsMessage.type = "intent";
                intentWsMessage.data = data;
                wsMessage = intentWsMessage;
                break;
            case GPS_TYPE:
                GPSWsMessage gpsWsMessage = new GPSWsMessage();
                gpsWsMessage.type = "gps";
                gpsWsMessage.data = JSON.parseObject(data, GPSData.class);
                wsMessage = gpsWsMessage;
                break;
            case CLIPBOARD_TYPE:
                ClipBoardWsMessage clipBoardWsMessage = new ClipBoardWsMessage();
                clipBoardWsMessage.type = "clipboard";
                clipBoardWsMessage.data = JSON.parseObject(data, ClipBoardData.class);
                wsMessage = clipBoardWsMessage;
                break;
            case MISC_TYPE:
                MiscWsMessage miscWsMessage = new MiscWsMessage();
                miscWsMessage.type = "misc";
                miscWsMessage.data = data;
                wsMessage = miscWsMessage;
                break;
            default:
                break;
        }

        wsMessage.cid = cid;
        wsMessage.bid = bid;
        wsMessage.mid = "A" + System.currentTimeMillis();

        return wsMessage;
    }

    /**
     * Wraps the clipboard item list as JSON under type clipboard and passes it to
     * callbackCloudDeviceStatus, which is an empty hook in this class. A null bean or item list
     * sends nothing.
     */
    protected void notifyClipBoard(ClipBoardData clipBoardData) {
        if (clipBoardData == null || clipBoardData.data == null) {
            return;
        }
        List<ClipBoardItemData> dataList = clipBoardData.data;
        JSONObject json = new JSONObject();
        try {
            json.put("type", "clipboard");
            json.put("data", JsonUtil.toJsonString(dataList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbackCloudDeviceStatus(json.toString());
    }

    /**
     * try check hang up task
     */
    protected void checkHangUpTask() {
        // Resumes tasks parked by internalUpload or internalDownload. For each direction that has
        // a parked task, it cancels the 30 s hang-up timer and reruns the stored file through the
        // same checks. init sets mCloudFileManager, which this method needs.
        LogUtils.d(TAG, "cloud-file: hang up task check");

        if (mCloudFileManager.hasHangUpTask(CloudOperation.UPLOAD)) {
            LogUtils.d(TAG, "cloud-file: has hang up task and ready to upload");
            cancelhangUpTimer(CloudOperation.UPLOAD);
            internalUpload(mCloudFileManager.getHandUpContent(CloudOperation.UPLOAD));
        } else {
            LogUtils.d(TAG, "cloud-file: has not hang up task to upload");
        }

        if (mCloudFileManager.hasHangUpTask(CloudOperation.DOWNLOAD)) {
            LogUtils.d(TAG, "cloud-file: has hang up task and ready to download");
            cancelhangUpTimer(CloudOperation.DOWNLOAD);
            internalDownload(mCloudFileManager.getHandUpContent(CloudOperation.DOWNLOAD));
        } else {
            LogUtils.d(TAG, "cloud-file: has not hang up task to download");
        }
    }

    /**
     * Reinitialises the shared SEI report manager with the current switch and interval, and gets
     * it first if needed. This view receives the frame callbacks.
     */
    protected void checkSeiData() {
        boolean seiEnable = mSeiDataSwitch == 1;
        LogUtils.d(TAG,"sei data-> sei enable "+ seiEnable);
        if (mSeiReportMgr == null) {
            mSeiReportMgr = HmDataReportToSaasSdk.getInstance();
        }
        mSeiReportMgr.initInstance(seiEnable,mSeiDataReportInterval,this);
    }

    /**
     * Sends type:keyCode, for example keyDown:<code>, on the instance channel. Nothing is sent
     * while no socket manager exists.
     */
    protected void sendKeyboardEvent(String type, int keyCode) {
        if (mWebSocketManager != null) {
            //两个参数：事件类型type和按键键值keycode
            String sendtoString = (type + ":" + keyCode);
            LogUtils.d(TAG, "sendKeyboardEvent---" + sendtoString);
            mWebSocketManager.sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, sendtoString);
        }
    }

    /**
     * 向 INSTANCE 通道发送蓝牙消息
     *
     * @param isKeyDown 0：按键释放，1：按键按下
     * @param gamePadKeyNum gampad:ab:1
     */
    protected void sendKeyboardEvent(String isKeyDown, String gamePadKeyNum) {
        // Builds gamePad:<key>:<flag>. On a press, the matching release string is stored in
        // downEventMap under the key; on any other flag the entry is removed. For example, key ab
        // pressed sends gamePad:ab:1 and stores gamePad:ab:0.
        if (mWebSocketManager != null) {
            String prefix = "gamePad:" + gamePadKeyNum + ":";
            String sendtoString = prefix + isKeyDown;
            LogUtils.d("WebSocketManager", "sendKeyboardEvent---" + "sendtoString==null:" + sendtoString);
            mWebSocketManager.sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, sendtoString);
            if ("1".equals(isKeyDown)) {
                downEventMap.put(gamePadKeyNum, prefix + "0");
            } else {
                downEventMap.remove(gamePadKeyNum);
            }
        }
    }

    /**
     * 向 INSTANCE 通道发送蓝牙消息
     *
     * @param isKeyDown  0：按键释放，1：按键按下
     * @param gamePadKeyNum gampad:ab:1
     * @param playerPosition 玩家上桌位置
     */
    protected void sendKeyboardEvent(String isKeyDown, String gamePadKeyNum, String playerPosition) {
        // Same as the overload above, but getGamePadNumInBattle turns the position into "" or "2",
        // giving the prefix gamePad: or gamePad2:. For position 2 in a network battle with gamePad
        // 2, key ab pressed sends gamePad2:ab:1 and stores gamePad2:ab:0.
        if (mWebSocketManager != null) {
            String gamePadCode = String.format("gamePad%s:", this.getGamePadNumInBattle(playerPosition));
            String sendToString = gamePadCode + gamePadKeyNum + ":" + isKeyDown;
            LogUtils.d("WebSocketManager", "sendKeyboardEvent---" + "sendtoString==null:" + sendToString);
            mWebSocketManager.sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, sendToString);
            if ("1".equals(isKeyDown)) {
                downEventMap.put(gamePadKeyNum, gamePadCode + gamePadKeyNum + ":" + "0");
            } else {
                downEventMap.remove(gamePadKeyNum);
            }
        }
    }

    protected void setmCurrentInputMode(int mCurrentInputMode) {
        this.mCurrentInputMode = mCurrentInputMode;
        LogUtils.d(TAG, "tv_battle->mCurrentInputMode = " + this.mCurrentInputMode);
    }

    /**
     * Acts only on the three battle operations. processBattleOperation returns 0 to reject, 1 for
     * master-out (46) and 2 for join-out or join-in (47, 48). The scene message carries player and
     * action, where action is 2 for join-in and 4 otherwise. For example, op 48 seen by the master
     * sends player 2, action 2. Op 46 then releases the session.
     */
    protected void handleSaasOperation(int optType, String bid) {
        switch (optType) {
            case 46:
            case 47:
            case 48:
                int playerOp = processBattleOperation(optType, mBattleMode);
                if (playerOp == 0) {
                    CountlyUtil.recordErrorEvent("handle battle op error, cause bad battle play: " + playerOp);
                    LogUtils.e(TAG, "tv_battle->" + "handle battle op error, cause bad battle play: " + playerOp);
                    break;
                }
                //记录上桌/观战行为
                CountlyUtil.recordEvent(playerOp == 1 ? "12810" : "12813");
                String scene = getResources().getString(R.string.privilin_hmcp_scene_battle);
                JSONObject body = new JSONObject();
                try {
                    body.put("player", playerOp);
                    body.put("action", (optType == 48) ? 2 : 4 );
                } catch (JSONException e) {
                    LogUtils.e(TAG, "tv_battle->handle op, json data error");
                }

                sendSceneChangedMessage(scene, body.toString());
                if (optType == 46) {
                    release("master out of battle");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isNativeDpadGame() {
        return nativeDpadGame;
    }

    /**
     * A null user info throws right away. The user id also becomes the global Countly uid.
     */
    @Override
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            throw new RuntimeException(getContext().toString()
                    + " must set userInfo");
        }
        LogUtils.i(TAG, "===setUserInfo====" + userInfo);
        mUid = userInfo.userId;
        //初始化Countly服务的uid
        CountlyUtil.mUID = mUid;
        mUserInfo = userInfo;

    }

    /**
     * 初始化播放参数
     *
     * @param options
     */
    @Override
    public void play(Bundle options) {
        // Debug config and the screen orientation apply even on a repeated call. The early return
        // below blocks only a second full start while mAppName is already set.
        recordLifeCycleEvent("play_bundle");
        parseDebugConfig(options);
        SwitchControllerManager.getInstance().reset();
        if (options != null) {
            screen = (ScreenOrientation) options.getSerializable("orientation");
            LogUtils.i("MiguLoadingView", "mOrientation=" + mOrientation);
        }
        //简单校验是否重复调用play
        if (!TextUtils.isEmpty(mAppName)) {
            return;
        }

        if (options != null) {
            // handleSpecialBundle is an empty hook in this class, and it runs before any option is
            // read.
            handleSpecialBundle(options);
            setOrientationInit((ScreenOrientation) options.getSerializable("orientation"));
            mHPlayTime = options.getInt("playTime");
            mPriority = options.getInt("priority");
            mAppId = options.getInt("appId");
            mAppName = options.getString("appName");
            mAppChannel = options.getString("appChannel");
            mArchiveFromBid = options.getString("archiveFromBid");
            mArchiveFromUserId = options.getString("archiveFromUserId");
            //设置当前应用的版本信息，用于Countly平台统计分析业务数据使用
            CountlyUtil.setAppInfo(mAppName, mAppChannel);
            mToken = options.getString("cToken");
            mExtraId = options.getString("extraId");
            mProtoData = options.getString("protoData");
            this.isShowTime = options.getBoolean("isShowTime", true);
            CountlyUtil.mLastCloudID = options.getString("cid");

            // saveAndResetCidCacheData compares this value with the stored interval, so a changed
            // interval resets the cid cache expiry.
            long cidCacheInterval = options.getLong("cidCacheInterval", Constants.DEFAULT_CID_CACHE_INTERVAL);
            saveAndResetCidCacheData(cidCacheInterval);


            //查看Android Demo Api信息使用
            Constants.DEMO_TEST_INTERFACE_ID = options.getInt("demoTestInterfaceId");
            //查看Android Demo Api信息使用
            Constants.DEMO_TEST_INSTANCE_ID = options.getInt("demoTesInstanceId");
            HmcpRequestManager.clientISP = options.getString("clientISP", "");
            HmcpRequestManager.clientProvince = options.getString("clientProvince", "");
            HmcpRequestManager.clientCity = options.getString("clientCity", "");
            mComponentType = options.getInt("componentType");
            mAction = options.getString("action");
            mComponentName = options.getString("componentName");


            mUserDeviceInfo = options.getString("userDeviceInfo");
            //-1：未调用
            verticalBackground = options.getInt("verticalBackground", -1);
            LogUtils.d(TAG, "verticalBackground getInt:" + verticalBackground);
            setBackground();

            // Missing keys fall back as follows: payStr is empty, internetSpeed is -1,
            // resolutionId is -1, bitRate is 0 and archived is true.
            if (options.containsKey("payStr")) {
                mPayStr = options.getString("payStr");
            } else {
                mPayStr = "";
            }

            if (options.containsKey("internetSpeed")) {
                // getValidSpeed clamps the value to the range 0..2147400000.
                mInternetSpeed = getValidSpeed(options);
            } else {
                mInternetSpeed = -1;
            }
            if (options.containsKey("resolutionId")) {
                mSelfResolutionId = options.getInt("resolutionId");
            } else {
                mSelfResolutionId = -1;
            }
            if (options.containsKey("bitRate")) {
                mBitRate = options.getInt("bitRate");
            } else {
                mBitRate = 0;
            }
            if (options.containsKey("archived")) {
                mArchived = options.getBoolean("archived");
            } else {
                mArchived = true;
            }

            mFPSPeriod = options.getInt("fpsPeriod");
            mBandWidthPeriod = options.getInt("bandWidthPeriod");
            mBandWidthPeak = options.getInt("bandWidthPeak");
            mDecodeTimePeriod = options.getInt("decodeTimePeriod");

            //用于设置绝对大小
            mViewResolutionWidth = options.getInt("viewResolutionWidth", 0);
            mViewResolutionHeight = options.getInt("viewResolutionHeight", 0);
            // Recorded only when both sizes are nonzero. A single zero means no absolute size was
            // set.
            if (mViewResolutionWidth != 0 && mViewResolutionHeight != 0) {
                CountlyUtil.recordEvent("13421", "App set absolute size: width=" + mViewResolutionWidth + ", height=" + mViewResolutionHeight);
            }

            //云机无操作进入待机状态时间
            mNoInputLimitTime = options.getInt("noInputLimitTime");

            // Zero is kept as a valid keep-alive time, while a negative value or a missing key
            // leaves null. For example -5 becomes null and 0 stays 0.
            if (options.containsKey("keepAliveTimeSeconds")) {
                int tmp = options.getInt("keepAliveTimeSeconds", -1);
                mKeepAliveTimeSec = tmp >= 0 ? tmp : null;
            } else {
                mKeepAliveTimeSec = null;
            }

            //从demo传参，用于测试环境是否请求类型ipv6
            if (!TextUtils.isEmpty("http://203.0.113.10:8808/getIp") && Constants.CONFIG_IS_COMPATIBLE_IPV6) {
                mIsAllowCompatibleIPV6 = options.getBoolean("allowCompatibleIpv6", false);
            }

            // The audio source defaults to SDK unless the bundle supplies one.
            Source newSource = Source.SDK;
            if (options.containsKey("audio_record_source")) {
                newSource = (Source) options.getSerializable("audio_record_source");
            }

            RecordHelper.getsInstance().setSource(newSource);

            /**
             * 上下行透传参数
             */
            try {
                // Cleared first, so a failed cast leaves no map from an earlier play.
                // specialPlayRequest passes it on when it is set.
                mTransmissionDataToSaas = null;
                if (options.containsKey("transmissionDataToSaas")) {
                    mTransmissionDataToSaas = (SerializableMap) options.getSerializable("transmissionDataToSaas");

                }
            } catch (Exception e) {
                LogUtils.e(TAG,"get transmissionDataToSaas from bundle has Exception",e);
            }
            // only the keys are logged, the values hold the token
            LogUtils.e(TAG, options.keySet().toString());
            // During a stream-type switch the no-argument play() runs directly. Otherwise status 1
            // is reported, the playing titles are shown and the current media volume is recorded.
            if (isChangeStreamType) {
                play();
            } else {
                UiMessageSend(1, "");
                showVideoDialog();
                String stringBuilder = "play(bundle):" + VolumeUtils.getCurrentMediaVolume(getContext());
                CountlyUtil.recordEvent("13425", stringBuilder);
            }

        }
    }

    /**
     * x86 games send the message as a protobuf private-data event and answer the listener on the
     * calling thread. Other games need the access socket connected. Virtual-gamepad messages are
     * refused unless the config says "1"; the refusal is posted to the listener, yet the return
     * value still reflects only the access connection.
     */
    @Override
    public boolean sendMessage(String msg, MessageType type, OnSendMessageListener listener) {
        LogUtils.i(TAG, "====sendMessage=====");
        if (listener == null) {
            LogUtils.i(TAG, "listener is null");
        }
        if (IS_X86_GAME) {
            final boolean result = sendEvent(ProtoBufUtil.getPrivateData("", mUserInfo == null ? "" : mUserInfo.userId, msg));
            if (listener != null) {
                listener.result(result, "");
            }
            return result;
        }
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
                return accessConnected;
            }
        }
        // The cloud id falls back to empty when there is no request manager. sendAccessMSG may
        // still turn the type into TRANSFER.
        if (accessConnected) {
            String cloudId = mRequestManager == null ? "" : mRequestManager.getCloudId();
            sendAccessMSG(msg, cloudId, mUid, type, listener);
        } else {
            // The failure is posted to the listener on mHandler. A virtual-gamepad pay-pull
            // message is also reported as failed.
            CountlyUtil.recordErrorEvent("sendMessage() mMessageManager == null; " + currentStatusInfo() + Log.getStackTraceString(new Throwable()));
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


    /**
     * Returns 1 when the reset was sent and 0 otherwise. x86 sends a protobuf event and counts
     * only if sendEvent returns true, which it never does in this class. Other games send the text
     * resetInputTimer on the instance channel whenever a socket manager exists.
     */
    @Override
    public int resetInputTimer(boolean needNotify) {
        LogUtils.i(TAG, "====resetInputTimer=====" + needNotify);
        int res = 0;
        if (IS_X86_GAME) {
            if (sendEvent(ProtoBufUtil.getResetInputTimerData(1))) {
                res = 1;
            }
        } else if (mWebSocketManager != null) {
            mWebSocketManager.sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, "resetInputTimer", needNotify);
            res = 1;
        }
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

    /**
     * Reads SEI, screenshot, D-pad battle and input-op settings from the service config, which
     * must not be null. The SEI interval is parsed and clamped to 1..5: "8" becomes 5 and "0"
     * becomes 1, while text that does not parse keeps the old value.
     */
    @Override
    public void onReceiveMetaInfos(int requestCode, HashMap<String, String> configs, List<TipsInfo> tipsList, Map<String, List<ResolutionInfo>> resolutionList, List<IntroImageInfo> introImageList) {

        if (configs.containsKey("h264SeiDataReportInterval")) {
            String seiInterval = configs.get("h264SeiDataReportInterval");
            LogUtils.d(TAG, "sei data-> saas sei interval: " + seiInterval);
            try {
                mSeiDataReportInterval = Integer.parseInt(seiInterval);
            } catch (NumberFormatException e) {
                LogUtils.d(TAG, "sei data-> saas sei interval is not validate");
            }
            if (mSeiDataReportInterval < 1) {
                mSeiDataReportInterval = 1;
            }
            if (mSeiDataReportInterval > 5) {
                mSeiDataReportInterval = 5;
            }
        } else {
            LogUtils.d(TAG, "sei data-> no have saas sei interval config");
        }


        // An empty value counts as false, and the result is ANDed with the current switch. The
        // service can therefore turn SEI off, but never on.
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
            mSeiDataSwitch = mSeiDataSwitch == 1 && saasSeiSwitch ? 1 : 0;
        }


        // Surface-renderer screenshots are enabled only by the exact string "1". A missing key
        // turns them off.
        if (configs.containsKey("rtc_surface_renderer_screen_shot_enable")) {
            String screenShotEnable = configs.get("rtc_surface_renderer_screen_shot_enable");
            LogUtils.d(TAG, "rtc surface renderer screen shot enable: " + screenShotEnable);
            mGlobalConfig.rtcSurfaceRendererScreenShotEnable = "1".equals(screenShotEnable);
        } else {
            mGlobalConfig.rtcSurfaceRendererScreenShotEnable = false;
        }

        LogUtils.d(TAG, "sei data-> mSeiDataReportInterval: " + mSeiDataReportInterval + "; sdk Sei enable: " + (mSeiDataSwitch == 1 ? "on" : "off"));

        // The whole config map goes to mGlobalConfig before the mappings below are parsed.
        mGlobalConfig.setConfigs(configs);
        final String content = configs.get("dpad_battle_map_content");
        initDpadBattleMappingData(content);

        // A present input-op mapping yields the parsed mappings and a direction. An absent one
        // clears both, so earlier mappings do not carry over.
        final String hmInputOpJsonStr = configs.get("key_input_op_mapping_content");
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

    /**
     * Reports status 47 through UiMessageSend with a JSON body holding minDistance.
     */
    @Override
    public void onReceiveDistance(long distance) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("minDistance", distance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiMessageSend(47, obj.toString());
    }


    /**
     * Converts every SEI entry into RtcSeiData tagged with cid and uid, then passes the whole list
     * to the app listener. Only the first entry's timestamps and the list size go into the
     * recorded event. A missing listener or an empty list ends early with nothing sent.
     */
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

    /**
     * Without operate permission nothing happens and no callback fires. Otherwise the upload retry
     * state is reset before internalUpload runs, so a user call starts with fresh retries.
     */
    @Override
    public synchronized void upload(CloudFile cloudFile) {
        if (!hasOperatePermission()) {
            LogUtils.d(TAG, "not has control permission");
            CountlyUtil.recordErrorEvent("not has control permission");
            return;
        }
        CountlyUtil.recordEvent("12601");
        mCloudFileManager.resetUploadRetry();
        internalUpload(cloudFile);
    }

    /**
     * Same flow as upload, for the download direction. Unlike upload, this method is not
     * synchronized.
     */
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

    /**
     * Cancels in the file manager, then reports cancel to the listener, even when no upload was
     * running.
     */
    @Override
    public void cancelUpload() {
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
        // early false return the error is delivered synchronously, and the timer is cancelled
        // again.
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
            cancelRequestImageListTimer();
            if (mCloudImageListListener != null) {
                mCloudImageListListener.onError(errMsg);
            }
            return false;
        }

        JSONObject jsonObject = null;
        String order = null;
        // For limit 20 and offset 0 the order sent is {"type":"image_list","limit":20,"offset":0}.
        try {
            jsonObject = new JSONObject();
            jsonObject.put("type", "image_list");
            jsonObject.put("limit", limit);
            jsonObject.put("offset", offset);
            order = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            order = jsonObject != null ? jsonObject.toString() : null;
        }
        LogUtils.d(TAG, "cloud-file: requestRemoteImageList" + " order: " + order);
        webSocket.sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, order);

        return true;
    }

    /**
     * Applies orientation and record source from the Control bean and resets the switch-controller
     * state. It then calls the overload that takes the separate fields.
     */
    @Override
    public void contronPlay(Control control, OnContronListener listener) {
        setOrientationInit(control.orientation);
        RecordHelper.getsInstance().setSource(control.source);
        SwitchControllerManager.getInstance().reset();
        contronPlay(control.cid, control.pinCode, control.accessKeyID, control.isIPV6, control.clientISP, control.clientProvince, control.clientCity, listener);
    }

    /**
     * Counts down the latch before any check, so a waiting caller is released even on a failed
     * capture. A null or recycled bitmap, or too little heap, keeps the old shot. Otherwise the
     * old shot is recycled and a copy is kept, so the caller still owns the original bitmap.
     */
    @Override
    public void onScreenShot(Bitmap bitmap) {
        if (screenShotCompletionLatch != null) {
            screenShotCompletionLatch.countDown();
        }
        boolean abnormalBitmapCheck = (bitmap == null || bitmap.isRecycled());
        if (abnormalBitmapCheck) {
            LogUtils.d(TAG, "ScreenShot->get capture failed, cause bitmap is null");
            return;
        }
        LogUtils.d(TAG, "ScreenShot->get capture frame success");
        if (!isAllowAllocate(bitmap.getByteCount())) {
            LogUtils.d(TAG, "ScreenShot->not enough memory to allocate for bitmap");
            return;
        }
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
                    mScreenShotBitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                }
            }
        }
    }

    /**
     * Only logs the error and releases the waiter; the stored shot is not touched.
     */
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

    /**
     * Forwards recorded bytes only while the recorder is working. IDLE, STOP and ERROR drop them,
     * and so do null or empty arrays.
     */
    @Override
    public void sendAudioData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        RecordHelper.RecordState state = RecordHelper.getsInstance().getState();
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

    /**
     * Handles a lost transfer socket the same way the ws-server handler handles its socket. It
     * stops in background, without network, during maintenance, at game over or at connect state
     * 5. Otherwise it reconnects after 30 ms with the counter raised, or resets and refreshes the
     * stoken once isNeedRefreshStoken(2) says so.
     */
    @Override
    public void refreshTransferToken(int errorType, String errorMsg) {
        if (isBackground) {
            LogUtils.e(TAG, "in background");
            return;
        }
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            CountlyUtil.recordErrorEvent("transfer can not reconnect cause no network");
            return;
        }

        String result = "";
        if (mTransferReconnectCount > 0) {
            result = String.format(Locale.getDefault(), "第 %s 次重连失败", mTransferReconnectCount);
        }

        CountlyUtil.recordEvent("12923", JsonUtil.toJsonString(new ReportBaseError(errorType + "", errorMsg + "," + result)));

        if (SASS_SERVER_MAINTENANCE
                || mPlayerState == STATE_GAME_OVER
                || curConnectState == 5) {
            return;
        }
        boolean isNeedRefreshSToken = isNeedRefreshStoken(2);
        LogUtils.d(TAG, "isNeedRefreshSToken:" + isNeedRefreshSToken);
        if (!isNeedRefreshSToken) {
            mTransferReconnectCount++;
            mHmcpHandler.postDelayed(() -> connectTransferServer(screenUrl), 30);
        } else {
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

    @Override
    public void setStreamingCallback(StreamingCallback mStreamingCallback) {
        this.mStreamingCallback = mStreamingCallback;
    }

    /**
     * The callback is checked again inside the runnable, because onDestroy may clear it before the
     * posted runnable runs.
     */
    @Override
    public void onFreeze() {
        if(mStreamingCallback == null)
            return;
        this.post(new Runnable() {
            @Override
            public void run() {
                if(mStreamingCallback != null){
                    mStreamingCallback.onFreeze();
                }
            }
        });

    }

    /**
     * Refused only before the game starts while the multi-point flag is set. Otherwise any value
     * is accepted, with no range check.
     */
    @Override
    public boolean setButtonMappingMode(int type) {
        if (!isGameStart && morePointIsRun) {
            return false;
        } else {
            mCurrentInputMode = type;
            LogUtils.i("setButtonMappingMode", "set button mapping mode: " + mCurrentInputMode + "success");
            return true;
        }
    }


    public boolean hasOperatePermission() {
        return mHasOperatePermission;
    }

    /**
     * Builds the QR payload. The URLs are included only when Constants.GET_QR_CODE_DATA is on, and
     * gamePad only in a valid network battle. orientation is 0 for landscape and 1 for every other
     * value.
     */
    @Override
    public String getQRCodeData() {
        JSONObject jsonObject = new JSONObject();
        try {
            if(Constants.GET_QR_CODE_DATA){
                jsonObject.put("screenShotUrl", screenUrl);
                jsonObject.put("screenResolution", screenResolution);
                jsonObject.put("inputUrl", mVInputUrl);
            }
            int gamePad = getGamePadForQRCode(mBattleMode);
            if (gamePad != -1) {
                jsonObject.put("gamePad", gamePad);
            }
            String virtualDeviceUrl = getMetaInfoByKey("x86_virtual_device_qrcode_url");
            if (!TextUtils.isEmpty(virtualDeviceUrl)) {
                jsonObject.put("virtualDeviceUrl", virtualDeviceUrl);
            }
            jsonObject.put("encryption", encryption);
            jsonObject.put("orientation", mOrientation == ScreenOrientation.LANDSCAPE ? 0 : 1);
            CountlyUtil.recordErrorEvent("getQRCodeData encryption:" + encryption);
        } catch (JSONException e) {
            LogUtils.e(TAG, e.getLocalizedMessage());
        }
        return jsonObject.toString();
    }

    @Override
    public int getButtonMappingMode() {
        return mCurrentInputMode;
    }

    /**
     * 把saas定义的消息通过playerListener转发给应用层
     *
     * @param message
     */
    public void forwardMessageToApplication(com.privilin.hmcp.beans.Message message) {
        // ack 0 marks a message from the far side: it goes to the listener, and a payload with
        // status 200 reports the virtual gamepad as the input device. Any other ack is a server
        // acknowledgement that removes the message from the resend list.
        LogUtils.i(TAG, "forwardMessageToApplication==ack==> " + message.ack);
        if (message.ack == 0) {
            LogUtils.i(TAG, "notify application");
            if (mListener != null) {
                mListener.onMessage(message.payload);
            }
            if (!TextUtils.isEmpty(message.payload)) {
                try {
                    JSONObject jsonObject = new JSONObject(message.payload);
                    int status = jsonObject.optInt("status", 0);
                    //接收信息
                    if (status == 200) {
                        sendInputDevice(4, 3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            LogUtils.i(TAG, "this message is send by server, remove message from resend list");
            if (mMessageManager != null) {
                mMessageManager.removeSendMessage(true, message);
            }
        }
    }

    /**
     * Notifies only when the device type changes and a listener exists. Without a listener
     * mCurrentInputDevice stays the same, so the next call tries again.
     */
    protected void sendInputDevice(int inputDeviceType, int param) {
        LogUtils.d(TAG, "sendInputDevice: " + inputDeviceType + " mCurrentInputDevice:" + mCurrentInputDevice + " mListener != null:" + (mListener != null));
        if (mCurrentInputDevice != inputDeviceType && mListener != null) {
            mListener.onInputDevice(inputDeviceType, param);
            mCurrentInputDevice = inputDeviceType;
        }
    }

    public MessageType getMessageType() {
        LogUtils.d(TAG, "mMessageType:" + mMessageType);
        return mMessageType;
    }

    /**
     * Arguments are passed on in order to MessageManager.sendMessage. mMessageManager must not be
     * null; sendMessage checks this before calling here.
     */
    protected void sendAccessMSG(String keyID, String value, String msg, MessageType messageType, OnSendMessageListener listener) {
        LogUtils.d(TAG, "mMessageType:" + mMessageType + ",mIsNotifyConnected:" + mIsNotifyConnected);
        if (MessageType.TRANSFER == mMessageType && MessageType.PAY_TYPE == messageType) {
            messageType = MessageType.TRANSFER;
        }
        mMessageManager.sendMessage(keyID, value, msg, messageType, listener);
    }

    /**
     * The channel's first change away from TRANSFER sets mHasDealChannel, which then stays set.
     */
    public void setMessageType(MessageType messageType) {
        LogUtils.d(TAG, "messageType:" + messageType);
        if (!mHasDealChannel && MessageType.TRANSFER == mMessageType) {
            mHasDealChannel = true;
        }
        mMessageType = messageType;
    }

    /**
     * 确保本地环境所有参数已经被正确设置
     *
     * @param battle   内部传递的battle
     * @param listener 回调接口
     */
    @Override
    public void joinBattle(InternalJoinBattle battle, final OnJoinBattleListener listener) {
        // Checks in order: listener, foreground, SDK init, battle bean, user info. Every failure
        // after the listener check reports through the listener. A valid call copies the join data
        // into the play fields, forces gamePad to 2 unless it is 1 or 2, marks this view as player
        // 2 in a network battle, creates managers if needed and requests the join.
        LogUtils.d(TAG, "tv_battle->" + "join battle api called");
        if (listener == null) {
            LogUtils.d(TAG, "tv_battle->" + "OnJoinBattleListener is null when api called");
            CountlyUtil.recordEvent("12809", "OnJoinBattleListener is null when api called");
            return;
        }
        if (isBackground) {
            LogUtils.d(TAG, "tv_battle->" + "join battle fail, cause in background when api called");
            CountlyUtil.recordEvent("12809", "join battle fail, cause in background when api called");
            if (listener != null) {
                listener.onJoinBattle(false, getResources().getString(R.string.privilin_hmcp_in_background));
            }
            return;
        }
        if (!HmcpManager.getInstance().INIT_SUCCESS) {
            LogUtils.d(TAG, "tv_battle->" + "join battle fail, cause not init when api called");
            CountlyUtil.recordEvent("12809", "join battle fail, cause not init when api called");
            if (listener != null) {
                listener.onJoinBattle(false, getResources().getString(R.string.Error_000003));
            }
            return;
        }
        if (battle == null || battle.joinBattle == null) {
            LogUtils.d(TAG, "tv_battle->" + "join battle fail, cause JoinBattle is null when api called");
            CountlyUtil.recordEvent("12809", "join battle fail, cause JoinBattle is null when api called");
            if (listener != null) {
                listener.onJoinBattle(false, getResources().getString(R.string.privilin_hmcp_sdk_params_error));
            }
            return;
        }
        if (mUserInfo == null) {
            LogUtils.d(TAG, "tv_battle->" + "join battle fail, cause UserInfo is null when api called");
            CountlyUtil.recordEvent("12809", "join battle fail, cause UserInfo is null when api called");
            if (listener != null) {
                listener.onJoinBattle(false, getResources().getString(R.string.privilin_hmcp_sdk_params_error));
            }
            return;
        }
        JoinBattle joinBattle = battle.joinBattle;
        screen = joinBattle.orientation;
        setOrientationInit(joinBattle.orientation);
        mHPlayTime = joinBattle.playTime;
        mAppName = joinBattle.packageName;
        mAppChannel = joinBattle.appChannel;
        CountlyUtil.setAppInfo(mAppName, mAppChannel);
        mToken = joinBattle.cToken;
        if (joinBattle.gamePad != 1 && joinBattle.gamePad != 2) {
            //如果传进来的值不对，就用mobile的
            joinBattle.gamePad = 2;
        }
        Battle inBattle = new Battle();
        inBattle.mode = 1;
        inBattle.gamePad = joinBattle.gamePad;

        // Player 2 is the joining side. processBattleOperation therefore accepts master-out for
        // this view and rejects the joiner operations.
        mBattleMode.player = 2;
        mBattleMode.battle = inBattle;

        if (mRequestManager == null) {
            initManager();
        }
        resetState();
        mRequestManager.setUserInfo(mUserInfo);
        boolean isIPV6 = false;
        if (!TextUtils.isEmpty("http://203.0.113.1:8808/getIp") && joinBattle.isIPV6) {
            isIPV6 = true;
        }
        mRequestManager.getJoinBattle(isIPV6, battle, listener);
    }

    /**
     * Returns null unless the request manager reports the transfer as open. Otherwise it returns
     * the helper, created on first use.
     */
    @Override
    public TransferHelper getTransferDelegate() {
        if (mRequestManager == null || !mRequestManager.getTransferOpen()) {
            return null;
        }
        return getTransferDelegateInternal();

    }

    /**
     * getTransferDelegateInternal creates the helper if none exists, so there is always one to
     * disconnect.
     */
    public void stopTransfer() {
        if (getTransferDelegateInternal() != null) {
            getTransferDelegateInternal().disconnectInternal();
        }
    }

    /**
     * Builds one helper on first use, bound to this view and the socket manager current at that
     * moment. A socket manager created later is not passed to an existing helper.
     */
    public TransferHelper getTransferDelegateInternal() {
        if (mTransferHelper == null) {
            mTransferHelper = new TransferHelper(mAppContext);
            mTransferHelper.setVideoView(this);
            mTransferHelper.setWebSocketManager(getWebSocketManager());
        }
        return mTransferHelper;
    }

    /**
     * Takes the data field of a JSON payload and handles it as an access-channel sys notify. Empty
     * or non-object payloads are ignored.
     */
    protected void doHmSysConfigNotify(String payloadStr) {
        LogUtils.d(TAG, "payloadStr:" + payloadStr);
        if (TextUtils.isEmpty(payloadStr)) {
            return;
        }
        if (!JsonUtil.isJsonObject(payloadStr)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(payloadStr);
            String dataStr = jsonObject.optString("data");
            doCli(BaseWebSocketManager.WebSocketType.TYPE_ACCESS.name(), dataStr);
        } catch (JSONException e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Reports disconnected only when no cli has been received. sendSysNotify drops it if
     * disconnected was already the last status reported.
     */
    public void accessDisconnect() {
        if (TextUtils.isEmpty(mCli)) {
            sendSysNotify("disconnected");
        }
    }


    /**
     * Parses a sys-config notify and picks the message channel. An empty cli always switches to
     * PAY_TYPE and reports the status, and sendSysNotify drops repeats. When the cli is empty and
     * unchanged, the status is also stored in mLastStatus for notifyAfterOP5. Empty or unparsable
     * text does nothing.
     */
    public void doCli(String socketId, String dataStr) {
        LogUtils.d(TAG, "hmSysConfigNotify:" + dataStr);
        if (!TextUtils.isEmpty(dataStr)) {
            HmSysNotify hmSysNotify = JsonUtil.parseObject(dataStr, HmSysNotify.class);
            if (hmSysNotify != null) {
                // The earlier notify is looked up by the notify's socket id alone, before the new
                // notify is cached.
                HmSysNotify oldNotify = CacheUtil.get(hmSysNotify.getSocketId(), HmSysNotify.class);

                String status = hmSysNotify.getHm_sys_config_notify();
                String cli = hmSysNotify.getCli();
                if (TextUtils.equals(mCli, cli) && TextUtils.isEmpty(cli)) {
                    mLastStatus = status;
                    if (!mIsNotifyConnectedWaitOP5) {
                        if (MessageType.PAY_TYPE != getMessageType()) {
                            setMessageType(MessageType.PAY_TYPE);
                        }
                        sendSysNotify(status);
                    }

                }

                if (TextUtils.isEmpty(cli)) {
                    //假如收到hmSysConfigNotify消息中cli为空的立即切换通道
                    setMessageType(MessageType.PAY_TYPE);
                    sendSysNotify(status);
                }

                // mCli moves to the new value before caching. The cache key joins socket type,
                // notify socket id and status, for example TYPE_ACCESS,s1,connected, and the entry
                // lasts 60 000 ms.
                mCli = cli;
                //按socketType,socketId,状态缓存，时效1分钟
                String mapKey = socketId + "," + hmSysNotify.getSocketId();

                //保存到缓存中，一分钟以后过期
                CacheUtil.put(mapKey + "," + hmSysNotify.getHm_sys_config_notify(), hmSysNotify, 1 * 60 * 1000L);

                // A disconnect changes the channel only when it arrives for the transfer socket. A
                // connect never changes the channel here; it only logs.
                if ("disconnected".equals(status)) {
                    if (BaseWebSocketManager.WebSocketType.TYPE_TRANSFER.name().equals(socketId)) {
                        setMessageType(MessageType.PAY_TYPE);//收到断开消息
                        sendSysNotify(status);
                    }
                } else if ("connected".equals(status)) {
                    if (null != oldNotify && "disconnected".equals(oldNotify.getHm_sys_config_notify())) {
                        LogUtils.i(TAG, "receive disconnected before connect,ignore ");
                    }
                    else {
                        LogUtils.i(TAG, "new Message sdk, wait channel deal");
                    }
                }
            }
        }
    }


    /**
     * 按mIsNotify状态屏蔽掉重复的通知
     *
     * @param status
     */
    public void sendSysNotify(String status) {
        // For example, connected, connected, disconnected gives two events. The second connected
        // is dropped because mIsNotifyConnected is still true. Any other status string is ignored.
        LogUtils.d(TAG, "status:" + status + ",mIsNotifyConnected:" + mIsNotifyConnected + ",mIsNotifyDisConnected:" + mIsNotifyDisConnected);
        if ("connected".equals(status)) {
            if (!mIsNotifyConnected) {
                mIsNotifyConnected = true;
                mIsNotifyDisConnected = false;
                if (Constants.IS_HM_SYS_CONFIG_NOTIFY_DEBUG_MODE) {
                    SendSceneState.hmSysConfigNotify(getContext(), mListener, status, BaseWebSocketManager.WebSocketType.TYPE_ACCESS.name());
                }
                mReportSysNotifyStatus.setCli(mCli);
                CountlyUtil.recordEvent("13333", JsonUtil.toJsonString(mReportSysNotifyStatus));
            }
        } else if ("disconnected".equals(status)) {
            if (!mIsNotifyDisConnected) {
                mIsNotifyDisConnected = true;
                mIsNotifyConnected = false;
                if (Constants.IS_HM_SYS_CONFIG_NOTIFY_DEBUG_MODE) {
                    SendSceneState.hmSysConfigNotify(getContext(), mListener, status, BaseWebSocketManager.WebSocketType.TYPE_ACCESS.name());
                }
                mReportSysNotifyStatus.setCli(mCli);
                CountlyUtil.recordEvent("13332", JsonUtil.toJsonString(mReportSysNotifyStatus));
            }
        }
    }

    /**
     * Only apk type 2 replays, and only a stored connected status. For other types the wait flag
     * stays set.
     */
    protected void notifyAfterOP5(int apkType) {
        LogUtils.d(TAG, "apkType:" + apkType + ",mIsNotifyConnectedWaitOP5:" + mIsNotifyConnectedWaitOP5);
        if (2 == apkType) {
            if ("connected".equals(mLastStatus)) {
                mIsNotifyConnectedWaitOP5 = false;
                sendSysNotify(mLastStatus);
            }
        }
    }

    /**
     * The transfer helper is created first if needed, because connect2Transfer receives it. An
     * empty host or a missing manager skips the connect.
     */
    @Override
    protected void connectTransferServer(String host) {
        LogUtils.i(TAG, "==== connect Transfer Server ====");
        if (mWebSocketManager != null && !TextUtils.isEmpty(host)) {
            if (mTransferHelper == null) {
                getTransferDelegateInternal();
            }
            mWebSocketManager.connect2Transfer(host, mTransferHelper);
        }
    }


    @Override
    protected void setTransferBack(boolean isBackground) {
        if (mTransferHelper != null) {
            mTransferHelper.setBackground(isBackground);
        }
    }

    /**
     * Set recording and streaming callback. Use to obtain the status of SDK from internal.
     *
     * @param listener the recording and streaming callback.
     */
    @Override
    public void setHmcpPlayerListener(HmcpPlayerListener listener) {
        // Passes the listener into whichever managers exist now. initManager passes it again to
        // managers it creates later.
        this.mListener = listener;
        if (mRequestManager != null) {
            mRequestManager.setHmcpPlayerListener(mListener);
        }
        if (mWebSocketManager != null) {
            ((WebSocketManager) mWebSocketManager).setHmcpPlayerListener(mListener);
        }
        if (mMessageManager != null) {
            ((MessageManager) mMessageManager).setHmcpPlayerListener(mListener);
        }
    }

    /**
     * Needs a connected ws-server socket and all three managers. On failure the listener gets a
     * JSON error text and false is returned. Otherwise the message gets the cloud id and access
     * key id and is queued in WsMessageManager, so true means accepted, not delivered.
     */
    @Override
    public boolean sendWsMessage(String jsonMsg, WsMessageType wsMessageType, OnSendWsMessageListener listener) {
        BaseWebSocketManager.WebSocketType wssServerType = BaseWebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        if (mWebSocketManager == null ||
                !mWebSocketManager.isConnect(wssServerType) ||
                mRequestManager == null ||
                mWsMessageManager == null) {
            CountlyUtil.recordErrorEvent("sendWsMessage() mWsMessageManager == null or wsServer is not connect" +
                    currentStatusInfo() +
                    Log.getStackTraceString(new Throwable()));
            if (listener != null) {
                listener.sendWsMessageFail(getMessage("wsServer is not connect, please retry"));
            }
            return false;
        } else {
            BaseWsMessage wsMsg = obtainWsMessage(
                    wsMessageType,
                    mRequestManager.getCloudId(),
                    mRequestManager.getAccessKeyId(),
                    jsonMsg
            );
            mWsMessageManager.sendWsMessage(wsMsg, wsMessageType, listener);
            return true;
        }
    }

    /**
     * Only KEY_BACK is mapped. It is turned into the remote key code and sent as a press followed
     * by a release.
     */
    @Override
    public void sendKeyEvent(KeyType keyType) {
        switch (keyType) {
            case KEY_BACK:
                final int keyCode = KeyEvent.KEYCODE_BACK;
                final int realKeyCode = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
                sendKeyboardEvent("keyDown", realKeyCode);
                sendKeyboardEvent("keyUp", realKeyCode);
                break;
            default:
                break;
        }
    }


    /**
     * Null or empty status strings are dropped; this is how a null from getCallbackData suppresses
     * a status. The UI listener comes first, and the player listener is used only when no UI
     * listener is set.
     */
    @Override
    protected void UiMessageSend(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        CountlyUtil.recordEvent("13504", msg);
        if (null == uiListener) {
            if (mListener != null) {
                mListener.HmcpPlayerStatusCallback(msg);

            }
        } else {
            uiListener.HmcpPlayerStatus(msg);
        }
    }

    @Override
    protected void UiMessageSend(int status, String msg) {
        UiMessageSend(getCallbackData(status, msg));
    }

    /**
     * Builds the status JSON. For example, status 6 with message x gives {"status":6,"data":"x"}.
     */
    @Override
    protected String getCallbackData(int status, String msg) {
        //切换流类型期间，除非switchCode为2，否则不回调状态1、3、20
        if (isChangeStreamType
                && (status == 1
                || status == 3
                || status == 20
        )) {
            if (switchStreamTypeData == null || switchStreamTypeData.switchCode != 2) {
                return null;
            }
        }
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(STATUS, status);
            jsonObj.put(DATA, msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    /**
     * 获取有效网速
     *
     * @param statusBundle
     * @return
     */
    public int getValidSpeed(Bundle statusBundle) {
        // A missing key reads as 0 from Bundle.getInt. Out-of-range values are clamped: -20
        // becomes 0 and 2147483647 becomes 2147400000.
        if (null == statusBundle) {
            return 0;
        }
        int speed = statusBundle.getInt("internetSpeed");
        if (speed > 2147400000) {
            speed = 2147400000;
        }
        if (speed < 0) {
            speed = 0;
        }
        return speed;
    }

    /**
     * Adds the SEI switch and the pass-through map to the request bundle after the parent has
     * filled it. A null bundle is left alone.
     */
    @Override
    protected void specialPlayRequest(Bundle bundle) {
        super.specialPlayRequest(bundle);
        if (bundle == null) {
            return;
        }
        bundle.putBoolean("h264_sei_data_enable", mSeiDataSwitch == 1 ? true : false);
        //应用层自定义给web的入参
        if (mTransmissionDataToSaas != null) {
            bundle.putSerializable("transmissionDataToSaas", mTransmissionDataToSaas);
        }
    }

    /**
     * playerstate and videoview resetState
     */
    protected void resetState() {
        // Reports cloud-service state 0 to the UI listener and clears the connect state. The value
        // 5 is kept.
        LogUtils.i(TAG, "==resetState===");
        curCloudServiceState = 0;
        CloudStateSend(0);
        if (curConnectState != 5) {
            curConnectState = 0;
        }
    }

    protected void CloudStateSend(int CloudState) {
        if (uiListener != null) {
            uiListener.CloudServiceState(CloudState);
        }
    }

    /**
     * Closes access through the request manager. Observers are cleared before the instance,
     * ws-server, upload, download and transfer sockets are closed.
     */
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

    /**
     * Returns the current manager without creating one. It is null before initManager and after
     * quitManager.
     */
    @Override
    final protected IWebSocket getWebSocketManager() {
        if (mWebSocketManager == null) {
            LogUtils.d(TAG, "new WebSocketManager = " + mWebSocketManager);
        }
        return mWebSocketManager;
    }

    /**
     * The socket manager is created first, because the request, message and ws-message managers
     * all take it. An existing request manager, which is a singleton, is pointed back at this
     * view. The cloud file manager starts observing ws-server messages after the subclass hook has
     * run.
     */
    protected void initManager() {
        LogUtils.i(TAG, "====initManager====");
        if (mWebSocketManager == null) {
            mWebSocketManager = new WebSocketManager(mAppContext);
        }
        if (mRequestManager == null) {
            //对HmcpRequest通过单例控制   不在去新建
            mRequestManager = HmcpRequest.getInstance(mContext, this, getWebSocketManager());
        }else {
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

    /**
     * Tears down in order: cache entries tagged TYPE_ACCESS:5, screenshot config, cloud service,
     * the retry loops, the socket manager and finally the request manager. Each field is set to
     * null, so a later initManager builds new ones. The shared cloudPlayInfo drops its socket
     * manager.
     */
    protected void quitManager() {
        LogUtils.i(TAG, "====quitManager======");
        String refreshStokenTag = String.format("%s:%s",
                BaseWebSocketManager.WebSocketType.TYPE_ACCESS,
                5);
        CacheUtil.removeByTag(refreshStokenTag);
        if (mScreenShotManager != null) {
            mScreenShotManager.setConfig(null);
        }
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

    /**
     * Does nothing when the ws-server socket is already up. An empty URL only records an event.
     * Otherwise the socket opens with simpleInstanceWsServerConnectionHandler, whose disconnect
     * path calls this method again.
     */
    protected void connectWsServer(String screenUrl) {
        LogUtils.i(TAG, "====connectWsServer====");
        if (getWebSocketManager() != null && getWebSocketManager().isConnect(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER)) {
            LogUtils.i(TAG, "====start2Play====already connect start play==");
            return;
        }
        if (TextUtils.isEmpty(screenUrl)) {
            CountlyUtil.recordEvent("12400");
        } else {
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
     * Returns true only for a misc data message passed to the listener after a "misc received"
     * reply is sent back. Replies to earlier sends cancel their retries or timers but still return
     * false, so the caller also passes them on. Non-JSON or non-misc text returns false.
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
            WsUploadDownloadBean ws = com.alibaba.fastjson.JSONObject.parseObject(messageObj, WsUploadDownloadBean.class);
            if (ws != null && TextUtils.equals(ws.type, "misc")) {
                BaseWsMessage wsMessage = parseData(messageObj);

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


    /**
     * Each brace-delimited object in the text is parsed separately and in order, so
     * {"cmd":1,...}{"cmd":2} first starts and then stops recording. cmd 0 enables recording, 1
     * starts it or asks for RECORD_AUDIO, 2 stops it, and 3 disables it after an error. The
     * pattern stops at the first closing brace, so nested objects are not matched whole.
     */
    protected void parseRecordMessage(String message) {

        if (isBackground) {
            LogUtils.d(TAG, "Audio-Record: parse record cmd no handle, cause isBackground. cmd: " + message);
            return;
        }
        LogUtils.e(TAG, "Audio-Record: parse record cmd: " + message);
        if (TextUtils.isEmpty(message) || !message.contains("cmd")) return;
        String regex = "\\{([^}])*\\}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()) {
            String item = matcher.group();
            try {
                RecordCmdResult recordCmdResult = JSON.parseObject(item, RecordCmdResult.class);

                if (recordCmdResult.getCmd() == 0) {
                    CountlyUtil.recordEvent("13201");
                    RecordHelper.getsInstance().setEnable(true);
                }
                if (recordCmdResult.getCmd() == 1) {
                    CountlyUtil.recordEvent("13203", RecordHelper.getsInstance().getSource().name() + "," + recordCmdResult.getParameter());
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
                CountlyUtil.recordErrorEvent("parseRecordMessage err: " + message);
            }
        }
    }

    /**
     * Starts again with the parameters of the last cmd 1. Nothing happens before one has arrived.
     */
    @Override
    public void startRecord() {
        if (mRecordResult != null && mRecordResult.getParm() != null) {
            startRecord(mRecordResult);
        }
    }

    /**
     * Every recorded chunk is sent straight to the ws-server socket through the record data
     * listener.
     */
    private void startRecord(RecordCmdResult recordCmdResult) {
        RecordHelper.getsInstance().start(recordCmdResult.getParm());
        RecordHelper.getsInstance().setRecordDataListener(new RecordHelper.RecordDataListener() {
            @Override
            public void onData(byte[] data) {
                sendWsMessageRecord(data);
            }
        });
    }

    /**
     * Wraps text as a message object. For example, getMessage("x") returns {"message":"x"}.
     */
    protected String getMessage(String message) {
        jsonMap.clear();
        jsonMap.put("message", message);
        JSONObject jsonObject = JsonUtil.getJsonObj(jsonMap);
        return jsonObject.toString();
    }

    /**
     * Resets the static x86 flag, binds the shared cloud file and screenshot singletons and checks
     * the wake-lock permission. new Handler() binds to the calling thread's looper, so
     * construction needs a looper thread. The one-shot layout listener removes itself and records
     * the first measured size.
     */
    private void init(Context context) {
        IS_X86_GAME = false;
        mCloudFileManager = CloudFileManager.getInstance();
        mCloudFileManager.setContext(context);

        mHandler = new Handler();
        mScreenShotConfig = new ScreenShotManager.ScreenShotConfig();
        mScreenShotManager = ScreenShotManager.getInstance();

        hasWakeLockPermission = PermissionUtil.checkSelfPermission(getContext(), Manifest.permission.WAKE_LOCK);

        //增加全局布局监听
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
     * Age comes before the counters: once the URL is older than REFRESH_STOKEN_VALID_TIME seconds,
     * every type answers true. Otherwise type 0, 1 or 2 compares its own counter with
     * WS_RETRY_MAX_TIMES. With a limit of 3, a transfer count of 3 and type 2 give true. Any other
     * type gives false.
     */
    protected boolean isNeedRefreshStoken(int type) {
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

    /**
     * A bundle with a game bid sets the access key and channel. Otherwise a registered access key,
     * if there is one, becomes the access key. The bundle must not be null.
     */
    protected void parseDebugConfig(Bundle config) {
        if (config.containsKey(HmcpManager.GAME_BID)){
            //debug场景的初始化
            CountlyUtil.mAccessKey = config.getString(HmcpManager.GAME_BID, "");
            CountlyUtil.mChannelId = config.getString(HmcpManager.CHANNEL_ID, "");
        } else if (!TextUtils.isEmpty(CountlyUtil.mRegisterAccessKey)){
            CountlyUtil.mAccessKey = CountlyUtil.mRegisterAccessKey;
        }

    }

    /**
     * Adds the current status snapshot to each lifecycle event.
     */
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

    /**
     * Sends STOP_RECORD to the cloud side before stopping local capture with stop(false). The
     * ws-server disconnect path calls stop(true) instead.
     */
    protected void stopRomRecord(Source source) {
        CountlyUtil.recordEvent("13210", source.name());
        LogUtils.d(TAG, "Audio-Record: stopRomRecord");
        sendWsMessageRecord("STOP_RECORD");
        RecordHelper.getsInstance().stop(false);
    }

    /**
     * Skipped when pause capture is disabled or an unused shot is still held; hideScreenShot is
     * what clears the old shot. The latch is replaced before the request, so the callbacks count
     * down the new latch.
     */
    protected void internalScreenShot() {
        if (mGlobalConfig != null && !mGlobalConfig.getPauseCaptureEnable()) {
            LogUtils.d(TAG, "ScreenShot cannot work by pauseCaptureEnable");
            return;
        }

        if (mScreenShotBitmap != null && !mScreenShotBitmap.isRecycled()) {
            // 上一次的截图仍在使用，不进行后续逻辑
            LogUtils.d(TAG, "ScreenShot->last screen shot is worked");
            return;
        }
        LogUtils.d(TAG, "ScreenShot->to capture frame");
        screenShotCompletionLatch = new CountDownLatch(1);
        mScreenShotManager.screenShot(this);
    }

    /**
     * Needs a stored shot and pause capture enabled. The cover ImageView is created once; the
     * bitmap is then copied under lock, rotated 90 degrees only in portrait, and shown.
     */
    protected void showScreenShot()  {
        if (mGlobalConfig != null && !mGlobalConfig.getPauseCaptureEnable()) {
            LogUtils.d(TAG, "ScreenShot cannot work by pauseCaptureEnable");
            return;
        }

        if (mScreenShotBitmap == null) {
             LogUtils.d(TAG, "ScreenShot->nothing to show screen shot is null");
            return;
        }

        // The cover goes to index 1 when the first child is a render view, so it sits above the
        // video. Otherwise it goes to index 0.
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
            synchronized (mScreenShotBitmap) {
                if (mScreenShotBitmap != null && !mScreenShotBitmap.isRecycled()) {
                    shotBitmap = mScreenShotBitmap.copy(mScreenShotBitmap.getConfig(),
                            mScreenShotBitmap.isMutable());
                }
            }
        }
        if (shotBitmap != null) {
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

    /**
     * Recycles both the displayed copy and the stored shot, then hides the cover, so the next
     * internalScreenShot can capture again.
     */
    protected void hideScreenShot() {
        if (screenCover == null) {
            LogUtils.d(TAG, "ScreenShot->screenCover is null when hide screen shot");
            return;
        }
        LogUtils.d(TAG, "ScreenShot->hide screen shot");
        BitmapDrawable drawable = (BitmapDrawable) screenCover.getDrawable();
        if (drawable != null) {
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

    /**
     * Reuses an existing manager. The interval is -1 when there is no request manager, and this
     * view receives the streaming callbacks.
     */
    protected void startReportClockDiffLatency() {
        if (videoViewDelayReportManager == null) {
            videoViewDelayReportManager = new VideoViewDelayReportManager(this);
        }
        int interval = -1;
        if (mRequestManager != null) {
            interval = mRequestManager.getReportFrameDelayInterval();
        }
        videoViewDelayReportManager.setStreamingMonitorEnable(mGlobalConfig.getStreamingMonitorEnable());
        videoViewDelayReportManager.setStreamingCallback(this);
        videoViewDelayReportManager.startCollectionReport(interval);
    }

    protected void stopReportClockDiffLatency() {
        if (videoViewDelayReportManager != null) {
            videoViewDelayReportManager.stopCollectionReport();
            videoViewDelayReportManager = null;
        }
    }

    /**
     * Sends only when the ws-server socket is connected. Otherwise the command is dropped.
     */
    private void sendWsMessageRecord(String message) {
        BaseWebSocketManager.WebSocketType instance = BaseWebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        if (mWebSocketManager != null && mWebSocketManager.isConnect(instance)) {
            mWebSocketManager.sendTextMessage(instance, message);
            LogUtils.i(TAG, "Audio-Record: ====sendWsMessageRecord=====" + message);
        }
    }

    /**
     * Checks run in order: listener, file name and path, running task, marked URL time, token age.
     * An expired token parks the file, asks for a new stoken and starts a 30 s timer, and
     * checkHangUpTask later resumes the file. Otherwise the one file goes to the manager, and its
     * results reach the callback helpers.
     */
    private void internalUpload(final CloudFile file) {
        if (mCloudOperationListener == null) {
            CountlyUtil.recordEvent("12603", "callback interface is null");
            LogUtils.d(TAG, "CloudOperationListener is null, do not execute upload task");
            return;
        }
        if(file == null || TextUtils.isEmpty(file.getName()) || TextUtils.isEmpty(file.getPath())){
            String msg = "files is null or size = 0";
            callbackStop(CloudOperation.UPLOAD, getMessage(msg));
            LogUtils.d(TAG, "cloud-file: " + msg);
            return;
        }
        if (mCloudFileManager.isRunning(CloudOperation.UPLOAD)) {
            String msg;
            if (getWebSocketManager() != null && getWebSocketManager().isConnect(BaseWebSocketManager.WebSocketType.TYPE_UPLOAD)) {
                msg = "Task already running";
            } else {
                msg = "upload web-socket is disconnect";
            }
            callbackStop(CloudOperation.UPLOAD, getMessage(msg));
            LogUtils.d(TAG, "cloud-file: " + msg);
            return;
        }
        if (webSocketUrlTimeStamp == -1L) {
            LogUtils.d(TAG, "cloud-file: never mark web-socket url time stamp");
            callbackStop(CloudOperation.UPLOAD, getMessage("web-socket url is null"));
            return;
        }
        //如果STOKEN已经失效,需要挂起上传任务
        if (!mCloudFileManager.checkTokenValid(webSocketUrlTimeStamp)) {
            LogUtils.d(TAG, "cloud-file: web-socket token valid time is expire");
            refreshStoken(0, "upload file web-socket stoken expire", false);
            CountlyUtil.recordEvent("12607", "upload task is hang up");
            mCloudFileManager.hangUp(CloudOperation.UPLOAD, file);
            startHangUpTimer(CloudOperation.UPLOAD);
            return;
        }
        ArrayList<CloudFile> upFiles = new ArrayList<>();
        upFiles.add(file);
        mCloudFileManager.upload(upFiles, new IUpDownloadListener() {
            @Override
            public void onSuccess(CloudOperation operation, CloudFile file) {
                callbackSuccess(operation, file);
            }

            @Override
            public void onStop(CloudOperation operation, String msg, List<CloudFile> stopFiles) {
                callbackStop(operation, getMessage(msg));
            }

            @Override
            public void onFail(CloudFile file, String msg) {
                // The message becomes path+name[reason]. For /a/ and b.txt with reason timeout it
                // is /a/b.txt[timeout], which is then wrapped by getMessage.
                if (file != null) {
                    msg = file.getPath() + file.getName() + "[" + msg + "]";
                }
                msg = getMessage(msg);
                callbackError(CloudOperation.UPLOAD, msg);
                LogUtils.d(TAG, "cloud-file: " + msg);
            }

            @Override
            public void onComplete(CloudOperation operation) {
                callbackFinish(operation);
            }

            @Override
            public void onError(CloudOperation operation, String msg) {
                callbackError(operation, msg);
            }

            @Override
            public IWebSocket getWebSocket() {
                return AbsIjkVideoView.this.getWebSocket();
            }

            @Override
            public String getDownloadUrl() {
                return null;
            }

            @Override
            public String getUploadUrl() {
                return AbsIjkVideoView.this.getUploadUrl();
            }

            @Override
            public String getBid() {
                return AbsIjkVideoView.this.getBid();
            }

            @Override
            public String getCid() {
                return AbsIjkVideoView.this.getCid();
            }

            // A hang-up raised during the transfer parks the file, cancels the running task and
            // asks for a new stoken, just like the expired-token path. A false flag does nothing.
            @Override
            public void onHangUp(boolean isHangUp) {
                if (!isHangUp) {
                    return;
                }
                mCloudFileManager.hangUp(CloudOperation.UPLOAD, file);
                mCloudFileManager.cancel(CloudOperation.UPLOAD);
                refreshStoken(0, "web-socket connect fail and retry", false);
                CountlyUtil.recordEvent("12607", "upload task is hang up");
                startHangUpTimer(CloudOperation.UPLOAD);
            }
        });
    }

    /**
     * Unlike upload, the path is optional. An empty path uses DownloadTask.DOWNLOAD_FILE_PATH.
     * Otherwise a separator is appended if missing and the directory is created. A failed mkdirs
     * is reported as an error, not as a stop.
     */
    private void internalDownload(final CloudFile file) {

        if (mCloudOperationListener == null) {
            CountlyUtil.recordEvent("12613", "callback interface is null");
            LogUtils.d(TAG, "CloudOperationListener is null, do not execute download task");
            return;
        }
        if(file == null || TextUtils.isEmpty(file.getName())){
            String msg = "files is null or size = 0";
            callbackStop(CloudOperation.DOWNLOAD, getMessage(msg));
            LogUtils.d(TAG, "cloud-file: " + msg);
            return;
        }
        // For example, dir/x becomes dir/x/ before the directory check, so later joins of path and
        // name form a valid file path.
        if (TextUtils.isEmpty(file.getPath())) {
            file.setPath(DownloadTask.DOWNLOAD_FILE_PATH);
        }else {
            try {
                if(!file.getPath().endsWith(File.separator)){
                    file.setPath(file.getPath() + File.separator);
                }
                File path = new File(file.getPath());
                if(!path.exists()){
                    if(path.mkdirs()){
                        LogUtils.i(TAG, "cloud-file: make file path success:" + file.getPath());
                    }else {
                        String msg = "make file path failed, please check download file path or permission!";
                        callbackError(CloudOperation.DOWNLOAD, getMessage(msg));
                        LogUtils.e(TAG, "cloud-file: " + msg);
                        return;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                String msg = "file path make faile:" + e.getMessage();
                callbackError(CloudOperation.DOWNLOAD, getMessage(msg));
                LogUtils.e(TAG, "cloud-file: " + msg);
                return;
            }
        }
        if (mCloudFileManager.isRunning(CloudOperation.DOWNLOAD)) {
            String msg = "Task already running";
            callbackStop(CloudOperation.DOWNLOAD, getMessage(msg));
            LogUtils.d(TAG, "cloud-file: " + msg);
            return;
        }
        if (webSocketUrlTimeStamp == -1L) {
            LogUtils.d(TAG, "cloud-file: never mark web-socket url time stamp");
            callbackStop(CloudOperation.DOWNLOAD, getMessage("web-socket url is null"));
            return;
        }
        //如果STOKEN已经失效,需要挂起下载任务
        if (!mCloudFileManager.checkTokenValid(webSocketUrlTimeStamp)) {
            LogUtils.d(TAG, "cloud-file: web-socket token valid time is expire");
            refreshStoken(0, "download file web-socket stoken expire", false);
            CountlyUtil.recordEvent("12617", "download task is hang up");
            mCloudFileManager.hangUp(CloudOperation.DOWNLOAD, file);
            startHangUpTimer(CloudOperation.DOWNLOAD);
            return;
        }
        ArrayList<CloudFile> downFiles = new ArrayList<>();
        downFiles.add(file);
        mCloudFileManager.download(downFiles, new IUpDownloadListener() {

            @Override
            public void onSuccess(CloudOperation operation, CloudFile file) {
                callbackSuccess(operation, file);
            }

            @Override
            public void onStop(CloudOperation operation, String msg, List<CloudFile> stopFiles) {
                callbackStop(operation, getMessage(msg));
            }

            @Override
            public void onFail(CloudFile file, String msg) {
                if (file != null) {
                    msg = file.getPath() + file.getName() + "[" + msg + "]";
                }
                msg = getMessage(msg);
                LogUtils.d(TAG, "cloud-file: " + msg);
                callbackError(CloudOperation.DOWNLOAD, msg);
            }

            @Override
            public void onComplete(CloudOperation operation) {
                callbackFinish(operation);
            }

            @Override
            public void onError(CloudOperation operation, String msg) {
                callbackError(operation, msg);
            }

            @Override
            public IWebSocket getWebSocket() {
                return AbsIjkVideoView.this.getWebSocket();
            }

            @Override
            public String getUploadUrl() {
                return null;
            }

            @Override
            public String getDownloadUrl() {
                return AbsIjkVideoView.this.getDownloadUrl();
            }

            @Override
            public String getBid() {
                return AbsIjkVideoView.this.getBid();
            }

            @Override
            public String getCid() {
                return AbsIjkVideoView.this.getCid();
            }

            @Override
            public void onHangUp(boolean isHangUp) {
                LogUtils.i("cloud-file: ", "download task hang up :" + isHangUp);
                if (!isHangUp) {
                    return;
                }
                //下载挂起
                mCloudFileManager.hangUp(CloudOperation.DOWNLOAD, file);
                //取消当前下载
                mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
                //获取STOKEN
                refreshStoken(0, "web-socket connect fail and retry", false);
                CountlyUtil.recordEvent("12607", "download task is hang up");
                startHangUpTimer(CloudOperation.DOWNLOAD);
            }
        });

    }

    /**
     * Each callback helper records an event for its direction and then passes the result to the
     * app listener, if one is still set.
     */
    private void callbackStop(CloudOperation operation, String msg) {
        if (operation == CloudOperation.UPLOAD) {
            CountlyUtil.recordEvent("12603", msg);
        } else {
            CountlyUtil.recordEvent("12613", msg);
        }
        if(mCloudOperationListener != null){
            mCloudOperationListener.onStop(operation, msg);
        }
    }

    private void callbackSuccess(CloudOperation operation, CloudFile file) {
        if (operation == CloudOperation.UPLOAD) {
            CountlyUtil.recordEvent("12602");
        } else {
            CountlyUtil.recordEvent("12612");
        }
        if(mCloudOperationListener != null){
            mCloudOperationListener.onSuccess(operation, file);
        }
    }

    private void callbackError(CloudOperation operation, String msg) {
        if (operation == CloudOperation.UPLOAD) {
            CountlyUtil.recordEvent("12605", msg);
        } else {
            CountlyUtil.recordEvent("12615", msg);
        }
        if(mCloudOperationListener != null){
            mCloudOperationListener.onError(operation, msg);
        }
    }

    private void callbackFinish(CloudOperation operation) {
        if (operation == CloudOperation.UPLOAD) {
            CountlyUtil.recordEvent("12606");
        } else {
            CountlyUtil.recordEvent("12616");
        }
        if(mCloudOperationListener != null){
            mCloudOperationListener.onFinish(operation);
        }
    }

    private void callbackCancel(CloudOperation operation) {
        if (operation == CloudOperation.UPLOAD) {
            CountlyUtil.recordEvent("12604");
        } else {
            CountlyUtil.recordEvent("12614");
        }
        if(mCloudOperationListener != null){
            mCloudOperationListener.onCancel(operation);
        }
    }

    private void internalCancelUpload() {
        mCloudFileManager.cancel(CloudOperation.UPLOAD);
    }

    private void internalCancelDownload() {
        mCloudFileManager.cancel(CloudOperation.DOWNLOAD);
    }

    private void showVideoDialog() {
        LogUtils.i(TAG, "timeframe==showVideoDialog = ");
        SendSceneState.startPlayingTitles(getContext(), mListener);
    }


    /**
     * Does nothing without a request manager or a cloud id, and the listener is not called then.
     */
    @Override
    public void queryControlUsers(OnContronListener lisitener) {
        LogUtils.i(TAG,"queryControlUsers() " + mRequestManager + ";" + this.getCid());
        if (mRequestManager != null && !TextUtils.isEmpty(this.getCid())) {
            mRequestManager.queryX86ControlInfo(
                    HmcpManager.getInstance().getCloudId(),lisitener);
        }
    }

    @Override
    public void distributeControlPermit(List<ControlInfo> list, OnContronListener lisitener) {
        LogUtils.i(TAG,"distributeControlPermit()" + mRequestManager + "; "+ this.getCid());
        if (mRequestManager != null && !TextUtils.isEmpty(this.getCid())) {
            mRequestManager.requestX86ControlDistribute(
                    HmcpManager.getInstance().getCloudId(),list,lisitener);
        }
    }

    /**
     * One timer per direction. Starting one cancels the previous timer for that direction, and
     * each runs for 30 000 ms.
     */
    private void startHangUpTimer(CloudOperation operation) {
        cancelhangUpTimer(operation);
        if (operation == CloudOperation.UPLOAD) {
            mHangUpUpCountDown = new HangUpUpCountDown();
            mHangUpUpCountDown.startTimeCountDown(30000L, null);
            CountlyUtil.recordEvent("12607", "hang up timer start, count_down_time:30s");
        } else {
            mHangUpDownCountDown = new HangUpDownCountDown();
            mHangUpDownCountDown.startTimeCountDown(30000L, null);
            CountlyUtil.recordEvent("12617", "hang up timer start, count_down_time:30s");
        }
    }

    private void cancelhangUpTimer(CloudOperation operation) {
        if (operation == CloudOperation.UPLOAD) {
            if (mHangUpUpCountDown != null) {
                CountlyUtil.recordEvent("12607", "hang up timer cancel");
                mHangUpUpCountDown.cancelTimeCountDown();
            }
            mHangUpUpCountDown = null;
        } else {
            if (mHangUpDownCountDown != null) {
                CountlyUtil.recordEvent("12617", "hang up timer cancel");
                mHangUpDownCountDown.cancelTimeCountDown();
            }
            mHangUpDownCountDown = null;
        }
    }

    //缓存CID和缓存时间处理
    private void saveAndResetCidCacheData(long cidExpireInterval) {
        // When the new interval differs from the stored one, the cidCacheTimer is cancelled and
        // cid_cache_expire_time is set to 0. The new interval is always saved.
        long lastCidExpireInterval = DataUtils.getSharedInstance(getContext()).getPreferences("cid_cache_interval", Constants.DEFAULT_CID_CACHE_INTERVAL);
        if (cidExpireInterval != lastCidExpireInterval) {
            CountDownUtil.cancel("cidCacheTimer", getContext());
            DataUtils.getSharedInstance(getContext()).putPreferences("cid_cache_expire_time", 0L);
        }
        DataUtils.getSharedInstance(getContext()).putPreferences("cid_cache_interval", cidExpireInterval);
    }

    /**
     * A positive resource id is applied to the parent view. If there is no parent view, the cast
     * or call fails, and the view itself gets Constants.LOADING_BG instead.
     */
    private void setBackground(){
        LogUtils.d(TAG, "setVerticalBackground setVerticalBackground start");
        if (verticalBackground > 0){
            try {
                ((View) this.getParent()).setBackgroundResource(verticalBackground);
                LogUtils.d(TAG, "setVerticalBackground setBackgroundResource:" + verticalBackground);
            } catch (Exception e) {
                LogUtils.d(TAG, "setVerticalBackground exception:" + e.toString());
                this.setBackgroundColor(Constants.LOADING_BG);
                e.printStackTrace();
            }
        } else {
            LogUtils.d(TAG, "setVerticalBackground setBackgroundResource default:" + Constants.LOADING_BG);
            this.setBackgroundColor(Constants.LOADING_BG);
        }
    }

    @Override
    public GameArchitectureType getGameArchitectureType() {
        return IS_X86_GAME ?  GameArchitectureType.X86 : GameArchitectureType.ARM;
    }

    /**
     * Needs an Activity context. Any failure, including a context that is not an Activity, is
     * caught and only printed.
     */
    protected void setScreenBrightness(float value) {
        try {
            WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
            params.screenBrightness = value;
            ((Activity) getContext()).getWindow().setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Public calls always use switchCode 1.
     */
    @Override
    public void switchStreamType(final StreamType streamType, final OnSwitchStreamTypeListener onSwitchStreamTypeListener) {
        switchStreamType(streamType, 1, onSwitchStreamTypeListener);
    }


    /**
     * Rejects a null target, the current type, a device on the blacklist and calls from
     * background, each with its own error. On success isChangeStreamType is true only while
     * releaseNotStop and onChange run. Nothing is called back when no change listener is set.
     */
    protected void switchStreamType(final StreamType streamType, final int switchCode, final OnSwitchStreamTypeListener onSwitchStreamTypeListener) {
        LogUtils.d(TAG, "streamType:" + streamType + ",switchCode:" + switchCode);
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
        if (mRequestManager != null && mRequestManager.isInTvRtcBlackList()) {
            Utils.switchStreamTypeResultCallback(streamType, switchCode, false, onSwitchStreamTypeListener, SwitchStreamTypeError.IN_DEVICE_BLACK_LIST);
        } else if (!isBackground && mRequestManager != null) {
            mRequestManager.getSwitchStreamTypeRequest(streamType, switchCode, onSwitchStreamTypeListener, new OnGetSwitchStreamTypeResultListener() {
                @Override
                public void getSwitchStreamTypeResult(GetSwitchStreamTypeResult result) {
                    int apkType = Utils.apkTypeString2Int(result.apkType);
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
     * Recycles the previous capture even if the new bitmap is rejected, and keeps an accepted
     * bitmap. It samples every 10th pixel on both axes but divides counts by all pixels. For a
     * 100×100 bitmap and max 0.5, a run of 50 equal samples reaches the threshold. It returns 2, 4
     * or 1 at the first threshold reached, else 3.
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
        final int step = 10;
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();
        int backgroundCount = 0;
        int backgroundCountDark = 0;
        int backgroundCount2 = 0;
        int color;
        int lastColor = 0;
        for (int x = 0; x < w; x += step) {
            for (int y = 0; y < h; y += step) {
                color = bitmap.getPixel(x, y);
                String hexString = Integer.toHexString(color);
                // Counts runs of equal consecutive samples. The first sample is compared with 0,
                // so a transparent first pixel already counts. The dark counter never resets,
                // while the other two restart on any color change.
                if (color == lastColor) {
                    if (color == 0) {
                        backgroundCount++;
                    }
                    if ("ff000000".equals(hexString)) //黑屏标志
                    {
                        backgroundCountDark++;
                    }
                    backgroundCount2++;
                } else {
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

    /**
     * Replaces any running timer; timeout fires after 3000 ms unless requestRemoteImageList
     * cancels it.
     */
    private void startRequestImageListTimer() {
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

    /**
     * 将错误信息转为 JSON 并回调给上层
     */
    protected JSONObject callbackHmcpError(ErrorInfo errorInfo, int status) {
        // Copies every error entry into JSON and adds errorCodeWithoutCid by cutting at the first
        // dash, so 100099009-abc gives 100099009. It then adds status and sends the JSON. An empty
        // map sends nothing and returns an empty object. errorCode must be a String, or the cast
        // fails into the catch.
        JSONObject jsonObject = new JSONObject();
        if (null != errorInfo && errorInfo.getErrorMap().size() != 0) {
            LogUtils.i(TAG, "callbackHmcpError：" + errorInfo.getErrorMap().toString());
            try {
                for (Map.Entry<String, Object> entry : errorInfo.getErrorMap().entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                    if ("errorCode".equals(entry.getKey())) {
                        String errorCode = (String) entry.getValue();
                        if (errorCode.split("-").length > 1) {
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

    /**
     * Looks the key up in the service meta infos and passes value to StringUtils.replaceString.
     * Before the meta infos arrive, only prompt_network_unavailable has a local fallback, and
     * other keys start from an empty tip. A missing value is recorded as an error, except for
     * bw_check_large_file_url.
     */
    protected String getMetaInfoByKey(String key, String value) {
        LogUtils.i(TAG, "==getMetaInfoByKey====" + "key===" + key + "===value===" + value);
        String tip = "";
        if (null != mMetaInfos) {
            if (!TextUtils.isEmpty(key)) {
                tip = mMetaInfos.get(key);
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

    /**
     * Picks one of four meta templates, based on whether a total count exists and whether timeStr
     * is set, and passes the queue index as the value. A non-empty tip is used in place of the
     * template but gets the same later replacements. A null payload or null data gives an empty
     * string.
     */
    protected String getIntervalTimePrompt(CommonPayload commonPayload, String tip) {

        if (null != commonPayload && null != commonPayload.data) {
            if (commonPayload.data.waitTotalNum == 0) {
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

    /**
     * With no total count only the index is filled in. Otherwise the total count is filled in as a
     * second replacement.
     */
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

    /**
     * Always refuses. A present callback is told false at once, and the method returns false in
     * both cases.
     */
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


    /**
     * Only the head of the queue goes to the listener. On x86 games, handlePermissionResult
     * removes the answered name and shows the next one. For example, asking CAMERA then
     * RECORD_AUDIO shows CAMERA now and RECORD_AUDIO after CAMERA's result. A name already queued
     * is not added twice.
     */
    public void requestPermission(String permission) {
        if (null != mListener) {
            CountlyUtil.recordEvent("12278", permission);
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
     * Side effect: updates isNetworkOk. Returns the ConnectivityManager type of the active
     * network, or -1 when none is available.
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


    /**
     * Stops early while a cloud-service request is in flight, without network (reporting status
     * 6), or before play set mAppName. Otherwise it resets states and drops the sockets. It then
     * reconnects access directly when control is held, or applies for cloud service again. Nothing
     * happens without a socket manager.
     */
    protected void rePlay() {
        LogUtils.e(TAG, "===rePlay ====");
        if (null != mRequestManager && mRequestManager.isGetCloudServiceRequestV2Requesting()) {
            LogUtils.d(TAG, "replay cancel because last 211 not response");
            return;
        }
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
            resetState();
            mPlayerState = STATE_DEFAULT;
            isNeedShowSwitchSuccess = false;
            disconnectSocketIo(true, true, true);
            if (mRequestManager != null) {
                //已获取控制权时断开并重新连接接入服务
                if (isGetContron) {
                    getWebSocketManager().disconnect2Access();
                    mRequestManager.getCloudService(0, 1);
                    mRequestManager.connect2Access(1, false);
                } else {
                    mRequestManager.getReCloudServiceRequestV2();
                }
            }
        }
    }

    /**
     * ack 0 is a message from the far side. An unsupported config drops it. A pay-pull result
     * removes its cached entry, reads code 200 as success and tells the waiting listener. Other
     * payloads go to forwardMessageToApplication.
     */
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
            // A successful pay-pull ack does not finish the send. Its listener is moved from the
            // resend list into the cache for 6000 ms to wait for the result, and mCacheListener
            // reports false on expiry. Other acks only remove the resend entry.
            boolean isSendMessageSuccess = "200".equals(message.code);
            if (Utils.checkIsVirtualGamePadPullPayMessage(message.payload)) {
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
                if (null != mMessageManager) {
                    mMessageManager.removeSendMessage(true, message);
                }
            }
        }
    }

    /**
     * Marks the cloud service as prepared (2), takes on the switch data and extParam, and reports
     * switch success. Play info is synced only when both sides have it, and getCloudPlayInfo
     * returns null in this class.
     */
    @Override
    public void loadSwitchStreamTypeData(SwitchStreamTypeData data) {
        curCloudServiceState = 2;
        switchStreamTypeData = data;
        if (switchStreamTypeData != null) {
            setExtParam(switchStreamTypeData.extParam);
            Utils.switchStreamTypeResultCallback(data.getStreamType(),
                    data.switchCode, true, data.mOnSwitchStreamTypeListener, null);
            if (null != data.cloudPlayInfo && null != getCloudPlayInfo()) {
                getCloudPlayInfo().syncStatus(data.cloudPlayInfo);
            }
        }
    }

    /**
     * On x86, a granted RECORD_AUDIO starts HmAudioManager recording, and the queue moves to the
     * next permission. On every architecture, the callback stored for this permission, if any, is
     * called once and removed.
     */
    @Override
    public void handlePermissionResult(String permission, boolean granted) {
        if (getGameArchitectureType() == GameArchitectureType.X86) {
            if (!TextUtils.isEmpty(permission)) {
                CountlyUtil.recordEvent("12279", permission + ";" + (ActivityCompat.checkSelfPermission(getContext(), permission) == 0));
            }
            if ("android.permission.RECORD_AUDIO".equals(permission)) {
                if (GameActionUtil.isRecordPermissionAllowed(mContext)) {
                    HmAudioManager.getInstance().startRecord();
                } else {
                    LogUtils.d(TAG, "RECORD_AUDIO isNotGranted");
                }
            }

            mPermissionQueue.remove(permission);
            String nextPer = mPermissionQueue.poll();
            if (!TextUtils.isEmpty(nextPer)) {
                if (null != mListener) {
                    mListener.onPermissionNotGranted(nextPer);
                } else {
                    LogUtils.e(TAG, "mListener is null");
                    CountlyUtil.recordEvent("12200", "mListener is null");
                }
            }

        }
        synchronized (mPermissionCBs) {
            HmPermissionCallback callback = mPermissionCBs.get(permission);
            if (null == callback) {
                Log.e(TAG, "Permission of " + permission + " callback is null.");
                return;
            }

            callback.handlePermissionResult(granted);
            mPermissionCBs.remove(permission);
        }
    }


    /**
     * While IPv4-first is still pending and IPv6 has not been used, it clears the IPv4-first flag
     * and reconnects at once. Otherwise it starts a ReconnectAccess for 2000 ms. startTimer
     * ignores the reason for type 1.
     */
    protected void reconnectAccess(String reason) {
        if (DnsManager.mIsIpv4FirstUse && !DnsManager.mIsUsedIpv6) {
            LogUtils.e(TAG, "OperationStream===reconnectAccess immediately====");
            //ipv4优先，在进行ipv6时直接进行降级
            DnsManager.mIsIpv4FirstUse = false;
            CountlyUtil.recordErrorEventRaw("access ipv6 fail,IVP4 first reconnect,no delay");
            beginReconnect();
        } else {
            LogUtils.e(TAG, "===reconnectAccess after2s====");
            startTimer(2000L, 2000L, 1, reason);
        }
    }

    /**
     * Same steps as ReconnectAccess.onFinish: skip after game over, clear the connect state unless
     * it is 5, count the attempt, and reconnect access with 1 if cloud service was obtained, else
     * 0.
     */
    protected void beginReconnect() {
        if (mPlayerState == STATE_GAME_OVER) {
            LogUtils.e(TAG, "===game over no ReconnectAccess ====");
            return;
        }
        LogUtils.e(TAG, "===ReconnectAccess  run====");
        if (curConnectState != 5) {
            curConnectState = 0;
        }
        int cloudServiceSuccess = isGetCloudServiceSuccess ? 1 : 0;
        mWsReconnectCount++;
        if (null != mRequestManager) {
            mRequestManager.connect2Access(cloudServiceSuccess, true);
        }
    }

    /**
     * Replaces any running timer of the same type. cause is used only by type 2, as the
     * TimeOutTask root cause. Unknown types do nothing.
     */
    public void startTimer(long millisInFuture, long countDownInterval, int type, String cause) {
        switch (type) {
            case 0:
                cancelTimer(mRefreshStokenTask);
                mRefreshStokenTask = new RefreshStokenTask(millisInFuture, countDownInterval);
                mRefreshStokenTask.start();
                break;
            case 1:
                cancelTimer(mReconnectAccess);
                mReconnectAccess = new ReconnectAccess(millisInFuture, countDownInterval);
                mReconnectAccess.start();
                break;
            case 2:
                cancelTimer(mTimeOutTask);
                mTimeOutTask = new TimeOutTask(millisInFuture, countDownInterval, cause);
                mTimeOutTask.start();
                break;
            case 3:
                cancelTimer(mWaitOperationFive);
                mWaitOperationFive = new WaitOperationFive(millisInFuture,
                        countDownInterval);
                mWaitOperationFive.start();
                break;
        }
    }


    /**
     * Cancelling a WaitOperationFive also resets both stream-url flags, so isWaitStreamUrlPre
     * answers false afterwards.
     */
    public void cancelTimer(CountDownTimer countDownTimer) {
        if (countDownTimer == null) {
            return;
        }
        if (countDownTimer instanceof WaitOperationFive) {
            //取消获取操控权定时器时，重置操控流地址的接收状态
            isOperationStreamUrlReceived = false;
            isOperationStreamUrlPreReceived = false;
        }
        countDownTimer.cancel();
    }

    protected boolean isPlaying() {
        return (mPlayerState == STATE_PLAYING);
    }

    /**
     * Returns without calling the listener when no cloud id is known or the player is not playing.
     */
    @Override
    public void relaunchGame(OnRelaunchGameListener listener) {
        recordLifeCycleEvent("relaunchGame");
        if (mRequestManager == null || TextUtils.isEmpty(mRequestManager.getCloudId())) {
            LogUtils.e(TAG, "relaunchGame(), mRequestManager is null or mRequestManager.getCloudId()=null");
            return;
        }
        if (!isPlaying()) {
            LogUtils.e(TAG, "relaunchGame failed! playState not playing");
            return;
        }
        mRequestManager.relaunchGame(listener);
    }

    /**
     * 释放播放相关资源
     */
    @Override
    public void onDestroy() {

        // Stops the background-queue timer first, then recycles both bitmaps and clears pending
        // mHandler work, helpers and listeners. Last it calls the static release methods of the
        // shared managers and drops the context.
        cancelExitQueueInBGTimer(ExitQueueInBGCancelType.ACTIVITY_FINISH);

        if (mLastCapture != null && !mLastCapture.isRecycled()) {
            mLastCapture.recycle();
            mLastCapture = null;
        }

        if (mScreenShotBitmap != null && !mScreenShotBitmap.isRecycled()) {
            mScreenShotBitmap.recycle();
            mScreenShotBitmap = null;
        }


        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mTransferHelper != null) {
            mTransferHelper.release();
            mTransferHelper = null;
        }

        if (mFrameDataProxy != null) {
            mFrameDataProxy.setHmFrameCallback(null);
            mFrameDataProxy.reset();
        }

        // 清理游戏手柄信息
        HmInputDeviceManager.clearGamePadsStatus();

        HmRtcAdapter.setCountlyEventRecorderCallback(null);

        if (null != mSeiReportMgr) {
            mSeiReportMgr.initInstance(false, 0, null);
        }

        if (null != videoViewDelayReportManager) {
            videoViewDelayReportManager.stopCollectionReport();
            videoViewDelayReportManager = null;
        }

        mSeiListener = null;
        mStreamingCallback = null;
        mCloudOperationListener = null;
        mCloudImageListListener = null;
        DnsManager.getInstance().release();
        HmcpManager.release();
        CloudFileManager.release();
        PingManager.getInstance().release();
        HmcpRequest.release();
        CountDownUtil.cancelAll();
        ScreenShotManager.release();
        if (mContext != null) {
            mContext= null;
        }
    }

    /**
     * Returns false unless the mode exists, the player is 1 or 2, gamePad is 1 or 2 and the
     * instance socket is connected. It then sends the start message and returns true.
     */
    protected boolean sendBattleGamePadStart(BattleMode mode) {
        if (null == mode) {
            LogUtils.d(TAG, "tv_battle->send battle game pad start fail, cause BattleMode is null");
            return false;
        }

        if (mode.player != 1 &&
                mode.player != 2) {
            String warn = "tv_battle->send battle game pad start fail, cause play is not validate: " + mode.player;
            LogUtils.d(TAG, warn);
            return false;
        }

        if (mode.battle == null) {
            LogUtils.d(TAG, "tv_battle->send battle game pad start fail, cause BattleMode.battle is null");
            return false;
        }

        if (mode.battle.gamePad != 1 &&
                mode.battle.gamePad != 2) {
            String warn = "tv_battle->send battle game pad start fail, cause game pad is not validate: " + mode.battle.gamePad;
            LogUtils.d(TAG, warn);
            return false;
        }

        if (null == mWebSocketManager) {
            LogUtils.d(TAG, "tv_battle->send battle game pad start fail, WebSocketManager is null");
            return false;
        }

        if (!mWebSocketManager.isConnect(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE)) {
            LogUtils.d(TAG, "tv_battle->send battle game pad start fail, instance socket is not connect");
            return false;
        }

        // gamePad=1: message="startGamePad:"
        // gamePad=2: message="startGamePad2:"
        String battleGamePad = String.format("startGamePad%s:",
                (mBattleMode.battle.gamePad == 1 ? "" : String.valueOf(mBattleMode.battle.gamePad)));
        mWebSocketManager.sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, battleGamePad);
        LogUtils.d(TAG, "tv_battle->battle game pad start send");
        return true;
    }

    /**
     * Only the local numbers "" and "2" are remapped, and only in a network battle (mode 1) with
     * player 1 or 2: gamePad 1 maps to "" and gamePad 2 to "2". An invalid gamePad falls back to
     * the player, where 1 gives "". Any other input, such as "3", is returned unchanged.
     */
    protected String getGamePadNumInBattle(String gamePadNum) {
        LogUtils.d(TAG, "tv_battle->convert game pad number, " +
                "gamePadNum=" + gamePadNum + "; BattleMode=" + mBattleMode);

        if ("".equals(gamePadNum) || "2".equals(gamePadNum)) {
            // 本地操控直接返回
            if (null == mBattleMode) {
                LogUtils.d(TAG, "tv_battle->convert game pad number, BattleMode is null");
                return gamePadNum;
            }

            if (mBattleMode.battle == null || mBattleMode.battle.mode != 1) {
                LogUtils.d(TAG, "tv_battle->local battle do not convert game pad number");
                return gamePadNum;
            }

            if (mBattleMode.player != 1 &&
                    mBattleMode.player != 2) {
                LogUtils.d(TAG, "tv_battle->convert game pad number, player is not in battle");
                return gamePadNum;
            }
            if (mBattleMode.battle.gamePad != 1 &&
                    mBattleMode.battle.gamePad != 2) {
                LogUtils.d(TAG, "tv_battle->convert game pad number, game pad is not validate: "
                        + mBattleMode.battle.gamePad);
                return mBattleMode.player == 1 ?
                        "" : "2";
            }

            LogUtils.d(TAG, "tv_battle->after convert game pad number: gamePadNum=" + gamePadNum);
            gamePadNum = mBattleMode.battle.gamePad == 1 ?
                    "" : "2";
        }
        return gamePadNum;
    }

    /**
     * -1 unless this is a network battle with a valid player and a gamePad of 1 or 2.
     */
    private int getGamePadForQRCode(BattleMode mode) {
        if (null == mode) {
            return -1;
        }
        if (mode.player != 1 &&
                mode.player != 2) {
            return -1;
        }
        if (mode.battle == null) {
            return -1;
        }
        if (mode.battle.mode != 1) {
            return -1;
        }
        if (mode.battle.gamePad != 1 &&
                mode.battle.gamePad != 2) {
            return  -1;
        }
        return mode.battle.gamePad;
    }

    /**
     * 对战模式下设备拔插事件中的终止收包
     */
    protected boolean sendGamePadStopWhenDeviceRemovedInBattle() {
        // 本地操控直接返回true, 终止收包
        if (null == mBattleMode) {
            return true;
        }
        // As player 1 or 2 in a battle the stop is withheld. Any other player value allows it.
        return !(mBattleMode.player == 1 ||
                mBattleMode.player == 2);
    }

    protected boolean sendGamePadStopWhenGameReleaseInBattle() {
        // 本地操控直接返回true, 终止收包
        if (null == mBattleMode) {
            return true;
        }
        // Only the joining player 2 keeps receiving when the game is released. The master and any
        // other value stop.
        return !(mBattleMode.player == 2);
    }

    /**
     * True only for player 1 or 2. A null mode counts as no battle.
     */
    protected boolean isBattle() {
        if (null == mBattleMode) {
            return false;
        }

        return mBattleMode.player == 1 ||
                mBattleMode.player == 2;
    }


    /**
     * Accepts the mapping only if it names isDpad2JoypadInBattle, has a version and enables that
     * flag. Each rejection leaves an empty ButtonMappingUtil instead of a partly parsed one.
     * Success sets input mode 1 and replaces the event map with the mapping's own.
     */
    private boolean initDpadBattleMappingData(String content) {
        if (TextUtils.isEmpty(content)) {
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, cause contents is empty or null");
            return false;
        }
        if (!content.contains("isDpad2JoypadInBattle")) {
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, not found isDpad2JoypadInBattle");
            return false;
        }

        buttonMappingUtil = new ButtonMappingUtil();
        buttonMappingUtil.initButtonMappings(content);
        mappingVersion = buttonMappingUtil.getVersion();
        if (TextUtils.isEmpty(mappingVersion)) {
            //当找不到可用的mapping version时，需要重置buttonMappingUtil，避免后续的逻辑处理出现混乱
            buttonMappingUtil = new ButtonMappingUtil();
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, not found version");
            return false;
        }
        if (!buttonMappingUtil.isDpad2JoypadInBattle()) {
            buttonMappingUtil = new ButtonMappingUtil();
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, cause isDpad2JoypadInBattle is false");
            return false;
        }

        setmCurrentInputMode(1);
        mappingEventMap.clear();
        LogUtils.d(TAG, "tv_battle->init dpad battle mapping data success");
        mappingEventMap = buttonMappingUtil.getMappingEventMap();
        return true;
    }

    /**
     * 更新状态/信息/信息列表，处理控制权转换操作
     *
     * @param what
     * @return int
     */
    private int processBattleOperation(int what, BattleMode battleMode) {
        //是否更新服务状态字段
        final int NOT_UPDATE_STATUS = 0;
        final int UPDATE_STATUS_ONE = 1;
        final int UPDATE_STATUS_TWO = 2;

        // Returns 0 when the mode is missing, the battle is not a network battle, the player is
        // not 1 or 2, the master gets master-out, or the joiner gets a joiner operation. Otherwise
        // 46 gives 1, and 47 or 48 give 2. For example, a joiner (player 2) receiving 46 gets 1.
        if (what != 46
                && what != 47
                && what != 48) {
            return NOT_UPDATE_STATUS;
        }

        if (null == battleMode) {
            LogUtils.d(TAG, "tv_battle->handle op, BattleMode is null");
            return NOT_UPDATE_STATUS;
        }

        if (null == battleMode.battle) {
            LogUtils.d(TAG, "tv_battle->handle op, BattleMode.battle is null");
            CountlyUtil.recordErrorEvent("handle op, BattleMode.battle is null");
            return NOT_UPDATE_STATUS;
        }
        if (null != battleMode.battle && battleMode.battle.mode != 1) {
            String error = "handle op, battle is not NETWORK_BATTLE: " + battleMode.battle.mode;
            LogUtils.d(TAG, "tv_battle->" + error);
            CountlyUtil.recordErrorEvent(error);
            return NOT_UPDATE_STATUS;
        }
        if (battleMode.player != 1 &&
                battleMode.player != 2) {
            String error = "handle op, not battle player: " + battleMode.player;
            LogUtils.d(TAG, "tv_battle->" + error);
            CountlyUtil.recordErrorEvent(error);
            return NOT_UPDATE_STATUS;
        }

        if (what == 46 &&
                battleMode.player == 1) {
            String error = "handle op, receive master out message when player is master";
            LogUtils.d(TAG, "tv_battle->" + error);
            CountlyUtil.recordErrorEvent(error);
            return NOT_UPDATE_STATUS;
        }

        if (battleMode.player == 2 &&
                (what == 47 ||
                        what == 48)) {
            String error = "handle op, receive joiner out message when player is joiner";
            LogUtils.d(TAG, "tv_battle->" + error);
            CountlyUtil.recordErrorEvent(error);
            return NOT_UPDATE_STATUS;
        }

        int ret = NOT_UPDATE_STATUS;
        switch (what) {
            case 46:
            case 47:
                ret = what == 46 ?
                        UPDATE_STATUS_ONE : UPDATE_STATUS_TWO;
                break;
            case 48:
                ret = UPDATE_STATUS_TWO;
                break;
        }

        return ret;
    }

    /**
     * 检查PSS内存占用和所需申请的内存
     *
     * @param needAllocate 所需申请的内存，以字节为单位
     */
    private boolean isAllowAllocate(int needAllocate) {
        float maxMemory = Utils.getSysMaxMemory();
        float freeMemory = Utils.getSysFreeMemory();
        float totalMemory = Utils.getSysTotalMemory();
        float reserve = 3 * 1024 * 1024;

        if (Constants.IS_DEBUG) {
            StringBuffer sb = new StringBuffer();
            sb.append(String.format(Locale.US, "maxMemory: %.2f MB", (maxMemory / (1024 * 1024)))).append("; ");
            sb.append(String.format(Locale.US, "totalMemory: %.2f MB", (totalMemory / (1024 * 1024)))).append("; ");
            sb.append(String.format(Locale.US, "freeMemory: %.2f MB", (freeMemory <= 0 ? freeMemory : (int) (freeMemory / (1024 * 1024))))).append("; ");
            sb.append(String.format(Locale.US, "needAllocate: %.2f MB", ((float) needAllocate / (1024 * 1024))));
            LogUtils.d(TAG, "ScreenShot->check memory, " + sb);
        }

        // Headroom is the max heap minus the used heap (total minus free), and it must exceed the
        // need plus 3 MiB. Example: max 256 MB, total 100 MB and free 20 MB leave 176 MB. A
        // 1920×1080 ARGB_8888 frame needs 8 294 400 bytes, about 7.9 MB, so it is allowed.
        boolean isAllocate = (maxMemory - (totalMemory - freeMemory)) > (needAllocate + reserve);
        if (!isAllocate) {
            StringBuffer sb = new StringBuffer();
            sb.append(String.format(Locale.US, "maxMemory: %.2f MB", (maxMemory / (1024 * 1024)))).append("; ");
            sb.append(String.format(Locale.US, "totalMemory: %.2f MB", (totalMemory / (1024 * 1024)))).append("; ");
            sb.append(String.format(Locale.US, "freeMemory: %.2f MB", (freeMemory <= 0 ? freeMemory : (int) (freeMemory / (1024 * 1024))))).append("; ");
            sb.append(String.format(Locale.US, "needAllocate: %.2f MB", ((float) needAllocate / (1024 * 1024))));
            CountlyUtil.recordEvent("12816", sb.toString());
        }

        return isAllocate;
    }
    /**
     * Mutable point with float coordinates. equals compares both coordinates exactly.
     */
    public static class FPoint {
        public float x;
        public float y;

        public FPoint() {
        }

        public FPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(Object obj) {
            return (obj instanceof FPoint) && this.x == ((FPoint) obj).x && this.y == ((FPoint) obj).y;
        }

        @Override
        public String toString() {
            return "( x = " + this.x + " , y = " + this.y + ")";
        }
    }

    /**
     * Does its work only in onFinish, with an empty onTick. The steps are the same as in
     * beginReconnect.
     */
    public class ReconnectAccess extends CountDownTimer {
        public ReconnectAccess(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (AbsIjkVideoView.this.mPlayerState == STATE_GAME_OVER) {
                LogUtils.e(AbsIjkVideoView.TAG, "===game over no ReconnectAccess ====");
                return;
            }
            LogUtils.e(AbsIjkVideoView.TAG, "===ReconnectAccess  run====");
            if (AbsIjkVideoView.this.curConnectState != 5) {
                AbsIjkVideoView.this.curConnectState = 0;
            }
            int cloudServiceState = AbsIjkVideoView.this.isGetCloudServiceSuccess ? 1 : 0;
            AbsIjkVideoView.this.mWsReconnectCount++;
            if (AbsIjkVideoView.this.mRequestManager != null) {
                AbsIjkVideoView.this.mRequestManager.connect2Access(cloudServiceState, true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * When it finishes, unless the game is over or the connect state is 5, it skips while waiting
     * for the main stream URL after the pre one. Otherwise it drops all sockets, reports status 8
     * and applies for cloud service again. The game-over case only logs and records.
     */
    public class RefreshStokenTask extends CountDownTimer {
        public RefreshStokenTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtils.i(AbsIjkVideoView.TAG, "===RefreshStokenTask implements Runnable====");
            if (!(AbsIjkVideoView.this.mPlayerState == STATE_GAME_OVER || AbsIjkVideoView.this.curConnectState == 5)) {
                if (AbsIjkVideoView.this.isWaitStreamUrlPre()) {
                    LogUtils.d(AbsIjkVideoView.TAG, "refreshStoken cancel because pooled restart receive op4.5 but not receive op5");
                    CountlyUtil.recordEvent("12200", "refreshStoken cancel because pooled restart receive op4.5 but not receive op5");
                    return;
                } else if (AbsIjkVideoView.this.mRequestManager != null) {
                    AbsIjkVideoView.this.disconnectSocketIo(true, true, true);
                    AbsIjkVideoView.this.UiMessageSend(StatusCallbackUtil.getCallbackData(8, ""));
                    AbsIjkVideoView.this.mRequestManager.getCloudService(0, 1);
                    return;
                } else {
                    return;
                }
            }
            LogUtils.e(AbsIjkVideoView.TAG, "===game over no refresh ====");
            CountlyUtil.recordEvent("12200", "RefreshStokenTask onFinish is executing:" + AbsIjkVideoView.this.currentStatusInfo());
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Without control it applies for cloud service again. With control it reports status 23 with
     * an error code, adding -cid when the cid is known and using the other code when ping-pong is
     * abnormal. The JSON is then sent as what 222, and mHmcpHandler releases only if cloud service
     * was obtained.
     */
    public class TimeOutTask extends CountDownTimer {
        private String rootCause;

        public TimeOutTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.rootCause = "";
        }

        public TimeOutTask(long millisInFuture, long countDownInterval, String rootCause) {
            super(millisInFuture, countDownInterval);
            this.rootCause = rootCause;
        }

        @Override
        public void onFinish() {
            if (AbsIjkVideoView.this.mRequestManager == null) {
                return;
            }
            if (!AbsIjkVideoView.this.isGetContron) {
                AbsIjkVideoView.this.mRequestManager.getReCloudServiceRequestV2();
                return;
            }
            String str = "100099009";
            if (AbsIjkVideoView.cloudPlayInfo != null && !AbsIjkVideoView.cloudPlayInfo.isPingPongNormal()) {
                str = "100099099";
            }
            String errorCode;
            if (!TextUtils.isEmpty(AbsIjkVideoView.this.mRequestManager.getCloudId())) {
                errorCode = str + "-" + AbsIjkVideoView.this.mRequestManager.getCloudId();
            } else {
                errorCode = str;
            }
            AbsIjkVideoView.this.object = AbsIjkVideoView.this.callbackHmcpError(new ErrorInfo().put("errorCode", errorCode).put("errorMessage", AbsIjkVideoView.this.getResources().getString(R.string.privilin_hmcp_net_timeout)).put("rootCause", this.rootCause), 23);
            if (AbsIjkVideoView.this.mHmcpHandler != null) {
                Message obtainMessage = AbsIjkVideoView.this.mHmcpHandler.obtainMessage();
                obtainMessage.what = 222;
                obtainMessage.obj = AbsIjkVideoView.this.object.toString();
                AbsIjkVideoView.this.mHmcpHandler.sendMessage(obtainMessage);
            }
            LogUtils.e(AbsIjkVideoView.TAG, "imeOutTask extends TimerTask");
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    public CloudPlayInfo getCloudPlayInfo() {
        return null;
    }

    protected void callbackCloudDeviceStatus(String str) {
    }

    protected void callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus cloudPlayerKeyboardStatus) {
    }

    protected void callbackLocalKeyboardShow() {
    }

    /**
     * Records the cancel reason only when a timer was actually running. A null type is recorded as
     * the text null.
     */
    public void cancelExitQueueInBGTimer(ExitQueueInBGCancelType exitQueueInBGCancelType) {
        String typeName;
        LogUtils.d(TAG, "cancelExitQueueInBGTimer exitQueueInBGCancelType:" + exitQueueInBGCancelType);
        if (this.mExitQueueInBGTimer != null) {
            this.mExitQueueInBGTimer.cancel();
            this.mExitQueueInBGTimer = null;
            ReportExitQueueInBGCancelType reportExitQueueInBGCancelType = new ReportExitQueueInBGCancelType();
            if (exitQueueInBGCancelType == null) {
                typeName = "null";
            } else {
                typeName = exitQueueInBGCancelType.name();
            }
            reportExitQueueInBGCancelType.type = typeName;
            CountlyUtil.recordEvent("12282", JsonUtil.toJsonString(reportExitQueueInBGCancelType));
        }
    }

    protected void connectRomSocketSpecial() {
    }

    protected abstract void doRelease(boolean z, boolean z2);

    protected String getDownloadUrl() {
        return null;
    }

    protected abstract IWebSocket getWebSocket();

    protected void handleSpecialBundle(Bundle bundle) {
    }

    /**
     * Both registration methods send plug events to handleDeviceConnected and
     * handleDeviceDisConnected.
     */
    protected void initGamePadDevices() {
        HmInputDeviceManager.initGamePadDevices(new HmInputDeviceManager.OnDeviceConnectStatusListener() {
            @Override
            public void deviceConnected(InputDevice inputDevice, int i) {
                AbsIjkVideoView.this.handleDeviceConnected(inputDevice, i);
            }

            @Override
            public void deviceDisconnected(InputDeviceInfo inputDeviceInfo, int i) {
                LogUtils.e(AbsIjkVideoView.TAG, "initGamePadDevices deviceDisconnected inputDeviceInfo:" + inputDeviceInfo + ",index:" + i);
                AbsIjkVideoView.this.handleDeviceDisConnected(inputDeviceInfo, i);
            }
        });
    }

    protected void initManagerSpecial() {
    }

    /**
     * 4, 3 and 82 are Android's KEYCODE_BACK, KEYCODE_HOME and KEYCODE_MENU.
     */
    protected boolean interceptKey(int i) {
        return i == 4 || i == 3 || i == 82;
    }

    /**
     * A direction entry has type 2 and any value other than 888. View entries have type 3.
     */
    protected boolean isInputOpDirection(HmInputMappingContent hmInputMappingContent) {
        return hmInputMappingContent != null && hmInputMappingContent.value != 888 && hmInputMappingContent.type == 2;
    }

    protected boolean isInputOpView(HmInputMappingContent hmInputMappingContent) {
        return hmInputMappingContent != null && hmInputMappingContent.type == 3;
    }

    /**
     * Coordinates are normalised. Anything on or beyond the 0..1 edges is over the limit, for
     * example x equal to 0 or y equal to 1.
     */
    protected boolean isOverLimit(float x, float y) {
        return x <= 0.0f || x >= 1.0f || y <= 0.0f || y >= 1.0f;
    }

    /**
     * Truncates a decimal string, so 1080.9 gives 1080. Null, empty or unparsable text gives 0.
     */
    protected int parseScreenResolution(String str) {
        if (TextUtils.isEmpty(str)) {
            LogUtils.d(TAG, "parse screen resolution is null");
            return 0;
        }
        LogUtils.d(TAG, "parse screen resolution: " + str);
        int i = 0;
        try {
            i = (int) Float.parseFloat(str);
            return i;
        } catch (NumberFormatException e) {
            LogUtils.d(TAG, "parse screen resolution exception: " + e.getMessage());
            return i;
        }
    }

    protected abstract void refreshStoken(int i, String str);

    protected abstract void refreshStoken(int i, String str, boolean z);

    protected void registGamePadListener() {
        HmInputDeviceManager.registGamePadListener(this.mAppContext, new HmInputDeviceManager.OnDeviceConnectStatusListener() {
            @Override
            public void deviceConnected(InputDevice inputDevice, int i) {
                AbsIjkVideoView.this.handleDeviceConnected(inputDevice, i);
            }

            @Override
            public void deviceDisconnected(InputDeviceInfo inputDeviceInfo, int i) {
                LogUtils.e(AbsIjkVideoView.TAG, "registGamePadListener  deviceDisconnected inputDeviceInfo:" + inputDeviceInfo + ",index:" + i);
                AbsIjkVideoView.this.handleDeviceDisConnected(inputDeviceInfo, i);
            }
        });
    }

    @Override
    public void release(String str) {
    }

    /**
     * Returns false in this class, so the x86 paths here report failure unless a subclass
     * overrides it.
     */
    public boolean sendEvent(byte[] bArr) {
        return false;
    }

    @Override
    public void sendInputOp(ArrayList<HmInputOp> arrayList, HmInputOpListener hmInputOpListener) {
    }

    @Override
    public void setHmFrameCallback(HmFrameCallback hmFrameCallback) {
    }

    @Override
    public void setSeiListener(ISeiListener iSeiListener) {
    }

    protected void stopSpecial() {
    }

    protected void turnOnVideo() {
    }

    @Override
    public void onRemoteVideoEncodeChange(String str, int i, int i2, int i3) {
    }

    protected String getUploadUrl() {
        return null;
    }

    /**
     * Acts only when hot swap is supported. In slot 0, only vendors listed in
     * CONFIG_GAMEPAD_PS_VENDOR_IDS are handled and others are ignored. Any other slot just sends
     * UNPLUGGED for the vendor.
     */
    private void handleDeviceDisConnected(InputDeviceInfo inputDeviceInfo, int i) {
        LogUtils.d(TAG, "handleDeviceDisConnected   inputDeviceInfo=" + inputDeviceInfo + ",index : " + i);
        if (inputDeviceInfo == null) {
            LogUtils.e(TAG, "handleDeviceDisConnected deviceInfo is null do nothing");
            return;
        }
        String vendorId = inputDeviceInfo.getVendorId();
        if (Constants.CONFIG_IS_GAME_SUPPORT_GAMEPAD_HOT_SWAP) {
            if (i == 0) {
                if (!Constants.CONFIG_GAMEPAD_PS_VENDOR_IDS.contains(vendorId)) {
                    return;
                }
                // slot 0 keeps a pad plugged: swap the removed PS pad for vendor "1118"
                sendEvent(ProtoBufUtil.getGamepadStatusData(vendorId, i, GSCLIENT.GamepadState.State.UNPLUGGED));
                sendEvent(ProtoBufUtil.getGamepadStatusData("1118", i, GSCLIENT.GamepadState.State.PLUGGED));
                return;
            }
            sendEvent(ProtoBufUtil.getGamepadStatusData(vendorId, i, GSCLIENT.GamepadState.State.UNPLUGGED));
        }
    }

    /**
     * Sends PLUGGED for the vendor and slot only when hot swap is supported. A null device is
     * ignored.
     */
    private void handleDeviceConnected(InputDevice inputDevice, int i) {
        if (inputDevice == null) {
            LogUtils.e(TAG, "device is null do nothing");
            return;
        }
        String vendorId = HmInputDeviceManager.getVendorId(inputDevice);
        LogUtils.e(TAG, "inputDevice deviceConnected index=" + i + " vendorId=" + vendorId + " deviceId=" + inputDevice.getId());
        if (Constants.CONFIG_IS_GAME_SUPPORT_GAMEPAD_HOT_SWAP) {
            sendEvent(ProtoBufUtil.getGamepadStatusData(vendorId, i, GSCLIENT.GamepadState.State.PLUGGED));
        }
    }

    /**
     * Starts only when the configured timeout is positive, a queue was entered and the player
     * state is still below playing (3). A running timer is replaced, and duration and tick
     * interval are both the timeout.
     */
    protected void startExitQueueInBGTimer() {
        StringBuilder sb = new StringBuilder();
        sb.append("startExitQueueInBGTimer timeout time:");
        sb.append(Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND);
        sb.append(",mEntryQueue:");
        sb.append(this.mEntryQueue);
        sb.append(",mPlayerState:");
        sb.append(this.mPlayerState);
        LogUtils.d(TAG, sb.toString());
        if (Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND > 0 && this.mEntryQueue && this.mPlayerState < 3) {
            if (this.mExitQueueInBGTimer != null) {
                this.mExitQueueInBGTimer.cancel();
            }
            this.mExitQueueInBGTimer = new ExitQueueInBGTimer(Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND * 1000L, Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND * 1000L);
            this.mExitQueueInBGTimer.start();
            CountlyUtil.recordEvent("12281");
        }
    }

    /**
     * 后台排队超时，结束排队并提示重试
     */
    class ExitQueueInBGTimer extends CountDownTimer {
        public ExitQueueInBGTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ends the background queue wait: sets game over, leaves the queue, and shows a retry
         * prompt whose code gets -cid when the cid is known. It then drops its own reference.
         */
        @Override
        public void onFinish() {
            AbsIjkVideoView.this.mPlayerState = STATE_GAME_OVER;
            AbsIjkVideoView.this.mEntryQueue = false;
            CountlyUtil.recordEvent("12283");
            String cid = AbsIjkVideoView.this.getCid();
            String errorCode = !TextUtils.isEmpty(cid) ? "100099080-" + cid : "100099080";
            AbsIjkVideoView.this.showRetryPrompt("prompt_hmcp_error", errorCode, "queue timeout in bg");
            AbsIjkVideoView.this.mExitQueueInBGTimer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * 等待 operation 5 超时后重新申请云服务
     */
    public class WaitOperationFive extends CountDownTimer {
        public WaitOperationFive(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Applies for cloud service again only when the game is not over and control was not
         * obtained.
         */
        @Override
        public void onFinish() {
            if (AbsIjkVideoView.this.mPlayerState == STATE_GAME_OVER) {
                LogUtils.e(AbsIjkVideoView.TAG, "=OperationStream===game over no WaitOperationFive ====");
                return;
            }
            if (!AbsIjkVideoView.this.isGetContron) {
                LogUtils.e(AbsIjkVideoView.TAG, "=OperationStream=WaitOperationFive time out, reapply 211");
                AbsIjkVideoView.this.mRequestManager.getReCloudServiceRequestV2();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Fires after 3000 ms unless cancelled. It sets the timeout flag and reports the error to the
     * image-list listener.
     */
    class RequestImageListCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String content) {
            AbsIjkVideoView.this.isRequestImageListTimeout = true;
            CountlyUtil.recordEvent("12626", "request image list time out");
            LogUtils.e(AbsIjkVideoView.TAG, "cloud-file: request image list time out");
            if (AbsIjkVideoView.this.mCloudImageListListener != null) {
                AbsIjkVideoView.this.mCloudImageListListener.onError("request image list time out");
            }
        }
    }

    /**
     * After 30 s with the download still parked, it fetches the parked content and reports the
     * download as stopped with a timeout message.
     */
    class HangUpDownCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String content) {
            CountlyUtil.recordEvent("12617", "hang up time out");
            LogUtils.d(AbsIjkVideoView.TAG, "cloud-file: download task hang up is time out");
            if (AbsIjkVideoView.this.mCloudFileManager != null) {
                AbsIjkVideoView.this.mCloudFileManager.getHandUpContent(CloudOperation.DOWNLOAD);
                LogUtils.d(AbsIjkVideoView.TAG, "cloud-file: clean hang up content");
            }
            if (AbsIjkVideoView.this.mCloudOperationListener != null) {
                AbsIjkVideoView.this.mCloudOperationListener.onStop(CloudOperation.DOWNLOAD,
                        AbsIjkVideoView.this.getMessage("download task is time out"));
                LogUtils.d(AbsIjkVideoView.TAG, "cloud-file: callback app to stop task");
            }
        }
    }

    /**
     * After 30 s with the upload still parked, it fetches the parked content and reports the
     * upload as stopped with a timeout message.
     */
    class HangUpUpCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String content) {
            CountlyUtil.recordEvent("12607", "hang up time out");
            LogUtils.d(AbsIjkVideoView.TAG, "cloud-file: upload task hang up is time out");
            if (AbsIjkVideoView.this.mCloudFileManager != null) {
                AbsIjkVideoView.this.mCloudFileManager.getHandUpContent(CloudOperation.UPLOAD);
                LogUtils.d(AbsIjkVideoView.TAG, "cloud-file: clean hang up content");
            }
            if (AbsIjkVideoView.this.mCloudOperationListener != null) {
                AbsIjkVideoView.this.mCloudOperationListener.onStop(CloudOperation.UPLOAD,
                        AbsIjkVideoView.this.getMessage("upload task is time out"));
                LogUtils.d(AbsIjkVideoView.TAG, "cloud-file: callback app to stop task");
            }
        }
    }
}
