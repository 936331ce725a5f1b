package com.privilin.hmcp.widgets.inner;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.beans.ClipBoardData;
import com.privilin.hmcp.beans.ClipBoardItemData;
import com.privilin.hmcp.beans.ClipBoardWsMessage;
import com.privilin.hmcp.beans.GPSData;
import com.privilin.hmcp.beans.GPSWsMessage;
import com.privilin.hmcp.beans.IntentWsMessage;
import com.privilin.hmcp.beans.MiscWsMessage;
import com.privilin.hmcp.beans.ResponseWsMessage;
import com.privilin.hmcp.beans.SerializableMap;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.business.BaseWebSocketManager;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.RecordHelper;
import com.privilin.hmcp.business.SwitchControllerManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.Source;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.VolumeUtils;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.hmwebrtc.HmDataReportToSaasSdk;
import org.hmwebrtc.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Base view for a cloud streaming session. It holds the play parameters read from the Bundle and
 * turns websocket text into typed messages. It also serves as SEI report receiver, screenshot
 * callback, permission handler and streaming callback.
 */
public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView implements 
        HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent
        , ScreenShotManager.IScreenShotCallback, HmPermissionHandler
        , StreamingCallback {
    private static final String TAG = AbsIjkVideoView.class.getSimpleName();

    protected boolean isChangeStreamType;
    protected boolean isOperationStreamUrlPreReceived;
    protected boolean isOperationStreamUrlReceived;

    protected ScreenOrientation mOrientation;
    protected ScreenOrientation mOrientationOrigin;
    protected ScreenOrientation screen;
    protected String mToken;
    protected String mExtraId;
    protected String mProtoData;
    protected boolean isShowTime;
    protected String mUid;
    protected UserInfo mUserInfo;
    protected String mUserDeviceInfo;
    protected int mHPlayTime;
    protected int mPriority;
    protected int mAppId;
    protected String mAppName;
    protected String mAppChannel;
    protected int verticalBackground;
    public int currentApkType = 0;
    public JSONObject object;
    private IWebSocket mWebSocketManager;
    protected ConcurrentHashMap<String, String> downEventMap;

    protected String mPayStr;
    protected boolean mArchived;
    protected String mArchiveFromBid;
    protected String mArchiveFromUserId;
    protected float mInternetSpeed;
    public int mSelfResolutionId;
    protected int mBitRate;
    protected int mFPSPeriod;
    protected int mBandWidthPeriod;
    protected int mBandWidthPeak;
    protected int mDecodeTimePeriod;
    protected int mViewResolutionWidth;
    protected int mViewResolutionHeight;
    protected Integer mKeepAliveTimeSec;
    protected boolean mIsAllowCompatibleIPV6;

    protected int mSeiDataSwitch;
    protected int mSeiDataReportInterval ;
    /**
     * 标识云机无操作倒计时
     */
    protected int mNoInputLimitTime;
    protected HmDataReportToSaasSdk mSeiReportMgr;

    protected CloudFileManager mCloudFileManager;

    protected boolean closeStream;

    protected int mComponentType;
    protected String mAction;
    protected String mComponentName;

    public void setOrientationInit(ScreenOrientation orientation) {
        mOrientation = orientation;
        mOrientationOrigin = orientation;
    }

    @Override
    public void setCloseStream(boolean closeStream) {
        // If the device model is listed in the manager's surfaceTypeList, closeStream is forced to
        // true and the argument is ignored. Only unlisted models take the caller's value.
        List<String> surfaceTypeList = HmcpManager.getInstance().surfaceTypeList;
        if (surfaceTypeList != null && surfaceTypeList.size() > 0) {
            if (surfaceTypeList.contains(Build.MODEL)) {
                this.closeStream = true;
                return;
            }
        }
        this.closeStream = closeStream;
    }

    protected boolean isWaitStreamUrlPre() {
        // True only after the pre stream URL has arrived and before the final one arrives, and
        // only when currentApkType is 1. Any other apk type never waits.
        return isOperationStreamUrlPreReceived && !isOperationStreamUrlReceived && currentApkType == 1;
    }

    private long webSocketUrlTimeStamp;
    protected void markWebSocketUrlTimeStamp() {
        webSocketUrlTimeStamp = System.currentTimeMillis();
    }
    protected String getCid() {
        return HmcpManager.getInstance().getCloudId();
    }

    protected String getBid() {
        return CountlyUtil.mAccessKey;
    }

    /**
     * Converts one websocket text frame into a message object. A frame without "data" is a reply.
     * Code 1000 or 0 yields a ResponseWsMessage, and a missing code reads as 0, so it counts as
     * success. Any other code is logged and null is returned. Frames with data map "intent",
     * "clipboard" and "misc" to their types. Unknown types and unparsable JSON also return null,
     * so callers must check for null.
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
                    // The clipboard payload is a JSON string inside the frame, parsed by fastjson
                    // into ClipBoardData. Intent and misc keep the raw string.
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
     * Builds an outgoing message and stamps cid, bid and a mid of "A" followed by the current
     * millis.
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
                // GPS and clipboard data arrive as JSON text and are parsed into beans. Intent and
                // misc pass the string through unchanged.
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

    protected void notifyClipBoard(ClipBoardData clipBoardData) {
        // A null object or a null list sends nothing. An empty list is still reported.
        if (clipBoardData == null || clipBoardData.data == null) {
            return;
        }
        List<ClipBoardItemData> dataList = clipBoardData.data;
        JSONObject json = new JSONObject();
        try {
            json.put("type", "clipboard");
            // The list is serialized to a JSON string and stored as a string value, so receivers
            // must parse "data" a second time.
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
        LogUtils.d(TAG, "cloud-file: hang up task check");

        // Each hung up task's timer is cancelled before the task is replayed, so the timer cannot
        // fire for a task already resumed. Upload is checked before download, and
        // mCloudFileManager must be set before this runs.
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

    protected void checkSeiData() {
        // Only the value 1 enables SEI reporting. Any other value, including the default 0,
        // disables it. The singleton is re-initialized on every call with the current interval and
        // this view as listener.
        boolean seiEnable = mSeiDataSwitch == 1;
        LogUtils.d(TAG,"sei data-> sei enable "+ seiEnable);
        if (mSeiReportMgr == null) {
            mSeiReportMgr = HmDataReportToSaasSdk.getInstance();
        }
        mSeiReportMgr.initInstance(seiEnable,mSeiDataReportInterval,this);
    }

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
        if (mWebSocketManager != null) {
            // The frame is "gamePad:<key>:<state>", e.g. key "ab" pressed gives "gamePad:ab:1".
            String prefix = "gamePad:" + gamePadKeyNum + ":";
            String sendtoString = prefix + isKeyDown;
            LogUtils.d("WebSocketManager", "sendKeyboardEvent---" + "sendtoString==null:" + sendtoString);
            mWebSocketManager.sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, sendtoString);
            // A press stores the matching release frame under the key, so downEventMap holds one
            // release frame per held key. A release, or any value other than "1", removes the
            // entry. downEventMap must be set before this is called.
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
        if (mWebSocketManager != null) {
            // The pad index comes from getGamePadNumInBattle for the player seat. E.g. index 2
            // with key "ab" pressed gives "gamePad2:ab:1".
            String gamePadCode = String.format("gamePad%s:", this.getGamePadNumInBattle(playerPosition));
            String sendToString = gamePadCode + gamePadKeyNum + ":" + isKeyDown;
            LogUtils.d("WebSocketManager", "sendKeyboardEvent---" + "sendtoString==null:" + sendToString);
            mWebSocketManager.sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, sendToString);
            // Entries are keyed by key name only, so the same key held on two seats keeps just the
            // last release frame.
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

    protected int mCurrentInputMode;

    protected void handleSaasOperation(int optType, String bid) {
        switch (optType) {
            case 46:
            case 47:
            case 48:
                // A result of 0 is logged and reported, and no scene message is sent. A result of
                // 1 records one event, and any other non-zero value records the other.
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
                    // Op 48 sends action 2. Ops 46 and 47 send action 4.
                    body.put("action", (optType == 48) ? 2 : 4 );
                } catch (JSONException e) {
                    LogUtils.e(TAG, "tv_battle->handle op, json data error");
                }

                sendSceneChangedMessage(scene, body.toString());
                // Only op 46 releases the session, and only after the scene change message has
                // been sent.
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

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // A null user fails fast. The uid is copied into CountlyUtil before mUserInfo is stored.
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
        // Debug config, the controller reset and the "screen" orientation are applied on every
        // call, including repeated ones. Everything after the appName check runs once.
        recordLifeCycleEvent("play_bundle");
        parseDebugConfig(options);
        SwitchControllerManager.getInstance().reset();
        if (options != null) {
            screen = (ScreenOrientation) options.getSerializable("orientation");
            LogUtils.i("MiguLoadingView", "mOrientation=" + mOrientation);
        }
        //简单校验是否重复调用play
        if (!TextUtils.isEmpty(mAppName)) {
            // A Bundle without appName leaves mAppName empty, so a later call parses the options
            // again.
            return;
        }

        if (options != null) {
            handleSpecialBundle(options);
            // Sets both the current and the original orientation.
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

            // Falls back to Constants.DEFAULT_CID_CACHE_INTERVAL when the key is absent.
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

            // Absent keys get explicit defaults: payStr "", internetSpeed -1, resolutionId -1,
            // bitRate 0 and archived true. These differ from the Bundle's own zero and false
            // defaults, so the containsKey checks are what provide them.
            if (options.containsKey("payStr")) {
                mPayStr = options.getString("payStr");
            } else {
                mPayStr = "";
            }

            if (options.containsKey("internetSpeed")) {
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

            // These four read 0 when absent.
            mFPSPeriod = options.getInt("fpsPeriod");
            mBandWidthPeriod = options.getInt("bandWidthPeriod");
            mBandWidthPeak = options.getInt("bandWidthPeak");
            mDecodeTimePeriod = options.getInt("decodeTimePeriod");

            //用于设置绝对大小
            mViewResolutionWidth = options.getInt("viewResolutionWidth", 0);
            mViewResolutionHeight = options.getInt("viewResolutionHeight", 0);
            // An absolute size is reported only when both width and height are non-zero.
            if (mViewResolutionWidth != 0 && mViewResolutionHeight != 0) {
                CountlyUtil.recordEvent("13421", "App set absolute size: width=" + mViewResolutionWidth + ", height=" + mViewResolutionHeight);
            }

            //云机无操作进入待机状态时间
            mNoInputLimitTime = options.getInt("noInputLimitTime");

            if (options.containsKey("keepAliveTimeSeconds")) {
                int tmp = options.getInt("keepAliveTimeSeconds", -1);
                // A negative or absent keepAliveTimeSeconds becomes null. 0 is kept as a real
                // value.
                mKeepAliveTimeSec = tmp >= 0 ? tmp : null;
            } else {
                mKeepAliveTimeSec = null;
            }

            //从demo传参，用于测试环境是否请求类型ipv6
            if (!TextUtils.isEmpty("http://203.0.113.10:8808/getIp") && Constants.CONFIG_IS_COMPATIBLE_IPV6) {
                mIsAllowCompatibleIPV6 = options.getBoolean("allowCompatibleIpv6", false);
            }

            // The recording source stays SDK unless the Bundle supplies one.
            Source newSource = Source.SDK;
            if (options.containsKey("audio_record_source")) {
                newSource = (Source) options.getSerializable("audio_record_source");
            }

            RecordHelper.getsInstance().setSource(newSource);

            /**
             * 上下行透传参数
             */
            try {
                // Cleared first so a failed read leaves null rather than the previous session's
                // map.
                mTransmissionDataToSaas = null;
                if (options.containsKey("transmissionDataToSaas")) {
                    mTransmissionDataToSaas = (SerializableMap) options.getSerializable("transmissionDataToSaas");

                }
            } catch (Exception e) {
                LogUtils.e(TAG,"get transmissionDataToSaas from bundle has Exception",e);
            }
            // only the keys are logged, the values hold the token
            LogUtils.e(TAG, options.keySet().toString());
            // With isChangeStreamType set, play() is called directly. Otherwise the UI message 1,
            // the video dialog and the volume event are sent instead.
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

    protected SerializableMap mTransmissionDataToSaas;
}
