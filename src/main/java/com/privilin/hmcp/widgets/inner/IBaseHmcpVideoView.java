/*
 * A single contract for the video views covering playback start and stop, the lifecycle callbacks,
 * resolution and stream-type switching, input and key events, control sharing, living, cloud file
 * transfer, queueing, messaging and metrics. It declares signatures only; any behaviour belongs to
 * the implementing classes. Its own Javadoc limits it to the methods every view shares, so methods
 * specific to one subclass should not be added here. Many operations come in overloaded forms or
 * report through a listener passed as the last argument.
 */
package com.privilin.hmcp.widgets.inner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.Control;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.HmInputOp;
import com.privilin.hmcp.beans.IntentExtraData;
import com.privilin.hmcp.beans.InternalJoinBattle;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.KeyType;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.AudioRecordSourceCallback;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmInputOpListener;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnJoinBattleListener;
import com.privilin.hmcp.listeners.OnLivingListener;
import com.privilin.hmcp.listeners.OnRelaunchGameListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.listeners.OnSwitchStreamTypeListener;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener;
import com.privilin.hmcp.listeners.StreamingCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * 所有 VideoView 的基本接口
 *
 * 此接口包含所有基本的方法，众多子类的特例方法无需写在这边
 */
public interface IBaseHmcpVideoView {

    /**
     * A String-only form; the overload taking two ints and a ResolutionInfo returns a boolean, so
     * callers that need to know whether the switch was accepted must use that one.
     */
    void onSwitchResolution(String paramString);

    void setChangeStreamStatus(boolean paramBoolean);

    void restartGame(int paramInt);

    void relaunchGame(OnRelaunchGameListener listener);

    IntroImageInfo getIntroImageInfo();

    void loadSwitchStreamTypeData(SwitchStreamTypeData paramSwitchStreamTypeData);

    void setPlayerState(int playerState);

    /**
     * Returns a boolean and also takes a listener, so implementations can signal an immediate
     * refusal through the return value and pass the image list itself to the listener.
     */
    boolean requestRemoteImageList(int paramInt1, int paramInt2, OnCloudImageListListener listener);

    int getBitRate();

    boolean onSwitchResolution(int paramInt1, ResolutionInfo paramResolutionInfo, int paramInt2);

    void playForTesting(ScreenOrientation screenOrientation, String gameId, String appId, String userToken);

    void setScreenOrientation(ScreenOrientation screenOrientation);

    ResolutionInfo getCurResolution();

    ResolutionInfo getResolutionInfo();

    VideoDelayInfo getClockDiffVideoLatencyInfo();

    HashMap<String, String> getMetaInfos();

    ArrayList getNetText();

    void pauseGame();

    void backToGame();

    GameArchitectureType getGameArchitectureType();

    ELivingCapabilityStatus getLivingCapabilityStatus();

    boolean setButtonMappingMode(int paramInt);

    int getButtonMappingMode();

    /**
     * Two forms of the same request: one takes a Control bean, the other takes its fields one by
     * one. Implementations should keep the two consistent.
     */
    void contronPlay(Control control, OnContronListener listener);

    void contronPlay(String gameId, String cloudId, String hmUserId, boolean isControlOwner, String avatarUrl, String nickName, String controlId, OnContronListener listener);

    /**
     * play is overloaded with a Bundle form and a form with no arguments, and startPlay below is
     * separately overloaded with a boolean. These are four separate entry points that
     * implementations must each provide.
     */
    void play(Bundle bundle);

    void sendInputOp(ArrayList<HmInputOp> ops, HmInputOpListener listener);

    void startLiving(String paramString1, String paramString2, OnLivingListener listener);

    void joinBattle(InternalJoinBattle battleInfo, OnJoinBattleListener listener);

    void updateGameUID(Bundle bundle, OnUpdataGameUIDListener listener);

    void setHmcpPlayerListener(HmcpPlayerListener playerListener);

    HmcpPlayerListener getHmcpPlayerListener();

    void setUIListener(HmcpUIListener uiListener);

    void queryControlUsers(OnContronListener listener);

    void onExitGame();

    /**
     * Message sending returns a boolean and reports the result to OnSendMessageListener;
     * PlatformAbsIjkVideoView uses this method with MessageType.PAY_TYPE to send the game info
     * JSON.
     */
    boolean sendMessage(String message, MessageType messageType, OnSendMessageListener listener);

    void sendKeyEvent(KeyType keyType);

    void setButtonMapping(ButtonMappings btnMappings);

    void play();

    void setAudioMute(boolean isAudioMute);

    void stopLiving(String cloudId, OnLivingListener listener);

    void upload(CloudFile cloudFile);

    void download(CloudFile cloudFile);

    void cancelUpload();

    void cancelDownload();

    boolean inputText(String text);

    void setUserInfo(UserInfo userInfo);

    void handlePermissionResult(String permissionResult, boolean permissionRequestSuccess);

    String getStreamUrl();

    String getInputUrl();

    /**
     * The websocket counterpart of sendMessage, with the same shape but a WsMessageType and its
     * own listener type.
     */
    boolean sendWsMessage(String content, WsMessageType messageType, OnSendWsMessageListener listener);

    void getPinCode(OnContronListener listener);

    int getVideoLatency();

    void setExtraData(IntentExtraData intentExtraData);

    void setConfigInfo(String configInfo);

    /**
     * Takes the candidate list together with the currently selected id and description, so the
     * choice depends on all three arguments rather than on stored state.
     */
    ResolutionInfo getResolution(List<ResolutionInfo> infos, String curSelectId, String curSelectDesc);

    List<ResolutionInfo> getResolutionList();

    void distributeControlPermit(List<ControlInfo> controlInfos, OnContronListener listener);

    int getScreenHeight();

    void setScreenHeight(int height);

    void reconnection();

    ScreenOrientation getScreenOrientation();

    /**
     * PlatformAbsIjkVideoView calls this only for its side effect when its mTransferHelper field
     * is null, then uses that field, so implementations are expected to make sure the field is
     * set.
     */
    TransferHelper getTransferDelegate();

    void setStreamingCallback(StreamingCallback streamingCallback);

    void updateInstanceTime(int paramInt1, int paramInt2, OnUpdateInstanceTimeListener listener);

    int checkBitmap(Bitmap bitmap, float scale);

    void setAudioRecordCallback(AudioRecordSourceCallback audioRecordSourceCallback);

    void setSeiListener(ISeiListener iSeiListener);

    ResolutionInfo getSetResolution();

    void setStreamTypeChangeListener(OnStreamTypeChangeListener onStreamTypeChangeListener);

    void setCloudOperationListener(CloudOperationListener cloudOperationListener);

    void startRecord();

    void stopRecord();

    void setImageSize();

    int getScreenWidth();

    void setScreenWidth(int width);

    List<TipsInfo> getTipsInfo();

    long getLastUserOperationTimestamp();

    void startPlay();

    void startPlay(boolean paramBoolean);

    boolean isOnSound();

    boolean isLoadingShow();

    void setLoadingShow(boolean isShow);

    /**
     * The lifecycle methods are named after the Activity callbacks, so a host would need to call
     * each one from the matching callback.
     */
    void onResume();

    void onStop();

    void onStart();

    void setHmFrameCallback(HmFrameCallback paramHmFrameCallback);

    void onPause();

    void onDestroy();

    /**
     * There are three release forms: with a reason string, without one, and releaseNotStop.
     * Implementations decide how they differ.
     */
    void release(String reason);

    void release();

    void releaseNotStop();

    /**
     * Takes the Activity to dismiss and a delay given as an int in milliseconds.
     */
    void stopAndDismiss(Activity activity, int delayMillis);

    void refreshTransferToken(int errCode, String refreshToken);

    String getQRCodeData();

    boolean isSwitchAuto();

    void onRestart(int click_source);

    String getAppName();

    String getStreamingDomain();

    String getCloudPlayStatusCode();

    Bitmap getShortcut();

    void entryQueue();

    void exitQueue();

    boolean isTurnOffVideo();

    void sendAudioData(byte[] data);

    IMediaPlayer getIMediaPlayer(boolean isC9Player);

    /**
     * Both forms return an int; the boolean overload lets the caller choose whether a reset
     * operation is also sent over the websocket.
     */
    int resetInputTimer();

    int resetInputTimer(boolean sendResetWSOp);

    void disconnectWSTest();

    CloudPlayInfo getCloudPlayInfo();

    VideoDelayInfo getReportDelayInfo();

    /**
     * Apart from the int code, every field is passed as a String, so callers must format times and
     * flags as text themselves.
     */
    void reportFinishInfo(int extraCode, String accessTime, String failTime, String isSuccess, String finishInfo, String summaryInfo, String bufferedTime, String deviceUsedTime);

    boolean isNetworkOk();

    void sendSceneStopMessage(long stopTime, String sceneId);

    /**
     * switchStreamType takes the StreamType enum and a listener, while changeStreamType takes a
     * raw int and a payload bean with no listener.
     */
    void switchStreamType(StreamType streamType, OnSwitchStreamTypeListener switchStreamTypeListener);

    void changeStreamType(int streamType, PlayStreamPayloadData payLoad);
}
