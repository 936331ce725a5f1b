/*
 * Plays a remote video and audio stream over WebRTC inside a FrameLayout and reports its progress
 * to listeners and analytics. startPlay stores the signalling, relay and room addresses, then
 * either reuses a connected HmRtcAdapter or opens a new connection through openVideoAndAudio.
 * Adapter callbacks then drive the integer state held in mCurrentState: 1 after createConnect, 2
 * on onConnected, 3 once start() runs, 0 on release and -1 on error. Two countdown timers guard
 * the connect and first-frame phases, and their timeouts lead into reconnectRtc or onVideoError.
 * Render views, scene-change reports and gamepad vibration share the same fields.
 */
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.InvalidProtocolBufferException;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.DeviceInfo;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.MessagePayload;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ReportBaseError;
import com.privilin.hmcp.beans.ReportChangeResolutionEnd;
import com.privilin.hmcp.beans.ReportChangeResolutionInfo;
import com.privilin.hmcp.beans.ReportChangeResolutionStart;
import com.privilin.hmcp.beans.ReportStartPlayStream;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.business.RtcWebSocketClient;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.dns.DnsManager;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.pc.HmInputDeviceManager;
import com.privilin.hmcp.proto.GSCLIENT;
import com.privilin.hmcp.rtc.widgets.beans.RtcCloudPlayInfo;
import com.privilin.hmcp.utils.CcallJava;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.HmNetWorkManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.TimeUtil;
import com.privilin.hmcp.utils.VolumeUtils;
import com.privilin.hmcp.utils.ping.PingManager;
import com.privilin.hmcp.volley.toolbox.JsonObjectRequest;
import com.privilin.hmcp.widgets.CountDownTimer;
import com.privilin.hmcp.widgets.inner.AbsIjkVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

import org.hmwebrtc.SessionDescription;
import org.hmwebrtc.SurfaceViewRenderer;
import org.hmwebrtc.TextureViewRenderer;
import org.hmwebrtc.VideoSink;
import org.json.JSONException;
import org.webrtc.haima.HmCameraWrapper;
import org.webrtc.haima.HmCountlyEventRecorderCallback;
import org.webrtc.haima.HmFrameDelayInfo;
import org.webrtc.haima.HmPlayerCallback;
import org.webrtc.haima.HmRtcAdapter;
import org.webrtc.haima.HmStreamerCallback;
import org.webrtc.haima.SocketIORTCClient;
import org.webrtc.haima.WebSocketSignalClient;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.listeners.HmPermissionChecker;
import org.webrtc.haima.listeners.HmProtoCallback;
import org.webrtc.haima.util.RtcProtoBufUtil;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * Base view for the RTC stream; subclasses supply playRequest and the rest of the AbsIjkVideoView
 * behaviour. It is registered as the streamer, player and WebSocket-client callback of its own
 * HmRtcAdapter, so the adapter calls back into the methods below.
 */
public abstract class IjkVideoView extends AbsIjkVideoView implements CcallJava.OnFrameDelayListener,
        HmStreamerCallback, HmPlayerCallback, WebSocketSignalClient.IWebSocketSignalClientCallback {

    protected static final String VERSION = "1.0";

    /**
     * Tag passed to PowerManager.newWakeLock in initVideoView to label the full wake lock.
     */
    public static final String Privilin_Lock = "PriviLinSdk:Lock";

    protected static final int SCENE_NO = 0;
    protected static final int SCENE_YES = 1;

    /**
     * Render type codes used by setRender; only RENDER_NONE, RENDER_SURFACE_VIEW and
     * RENDER_TEXTURE_VIEW have cases there, so any other value, RENDER_SURFACE_VIEW_RTC included,
     * is logged as invalid and leaves the current view in place.
     */
    public static final int RENDER_NONE = 0;  // don't render anything
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;
    public static final int RENDER_SURFACE_VIEW_RTC = 3;

    protected static final int reportPeriod = 5;
    /**
     * Passed as both "what" and "extra" to the error listener, by onVideoError for the first-frame
     * timeout and by the RTMP-switch paths for a connect timeout; the negative values keep them
     * apart from the zeros used by onConnectFailed.
     */
    private static final int FIRST_FRAME_TIMEOUT_ERROR = -1;
    private static final int RTC_CONNECT_TIMEOUT_ERROR = -2;
    /**
     * Every SDP request built in initRtcX86Callback carries this tag, so disconnectRtc can cancel
     * all pending ones with a single cancelAll call.
     */
    private static final String TAG_REQ_GET_REMOTE_SDP = "tag_request_get_remote_sdp";
    private static final String VIBRATOR_TAG = "IjkVideoView_VIBRATOR";
    private String TAG = IjkVideoView.class.getSimpleName();
    protected HmRtcAdapter mHmRtcAdapter;
    protected Context mAppContext;
    protected PowerManager.WakeLock mWakeLock;
    protected Timer mTimer;
    protected String mPlayerFrameSize;
    public IntroImageInfo mIntroImageInfo;
    public ResolutionInfo mCurResolution;

    public List<TipsInfo> mTipsInfo;
    protected String boardType;
    protected long mPlayerBitRate;
    protected long mPlayerFPS;
    protected long mPlayerDecodeTime;
    protected boolean mNeedToSwitchRtmp;
    protected String mAutoSwitchDetectInterval;
    protected String mAutoSwitchDuration;
    protected String mAutoSwitchFrozentime;
    protected String mAutoSwitchPlayTimeDelay;
    protected String mDelayCalculateInterval;
    protected String mDelayThresholdPercent;

    //media player view
    public IRenderView mRenderView;
    protected VideoSink viewRender;
    public List<ResolutionInfo> mResolutionList;
    public ResolutionInfo mSetResolution;
    protected String currenteResolutionID;
    public ResolutionInfo resolutionInfo;
    public boolean mIsFirstGetCloudService;
    public boolean turnOffVideo = false;
    public boolean mSwitchAuto = false;
    public boolean mLodingShow;
    public long initTimestamp;
    public int screenWidth = 0;
    public int screenHeight = 0;
    private final int MAX_AMPLITUDE = 255;
    private final int MIN_AMPLITUDE = 1;
    private final int DEFAULT_VIBRATOR_AMPLITUDE = 128;
    private final int MAX_X86_AMPLITUDE = 65535;
    /**
     * Scales a 0..65535 motor speed to the 1..255 amplitude range; the ratio is 255/65535, about
     * 0.00389, and transAmplitude clamps the product afterwards.
     */
    private final float VIBRATOR_CONVERSION = (float) MAX_AMPLITUDE / (float) MAX_X86_AMPLITUDE;
    protected SurfaceTexture surfaceTexture;
    private IMediaPlayer.OnErrorListener mOnErrorListener;

    /**
     * Time at which createConnect was issued; onConnected passes it to the request manager when it
     * reports a successful video connection.
     */
    private long mPrepareStartTime = 0;

    //创建连接超时
    private ConnectTimeOutTimer mConnectTimeOutTimer;
    protected int mShowWidth;
    protected int mShowHeight;
    private int mVideoWidth;
    private int mVideoHeight;
    private String mSignalUrl;
    protected String mSignalV2Url;
    private String mCoTurnUrl;
    private String mRoomId;
    private String mInstanceIP;
    protected String mMinResolutionLevel;
    /**
     * Resolution matched from the "source" bit rate of the last switch-start event;
     * recordSceneEvent reads it again when the switch-end event arrives.
     */
    private ResolutionInfo mResolutionNow;
    private long mResolutionSwitchStartTime;
    private int mSceneMethod = 0;
    /**
     * Requested state: set to 3 by startPlay and start(), cleared to 0 by doRelease when asked,
     * and set to -1 on errors.
     */
    private int mTargetState = 0;
    private FirstFrameTimer mFirstFrameTimer;
    private int mVideoRotationDegree;
    /**
     * Holds exactly one entry after initRenders, so mCurrentRenderIndex must stay 0 for the lookup
     * there to succeed.
     */
    private List<Integer> mAllRenders = new ArrayList<>();
    private int mCurrentRenderIndex = 0;
    /**
     * Reconnect attempts made since the last successful connection or forced reset; compared with
     * Constants.CONFIG_RTC_RETRY_COUNT in reconnectRtc.
     */
    private int reconnectCount;
    protected int mCurrentRender = RENDER_NONE;

    public IjkVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVideoView(context);
    }

    /**
     * Entry point once the play addresses are known. Unless IS_X86_GAME is set, an empty signal
     * URL, relay URL or room ID is recorded as an error and playRequest is called again instead of
     * connecting. With IS_X86_GAME the given room ID is replaced by the cloud ID plus a trailing
     * "-". If the adapter is already connected the stream is reused through
     * fastResolutionSceneHandle; otherwise a fresh connection is opened.
     */
    protected void startPlay(String signalUrl, String coTurnUrl, String signalV2Url, String roomId, String instanceIP) {
        LogUtils.i(TAG, "signalUrl===>" + signalUrl + "===signalV2Url===>" + signalV2Url + "===coTurnUrl==>" + coTurnUrl + "===roomId==>" + roomId);
        if (!IS_X86_GAME && (TextUtils.isEmpty(signalUrl) || TextUtils.isEmpty(coTurnUrl) || TextUtils.isEmpty(roomId))) {
            CountlyUtil.recordErrorEvent("startPlay got bad signalUrl: " + signalUrl +
                    " OR bad coTurnUrl: " + coTurnUrl + " OR bad roomId: " + roomId);
            playRequest();
            CountlyUtil.recordErrorEvent("retry 211 request");
            return;
        }
        roomId = IS_X86_GAME ? CountlyUtil.mCloudID + "-" : roomId;
        mSignalUrl = signalUrl;
        mSignalV2Url = signalV2Url;
        mCoTurnUrl = coTurnUrl;
        mRoomId = roomId;
        mInstanceIP = instanceIP;
        mNeedToSwitchRtmp = false;

        if (null != mHmRtcAdapter && mHmRtcAdapter.isConnected()) {
            LogUtils.d(TAG, "RTC is connected");
            fastResolutionSceneHandle();
        } else {
            LogUtils.d(TAG, "RTC is not connected");
            setVideoURI();
        }
        // Applies the stored mute flag whichever path ran, so a reused connection and a new one
        // start with the same audio state.
        setAudioMute(isAudioMute);
        TimeUtil.MediaCodecCreate = System.currentTimeMillis();
        LogUtils.i(TAG, "startPlay===>isShow==>" + isShown());
        // start() only takes effect when the view is visible; the target state is still set to 3
        // so a later onConnected can call start() and move playback forward.
        if (isShown()) {
            start();
        }
        mTargetState = 3;
    }

    protected void stopPlay() {
        stopPlay(true, true);
    }

    /**
     * Tears down playback. isServerStateCallback controls whether listeners receive the stop
     * status, and isReRender rebuilds the render view before release. When the addresses were
     * never set and IS_X86_GAME is false, it returns after the reset and the optional stop
     * callback, so neither initRenders nor release runs.
     */
    protected void stopPlay(boolean isReRender, boolean isServerStateCallback) {
        isStartIM = false;

        LogUtils.i(TAG, "==stopPlay=== CoTurnUrl: " + mCoTurnUrl + "; SignalUrl: " + mSignalUrl + "; RoomId: " + mRoomId);

        // Clears the per-session connection flags so the next session reports fresh values.
        if (null != cloudPlayInfo) {
            cloudPlayInfo.reset();
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't reset");
        }

        if (isServerStateCallback) {
            onPlayerStop();
        }
        if (!IS_X86_GAME && (TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mRoomId))) {
            return;
        }

        if (isReRender) {
            initRenders();
        }
        release(true);
    }

    protected void onPlayerStop() {
        UiMessageSend(3, "");
    }

    protected void onPlayerRelease() {
    }

    protected String getString(int id) {
        return getResources().getString(id);
    }


    ////////////////////////////////////////////////
    private void initVideoView(Context context) {
        cloudPlayInfo = new RtcCloudPlayInfo();
        mOrientation = ScreenOrientation.LANDSCAPE;
        mAppContext = context.getApplicationContext();
        mCurrentRender = HmcpManager.getInstance().getVideoViewType(context);
        // Any render type other than RENDER_SURFACE_VIEW is logged as "Texture View".
        LogUtils.d(TAG, "initVideoView-> set render type: " + (mCurrentRender == RENDER_SURFACE_VIEW ? "Surface View" : "Texture View"));
        mWakeLock = ((PowerManager) mAppContext.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.FULL_WAKE_LOCK, Privilin_Lock);
        mTimer = new Timer();
        mFrameDataProxy = new FrameDataProxy();
        initRenders();
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        mCurrentState = 0;
        mTargetState = 0;
        mHmRtcAdapter = new HmRtcAdapter();
        mNeedToSwitchRtmp = false;

        // Lets the camera wrapper ask whether a runtime permission is granted without holding this
        // view's context strongly.
        HmCameraWrapper.getInstance().registerPermissionChecker(new HmPermissionCheckerImpl(context));
    }

    /**
     * Answers camera permission queries through ContextCompat.checkSelfPermission. The context is
     * held weakly, so once it has been collected every permission is reported as not granted.
     */
    static class HmPermissionCheckerImpl implements HmPermissionChecker {

        WeakReference<Context> context;

        HmPermissionCheckerImpl(Context context) {
            this.context = new WeakReference<>(context);
        }

        @Override
        public boolean checkPermissionResult(String permission) {
            Context context = this.context.get();
            if (context != null) {
                int granted = ContextCompat.checkSelfPermission(context, permission);
                return granted == PackageManager.PERMISSION_GRANTED;
            } else {
                return false;
            }
        }
    }

    /**
     * Replaces the child render view. The old view's EGL surface is released and the view is
     * removed before the new one is added. Passing null only removes the current view. The new
     * view is inserted at child index 0, under any cover or overlay, and is centred with
     * wrap-content size; its final size is set later by updateVideoSize.
     */
    public void setRenderView(IRenderView renderView) {
        if (mRenderView != null) {
            View renderUIView = mRenderView.getView();
            mRenderView = null;
            unbindEGLSurface();
            removeView(renderUIView);
        }

        if (renderView == null) {
            return;
        }

        mRenderView = renderView;
        // Screenshots are taken from the RTC render view, so the screenshot config is repointed
        // whenever the view changes.
        mScreenShotManager.setConfig(mScreenShotConfig.setStreamType("WEBRTC").setRtcRender(mRenderView));

        if (renderView != null) {
            View renderUIView = mRenderView.getView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // One-shot layout listener: it removes itself on the first global layout, then
                // reports the measured and laid-out sizes once. The API-level check matches
                // removeOnGlobalLayoutListener, which needs API 16.
                renderUIView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        renderUIView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int measuredWidth = renderUIView.getMeasuredWidth();
                        int measuredHeight = renderUIView.getMeasuredHeight();
                        int width = renderUIView.getWidth();
                        int height = renderUIView.getHeight();
                        String str = ((mRenderView instanceof RtcSurfaceViewRenderer) ? "Surface " : "Texture ")
                                + "RenderView size: measuredWidth=" + measuredWidth + ", measuredHeight=" + measuredHeight
                                + ", width=" + width + ", height=" + height;
                        CountlyUtil.recordEvent("13423", str);
                        LogUtils.d(TAG, str);
                    }
                });
            }

            renderUIView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(renderUIView, 0);
        }
    }

    /**
     * Portrait streams get a rotation of 90. In landscape the degree is stored as 0, but nothing
     * is pushed to the render view.
     */
    protected void updateRenderView() {
        mVideoRotationDegree = mOrientation == ScreenOrientation.PORTRAIT ? 90 : 0;
        if (mVideoRotationDegree == 90) {
            if (mRenderView != null) {
                mRenderView.setVideoRotation(mVideoRotationDegree);
            }
        }
    }

    /**
     * Creates the renderer for the given type and stores it both as viewRender, the sink handed to
     * the adapter, and as mRenderView, the child view.
     */
    public void setRender(int render) {
        switch (render) {
            case RENDER_NONE:
                setRenderView(null);
                break;
            case RENDER_TEXTURE_VIEW: {
                LogUtils.i(TAG, "RENDER_TEXTURE_VIEW");
                RtcTextureViewRenderer renderView = new RtcTextureViewRenderer(getContext());
                viewRender = renderView;
                setRenderView(renderView);
                break;
            }
            case RENDER_SURFACE_VIEW: {
                LogUtils.i(TAG, "RENDER_SURFACE_VIEW");
                RtcSurfaceViewRenderer renderView = new RtcSurfaceViewRenderer(getContext());
                viewRender = renderView;
                setRenderView(renderView);
                break;
            }
            default:
                LogUtils.e(TAG, String.format(Locale.US, "invalid render %d\n", render));
                break;
        }
    }

    /**
     * Releases the EGL surface of whichever hmwebrtc renderer type viewRender currently holds; any
     * other sink, or null, is left alone.
     */
    protected void unbindEGLSurface() {
        if (viewRender instanceof SurfaceViewRenderer) {
            ((SurfaceViewRenderer) viewRender).releaseEglSurface();
            LogUtils.d(TAG, "unbindEGLSurface->SurfaceViewRenderer->releaseEglSurface success");
        } else if (viewRender instanceof TextureViewRenderer) {
            ((TextureViewRenderer) viewRender).releaseEglSurface();
            LogUtils.d(TAG, "unbindEGLSurface->TextureViewRenderer->releaseEglSurface success");
        }
    }

    /**
     * Opens the connection, then asks for a new layout and a redraw so the render view is sized
     * and drawn for the coming stream.
     */
    private void setVideoURI() {
        openVideoAndAudio();
        requestLayout();
        invalidate();
    }

    public void stopPlayback() {
        doRelease(true, true);
    }

    /**
     * Builds the adapter configuration from the relay URL, signal URL, room ID and the user and
     * device IDs. A failure while reading device info is swallowed, which leaves the OS, brand,
     * model and resolution fields unset. The environment reader ignores every key and returns the
     * caller's default value.
     */
    private static HmRtcAdapter.Configuration buildRtcAdapterConfig(Context applicationContext,
                                                                    String serverUrl,
                                                                    String signalServerUrl,
                                                                    String sessionID) {
        HmRtcAdapter.Configuration config = new HmRtcAdapter.Configuration();
        config.mCoturnServer = serverUrl;
        config.mSignalServer = signalServerUrl;
        config.mRoomId = sessionID;
        config.mUserId = CountlyUtil.mUID;
        config.mDeviceId = CountlyUtil.mDeviceID;
        try {
            DeviceInfo deviceInfo = ConfigUtil.getDeviceInfo(applicationContext);
            config.mDeviceOs = deviceInfo.osVersion;
            config.mDeviceBrand = deviceInfo.brand;
            config.mDeviceModel = deviceInfo.model;
            if (deviceInfo.screenInfo != null) {
                config.mDeviceResolution = deviceInfo.screenInfo.resolution;
            }
        } catch (Exception e) {
        }

        config.mEnvVariableReader = new HmRtcAdapter.EnvVariableReader() {
            @Override
            public String getStringValue(String key, String defaultValue) {
                return defaultValue;
            }

        };

        return config;
    }

    /**
     * Opens a new RTC session. Any previous session is released first, then the connect timer
     * starts, so a session that never reaches onConnected ends in ConnectTimeOutTimer.onFinish.
     * The adapter is initialised with the renderer, the signalling options and a rotation of 90
     * for portrait or 0 otherwise. The player, streamer, GS and proto callbacks are registered,
     * and createConnect is called; the state then becomes 1. A failed initAdapter is only logged.
     */
    private void openVideoAndAudio() {
        LogUtils.i(TAG, "==openVideoAndAudio");
        if (!IS_X86_GAME && (TextUtils.isEmpty(mSignalUrl) || TextUtils.isEmpty(mCoTurnUrl) || TextUtils.isEmpty(mRoomId))) {
            CountlyUtil.recordErrorEvent("openVideoAndAudio got bad mSignalUrl: " + mSignalUrl +
                    " OR bad mCoTurnUrl: " + mCoTurnUrl + " OR bad mRoomId: " + mRoomId);
            return;
        }

        release(false);

        startConnectTimeOutTimer();

        // When a resolution has been chosen, its level, bit rate and frame rate are reported
        // before the connection starts.
        ResolutionInfo setResolutionInfo = mSetResolution;
        if (setResolutionInfo != null) {
            String bitRate = setResolutionInfo.bitRate;
            String level = mSetResolution.id;
            CountlyUtil.recordEvent("12039",
                    JsonUtil.toJsonString(new ReportStartPlayStream(level, bitRate, mSetResolution.frameRate + "")));
        }
        try {
            if (IS_X86_GAME || !TextUtils.isEmpty(mSignalUrl) && !TextUtils.isEmpty(mCoTurnUrl) && !TextUtils.isEmpty(mRoomId)) {
                checkSeiData();
                SocketIORTCClient.HmSocketIOOptions option = new SocketIORTCClient.HmSocketIOOptions();
                option.timeout = Constants.webrtcSignalTimeout;
                option.reconnectionDelayMax = Constants.webrtcSignalReconnectionDelayMax;
                option.reconnectionAttempts = Constants.webrtcSignalReconnectionAttempts;
                option.dnsIPV4Priority = DnsManager.isIPV4Priority();

                int screenRotation = mOrientation == ScreenOrientation.PORTRAIT ? 90 : 0;
                HmRtcAdapter.Configuration config = buildRtcAdapterConfig(getContext(), mCoTurnUrl, mSignalUrl, mRoomId);
                if (!mHmRtcAdapter.initAdapter(getContext(), viewRender, null, mSignalV2Url, HmcpManager.getInstance().getSDKVersion(), mInstanceIP, option, this,
                        screenRotation, this, config)) {
                    LogUtils.i(TAG, "rtc initAdapter failed!");
                }
                mHmRtcAdapter.setHmPlayerCallback(this);
                mHmRtcAdapter.setHmStreamerCallback(this);

                initRtcX86Callback();
                mHmRtcAdapter.setSpeakerMute(isAudioMute);
                LogUtils.i(TAG, "set HmCountlyEventRecorderCallback to webrtc core");
                // Forwards analytics events raised inside the WebRTC core; a null event string is
                // recorded as a key-only event.
                HmRtcAdapter.setCountlyEventRecorderCallback(new HmCountlyEventRecorderCallback() {
                    @Override
                    public void recordCountlyEvent(String eventKey, String eventStr, long eventLong) {
                        if (eventStr != null) {
                            CountlyUtil.recordEvent(eventKey, eventStr);
                        } else {
                            CountlyUtil.recordEvent(eventKey);
                        }
                    }
                });

                LogUtils.i(TAG, "==createPlayer===mHmRtcAdapter");
                CountlyUtil.recordEvent("12087");
                mPrepareStartTime = System.currentTimeMillis();
                CountlyUtil.recordEvent("13215",
                        "CoTurn=" + mCoTurnUrl + "; Signal=" + mSignalUrl + "; RoomId=" + mRoomId);
                mHmRtcAdapter.createConnect();
                LogUtils.i(TAG, "==mHmRtcAdapter->createConnect");
                mCurrentState = 1;
            } else {
                LogUtils.e(TAG, "mVideoPath is null!");
            }

        } catch (Exception ex) {
            LogUtils.e(TAG, "Unable to open content: " + mCoTurnUrl + "; " + mSignalUrl + "; " + mRoomId, ex);
            cancelConnectTimeOutTimer();
            mCurrentState = -1;
            mTargetState = -1;
            CountlyUtil.recordErrorEvent("openVideoAndAudio:: mMediaPlayer error=>" + Log.getStackTraceString(ex));
        }
    }

    /**
     * Records the error, moves both states to -1 and passes what and extra to the error listener
     * with a null player argument.
     */
    private void onVideoError(int what, int extra, String rootCause) {
        LogUtils.e(TAG, String.format(Locale.US, "onVideoError what: %d, extra: %d, error: %s", what, extra, rootCause));
        CountlyUtil.recordEvent("12036",
                JsonUtil.toJsonString(new ReportBaseError("" + what, rootCause)));
        mCurrentState = -1;
        mTargetState = -1;
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(null, what, extra);
        }
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        this.mOnErrorListener = l;
    }

    @Override
    protected synchronized void doRelease(boolean cleartargetstate, boolean isBackHome) {
        if (isBackHome) {
            cancelConnectTimeOutTimer();
            cancelFirstFrameTimer();
        }

        onPlayerRelease();

        AudioManager audioManager = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);

        mCloudFileManager.cancel(CloudOperation.UPLOAD);
        //释放时停止ping测试
        PingManager.getInstance().stop();

        if (mHmRtcAdapter != null) {
            mCurrentState = 0;
            if (cleartargetstate) {
                mTargetState = 0;
            }
            disconnectRtc(false);
            CountlyUtil.recordEvent("13232", "doRelease");
        }
        mNeedToSwitchRtmp = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Moves a connected session into playing. It only acts when the addresses are set or
     * IS_X86_GAME is true, the state is 2 or higher, and it is not already 3. A scene-change
     * message reports either a completed resolution switch (result 1 with the new id and rate)
     * when the current and chosen resolutions differ, or a plain play event. Copying
     * mSetResolution into mCurResolution afterwards makes the next comparison equal, so a switch
     * is reported once.
     */
    public void start() {
        if (IS_X86_GAME || !TextUtils.isEmpty(mSignalUrl) && !TextUtils.isEmpty(mCoTurnUrl) && !TextUtils.isEmpty(mRoomId)) {
            LogUtils.i(TAG, "===start====" + isInPlaybackState() + " mCurrentStat: " + mCurrentState);
            if (isInPlaybackState()) {
                if (mCurrentState != 3) {
                    // The start status is not sent when currentApkType is 1.
                    if (currentApkType != 1) {
                        UiMessageSend(2, "");
                    }
                    LogUtils.i(TAG, "==mMediaPlayer===start====");
                    if (null != mCurResolution && null != mSetResolution && !TextUtils.equals(mCurResolution.id, mSetResolution.id)) {
                        LogUtils.i(TAG, "===isNeedShowSwitchSuccess====");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(getContext().getString(R.string.privilin_hmcp_scene_result), 1);
                        jsonObject.put(getContext().getString(R.string.privilin_hmcp_scene_cur_id), mSetResolution.id);
                        jsonObject.put(getContext().getString(R.string.privilin_hmcp_scene_cur_rate), mSetResolution.peakBitRate);
                        sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_cred), jsonObject.toJSONString());
                    } else {
                        JSONObject jsonObject = new JSONObject();
                        String bitrate = mSetResolution != null ? mSetResolution.peakBitRate : "";
                        jsonObject.put(getContext().getString(R.string.privilin_hmcp_scene_cur_rate), bitrate);
                        sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_play), jsonObject.toJSONString());
                    }
                    mCurrentState = 3;
                    mCurResolution = mSetResolution;
                }
            }
            mTargetState = 3;
        } else {
            return;
        }

    }

    @Override
    public void turnOffSound() {
        super.turnOffSound();
        CountlyUtil.recordEvent("13425", "turnOffSound:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.setSpeakerMute(true);
        } else {
            LogUtils.e(TAG, "mHmRtcAdapter == null,can't setSpeakerMute true");
        }
    }

    @Override
    public void turnOnSound() {
        super.turnOnSound();
        CountlyUtil.recordEvent("13425", "turnOnSound:" + VolumeUtils.getCurrentMediaVolume(mAppContext));
        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.setSpeakerMute(false);
        } else {
            LogUtils.e(TAG, "mHmRtcAdapter == null,can't setSpeakerMute false");
        }
    }

    @Override
    public boolean isOnSound() {
        return (currentSound > 0);
    }

    /**
     * Parses the chosen resolution's bitRate and divides it by 8000 using integer division; for
     * example "8000000" gives 1000. A missing resolution or a non-numeric value is caught, and the
     * method returns 0.
     */
    public int getCurrentBitRate() {
        int rate = 0;
        try {
            rate = Integer.parseInt(mSetResolution.bitRate);
        } catch (Exception e) {
            CountlyUtil.recordErrorEvent("getCurrentBitRate::" + Log.getStackTraceString(e));
            LogUtils.e(TAG, "getCurrentBitRate -------" + Log.getStackTraceString(e));
        }
        return rate / 8000;
    }

    @Override
    public void onFirstFrameArrival() {
        LogUtils.d(TAG, "==ijkVideoView onFirstFrameArrival");
        cancelFirstFrameTimer();
        if (viewRender instanceof RtcSurfaceViewRenderer) {
            ((RtcSurfaceViewRenderer) viewRender).setLastFrameCallBack(mGlobalConfig.rtcSurfaceRendererScreenShotEnable);
        }

        TimeUtil.FirstFrameArrival = System.currentTimeMillis();
        LogUtils.i("TimeUtil", TimeUtil.logString());

        if (1 == currentApkType) {
            return;
        }
        HmFrameDelayInfo delayInfo = mHmRtcAdapter.getFrameDelayInfo();
        if (delayInfo != null) {
            String codecName = delayInfo.getCodecName();
            String codecImplementationName = delayInfo.getCodecImplementationName();
            LogUtils.e(TAG, "==timeframe---onFirstFrameRender, codes: " + codecName + "; codecImp: " + codecImplementationName);
            CountlyUtil.recordEvent("12045", "codec:" + codecName + "; codecImp:" + codecImplementationName);
        }
        sendProtoMsg();
        SendSceneState.firstFrameArrival(getContext(), mListener);

        //首帧到达
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                UiMessageSend(102, "");
            }
        });
    }

    @Override
    public void notifyStasticInfo(final int type, final long value, final String data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mListener) {
                    long mListenerValue = value;
                    if (type == 2 && mListenerValue > 25) {
                        Random random = new Random();
                        mListenerValue = random.nextInt(5) + 20;
                    }
                    mListener.onPlayStatus(type, mListenerValue, data);
                }
                if (type == 0) {
                    mPlayerBitRate = value;
                    mPlayerFrameSize = data;
                } else if (type == 1) {
                    mPlayerFPS = value;
                } else if (type == 2) {
                    mPlayerDecodeTime = value;
                }
            }
        });
    }

    @Override
    public ResolutionInfo getResolution(List<ResolutionInfo> resolutionInfos, String mBitrate, String mId) {
        if (resolutionInfos == null) {
            return null;
        }
        for (int i = 0; i < resolutionInfos.size(); i++) {
            ResolutionInfo info = resolutionInfos.get(i);
            if (info != null) {
                if (TextUtils.isEmpty(mBitrate) && TextUtils.isEmpty(mId) && TextUtils.equals(info.defaultChoice, "1")) {
                    currenteResolutionID = info.id;
                    return info;
                }
                if (mBitrate != null && mBitrate.equals(info.peakBitRate)) {
                    return info;
                }
                if (mId != null && mId.equals(info.id))
                    return info;
            }

        }
        return null;
    }

    /**
     * Returns the smallest peakBitRate as a string, comparing values as integers; peaks "8000",
     * "4000" and "6000" give "4000". An empty list gives "", a null list gives null, and a
     * non-numeric peak throws NumberFormatException out of the method.
     */
    public String getMinBitRate(List<ResolutionInfo> resolutionInfos) {
        if (resolutionInfos == null) {
            return null;
        }
        String bitrate = "";
        for (int i = 0; i < resolutionInfos.size(); i++) {
            ResolutionInfo info = resolutionInfos.get(i);
            if (bitrate.isEmpty()) {
                bitrate = info.peakBitRate;
            } else if (Integer.parseInt(bitrate) > Integer.parseInt(info.peakBitRate)) {
                bitrate = info.peakBitRate;
            }
        }
        return bitrate;
    }

    /**
     * Turns scene messages into analytics events for resolution switches. A switch-start message
     * stores the start time and looks up the source and destination entries by peak bit rate. A
     * switch-end message looks up "cur_rate" and pairs it with the stored source. mSceneMethod,
     * taken from the start message, selects which pair of event keys is used at the end. A JSON
     * parse failure is logged and recorded and does not stop the caller.
     */
    public void recordSceneEvent(String st, String cont) {
        LogUtils.i(TAG, "recordSceneEvent " + st + cont);
        try {
            if (!TextUtils.isEmpty(cont)) {
                org.json.JSONObject json = new org.json.JSONObject(cont);
                if (TextUtils.equals(st, getContext().getString(R.string.privilin_hmcp_scene_crst))) {
                    mResolutionSwitchStartTime = System.currentTimeMillis();
                    mResolutionNow = getResolution(mResolutionList, json.getString("source"), null);
                    ResolutionInfo resolutionNext = getResolution(mResolutionList, json.getString("des"), null);
                    mSceneMethod = json.getInt("method");
                    if (null != mResolutionNow && null != resolutionNext) {
                        //码率切换开始
                        if (mSceneMethod == 1) {
                            CountlyUtil.recordEvent(
                                    "12011",
                                    JsonUtil.toJsonString(
                                            new ReportChangeResolutionStart(
                                                    mResolutionNow.id,
                                                    mResolutionNow.bitRate,
                                                    resolutionNext.id,
                                                    resolutionNext.bitRate,
                                                    mAutoSwitchDuration,
                                                    mAutoSwitchFrozentime,
                                                    mAutoSwitchDetectInterval,
                                                    mDelayThresholdPercent)));
                        } else {
                            //码率切换开始（普通码率切换）
                            ReportChangeResolutionInfo info = new ReportChangeResolutionInfo(
                                    mResolutionNow.id,
                                    mResolutionNow.bitRate,
                                    resolutionNext.id,
                                    resolutionNext.bitRate);
                            if (null != resolutionNext) {
                                CountlyUtil.recordEvent("12014", JsonUtil.toJsonString(info));
                            }
                        }
                    }
                } else if (TextUtils.equals(st, getContext().getString(R.string.privilin_hmcp_scene_cred))) {
                    long currentTime = System.currentTimeMillis();
                    int result = json.getInt("result");
                    ResolutionInfo resolution = getResolution(mResolutionList, json.getString("cur_rate"), null);

                    if (null != mResolutionNow && null != resolution) {
                        ReportChangeResolutionEnd endData = new ReportChangeResolutionEnd(mResolutionNow.id, mResolutionNow.bitRate, resolution.id, resolution.bitRate, "-1");
                        // A result of 1 reports the elapsed time in milliseconds since the switch
                        // started; a start at 10000 and an end at 10750 gives "750". A result of 0
                        // reports "-1". Other results record nothing.
                        if (mSceneMethod == 1) {
                            //码率切换完成
                            if (result == 1) {
                                endData.interval = currentTime - mResolutionSwitchStartTime + "";
                                CountlyUtil.recordEvent("12012", JsonUtil.toJsonString(endData));
                            } else if (result == 0) {
                                endData.interval = "-1";
                                CountlyUtil.recordEvent("12013", JsonUtil.toJsonString(endData));
                            }
                        } else if (mSceneMethod == 0) {
                            //码率切换完成（普通码率切换）
                            if (result == 1) {
                                endData.interval = currentTime - mResolutionSwitchStartTime + "";
                                CountlyUtil.recordEvent("12015", JsonUtil.toJsonString(endData));
                            } else if (result == 0) {
                                endData.interval = "-1";
                                CountlyUtil.recordEvent("12016", JsonUtil.toJsonString(endData));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CountlyUtil.recordErrorEvent("recordSceneEvent::JSONException=>" + Log.getStackTraceString(e));
        }
    }

    @Override
    protected void sendSceneChangedMessage(String st, String cont) {
        recordSceneEvent(st, cont);
        super.sendSceneChangedMessage(st, cont);
    }

    @Override
    public boolean isPlaying() {
        // isInPlaybackState checks that the adapter is non-null first, so the adapter call after
        // && cannot hit a null adapter.
        return isInPlaybackState() && mHmRtcAdapter.isPlaying();
    }

    /**
     * True only for states 2 and 3 as used in this class, that is connected or playing, and only
     * while an adapter exists.
     */
    protected boolean isInPlaybackState() {
        return mHmRtcAdapter != null &&
                mCurrentState != -1 &&
                mCurrentState != 0 &&
                mCurrentState != 1;
    }

    /**
     * Used when a new play request finds the adapter still connected. The playing state, the
     * start-play status (2) and the first-frame status (102) are reported straight away, because
     * no new connection and no new first frame will come to trigger them. It then sends the same
     * scene message as start(), marks state 3 and resets the adapter's stream statistics.
     */
    protected void fastResolutionSceneHandle() {
        CloudStateSend(3);
        LogUtils.d(TAG, "Fast resolution->CloudStateSend(STATE_PLAYING)");
        if (null != uiListener) {
            uiListener.HmcpPlayerStatus(getCallbackData(2, ""));
            LogUtils.d(TAG, "Fast resolution->Constants.STATUS_START_PLAY");
            uiListener.HmcpPlayerStatus(getCallbackData(102, ""));
            LogUtils.d(TAG, "Fast resolution->Constants.STATUS_FIRST_FRAME_ARRIVAL");
        }
        if (null != mCurResolution && null != mSetResolution && !TextUtils.equals(mCurResolution.id, mSetResolution.id)) {
            LogUtils.i(TAG, "Fast resolution->===isNeedShowSwitchSuccess====");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(getContext().getString(R.string.privilin_hmcp_scene_result), 1);
            jsonObject.put(getContext().getString(R.string.privilin_hmcp_scene_cur_id), mSetResolution.id);
            jsonObject.put(getContext().getString(R.string.privilin_hmcp_scene_cur_rate), mSetResolution.peakBitRate);
            sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_cred), jsonObject.toJSONString());
        } else {
            LogUtils.i(TAG, "Fast resolution->===isNeedShowSwitch faile====");
            JSONObject jsonObject = new JSONObject();
            String bitrate = mSetResolution != null ? mSetResolution.peakBitRate : "";
            jsonObject.put(getContext().getString(R.string.privilin_hmcp_scene_cur_rate), bitrate);
            sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_play), jsonObject.toJSONString());
        }
        mCurrentState = 3;
        mCurResolution = mSetResolution;
        if (mHmRtcAdapter != null) {
            mHmRtcAdapter.resetStreamInfo();
        }
    }

    /**
     * Rebuilds the render view for mCurrentRender. The list is cleared and then refilled with that
     * one type, so the lookup returns the same type. The frame proxy is detached from the old view
     * before it is replaced; onIDRDecoded or setHmFrameCallback attaches it to the new view.
     */
    protected void initRenders() {
        mAllRenders.clear();
        if (mAllRenders.isEmpty()) {
            mAllRenders.add(mCurrentRender);
        }
        mCurrentRender = mAllRenders.get(mCurrentRenderIndex);
        if (mRenderView != null) {
            mRenderView.setFrameProxy(null);
        }
        setRender(mCurrentRender);
    }

    @Override
    public void setImageSize() {
        if (screenWidth == 0 && screenHeight == 0) {
            screenWidth = ConfigUtil.getScreenWidth(getContext());
            screenHeight = ConfigUtil.getScreenHeight(getContext());
        }
        boolean width = mOrientation == ScreenOrientation.LANDSCAPE ? screenWidth < screenHeight : screenWidth > screenHeight;
        if (width) {
            int t = screenWidth;
            screenWidth = screenHeight;
            screenHeight = t;
        }
        LogUtils.e(TAG, "setImageSize  mOrientation = " + mOrientation + ":" + screenWidth + ":" + screenHeight);
    }

    @Override
    public void onExitGame() {
        //退出的桥接
        if (null != mListener) {
            MessagePayload payload = new MessagePayload();
            payload.code = 100;
            payload.uid = CountlyUtil.mUID;
            payload.description = "Exit Privilin cloud";
            mListener.onMessage(JsonUtil.toJsonString(payload));
        }
    }

    @Override
    public void setUIListener(HmcpUIListener listener) {
        this.uiListener = listener;
    }

    @Override
    public Bitmap getShortcut() {
        if (mRenderView instanceof RtcTextureViewRenderer) {
            Bitmap curFrame = ((RtcTextureViewRenderer) mRenderView).getBitmap();
            return curFrame;
        }
        return null;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public boolean getCloseStream() {
        return closeStream;
    }


    ////////////////////// rtc callback
    private void startFirstFrameTimer() {
        LogUtils.i(TAG, "==FirstFrameTimer start is call, mFirstFrameTimer: " + mFirstFrameTimer);
        cancelFirstFrameTimer();
        mFirstFrameTimer = new FirstFrameTimer();
        mFirstFrameTimer.start();
    }

    /**
     * Cancellation errors are logged and recorded rather than thrown, and the field is cleared in
     * every case so a later start begins fresh.
     */
    protected void cancelFirstFrameTimer() {
        LogUtils.i(TAG, "cancelFirstFrameTimer is call, mFirstFrameTimer: " + mFirstFrameTimer);
        if (mFirstFrameTimer != null) {
            try {
                mFirstFrameTimer.cancel();
            } catch (Exception e) {
                LogUtils.e(TAG, "cancelFirstFrameTimer got Exception: " + e.toString());
                CountlyUtil.recordErrorEvent("cancelFirstFrameTimer got Exception: " + e.toString());
            }
            mFirstFrameTimer = null;
        }
    }

    @Override
    public void onIDRArrived(long delay) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRArrived");
    }

    @Override
    public void onIDRDecoded(long delay) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRDecoded");
        if (mRenderView != null && mFrameDataProxy != null) {
            mRenderView.setFrameProxy(mFrameDataProxy.getFrameCallbackImp());
        }
    }

    @Override
    public void onIDRReadyToRender(long delay) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRReadyToRender");
    }

    @Override
    public void onIDRRendered(long delay) {
        LogUtils.i(TAG, "==mHmRtcAdapter->onIDRRend");
        onFirstFrameArrival();
    }

    @Override
    public void onFps(final int fps) {
        mPlayerFPS = fps;
    }

    @Override
    public void onBitrate(final long bitRate) {
        mPlayerBitRate = bitRate;
    }

    @Override
    public void onFrameDecode(final int frameId) {
        mPlayerDecodeTime = frameId;
    }

    @Override
    public void onFrameResolution(long width, long height) {
        if (width != 0 && height != 0) {
            updateRenderView();
            int videoWidth = (int) width;
            int videoHeight = (int) height;
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            if (mRenderView != null) {
                updateVideoSize(videoWidth, videoHeight);
            }
        }
    }

    @Override
    public boolean onSwitchResolution(int width, ResolutionInfo resolutionInfo, int operationType) {
        return false;
    }

    @Override
    public void onSwitchToRtmpStreaming() {
        doSwitchToRtmpStreaming();
    }

    /**
     * Only acts when falling back from RTC to RTMP is enabled. If a pooled restart is still
     * waiting for its stream URL, the switch is deferred by setting mNeedToSwitchRtmp; otherwise
     * the error listener receives the connect-timeout code -2.
     */
    protected void doSwitchToRtmpStreaming() {
        if (Constants.CONFIG_RTC_CONNECT_FAILURE_TO_RTMP_SWITCH) {
            if (isWaitStreamUrlPre()) {
                LogUtils.d(TAG, "Switch to RTMP cancel because pooled restart receive op4.5 but not receive op5");
                CountlyUtil.recordEvent("12200", "Switch to RTMP cancel because pooled restart receive op4.5 but not receive op5");
                mNeedToSwitchRtmp = true;
            } else {
                if (null != mOnErrorListener) {
                    mOnErrorListener.onError(null, RTC_CONNECT_TIMEOUT_ERROR, RTC_CONNECT_TIMEOUT_ERROR);
                }
            }
        }
    }

    @Override
    public void onConnected() {
        LogUtils.i(TAG, "==mHmRtcAdapter->onConnected");
        if (null != cloudPlayInfo) {
            cloudPlayInfo.isWebrtcConnectSuccess = true;
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set isWebrtcConnectSuccess");
        }
        cancelConnectTimeOutTimer();
        startFirstFrameTimer();
        mCurrentState = 2;
        if (mRequestManager != null) {
            mRequestManager.setResultNetData("videoUrl", "success", "", mPrepareStartTime);
        }
        reconnectCount = 0;
        start();
    }

    @Override
    public void onConnectFailed(String rootCause) {
        cancelConnectTimeOutTimer();
        cancelFirstFrameTimer();
        if (null != cloudPlayInfo) {
            cloudPlayInfo.isWebrtcConnectFailed = true;
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set isWebrtcConnectFailed");
        }
        mCurrentState = -1;
        if (null != mOnErrorListener) {
            mOnErrorListener.onError(null, 0, 0);
        }
    }

    @Override
    public void onDisconnect(String rootCause) {
        LogUtils.d(TAG, "RTC onDisconnect: " + rootCause);
        LogUtils.d(TAG, "Rtc connect is " + mHmRtcAdapter.isConnected());
        reconnectRtc(true);
    }

    @Override
    public void onSignalConnected() {
        if (null != cloudPlayInfo) {
            cloudPlayInfo.isSignalConnectSuccess = true;
        } else {
            LogUtils.d(TAG, "cloudPlayInfo == null,can't set isSignalConnectSuccess");
        }
    }

    @Override
    public void onSignalDisconnected() {
        LogUtils.d(TAG, "==onSignalDisconnected");
    }

    @Override
    public void onSignalStatus(String status) {
    }

    @Override
    public void onSignalV2Status(String status) {
        if (!TextUtils.isEmpty(status)) {
            CountlyUtil.recordEvent("13643", status);
        }
    }

    @Override
    public void onSignalV2Connected() {
        if (null != cloudPlayInfo) {
            cloudPlayInfo.isSignalConnectSuccess = true;
        }
        CountlyUtil.recordEvent("13641");
    }

    @Override
    public void onSignalV2Disconnected() {
        LogUtils.d(TAG, "==onSignalV2Disconnected");
        CountlyUtil.recordEvent("13642");
    }

    @Override
    public void onSignalV2RecvOffer() {
        LogUtils.d(TAG, "==onSignalV2RecvOffer");
        CountlyUtil.recordEvent("13644");
    }

    @Override
    public void onSignalSendMessage(String socketID, String type, org.json.JSONObject message) {
        if ("answer".equalsIgnoreCase(type)) {
            if (null != cloudPlayInfo) {
                cloudPlayInfo.isSendAnswer = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null, can't set isSendAnswer");
            }
        } else if ("join".equalsIgnoreCase(type)) {
        } else if ("candidate".equalsIgnoreCase(type)) {
            if (null != cloudPlayInfo) {
                cloudPlayInfo.isSendCandidate = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null, can't set isSendCandidate");
            }
        }
    }

    @Override
    public void onSignalReceiveMessage(String socketID, String message) {
        if (socketID.contains("candidate")) {
            if (null != cloudPlayInfo) {
                cloudPlayInfo.isReceiveCandidate = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null, can't set isReceiveCandidate");
            }
        } else if ("offer".equalsIgnoreCase(socketID)) {
            if (null != cloudPlayInfo) {
                cloudPlayInfo.isReceiveOffer = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null, can't set isReceiveOffer");
            }
        }
    }

    @Override
    public void onCatchExceptionMsg(String message, boolean isRetry) {
        if (!isRetry) {
            showRetryPrompt("prompt_hmcp_error", "100666018-" + mCloudId, message);
        }
    }

    ///////////////////////////////////////////////

    @Override
    public IMediaPlayer getIMediaPlayer(boolean newThread) {
        return null;
    }

    @Override
    public String getStreamUrl() {
        return "";
    }

    @Override
    public void onCreateAnswer() {
    }

    @Override
    public void onFrameDelay(int delay, int decodeTime, int renderTime, float fps) {
    }

    @Override
    public void onMessage(byte[] bytes) {
    }

    @Override
    public void setHmFrameCallback(HmFrameCallback hmFrameCallback) {
        mFrameDataProxy.setHmFrameCallback(hmFrameCallback);
        if (mRenderView != null) {
            mRenderView.setFrameProxy(mFrameDataProxy.getFrameCallbackImp());
        }
    }

    /**
     * Fits the stream to the screen height in landscape, or the screen width in portrait, keeping
     * the aspect ratio. If the screen is no larger than the stream in both directions, the stream
     * size is used as is. Example: a 2340 x 1080 landscape screen with a 1280 x 720 stream gives
     * height 1080 and width 1080*1280/720 = 1920. The caller ensures videoHeight is not 0 and
     * mRenderView is not null.
     */
    private void updateVideoSize(int videoWidth, int videoHeight) {
        if (screenWidth == 0 && screenHeight == 0) {
            screenWidth = ConfigUtil.getScreenWidth(getContext());
            screenHeight = ConfigUtil.getScreenHeight(getContext());
        }
        int width = videoWidth;
        int height = videoHeight;
        if (screenWidth <= videoWidth && screenHeight <= videoHeight) {
        } else {
            if (mOrientation == ScreenOrientation.PORTRAIT) {
                height = screenWidth;
                width = screenWidth * videoWidth / videoHeight;
            } else {
                height = screenHeight;
                width = screenHeight * videoWidth / videoHeight;
            }
        }
        mShowWidth = width;
        mShowHeight = height;
        final String str = "Streaming size[ width=" + videoWidth + ", height=" + videoHeight
                + "], RenderView size[ width=" + width + ", height=" + height + "]";
        CountlyUtil.recordEvent("13422", str);
        LogUtils.d(TAG, "==onMeasure: " + str);
        mRenderView.setVideoSize(width, height);
    }


    /**
     * Adds a black full-size cover once and reuses it. It goes at index 1 when child 0 is the
     * render view, so it sits just above the video; otherwise at index 0.
     */
    protected void showScreenCover() {
        if (screenCover == null) {
            int childIndex = (getChildAt(0) instanceof IRenderView) ? 1 : 0;
            screenCover = new ImageView(getContext());
            screenCover.setBackgroundColor(Color.BLACK);
            screenCover.setTag("screen_cover");
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            addView(screenCover, childIndex, lp);
        }
        if (screenCover.getVisibility() != View.VISIBLE) {
            screenCover.setVisibility(View.VISIBLE);
        }
    }


    protected void hideScreenCover() {
        if (screenCover == null) {
            return;
        }
        screenCover.setVisibility(View.GONE);
    }

    /**
     * Cancels pending SDP requests and detaches every adapter callback before disconnecting, so
     * the adapter no longer holds this view's callbacks once disconnected. Clock-difference
     * latency reporting is stopped. clearAdapter decides whether the adapter is also dropped.
     * Vibration is stopped even when there is no adapter.
     */
    protected void disconnectRtc(boolean clearAdapter) {
        if (mHmRtcAdapter != null) {
            HmNetWorkManager.getRequestQueue().cancelAll(TAG_REQ_GET_REMOTE_SDP);

            mHmRtcAdapter.setHmStreamerCallback(null);
            mHmRtcAdapter.setHmPlayerCallback(null);
            mHmRtcAdapter.registerGSCallback(null);
            mHmRtcAdapter.registerProtoUtilsCallback(null);
            mHmRtcAdapter.disconnect();
            stopReportClockDiffLatency();
            if (clearAdapter) {
                mHmRtcAdapter = null;
            }
        }

        stopAllVibrators();
    }

    //重连rtc，isSwitch 为 true 时重置重连次数
    protected void reconnectRtc(boolean isSwitch) {
        if (isSwitch) {
            reconnectCount = 0;
        }
        if (reconnectCount < Constants.CONFIG_RTC_RETRY_COUNT) {
            LogUtils.i(TAG, "==ConnectTimeOutTimer is time out and reconnect");
            reconnectCount++;
            CountlyUtil.recordEvent("13231");
            openVideoAndAudio();
        } else {
            if (Constants.CONFIG_RTC_CONNECT_FAILURE_TO_RTMP_SWITCH) {
                if (null != mOnErrorListener) {
                    mOnErrorListener.onError(null, RTC_CONNECT_TIMEOUT_ERROR, RTC_CONNECT_TIMEOUT_ERROR);
                }
            } else {
                LogUtils.i(TAG, "==ConnectTimeOutTimer is time out and out of reconnect times");
                String errorCode = "100666010";
                if (!TextUtils.isEmpty(mRequestManager.getCloudId())) {
                    errorCode += "-" + mRequestManager.getCloudId();
                }
                org.json.JSONObject json = new org.json.JSONObject();
                try {
                    json.put("eventDataVer", "1.0");
                    json.put("version", "1.0");
                    json.put("statusCode", cloudPlayInfo == null ? "" : cloudPlayInfo.reportStatusCode);
                    json.put("stopByApp", 0);
                    json.put("errorCode", errorCode);
                    LogUtils.i(TAG, json.toString());
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
                CountlyUtil.recordEvent("13053", json.toString());
                callbackHmcpError(new ErrorInfo()
                        .put("errorCode", errorCode)
                        .put("errorMessage", getResources().getString(R.string.privilin_hmcp_net_timeout))
                        .put("rootCause", "reconnect RTC"), 23);
                release("rtc reconnect times up");
            }
        }
    }

    protected void playRequest() {

    }

    /**
     * Any running timer is cancelled first, so repeated opens keep a single connect deadline.
     */
    private void startConnectTimeOutTimer() {
        cancelConnectTimeOutTimer();
        mConnectTimeOutTimer = new ConnectTimeOutTimer();
        mConnectTimeOutTimer.start();
        LogUtils.i(TAG, "==ConnectTimeOutTimer start is call, ConnectTimeOutTimer: " + mConnectTimeOutTimer);
    }

    protected void cancelConnectTimeOutTimer() {
        LogUtils.i(TAG, "cancelConnectTimeOutTimer is call, cancelConnectTimeOutTimer: " + mConnectTimeOutTimer);
        if (mConnectTimeOutTimer != null) {
            try {
                mConnectTimeOutTimer.cancel();
            } catch (Exception e) {
                LogUtils.e(TAG, "cancelConnectTimeOutTimer got Exception: " + e.toString());
                CountlyUtil.recordErrorEvent("cancelConnectTimeOutTimer got Exception: " + e.toString());
            }
            mConnectTimeOutTimer = null;
        }
    }

    /**
     * Fires once after Constants.FIRST_FRAME_TIMEOUT; because the tick interval equals the total
     * time, onTick does no work. On expiry the session is released before the error is reported,
     * so listeners see a stopped stream.
     */
    class FirstFrameTimer extends CountDownTimer {

        public FirstFrameTimer() {
            super(Constants.FIRST_FRAME_TIMEOUT, Constants.FIRST_FRAME_TIMEOUT);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            LogUtils.i(TAG, "==FirstFrameTimer is time out");
            release(true);
            onVideoError(FIRST_FRAME_TIMEOUT_ERROR, FIRST_FRAME_TIMEOUT_ERROR, "First frame timeout");
        }
    }

    /**
     * Connect deadline of Constants.wertcConnectTimeout. On expiry the timeout flag is set and
     * reconnectRtc(false) is called, which keeps counting attempts.
     */
    class ConnectTimeOutTimer extends CountDownTimer {

        public ConnectTimeOutTimer() {
            super(Constants.wertcConnectTimeout, Constants.wertcConnectTimeout);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            if (null != cloudPlayInfo) {
                cloudPlayInfo.isWebrtcConnectTimeout = true;
            } else {
                LogUtils.d(TAG, "cloudPlayInfo == null, can't set isWebrtcConnectTimeout");
            }
            reconnectRtc(false);
        }
    }


    /**
     * Registers the callback through which the adapter exchanges SDP over HTTP with the address in
     * mGsmUrl, plus the proto status callback. An ask-offer request sends option 1 with an empty
     * SDP; an answer sends option 2 with the local SDP. In both cases the cid query parameter is
     * sent as a number and the {type, sdp} JSON is sent in Base64 as client_sdp. Any JSON error,
     * non-zero result or network error ends in connectFailedInternal on the adapter when it still
     * exists.
     */
    private void initRtcX86Callback() {
        mHmRtcAdapter.registerGSCallback(new HmGSCallback() {
            @Override
            public void callBackToSaasSdk(SessionDescription sessionDescription, boolean isAskOffer) {
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                org.json.JSONObject jsonSdp = new org.json.JSONObject();
                try {
                    LogUtils.e(TAG, "gs = " + mGsmUrl);
                    String cid = Uri.parse(mGsmUrl).getQueryParameter("cid");
                    if (isAskOffer) {
                        CountlyUtil.recordEvent("13262");
                        jsonSdp.put("type", "AskOffer");
                        jsonSdp.put("sdp", "");
                        jsonObject.put("option", 1);
                    } else {
                        CountlyUtil.recordEvent("13268");
                        jsonSdp.put("type", "Answer");
                        CountlyUtil.recordEvent("13224", sessionDescription.description);
                        jsonSdp.put("sdp", sessionDescription.description);
                        jsonObject.put("option", 2);
                    }
                    String queryParams = jsonSdp.toString();
                    jsonObject.put("cid", Long.parseLong(cid));
                    //请求中sdp使用base64编码
                    jsonObject.put("client_sdp", Base64.encodeToString(queryParams.getBytes(), Base64.DEFAULT));
                    LogUtils.d(TAG, "request = " + jsonObject + "; jsonSDP=" + jsonSdp);
                } catch (JSONException e) {
                    LogUtils.e(TAG, "error = " + e.getMessage());
                    CountlyUtil.recordEvent("13217");
                    if (isAskOffer) {
                        CountlyUtil.recordEvent("13264", e.getMessage());
                    } else {
                        CountlyUtil.recordEvent("13270", e.getMessage());
                    }
                    if (mHmRtcAdapter != null) {
                        mHmRtcAdapter.connectFailedInternal("rtc sdp connect error   (isAskOffer = " + isAskOffer + ")  msg = " + e.getMessage());
                    } else {
                        LogUtils.e(TAG, "mHmRtcAdapter is null");
                    }
                    return;
                }
                JsonObjectRequest request = new JsonObjectRequest(mGsmUrl, jsonObject,
                        response -> {

                            try {
                                LogUtils.d(TAG, response.toString());
                                // The "ret" field holds a JSON string whose "result" must be 0 for
                                // success.
                                String ret = response.optString("ret");
                                org.json.JSONObject retJson = new org.json.JSONObject(ret);
                                int errorCode = retJson.optInt("result");
                                if (errorCode == 0) {
                                    // For an ask-offer, the offer is read from Base64
                                    // "gsproxy_sdp", whose decoded JSON holds "sdp", and is
                                    // applied as the remote OFFER description. An answer only
                                    // needs the success events.
                                    if (isAskOffer) {
                                        CountlyUtil.recordEvent("13241");
                                        String gsSdp64 = response.optString("gsproxy_sdp");
                                        CountlyUtil.recordEvent("13263", gsSdp64);
                                        String gsSdpJson = new String(Base64.decode(gsSdp64.getBytes(), Base64.DEFAULT));
                                        org.json.JSONObject gsJson = new org.json.JSONObject(gsSdpJson);
                                        CountlyUtil.recordEvent("13221");
                                        CountlyUtil.recordEvent("13222");
                                        String realGsSdp = gsJson.optString("sdp");
                                        SessionDescription description = new SessionDescription(SessionDescription.Type.OFFER, realGsSdp);
                                        if (mHmRtcAdapter != null) {
                                            mHmRtcAdapter.onRemoteDescription(description);
                                        } else {
                                            LogUtils.e(TAG, "mHmRtcAdapter is :" + (mHmRtcAdapter == null ? "null" : "not null," + "peerConnectionClient is: null"));
                                        }
                                    } else {
                                        CountlyUtil.recordEvent("13225");
                                        CountlyUtil.recordEvent("13269");
                                    }
                                } else {
                                    if (isAskOffer) {
                                        CountlyUtil.recordEvent("13264", "errorCode = " + errorCode);
                                        CountlyUtil.recordEvent("13220");
                                    } else {
                                        CountlyUtil.recordEvent("13270", "errorCode = " + errorCode);
                                    }
                                    CountlyUtil.recordEvent("13217");
                                    LogUtils.e(TAG, "rtc sdp connect errorCode = " + errorCode);
                                    if (mHmRtcAdapter != null) {
                                        mHmRtcAdapter.connectFailedInternal("rtc sdp connect error   (isAskOffer = " + isAskOffer + ") errorCode = " + errorCode);
                                    } else {
                                        LogUtils.e(TAG, "mHmRtcAdapter is null");
                                    }
                                }
                            } catch (JSONException jsonException) {
                                if (isAskOffer) {
                                    CountlyUtil.recordEvent("13264", jsonException.getMessage());
                                    CountlyUtil.recordEvent("13220");
                                } else {
                                    CountlyUtil.recordEvent("13270", jsonException.getMessage());
                                }
                                CountlyUtil.recordEvent("13217");
                                LogUtils.e(TAG, "rtc sdp connect error =" + jsonException.getMessage(), jsonException);
                                if (mHmRtcAdapter != null) {
                                    mHmRtcAdapter.connectFailedInternal("rtc sdp connect error   (isAskOffer = " + isAskOffer + ") msg = " + jsonException.getMessage());
                                } else {
                                    LogUtils.e(TAG, "mHmRtcAdapter is null");
                                }
                            }
                        },
                        error -> {
                            if (isAskOffer) {
                                CountlyUtil.recordEvent("13264", error.getMessage());
                                CountlyUtil.recordEvent("13220");
                            } else {
                                CountlyUtil.recordEvent("13270", error.getMessage());
                            }
                            CountlyUtil.recordEvent("13217");
                            LogUtils.e(TAG, "rtc sdp connect error =" + error.getMessage(), error);
                            if (mHmRtcAdapter != null) {
                                mHmRtcAdapter.connectFailedInternal("rtc sdp connect error   (isAskOffer = " + isAskOffer + ") msg = " + error.getMessage());
                            } else {
                                LogUtils.e(TAG, "mHmRtcAdapter is null");
                            }
                        });
                // The tag lets disconnectRtc cancel this request if the session is torn down
                // before a reply arrives.
                request.setTag(TAG_REQ_GET_REMOTE_SDP);
                HmNetWorkManager.getRequestQueue().add(request);
            }
        });
        // Returns the encoded IM status; every input currently maps to STATUS_HIDE.
        mHmRtcAdapter.registerProtoUtilsCallback(new HmProtoCallback() {
            @Override
            public byte[] handleProtoResult(RtcProtoBufUtil.StatusType statusType) {
                GSCLIENT.StatusType status = GSCLIENT.StatusType.STATUS_HIDE;
                if (RtcProtoBufUtil.StatusType.STATUS_HIDE == statusType) {
                    status = GSCLIENT.StatusType.STATUS_HIDE;
                }
                return ProtoBufUtil.getIMStatusData(status);
            }
        });
    }

    @Override
    public void onRtcError(String message) {
    }

    @Override
    public WebSocketSignalClient onCreateWebSocketClient(Context applicationContext,
                                                         String signalServerUrl,
                                                         WebSocketSignalClient.IWebSocketConnectionEvent socketConnectionEvent) {
        RtcWebSocketClient.RtcWebSocketConnectOptions options = new RtcWebSocketClient.RtcWebSocketConnectOptions();

        RtcWebSocketClient webSocketClient = new RtcWebSocketClient(applicationContext,
                signalServerUrl, options, socketConnectionEvent);
        LogUtils.i(TAG, "onCreateWebSocketClient + signalV2Server:" + signalServerUrl);
        return webSocketClient;
    }

    @Override
    public void onReleaseWebSocketClient(WebSocketSignalClient webSocketClient) {
        RtcWebSocketClient client = (RtcWebSocketClient) webSocketClient;
    }


    @Override
    public void reportFrameDelayInfo(final String delayInfo) {
    }

    /**
     * A payload is valid only when its WebRTC info has a non-empty signal URL, relay URL and room
     * ID; a null payload, data or info counts as invalid.
     */
    public boolean isValidate(PlayStreamPayload playStreamPayload) {
        if (playStreamPayload == null) {
            return false;
        }
        boolean validate = false;
        PlayStreamPayloadData data = playStreamPayload.data;
        if (data != null && data.webRtcInfo != null) {
            String signalUrl = data.webRtcInfo.signalUrl;
            String coTurnUrl = data.webRtcInfo.coTurnUrl;
            String roomId = data.webRtcInfo.roomId;
            validate = !TextUtils.isEmpty(signalUrl) && !TextUtils.isEmpty(coTurnUrl) && !TextUtils.isEmpty(roomId);
        }
        return validate;
    }

    /**
     * Decodes a controller message and, for message type 1, drives the device motor for the given
     * user. Vendor 1 maps to PS, 0 to XBOX, and any other value to null. Both speeds at 0 stop the
     * motor. Otherwise one speed is chosen, the right one when both are set, converted to an
     * amplitude, and run for the message duration multiplied by 1000. Bytes that fail to parse
     * throw InvalidProtocolBufferException to the caller.
     */
    protected void handleVibrator(byte[] bytes) throws InvalidProtocolBufferException {
        if (!HmInputDeviceManager.isSystemAPISupportVibrator()) {
            LogUtils.d(VIBRATOR_TAG, "handleVibrator failed:SystemAPISupportVibrator is unsupported");
            return;
        }
        LogUtils.d(VIBRATOR_TAG, "handleVibrator " + Arrays.toString(bytes));
        GSCLIENT.XInputMSG msg = GSCLIENT.XInputMSG.parseFrom(bytes);
        if (msg != null) {
            LogUtils.d(VIBRATOR_TAG, "XInputMSG is " + msg);
            switch (msg.getMsgType()) {
                case 1://执行设备震动
                    int userIndex = msg.getUserIndex();
                    HmInputDeviceManager.Vendor vendor = null;
                    int tempVendor = msg.getVendor();
                    if (tempVendor == 1) {
                        vendor = HmInputDeviceManager.Vendor.PS;
                    } else if (tempVendor == 0) {
                        vendor = HmInputDeviceManager.Vendor.XBOX;
                    }
                    int leftMotorSpeed = msg.getLeftMotorSpeed();
                    int rightMotorSpeed = msg.getRightMotorSpeed();
                    if (leftMotorSpeed == 0 && rightMotorSpeed == 0) {
                        HmInputDeviceManager.stopVibrator(userIndex, vendor);
                    } else {
                        float duration = (msg.getDuration() * 1000);
                        int amplitude = 0;
                        int ownSpeed = 0;
                        // Only one speed is used. With left 0 and right 40000 the right speed
                        // gives an amplitude of about 155, and with both non-zero the right speed
                        // also wins.
                        if (leftMotorSpeed == 0) {
                            ownSpeed = rightMotorSpeed;
                        } else if (rightMotorSpeed == 0) {
                            ownSpeed = leftMotorSpeed;
                        } else {
                            ownSpeed = rightMotorSpeed;
                        }
                        amplitude = transAmplitude(ownSpeed);
                        HmInputDeviceManager.startVibrator(userIndex, vendor, amplitude, (int) duration);
                    }
                    break;
            }
        } else {
            LogUtils.e(VIBRATOR_TAG, "XInputMSG is empty.");
            CountlyUtil.recordErrorEvent("XInputMSG is empty.");
        }
    }

    /**
     * Scales a 0..65535 speed to 1..255 and truncates. For example, 32768 gives 127, while 200
     * gives 0.78, which truncates to 0 and is raised to the minimum of 1.
     */
    private int transAmplitude(int rawAmplitude) {
        int result = (int) (rawAmplitude * VIBRATOR_CONVERSION);
        result = Math.min(MAX_AMPLITUDE, result);
        result = Math.max(MIN_AMPLITUDE, result);
        return result;
    }

    /**
     * Skipped when the platform cannot vibrate input devices, which matches the check in
     * handleVibrator.
     */
    private void stopAllVibrators() {
        if (!HmInputDeviceManager.isSystemAPISupportVibrator()) {
            LogUtils.d(VIBRATOR_TAG, "stopAllVibrators failed:SystemAPISupportVibrator is unsupported");
            return;
        }
        HmInputDeviceManager.stopAllVibrators();
    }

}
