package com.privilin.hmcp.widgets.inner;

import android.text.TextUtils;
import android.view.View;
import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.GlobalConfig;
import com.privilin.hmcp.business.BaseWebSocketManager;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.business.VideoViewDelayReportManager;
import com.privilin.hmcp.cloud.CloudFileManager;
import com.privilin.hmcp.cloud.CountDownTimerWrapper;
import com.privilin.hmcp.cloud.DownloadTask;
import com.privilin.hmcp.cloud.IUpDownloadListener;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.utils.CountDownUtil;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.DataUtils;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ScreenShotManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.hmwebrtc.SeiDataReportEvent;
import org.webrtc.haima.listeners.HmPermissionHandler;

/**
 * Base player view that runs single-file cloud upload and download, holds tasks while the stream
 * token is refreshed, reports clock-drift and transcoding delay, and forwards x86 control
 * requests.
 */
public abstract class AbsIjkVideoView extends CooperatorAbsIjkVideoView implements HmcpRequestManager.OnHmcpSaasRequestListener,
        SeiDataReportEvent, ScreenShotManager.IScreenShotCallback, HmPermissionHandler, StreamingCallback {
    private static final String TAG = AbsIjkVideoView.class.getSimpleName();
    private IWebSocket mWebSocketManager;
    /**
     * Volatile because start and stop can run on different threads; stop nulls it so the next
     * start builds a fresh manager.
     */
    protected volatile VideoViewDelayReportManager videoViewDelayReportManager; // 上报时钟回拨和转码延时
    protected CloudFileManager mCloudFileManager;
    protected CloudOperationListener mCloudOperationListener;
    //上传文件或者下载文件挂起等待stoken或者wss,如果超时,回调停止上传或下载
    private HangUpUpCountDown mHangUpUpCountDown;
    private HangUpDownCountDown mHangUpDownCountDown;
    //保存wss链接时间,用于校验stoken有效期
    private long webSocketUrlTimeStamp;
    protected int verticalBackground;
    protected GlobalConfig mGlobalConfig;
    /**
     * Static, so one value is shared by every view instance and read by getGameArchitectureType.
     */
    public static boolean IS_X86_GAME;

    protected void startReportClockDiffLatency() {
        if (videoViewDelayReportManager == null) {
            videoViewDelayReportManager = new VideoViewDelayReportManager(this);
        }
        // -1 is passed when there is no request manager. mGlobalConfig is dereferenced here and
        // must already be set.
        int interval = -1;
        if (mRequestManager != null) {
            interval = mRequestManager.getReportFrameDelayInterval();
        }
        // Monitor flag and callback are set before collection starts so the first report already
        // uses them.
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
     * Sends only while the instance server socket is connected; otherwise the message is dropped
     * without notice.
     */
    private void sendWsMessageRecord(String message) {
        BaseWebSocketManager.WebSocketType instance = BaseWebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER;
        if (mWebSocketManager != null && mWebSocketManager.isConnect(instance)) {
            mWebSocketManager.sendTextMessage(instance, message);
            LogUtils.i(TAG, "Audio-Record: ====sendWsMessageRecord=====" + message);
        }
    }

    /**
     * Checks run in this order: listener, file, running task, URL time, token. With no listener
     * the call only records an event, because there is nobody to notify.
     */
    private void internalUpload(final CloudFile file) {
        if (mCloudOperationListener == null) {
            CountlyUtil.recordEvent("12603", "callback interface is null");
            LogUtils.d(TAG, "CloudOperationListener is null, do not execute upload task");
            return;
        }
        // Upload needs both name and path. The path is not normalised here, so it is used as
        // given.
        if(file == null || TextUtils.isEmpty(file.getName()) || TextUtils.isEmpty(file.getPath())){
            String msg = "files is null or size = 0";
            callbackStop(CloudOperation.UPLOAD, getMessage(msg));
            LogUtils.d(TAG, "cloud-file: " + msg);
            return;
        }
        // mCloudFileManager is dereferenced without a null check, so it must be set before any
        // upload or download starts. The stop message depends on the upload socket: connected
        // means a real duplicate task, disconnected means the running flag is stale.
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
        // -1 marks that the web-socket URL time was never recorded, so token validity cannot be
        // judged.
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
        // The manager takes a list, but each call carries exactly one file.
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
                // The failed file is prefixed to the message, e.g. path "/sdcard/a/" and name
                // "x.txt" with "timeout" give "/sdcard/a/x.txt[timeout]".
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

            @Override
            public void onHangUp(boolean isHangUp) {
                if (!isHangUp) {
                    return;
                }
                // The file is parked before the running task is cancelled, so the hang-up content
                // already holds it when the cancel lands and it can resume after the stoken
                // refresh.
                mCloudFileManager.hangUp(CloudOperation.UPLOAD, file);
                mCloudFileManager.cancel(CloudOperation.UPLOAD);
                refreshStoken(0, "web-socket connect fail and retry", false);
                CountlyUtil.recordEvent("12607", "upload task is hang up");
                startHangUpTimer(CloudOperation.UPLOAD);
            }
        });
    }

    private void internalDownload(final CloudFile file) {

        if (mCloudOperationListener == null) {
            CountlyUtil.recordEvent("12613", "callback interface is null");
            LogUtils.d(TAG, "CloudOperationListener is null, do not execute download task");
            return;
        }
        // Download needs only a name; an empty path falls back to the default download folder.
        if(file == null || TextUtils.isEmpty(file.getName())){
            String msg = "files is null or size = 0";
            callbackStop(CloudOperation.DOWNLOAD, getMessage(msg));
            LogUtils.d(TAG, "cloud-file: " + msg);
            return;
        }
        if (TextUtils.isEmpty(file.getPath())) {
            file.setPath(DownloadTask.DOWNLOAD_FILE_PATH);
        }else {
            try {
                // A trailing separator is added because path and name are joined by plain
                // concatenation, e.g. "/sdcard/a" + "x.txt" would give "/sdcard/ax.txt".
                if(!file.getPath().endsWith(File.separator)){
                    file.setPath(file.getPath() + File.separator);
                }
                File path = new File(file.getPath());
                if(!path.exists()){
                    // A folder that cannot be created is reported as an error, not a stop, and
                    // nothing is downloaded.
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
        // Unlike upload, download reports any running task as already running without checking its
        // socket.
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
     * Any operation other than UPLOAD is counted under the download event ids. The listener may be
     * null; the event is recorded either way.
     */
    private void callbackStop(CloudOperation operation, String msg) {
        if (operation == CloudOperation.UPLOAD) {
            CountlyUtil.recordEvent("12603", msg);
        } else {
            CountlyUtil.recordEvent("12613", msg);
        }
        if(mCloudOperationListener != null){
            mCloudOperationListener.onStop(operation, getMessage(msg));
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
     * Fires when an upload hang-up lasts 30 s. getHandUpContent is called only to drain the parked
     * content, and its result is discarded.
     */
    class HangUpUpCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String tag) {
            CountlyUtil.recordEvent("12607", "hang up time out");
            LogUtils.d(TAG, "cloud-file: upload task hang up is time out");
            if (mCloudFileManager != null) {
                mCloudFileManager.getHandUpContent(CloudOperation.UPLOAD);
                LogUtils.d(TAG, "cloud-file: clean hang up content");
            }
            if (mCloudOperationListener != null) {
                mCloudOperationListener.onStop(CloudOperation.UPLOAD, getMessage("upload task is time out"));
                LogUtils.d(TAG, "cloud-file: callback app to stop task");
            }
        }
    }

    /**
     * Download twin of HangUpUpCountDown; it drains the parked download and tells the app to stop.
     */
    class HangUpDownCountDown extends CountDownTimerWrapper<String> {
        @Override
        protected void onTimeOut(String tag) {
            CountlyUtil.recordEvent("12617", "hang up time out");
            LogUtils.d(TAG, "cloud-file: download task hang up is time out");
            if (mCloudFileManager != null) {
                mCloudFileManager.getHandUpContent(CloudOperation.DOWNLOAD);
                LogUtils.d(TAG, "cloud-file: clean hang up content");
            }
            if (mCloudOperationListener != null) {
                mCloudOperationListener.onStop(CloudOperation.DOWNLOAD, getMessage("download task is time out"));
                LogUtils.d(TAG, "cloud-file: callback app to stop task");
            }
        }
    }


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
     * The old timer is cancelled first, so each operation has at most one hang-up timer. 30000 ms
     * is the 30 s wait.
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

    /**
     * The field is cleared even when no timer exists, so a later start always builds a new one.
     */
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
        long lastCidExpireInterval = DataUtils.getSharedInstance(getContext()).getPreferences("cid_cache_interval", Constants.DEFAULT_CID_CACHE_INTERVAL);
        // A changed interval makes the stored expiry time meaningless, so the timer is cancelled
        // and the expiry is reset to 0 before the new interval is saved.
        if (cidExpireInterval != lastCidExpireInterval) {
            CountDownUtil.cancel("cidCacheTimer", getContext());
            DataUtils.getSharedInstance(getContext()).putPreferences("cid_cache_expire_time", 0L);
        }
        DataUtils.getSharedInstance(getContext()).putPreferences("cid_cache_interval", cidExpireInterval);
    }

    /**
     * The resource goes on the parent. If the parent is missing or not a View, the cast or call
     * throws and this view falls back to LOADING_BG. Only ids above 0 are used.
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
}
