package com.privilin.hmcp.widgets.inner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.InputDevice;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.HmInputMappingContent;
import com.privilin.hmcp.beans.HmInputOp;
import com.privilin.hmcp.beans.InputDeviceInfo;
import com.privilin.hmcp.beans.report.ReportExitQueueInBGCancelType;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.CountDownTimerWrapper;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.enums.ExitQueueInBGCancelType;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmInputOpListener;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.pc.HmInputDeviceManager;
import com.privilin.hmcp.proto.GSCLIENT;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.StatusCallbackUtil;
import com.privilin.hmcp.widgets.CountDownTimer;
import java.util.ArrayList;
import org.hmwebrtc.SeiDataReportEvent;
import org.json.JSONObject;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView implements HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, StreamingCallback {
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
            // Floats are compared with ==, so a NaN coordinate never equals anything, and 0.0
            // equals -0.0.
            return (obj instanceof FPoint) && this.x == ((FPoint) obj).x && this.y == ((FPoint) obj).y;
        }

        @Override
        public String toString() {
            return "( x = " + this.x + " , y = " + this.y + ")";
        }
    }

    class HangUpDownCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String str) {
            CountlyUtil.recordEvent("12617", "hang up time out");
            LogUtils.d(AbsIjkVideoView.TAG, String.format("%s %s", "cloud-file:", "download task hang up is time out"));
            if (AbsIjkVideoView.this.mCloudFileManager != null) {
                AbsIjkVideoView.this.mCloudFileManager.getHandUpContent(CloudOperation.DOWNLOAD);
                LogUtils.d(AbsIjkVideoView.TAG, String.format("%s %s", "cloud-file:", "clean hang up content"));
            }
            if (AbsIjkVideoView.this.mCloudOperationListener != null) {
                AbsIjkVideoView.this.mCloudOperationListener.onStop(CloudOperation.DOWNLOAD, AbsIjkVideoView.this.getMessage("download task is time out"));
                LogUtils.d(AbsIjkVideoView.TAG, String.format("%s %s", "cloud-file:", "callback app to stop task"));
            }
        }
    }

    class HangUpUpCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String str) {
            CountlyUtil.recordEvent("12607", "hang up time out");
            LogUtils.d(AbsIjkVideoView.TAG, String.format("%s %s", "cloud-file:", "upload task hang up is time out"));
            if (AbsIjkVideoView.this.mCloudFileManager != null) {
                AbsIjkVideoView.this.mCloudFileManager.getHandUpContent(CloudOperation.UPLOAD);
                LogUtils.d(AbsIjkVideoView.TAG, String.format("%s %s", "cloud-file:", "clean hang up content"));
            }
            if (AbsIjkVideoView.this.mCloudOperationListener != null) {
                AbsIjkVideoView.this.mCloudOperationListener.onStop(CloudOperation.UPLOAD, AbsIjkVideoView.this.getMessage("upload task is time out"));
                LogUtils.d(AbsIjkVideoView.TAG, String.format("%s %s", "cloud-file:", "callback app to stop task"));
            }
        }
    }

    class RequestImageListCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String str) {
            // The timeout flag is set before the listener is notified, so it is already true when
            // onError runs.
            AbsIjkVideoView.this.isRequestImageListTimeout = true;
            CountlyUtil.recordEvent("12626", "request image list time out");
            LogUtils.e(AbsIjkVideoView.TAG, "cloud-file: " + "request image list time out");
            if (AbsIjkVideoView.this.mCloudImageListListener != null) {
                AbsIjkVideoView.this.mCloudImageListListener.onError("request image list time out");
            }
        }
    }

    private static final String TAG;
    public static CloudPlayInfo cloudPlayInfo;
    protected int curConnectState;
    protected CloudFileManager mCloudFileManager;
    protected OnCloudImageListListener mCloudImageListListener;
    protected CloudOperationListener mCloudOperationListener;
    protected boolean mEntryQueue;
    protected ExitQueueInBGTimer mExitQueueInBGTimer;
    protected Handler mHmcpHandler;
    protected int mPlayerState;
    public JSONObject object;
    protected boolean isGetCloudServiceSuccess = false;
    protected boolean isGetContron = false;
    protected int mWsReconnectCount = 0;
    protected boolean isRequestImageListTimeout = false;

    class ExitQueueInBGTimer extends CountDownTimer {
        public ExitQueueInBGTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            String errorCode;
            // State 5 is the value the other timers treat as game over, so once this fires they
            // will not reconnect or refresh. The queue flag is cleared before the retry prompt is
            // shown.
            AbsIjkVideoView.this.mPlayerState = 5;
            AbsIjkVideoView.this.mEntryQueue = false;
            CountlyUtil.recordEvent("12283");
            String cid = AbsIjkVideoView.this.getCid();
            if (!TextUtils.isEmpty(cid)) {
                // When a cid is known it is appended, e.g. cid "abc" gives "100099080-abc".
                errorCode = "100099080-" + cid;
            } else {
                errorCode = "100099080";
            }
            AbsIjkVideoView.this.showRetryPrompt("prompt_hmcp_error", errorCode, "queue timeout in bg");
            // Clearing the field means a later cancelExitQueueInBGTimer finds nothing and records
            // no cancel event.
            AbsIjkVideoView.this.mExitQueueInBGTimer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    public class ReconnectAccess extends CountDownTimer {
        public ReconnectAccess(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // No reconnect once the player is in state 5.
            if (AbsIjkVideoView.this.mPlayerState == 5) {
                LogUtils.e(AbsIjkVideoView.TAG, "===game over no ReconnectAccess ====");
                return;
            }
            LogUtils.e(AbsIjkVideoView.TAG, "===ReconnectAccess  run====");
            // A connect state of 5 is kept; any other value is reset to 0 before reconnecting.
            if (AbsIjkVideoView.this.curConnectState != 5) {
                AbsIjkVideoView.this.curConnectState = 0;
            }
            int cloudServiceState = AbsIjkVideoView.this.isGetCloudServiceSuccess ? 1 : 0;
            // The attempt counter grows even when mRequestManager is null and no connect is made.
            AbsIjkVideoView.this.mWsReconnectCount++;
            if (AbsIjkVideoView.this.mRequestManager != null) {
                AbsIjkVideoView.this.mRequestManager.connect2Access(cloudServiceState, true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    public class RefreshStokenTask extends CountDownTimer {
        public RefreshStokenTask(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtils.i(AbsIjkVideoView.TAG, "===RefreshStokenTask implements Runnable====");
            // The refresh runs only when neither the player state nor the connect state is 5;
            // otherwise it falls through to the log and event below.
            if (!(AbsIjkVideoView.this.mPlayerState == 5 || AbsIjkVideoView.this.curConnectState == 5)) {
                // While isWaitStreamUrlPre() is true, the refresh is skipped entirely.
                if (AbsIjkVideoView.this.isWaitStreamUrlPre()) {
                    LogUtils.d(AbsIjkVideoView.TAG, "refreshStoken cancel because pooled restart receive op4.5 but not receive op5");
                    CountlyUtil.recordEvent("12200", "refreshStoken cancel because pooled restart receive op4.5 but not receive op5");
                    return;
                } else if (AbsIjkVideoView.this.mRequestManager != null) {
                    // Order matters: the socket is disconnected first, then the UI gets status 8,
                    // then the cloud service is requested again.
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
            // Without a request manager the timeout is ignored.
            if (AbsIjkVideoView.this.mRequestManager == null) {
                return;
            }
            // Before control is obtained, a timeout re-requests the cloud service instead of
            // reporting an error.
            if (!AbsIjkVideoView.this.isGetContron) {
                AbsIjkVideoView.this.mRequestManager.getReCloudServiceRequestV2();
                return;
            }
            String str = "100099009";
            // The error code changes only when cloudPlayInfo exists and reports abnormal
            // ping-pong.
            if (AbsIjkVideoView.cloudPlayInfo != null && !AbsIjkVideoView.cloudPlayInfo.isPingPongNormal()) {
                str = "100099099";
            }
            String errorCode;
            // The cloud id is appended when present, e.g. "100099009-" followed by the id.
            if (!TextUtils.isEmpty(AbsIjkVideoView.this.mRequestManager.getCloudId())) {
                errorCode = str + "-" + AbsIjkVideoView.this.mRequestManager.getCloudId();
            } else {
                errorCode = str;
            }
            // The error result is stored in the object field even when mHmcpHandler is null and
            // nothing is posted.
            AbsIjkVideoView.this.object = AbsIjkVideoView.this.callbackHmcpError(new ErrorInfo().put("errorCode", errorCode).put("errorMessage", AbsIjkVideoView.this.getResources().getString(R.string.privilin_hmcp_net_timeout)).put("rootCause", this.rootCause), 23);
            if (AbsIjkVideoView.this.mHmcpHandler != null) {
                Message obtainMessage = AbsIjkVideoView.this.mHmcpHandler.obtainMessage();
                // The receiving handler expects what 222 with the JSON as a String.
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

    public class WaitOperationFive extends CountDownTimer {
        public WaitOperationFive(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (AbsIjkVideoView.this.mPlayerState == 5) {
                LogUtils.e(AbsIjkVideoView.TAG, "=OperationStream===game over no WaitOperationFive ====");
            } else if (!AbsIjkVideoView.this.isGetContron) {
                LogUtils.e(AbsIjkVideoView.TAG, "=OperationStream=WaitOperationFive time out, reapply 211");
                AbsIjkVideoView.this.mRequestManager.getReCloudServiceRequestV2();
            }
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

    public void cancelExitQueueInBGTimer(ExitQueueInBGCancelType exitQueueInBGCancelType) {
        String typeName;
        LogUtils.d(TAG, "cancelExitQueueInBGTimer exitQueueInBGCancelType:" + exitQueueInBGCancelType);
        // The cancel event is recorded only when a timer was pending, so repeat calls and calls
        // after it finished do nothing. A null type is reported as the text "null".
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

    protected void initGamePadDevices() {
        // The callbacks use the same handlers as registGamePadListener; only the log prefix
        // differs.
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

    protected boolean interceptKey(int i) {
        // 4, 3 and 82 are the Android KEYCODE_BACK, KEYCODE_HOME and KEYCODE_MENU key codes.
        return i == 4 || i == 3 || i == 82;
    }

    protected boolean isInputOpDirection(HmInputMappingContent hmInputMappingContent) {
        // A direction mapping needs type 2 and any value except 888.
        return hmInputMappingContent != null && hmInputMappingContent.value != 888 && hmInputMappingContent.type == 2;
    }

    protected boolean isInputOpView(HmInputMappingContent hmInputMappingContent) {
        return hmInputMappingContent != null && hmInputMappingContent.type == 3;
    }

    protected boolean isOverLimit(float x, float y) {
        // The bounds are exclusive: a coordinate of exactly 0 or 1 counts as over the limit, e.g.
        // (0.5, 1.0) returns true.
        return x <= 0.0f || x >= 1.0f || y <= 0.0f || y >= 1.0f;
    }

    /**
     * Parses as a float and truncates toward zero: "1080.9" gives 1080 and "-3.7" gives -3. Null,
     * empty or unparsable text gives 0.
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

    private void handleDeviceDisConnected(InputDeviceInfo inputDeviceInfo, int i) {
        LogUtils.d(TAG, "handleDeviceDisConnected   inputDeviceInfo=" + inputDeviceInfo + ",index : " + i);
        // Disconnects without device info send nothing.
        if (inputDeviceInfo == null) {
            LogUtils.e(TAG, "handleDeviceDisConnected deviceInfo is null do nothing");
            return;
        }
        String vendorId = inputDeviceInfo.getVendorId();
        // Gamepad events are sent only when hot swap is enabled in the config.
        if (Constants.CONFIG_IS_GAME_SUPPORT_GAMEPAD_HOT_SWAP) {
            if (i == 0) {
                // On slot 0, only PS vendor ids produce events; a pad from any other vendor
                // removed from slot 0 sends nothing.
                if (!Constants.CONFIG_GAMEPAD_PS_VENDOR_IDS.contains(vendorId)) {
                    return;
                }
                // slot 0 keeps a pad plugged: swap the removed PS pad for vendor "1118"
                sendEvent(ProtoBufUtil.getGamepadStatusData(vendorId, i, GSCLIENT.GamepadState.State.UNPLUGGED));
                sendEvent(ProtoBufUtil.getGamepadStatusData("1118", i, GSCLIENT.GamepadState.State.PLUGGED));
                return;
            }
            // Any other slot simply reports the pad as unplugged.
            sendEvent(ProtoBufUtil.getGamepadStatusData(vendorId, i, GSCLIENT.GamepadState.State.UNPLUGGED));
        }
    }

    private void handleDeviceConnected(InputDevice inputDevice, int i) {
        if (inputDevice == null) {
            LogUtils.e(TAG, "device is null do nothing");
            return;
        }
        String vendorId = HmInputDeviceManager.getVendorId(inputDevice);
        LogUtils.e(TAG, "inputDevice deviceConnected index=" + i + " vendorId=" + vendorId + " deviceId=" + inputDevice.getId());
        // A connect is reported as PLUGGED on the given slot only when hot swap is enabled.
        if (Constants.CONFIG_IS_GAME_SUPPORT_GAMEPAD_HOT_SWAP) {
            sendEvent(ProtoBufUtil.getGamepadStatusData(vendorId, i, GSCLIENT.GamepadState.State.PLUGGED));
        }
    }

    protected void startExitQueueInBGTimer() {
        StringBuilder sb = new StringBuilder();
        sb.append("startExitQueueInBGTimer timeout time:");
        sb.append(Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND);
        sb.append(",mEntryQueue:");
        sb.append(this.mEntryQueue);
        sb.append(",mPlayerState:");
        sb.append(this.mPlayerState);
        LogUtils.d(TAG, sb.toString());
        // The timer starts only when a positive timeout is configured, the client is in the queue,
        // and the player state is below 3. A zero or negative timeout disables it.
        if (Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND > 0 && this.mEntryQueue && this.mPlayerState < 3) {
            // Any earlier timer is cancelled, so only one can fire.
            if (this.mExitQueueInBGTimer != null) {
                this.mExitQueueInBGTimer.cancel();
            }
            // Duration and interval are both the full timeout, so there is no intermediate tick;
            // e.g. 60 s gives 60000 ms for each and a single onFinish after 60000 ms. The 1000L
            // literal makes the product long.
            this.mExitQueueInBGTimer = new ExitQueueInBGTimer(Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND * 1000L, Constants.EXIT_QUEUE_IN_BG_TIMEOUT_SECOND * 1000L);
            this.mExitQueueInBGTimer.start();
            CountlyUtil.recordEvent("12281");
        }
    }
}
