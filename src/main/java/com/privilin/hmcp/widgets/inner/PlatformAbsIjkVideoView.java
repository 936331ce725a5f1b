/*
 * Adds platform behaviour to the base view: sending the game info bean from the request manager as
 * a PAY_TYPE message, managing the transfer websocket connection, and deciding what kind of device
 * produced a key event. The game info is sent in two ways. sendProtoMsg sends whenever the bean
 * exists. sendProtoDataGameInfo sends only when the stream is ready, the access socket is
 * connected and the cloud id has changed since the last send, which it tracks in lastCloudId and
 * isCloudChange. Both send paths report the outcome through getCallbackData and UiMessageSend,
 * which the subclass supplies. The two key-event checks go by input source, key code and device
 * name.
 */
package com.privilin.hmcp.widgets.inner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.privilin.hmcp.beans.ProtoDataGameInfo;
import com.privilin.hmcp.business.BaseWebSocketManager;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.utils.LogUtils;

import org.json.JSONException;

/**
 * 云平台基类
 *
 * 不会被直接使用的抽象类
 */
public abstract class PlatformAbsIjkVideoView extends BaseIjkVideoView {
    private static final String TAG = "PlatformAbsIjkVideoView";

    /**
     * Created lazily through getTransferDelegate in connectTransferServer. Until then
     * setTransferBack does nothing.
     */
    protected TransferHelper mTransferHelper = null;

    /**
     * sendProtoDataGameInfo sends nothing while this is false, so a subclass must set it once the
     * stream is ready.
     */
    protected boolean isStreamAddOk = false;
    //上一次发送 ProtoDataGameInfo 时的 cloudId
    public String lastCloudId = "";

    /**
     * cloudId是否变化，变化了需要重新发送 ProtoDataGameInfo
     */
    private boolean isCloudChange = false;

    /**
     * All four constructors only pass their arguments up; the context fields are set in
     * BaseIjkVideoView.
     */
    public PlatformAbsIjkVideoView(Context context) {
		super(context);
	}

	public PlatformAbsIjkVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlatformAbsIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PlatformAbsIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

    /**
     * Sends the game info without any cloud-id or socket checks. It returns quietly if either the
     * request manager or its ProtoDataGameInfo is null.
     */
    protected void sendProtoMsg() {
        LogUtils.d(TAG, "sendProtoMsg");
        if (mRequestManager == null) {
            LogUtils.d(TAG, "----sendProtoMsg fail, mRequestManager is null");
            return;
        }
        ProtoDataGameInfo dataGameInfo = mRequestManager.getProtoDataGameInfo();
        if (dataGameInfo == null) {
            LogUtils.d(TAG, "----sendProtoMsg---failed, cause ProtoDataGameInfo is null");
            return;
        }
        String jsonString = JSONObject.toJSONString(dataGameInfo);
        sendMessage(jsonString, MessageType.PAY_TYPE, new OnSendMessageListener() {
            @Override
            public void result(boolean status, String mid) {
                LogUtils.d(TAG, "----sendProtoMsg---success:" + status + ",mid:" + mid);
                org.json.JSONObject object = new org.json.JSONObject();
                try {
                    object.put("status", status);
                    object.put("mid", mid);
                } catch (JSONException error) {
                    LogUtils.e(TAG, "----sendProtoMsg---" + Log.getStackTraceString(error));
                }
                // The callback code is always 200, even when status is false, so the UI must read
                // "status" from the body to know whether the send succeeded.
                UiMessageSend(getCallbackData(200, object.toString()));
            }
        });
    }

    @Deprecated
    protected void sendProtoDataGameInfo() {
        if (mRequestManager == null) {
            LogUtils.d(TAG, "----sendProtoDataGameInfo fail, mRequestManager is null");
            return;
        }
        LogUtils.d(TAG, "----sendProtoDataGameInfo---isStreamAddOk:" + isStreamAddOk + ",lastCloudId:" + lastCloudId + ",mRequestManager.isCloudIdChange():" + mRequestManager.isCloudIdChange() + ",isCloudChange:" + isCloudChange);
        if (mRequestManager == null || !isStreamAddOk) {
            return;
        }
        ProtoDataGameInfo dataGameInfo = mRequestManager.getProtoDataGameInfo();
        if (dataGameInfo == null) {
            LogUtils.d(TAG, "----sendProtoDataGameInfo---failed, cause ProtoDataGameInfo is null");
            return;
        }
        boolean isAccessSocketOpen = false;
        if (getWebSocketManager() != null) {
            isAccessSocketOpen = getWebSocketManager().isConnect(BaseWebSocketManager.WebSocketType.TYPE_ACCESS);
        }
        // Both this check and the log below it call isCloudIdChange separately, so its value
        // should not change between calls.
        if (!TextUtils.isEmpty(dataGameInfo.cid) && !dataGameInfo.cid.equals(lastCloudId) && mRequestManager.isCloudIdChange()) {
            isCloudChange = true;
        } else {
            isCloudChange = false;
        }
        LogUtils.d(TAG, "----sendProtoDataGameInfo---isStreamAddOk:" + isStreamAddOk + ",lastCloudId:" + lastCloudId + ",mRequestManager.isCloudIdChange():" + mRequestManager.isCloudIdChange() + ",isCloudChange:" + isCloudChange + ",mCloudId:" + dataGameInfo.cid);
        if (isCloudChange && isAccessSocketOpen && isStreamAddOk) {
            // lastCloudId is updated before the send result is known, so a failed send for a cid
            // is not retried on the next call with the same cid.
            lastCloudId = dataGameInfo.cid;
            String jsonString = JSONObject.toJSONString(dataGameInfo);
            sendMessage(jsonString, MessageType.PAY_TYPE, new OnSendMessageListener() {
                @Override
                public void result(boolean status, String mid) {
                    LogUtils.d(TAG, "----sendProtoDataGameInfo---success:" + status + ",mid:" + mid + ",cId:" + lastCloudId);
                    org.json.JSONObject object = new org.json.JSONObject();
                    try {
                        object.put("status", status);
                        object.put("mid", mid);
                    } catch (JSONException error) {
                        LogUtils.e(TAG, "----sendProtoDataGameInfo---" + Log.getStackTraceString(error));
                    }
                    UiMessageSend(getCallbackData(200, object.toString()));
                }
            });
        }
    }

    /**
     * Does nothing when there is no websocket manager or the URL is null or empty.
     */
    protected void connectTransferServer(String transferUrl) {
        LogUtils.i(TAG, "==== connect Transfer Server ====");
        if (getWebSocketManager() == null || TextUtils.isEmpty(transferUrl)) {
            return;
        }
        // The return value is discarded; the connection gets whatever mTransferHelper holds after
        // the call, so getTransferDelegate must set that field.
        if (mTransferHelper == null) getTransferDelegate();
        getWebSocketManager().connect2Transfer(transferUrl, mTransferHelper);
    }

    protected void setTransferBack(boolean isBack) {
        if (mTransferHelper != null) {
            mTransferHelper.setBackground(isBack);
        }
    }

    /**
     * Each flag closes its own connection independently, in the order instance, instance websocket
     * server, then transfer, and nothing happens when there is no manager.
     */
    protected void disconnectSocketIo(boolean instanceFlag, boolean instanceWsServerFlag, boolean transferFlag) {
        if (getWebSocketManager() != null) {
            if (instanceFlag) getWebSocketManager().disconnect2Instance();

            if (instanceWsServerFlag) getWebSocketManager().disconnect2InstanceWsServer();

            if (transferFlag) getWebSocketManager().disconnect2Transfer();
        }
    }

    /**
     * 是否遥控器设备
     * @param keyCode
     * @param keyEvent
     * @return true-是遥控器设备
     */
    protected boolean isRemoteControlDevice(int keyCode, KeyEvent keyEvent) {
        // A remote needs an attached device whose sources include every D-pad bit, and a non-null
        // name without "mouse" or "keyboard" in any case.
        if (keyEvent.getDevice() == null) {
            return false;
        }
        if ((keyEvent.getDevice().getSources() & InputDevice.SOURCE_DPAD) != InputDevice.SOURCE_DPAD) {
            return false;
        }

        String deviceName = keyEvent.getDevice().getName();
        if (deviceName == null) {
            return false;
        }
        if (deviceName.toLowerCase().contains("mouse")) {
            return false;
        }
        if (deviceName.toLowerCase().contains("keyboard")) {
            return false;
        }
        boolean flag = false;
        // KEYCODE_A is 29, so every key code below it (including the D-pad keys, such as DPAD_UP
        // at 19) counts as a remote key, as do MENU and F5. For example, BUTTON_A (96) counts only
        // if the device name has the literal below.
        if (keyCode < KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_F5) {
            flag = true;
        }
        // This name match is case-sensitive, unlike the two checks above it.
        flag |= deviceName.contains("遥控器");
        return flag;
    }

    /**
     * 是否鼠标或者键盘设备
     * @param keyCode
     * @param keyEvent
     * @return true-鼠标或者键盘设备
     */
    protected boolean isMouseOrKeyboardDevice(int keyCode, KeyEvent keyEvent) {
        // These compare the event source for exact equality, so a source that combines mouse or
        // keyboard bits with others falls through to the key-code and name checks.
        if (keyEvent.getSource() == InputDevice.SOURCE_MOUSE) {
            return true;
        }
        if (keyEvent.getSource() == InputDevice.SOURCE_KEYBOARD) {
            return true;
        }
        // This accepts the letter-to-SWITCH_CHARSET codes (29 to 95) and the
        // ESCAPE-to-NUMPAD_RIGHT_PAREN codes (111 to 163) whatever the device. A D-pad code such
        // as 19 is outside both ranges and goes on to the name checks.
        if ((keyCode <= KeyEvent.KEYCODE_SWITCH_CHARSET && keyCode >= KeyEvent.KEYCODE_A)
                || (keyCode <= KeyEvent.KEYCODE_NUMPAD_RIGHT_PAREN && keyCode >= KeyEvent.KEYCODE_ESCAPE)) {
            return true;
        }

        if (keyEvent.getDevice() == null) {
            return false;
        }
        String decName = keyEvent.getDevice().getName();
        if (decName == null) {
            return false;
        }

        if (decName.toLowerCase().contains("mouse")) {
            return true;
        }
        // A name containing "keyboard" alone is not enough: the device must also report every
        // keyboard source bit.
        boolean isKeyboard = decName.toLowerCase().contains("keyboard");
        boolean isKeyboard2 = (keyEvent.getDevice().getSources() & InputDevice.SOURCE_KEYBOARD) == InputDevice.SOURCE_KEYBOARD;
        return isKeyboard && isKeyboard2;
    }
}
