package com.privilin.hmcp.widgets.inner;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.BattleMode;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.business.BaseWebSocketManager;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.business.VideoViewDelayReportManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.dns.DnsManager;
import com.privilin.hmcp.enums.ExitQueueInBGCancelType;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.OnRelaunchGameListener;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.pc.HmInputDeviceManager;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.CountDownUtil;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.GameActionUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.utils.ping.PingManager;
import com.privilin.hmcp.widgets.CountDownTimer;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

import org.hmwebrtc.HmDataReportToSaasSdk;
import org.hmwebrtc.SeiDataReportEvent;
import org.webrtc.haima.HmRtcAdapter;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.listeners.HmPermissionCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;

public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView
        implements HmcpRequestManager.OnHmcpSaasRequestListener, SeiDataReportEvent,
        ScreenShotManager.IScreenShotCallback,
        HmPermissionHandler, StreamingCallback {

    private static final String TAG = AbsIjkVideoView.class.getSimpleName();

    protected int mPlayerState;
    protected int curConnectState;
    protected int mWsReconnectCount;
    protected boolean isGetCloudServiceSuccess;
    protected boolean isOperationStreamUrlReceived;
    protected boolean isOperationStreamUrlPreReceived;

    protected ISeiListener mSeiListener;
    protected HmDataReportToSaasSdk mSeiReportMgr;
    protected OnCloudImageListListener mCloudImageListListener;
    protected CloudOperationListener mCloudOperationListener;
    protected Handler mHandler;

    protected Bitmap mScreenShotBitmap;
    protected Bitmap mLastCapture;

    protected RefreshStokenTask mRefreshStokenTask;
    protected ReconnectAccess mReconnectAccess;
    protected TimeOutTask mTimeOutTask;
    protected WaitOperationFive mWaitOperationFive;
    protected FrameDataProxy mFrameDataProxy;

    protected volatile VideoViewDelayReportManager videoViewDelayReportManager;

    protected StreamingCallback mStreamingCallback;


    protected HashMap<String, HmPermissionCallback> mPermissionCBs;

    protected ArrayBlockingQueue<String> mPermissionQueue;

    protected ButtonMappingUtil buttonMappingUtil;
    protected ConcurrentHashMap<Integer, PointCoord> mappingEventMap;
    protected String mappingVersion;

    protected TransferHelper mTransferHelper;
    private IWebSocket mWebSocketManager;

    @Override
    public void handlePermissionResult(String permission, boolean granted) {
        // Queue handling and event recording apply only to the X86 architecture. The
        // per-permission callback below runs for every architecture.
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

            // Remove the answered permission first, then poll the next one. poll also takes it off
            // the queue, so each queued permission reaches the listener at most once. An empty
            // queue yields null, which the isEmpty check skips.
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
        // A callback is used once: it is removed after it runs, so a repeated result for the same
        // permission only logs and returns. The callback runs while the map lock is held.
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


    protected void reconnectAccess(String reason) {
        // With IPv4-first set and IPv6 not yet used, the flag is cleared and the reconnect starts
        // at once. Any later failure then takes the delayed path.
        if (DnsManager.mIsIpv4FirstUse && !DnsManager.mIsUsedIpv6) {
            LogUtils.e(TAG, "OperationStream===reconnectAccess immediately====");
            //ipv4优先，在进行ipv6时直接进行降级
            DnsManager.mIsIpv4FirstUse = false;
            CountlyUtil.recordErrorEventRaw("access ipv6 fail,IVP4 first reconnect,no delay");
            beginReconnect();
        } else {
            LogUtils.e(TAG, "===reconnectAccess after2s====");
            // Type 1 is ReconnectAccess; 2000 ms with a 2000 ms interval gives one tick before it
            // finishes.
            startTimer(2000L, 2000L, 1, reason);
        }
    }

    protected void beginReconnect() {
        if (mPlayerState == 5) {
            LogUtils.e(TAG, "===game over no ReconnectAccess ====");
            return;
        }
        LogUtils.e(TAG, "===ReconnectAccess  run====");
        // Connect state 5 is kept; any other state is reset to 0 before reconnecting.
        if (curConnectState != 5) {
            curConnectState = 0;
        }
        // connect2Access takes the cloud-service result as 1 or 0 rather than a boolean.
        int cloudServiceSuccess = isGetCloudServiceSuccess ? 1 : 0;
        // The counter grows even when mRequestManager is null and no connect is attempted.
        mWsReconnectCount++;
        if (null != mRequestManager) {
            mRequestManager.connect2Access(cloudServiceSuccess, true);
        }
    }

    /**
     * Type 3 timer. Only the finish matters: if control has not been gained by then, cloud service
     * is requested again.
     */
    public class WaitOperationFive extends CountDownTimer {

        public WaitOperationFive(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // State 5 is treated as game over here and in beginReconnect, so no further requests
            // are sent.
            if (mPlayerState == 5) {
                LogUtils.e(TAG, "=OperationStream===game over no WaitOperationFive ====");
                return;
            }
            if (!isGetContron) {
                //获取操控权超时
                LogUtils.e(TAG, "=OperationStream=WaitOperationFive time out, reapply 211");
                mRequestManager.getReCloudServiceRequestV2();
            }
        }
    }

    /**
     * Each type owns one timer slot, and the previous timer is cancelled before it is replaced, so
     * at most one timer per type runs. An unknown type does nothing, and cause is used only by
     * type 2.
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
                // Cancelling through cancelTimer also clears both operation-stream-URL flags, so
                // restarting type 3 starts from a cleared state.
                cancelTimer(mWaitOperationFive);
                mWaitOperationFive = new WaitOperationFive(millisInFuture,
                        countDownInterval);
                mWaitOperationFive.start();
                break;
        }
    }


    public void cancelTimer(CountDownTimer countDownTimer) {
        if (countDownTimer == null) {
            return;
        }
        // Only this timer type resets the operation-stream-URL flags; cancelling other types
        // leaves them untouched.
        if (countDownTimer instanceof WaitOperationFive) {
            //取消获取操控权定时器时，重置操控流地址的接收状态
            isOperationStreamUrlReceived = false;
            isOperationStreamUrlPreReceived = false;
        }
        countDownTimer.cancel();
    }

    protected boolean isPlaying() {
        return (mPlayerState == 3);
    }

    @Override
    public void relaunchGame(OnRelaunchGameListener listener) {
        recordLifeCycleEvent("relaunchGame");
        // Relaunch needs a cloud id and the playing state (3). Otherwise it returns without
        // calling the listener.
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

        cancelExitQueueInBGTimer(ExitQueueInBGCancelType.ACTIVITY_FINISH);

        // Bitmaps are recycled and then nulled, so a second onDestroy skips them.
        if (mLastCapture != null && !mLastCapture.isRecycled()) {
            mLastCapture.recycle();
            mLastCapture = null;
        }

        if (mScreenShotBitmap != null && !mScreenShotBitmap.isRecycled()) {
            mScreenShotBitmap.recycle();
            mScreenShotBitmap = null;
        }


        if (mHandler != null) {
            // Drops every pending message and callback so none runs after release.
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mTransferHelper != null) {
            mTransferHelper.release();
            mTransferHelper = null;
        }

        if (mFrameDataProxy != null) {
            // The frame callback is detached before reset so no frame is delivered during or after
            // reset.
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

        // Listeners are cleared so late events do not reach the host.
        mSeiListener = null;
        mStreamingCallback = null;
        mCloudOperationListener = null;
        mCloudImageListListener = null;
        // These are static or singleton releases rather than per-view cleanup.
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
     * Sends nothing and returns false unless player and gamePad are each 1 or 2, battle is set,
     * and the instance socket is connected.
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
     * Only "" and "2" are converted; any other value is returned unchanged. Conversion happens
     * only in network battle (mode 1) with player 1 or 2. For example, "2" with player 1 and
     * gamePad 1 becomes "".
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
                // When gamePad is neither 1 nor 2, the player number decides instead: player 1
                // gives "" and player 2 gives "2".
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
     * Returns 1 or 2 only for a network battle (mode 1) with player 1 or 2 and gamePad 1 or 2.
     * Every other case returns -1.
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
        // Battle players 1 and 2 keep receiving packets (false); everyone else stops (true).
        return !(mBattleMode.player == 1 ||
                mBattleMode.player == 2);
    }

    protected boolean sendGamePadStopWhenGameReleaseInBattle() {
        // 本地操控直接返回true, 终止收包
        if (null == mBattleMode) {
            return true;
        }
        // On game release only player 2 keeps receiving; player 1 stops like a local player.
        return !(mBattleMode.player == 2);
    }

    protected boolean isBattle() {
        if (null == mBattleMode) {
            return false;
        }

        return mBattleMode.player == 1 ||
                mBattleMode.player == 2;
    }


    private boolean initDpadBattleMappingData(String content) {
        if (TextUtils.isEmpty(content)) {
            LogUtils.d(TAG, "tv_battle->init dpad battle mapping data fail, cause contents is empty or null");
            return false;
        }
        // A plain substring check rejects content that cannot hold the flag before any parsing.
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

        // Only on success are the input mode set to 1 and the mapping map replaced.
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

        // Only messages 46, 47 and 48 are handled; anything else returns 0.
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

        // Message 46 is accepted only from player 2, and 47 and 48 only from player 1. A mismatch
        // is recorded and returns 0.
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
        // Message 46 maps to 1, and 47 or 48 map to 2. For example, 47 with player 1 returns 2.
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
        // Fixed 3 MB margin kept beyond the request. Because the comparison is strict, headroom
        // exactly equal to the request plus the reserve is refused.
        float reserve = 3 * 1024 * 1024;

        if (Constants.IS_DEBUG) {
            StringBuffer sb = new StringBuffer();
            sb.append(String.format(Locale.US, "maxMemory: %.2f MB", (maxMemory / (1024 * 1024)))).append("; ");
            sb.append(String.format(Locale.US, "totalMemory: %.2f MB", (totalMemory / (1024 * 1024)))).append("; ");
            sb.append(String.format(Locale.US, "freeMemory: %.2f MB", (freeMemory <= 0 ? freeMemory : (int) (freeMemory / (1024 * 1024))))).append("; ");
            sb.append(String.format(Locale.US, "needAllocate: %.2f MB", ((float) needAllocate / (1024 * 1024))));
            LogUtils.d(TAG, "ScreenShot->check memory, " + sb);
        }

        // Headroom is max minus used heap, where used is total minus free. For example, max 256
        // MB, total 200 MB and free 50 MB leave 106 MB. A request of 8 MB plus the 3 MB reserve
        // needs 11 MB, so it is allowed.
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
}
