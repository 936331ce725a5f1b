package com.privilin.hmcp.widgets.inner;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.BaseWsMessage;
import com.privilin.hmcp.beans.Battle;
import com.privilin.hmcp.beans.HmSysNotify;
import com.privilin.hmcp.beans.InternalJoinBattle;
import com.privilin.hmcp.beans.JoinBattle;
import com.privilin.hmcp.beans.ReportSysNotifyStatus;
import com.privilin.hmcp.beans.SerializableMap;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.business.BaseWebSocketManager;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.MessageManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.enums.KeyType;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.OnJoinBattleListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.utils.CacheUtil;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import org.hmwebrtc.SeiDataReportEvent;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * The type Abs ijk video view.
 */
public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView implements HmcpRequestManager.OnHmcpSaasRequestListener,
        SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler , StreamingCallback{

    private static final String TAG = AbsIjkVideoView.class.getSimpleName();

    protected StreamingCallback mStreamingCallback;
    protected boolean isChangeStreamType;
    protected SwitchStreamTypeData switchStreamTypeData;

    @Override
    public void setStreamingCallback(StreamingCallback mStreamingCallback) {
        this.mStreamingCallback = mStreamingCallback;
    }

    @Override
    public void onFreeze() {
        // Skips the post when nobody listens. The callback is checked again inside the runnable
        // because it may be cleared before the runnable runs.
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

    public boolean isGameStart = false;

    /**
     * The Screen.
     */
    protected ScreenOrientation screen;
    protected int mHPlayTime;
    protected String mToken;
    protected String mAppName;
    protected String mAppChannel;
    protected int mCurrentInputMode;
    protected boolean mHasDealChannel;
    protected String screenUrl;
    protected String screenResolution;
    protected String mVInputUrl;
    protected String encryption;
    protected SerializableMap mTransmissionDataToSaas;
    protected UserInfo mUserInfo;
    private IWebSocket mWebSocketManager;
    private String mCli;
    protected int mSeiDataSwitch;
    protected ScreenOrientation mOrientation;
    public boolean mHasOperatePermission;
    //业务类型
    private MessageType mMessageType;
    protected TransferHelper mTransferHelper;
    protected int mCurrentInputDevice;
    protected boolean isBackground;
    private boolean mIsNotifyConnected, mIsNotifyDisConnected;
    protected boolean mIsNotifyConnectedWaitOP5;
    private ReportSysNotifyStatus mReportSysNotifyStatus;
    private static final String DATA = "data";
    private static final String STATUS = "status";
    private String mLastStatus;
    protected boolean morePointIsRun;

    @Override
    public boolean setButtonMappingMode(int type) {
        // Returns false and keeps the old mode only when the game has not started and
        // morePointIsRun is set.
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

    @Override
    public String getQRCodeData() {
        JSONObject jsonObject = new JSONObject();
        try {
            if(Constants.GET_QR_CODE_DATA){
                jsonObject.put("screenShotUrl", screenUrl);
                jsonObject.put("screenResolution", screenResolution);
                jsonObject.put("inputUrl", mVInputUrl);
            }
            // gamePad is left out when the helper returns -1.
            int gamePad = getGamePadForQRCode(mBattleMode);
            if (gamePad != -1) {
                jsonObject.put("gamePad", gamePad);
            }
            String virtualDeviceUrl = getMetaInfoByKey("x86_virtual_device_qrcode_url");
            if (!TextUtils.isEmpty(virtualDeviceUrl)) {
                jsonObject.put("virtualDeviceUrl", virtualDeviceUrl);
            }
            jsonObject.put("encryption", encryption);
            // 0 means landscape; any other value, including null, gives 1.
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
        LogUtils.i(TAG, "forwardMessageToApplication==ack==> " + message.ack);
        // An ack of 0 goes to the application. Any other ack is a reply that removes the message
        // from the resend list.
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
                        // sendInputDevice notifies only on a change, so repeated 200 replies
                        // report device 4 once.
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

    protected void sendInputDevice(int inputDeviceType, int param) {
        LogUtils.d(TAG, "sendInputDevice: " + inputDeviceType + " mCurrentInputDevice:" + mCurrentInputDevice + " mListener != null:" + (mListener != null));
        // mCurrentInputDevice is left unchanged while no listener is set, so the same device is
        // reported once a listener appears.
        if (mCurrentInputDevice != inputDeviceType && mListener != null) {
            mListener.onInputDevice(inputDeviceType, param);
            mCurrentInputDevice = inputDeviceType;
        }
    }

    public MessageType getMessageType() {
        LogUtils.d(TAG, "mMessageType:" + mMessageType);
        return mMessageType;
    }

    protected void sendAccessMSG(String keyID, String value, String msg, MessageType messageType, OnSendMessageListener listener) {
        LogUtils.d(TAG, "mMessageType:" + mMessageType + ",mIsNotifyConnected:" + mIsNotifyConnected);
        // While the current type is TRANSFER, PAY_TYPE requests are sent as TRANSFER.
        if (MessageType.TRANSFER == mMessageType && MessageType.PAY_TYPE == messageType) {
            messageType = MessageType.TRANSFER;
        }
        mMessageManager.sendMessage(keyID, value, msg, messageType, listener);
    }

    public void setMessageType(MessageType messageType) {
        LogUtils.d(TAG, "messageType:" + messageType);
        // This must run before the assignment because it tests the old type. It latches true once
        // the type is set while TRANSFER is current.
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
        LogUtils.d(TAG, "tv_battle->" + "join battle api called");
        // With no listener there is nothing to report failure to, so it returns silently. All
        // later failures report through the listener and return before any state changes.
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
        // Any gamePad value other than 1 or 2 becomes 2. This changes the caller's JoinBattle
        // object itself.
        if (joinBattle.gamePad != 1 && joinBattle.gamePad != 2) {
            //如果传进来的值不对，就用mobile的
            joinBattle.gamePad = 2;
        }
        Battle inBattle = new Battle();
        inBattle.mode = 1;
        inBattle.gamePad = joinBattle.gamePad;

        mBattleMode.player = 2;
        mBattleMode.battle = inBattle;

        // The manager must exist before resetState and setUserInfo are called on it.
        if (mRequestManager == null) {
            initManager();
        }
        resetState();
        mRequestManager.setUserInfo(mUserInfo);
        boolean isIPV6 = false;
        // The literal is never empty, so isIPV6 ends up equal to joinBattle.isIPV6.
        if (!TextUtils.isEmpty("http://203.0.113.1:8808/getIp") && joinBattle.isIPV6) {
            isIPV6 = true;
        }
        mRequestManager.getJoinBattle(isIPV6, battle, listener);
    }

    @Override
    public TransferHelper getTransferDelegate() {
        // Returns null unless transfer is open. The internal getter below has no such check.
        if (mRequestManager == null || !mRequestManager.getTransferOpen()) {
            return null;
        }
        return getTransferDelegateInternal();

    }

    public void stopTransfer() {
        // Creates the helper if none exists yet, then disconnects it.
        if (getTransferDelegateInternal() != null) {
            getTransferDelegateInternal().disconnectInternal();
        }
    }

    public TransferHelper getTransferDelegateInternal() {
        // Created lazily with this view and the current socket manager attached.
        if (mTransferHelper == null) {
            mTransferHelper = new TransferHelper(mAppContext);
            mTransferHelper.setVideoView(this);
            mTransferHelper.setWebSocketManager(getWebSocketManager());
        }
        return mTransferHelper;
    }

    protected void doHmSysConfigNotify(String payloadStr) {
        LogUtils.d(TAG, "payloadStr:" + payloadStr);
        if (TextUtils.isEmpty(payloadStr)) {
            return;
        }
        // Text that is not a JSON object is dropped without a log.
        if (!JsonUtil.isJsonObject(payloadStr)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(payloadStr);
            String dataStr = jsonObject.optString("data");
            // Config notifies from this path are always treated as coming from the access socket.
            doCli(BaseWebSocketManager.WebSocketType.TYPE_ACCESS.name(), dataStr);
        } catch (JSONException e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    public void accessDisconnect() {
        // The disconnect is reported only while no cli has been received.
        if (TextUtils.isEmpty(mCli)) {
            sendSysNotify("disconnected");
        }
    }


    public void doCli(String socketId, String dataStr) {
        LogUtils.d(TAG, "hmSysConfigNotify:" + dataStr);
        if (!TextUtils.isEmpty(dataStr)) {
            HmSysNotify hmSysNotify = JsonUtil.parseObject(dataStr, HmSysNotify.class);
            if (hmSysNotify != null) {
                HmSysNotify oldNotify = CacheUtil.get(hmSysNotify.getSocketId(), HmSysNotify.class);

                String status = hmSysNotify.getHm_sys_config_notify();
                String cli = hmSysNotify.getCli();
                // This branch runs only when the previous and the new cli are both null or both
                // empty. Otherwise TextUtils.equals fails for a null against an empty string. It
                // stores the status so notifyAfterOP5 can replay it, and it holds the notify back
                // while the wait flag is set.
                if (TextUtils.equals(mCli, cli) && TextUtils.isEmpty(cli)) {
                    mLastStatus = status;
                    if (!mIsNotifyConnectedWaitOP5) {
                        if (MessageType.PAY_TYPE != getMessageType()) {
                            setMessageType(MessageType.PAY_TYPE);
                        }
                        sendSysNotify(status);
                    }

                }

                // An empty cli reaches here as well as the branch above. A second sendSysNotify
                // with the same status does nothing because of the mIsNotify flags.
                if (TextUtils.isEmpty(cli)) {
                    //假如收到hmSysConfigNotify消息中cli为空的立即切换通道
                    setMessageType(MessageType.PAY_TYPE);
                    sendSysNotify(status);
                }

                // mCli is set only after both checks above, so those checks compare against the
                // cli of the previous message.
                mCli = cli;
                //按socketType,socketId,状态缓存，时效1分钟
                String mapKey = socketId + "," + hmSysNotify.getSocketId();

                //保存到缓存中，一分钟以后过期
                CacheUtil.put(mapKey + "," + hmSysNotify.getHm_sys_config_notify(), hmSysNotify, 1 * 60 * 1000L);

                // A disconnect switches the channel back only when it comes from the transfer
                // socket. Access-socket disconnects are cached but change nothing here.
                if ("disconnected".equals(status)) {
                    if (BaseWebSocketManager.WebSocketType.TYPE_TRANSFER.name().equals(socketId)) {
                        setMessageType(MessageType.PAY_TYPE);//收到断开消息
                        sendSysNotify(status);
                    }
                } else if ("connected".equals(status)) {
                    // The outcome is only logged; a connect does not switch the channel in either
                    // case.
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
        LogUtils.d(TAG, "status:" + status + ",mIsNotifyConnected:" + mIsNotifyConnected + ",mIsNotifyDisConnected:" + mIsNotifyDisConnected);
        // The two flags are always opposite once set, so each status is reported once until the
        // other one arrives. Statuses other than connected and disconnected are ignored.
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

    protected void notifyAfterOP5(int apkType) {
        LogUtils.d(TAG, "apkType:" + apkType + ",mIsNotifyConnectedWaitOP5:" + mIsNotifyConnectedWaitOP5);
        // Only apkType 2 releases the held notify, and only when the last status was connected.
        if (2 == apkType) {
            if ("connected".equals(mLastStatus)) {
                // Clearing the flag lets later connected messages in doCli notify directly.
                mIsNotifyConnectedWaitOP5 = false;
                sendSysNotify(mLastStatus);
            }
        }
    }

    @Override
    protected void connectTransferServer(String host) {
        LogUtils.i(TAG, "==== connect Transfer Server ====");
        if (mWebSocketManager != null && !TextUtils.isEmpty(host)) {
            // Makes sure connect2Transfer gets a non-null helper.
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
        this.mListener = listener;
        // Hands the listener to whichever managers already exist.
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

    @Override
    public boolean sendWsMessage(String jsonMsg, WsMessageType wsMessageType, OnSendWsMessageListener listener) {
        BaseWebSocketManager.WebSocketType wssServerType = BaseWebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        // Reports failure through the listener and returns false if any manager is missing or the
        // ws server socket is not connected.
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

    @Override
    public void sendKeyEvent(KeyType keyType) {
        // Only KEY_BACK is handled; it sends a down and then an up with the mapped key code. Other
        // keys do nothing.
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


    @Override
    protected void UiMessageSend(String msg) {
        // Also absorbs the null that getCallbackData returns for suppressed statuses.
        if (TextUtils.isEmpty(msg)) return;
        CountlyUtil.recordEvent("13504", msg);
        // When uiListener is set, only it is told; mListener gets nothing.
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
        // A missing bundle or a missing key gives 0.
        if (null == statusBundle) {
            return 0;
        }
        int speed = statusBundle.getInt("internetSpeed");
        // Clamps the speed to the range 0 to 2147400000. For example, -5 becomes 0.
        if (speed > 2147400000) {
            speed = 2147400000;
        }
        if (speed < 0) {
            speed = 0;
        }
        return speed;
    }

    @Override
    protected void specialPlayRequest(Bundle bundle) {
        // The parent runs first, even for a null bundle.
        super.specialPlayRequest(bundle);
        if (bundle == null) {
            return;
        }
        // The flag is true only when mSeiDataSwitch is exactly 1.
        bundle.putBoolean("h264_sei_data_enable", mSeiDataSwitch == 1 ? true : false);
        //应用层自定义给web的入参
        if (mTransmissionDataToSaas != null) {
            bundle.putSerializable("transmissionDataToSaas", mTransmissionDataToSaas);
        }
    }

}
