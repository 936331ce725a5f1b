// Stand-in for the cloud SDK's IHmcpVideoView (com.privilin.hmcp.widgets): the view interface, with defaults for the rest of the stand-in.
package com.privilin.hmcp.widgets;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.IntentExtraData;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnLivingListener;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.widgets.inner.IBaseHmcpVideoView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import tv.privilin.ijk.media.player.IMediaPlayer;

// Guess: it extends IBaseHmcpVideoView and declares setCloseStream / isNativeDpadGame / turnOnSound / showRetryPrompt, which the views
// override; the IBaseHmcpVideoView methods that no view class implements get no-op defaults here (the rtc and rtmp views share them).
public interface IHmcpVideoView extends IBaseHmcpVideoView {
    default void onSwitchResolution(String paramString) {}
    default void restartGame(int paramInt) {}
    default IntroImageInfo getIntroImageInfo() { return null; }
    default void setPlayerState(int playerState) {}
    default int getBitRate() { return 0; }
    default void playForTesting(ScreenOrientation screenOrientation, String gameId, String appId, String userToken) {}
    default void setScreenOrientation(ScreenOrientation screenOrientation) {}
    default ResolutionInfo getResolutionInfo() { return null; }
    default VideoDelayInfo getClockDiffVideoLatencyInfo() { return null; }
    default HashMap<String,String> getMetaInfos() { return null; }
    default ArrayList getNetText() { return null; }
    default void pauseGame() {}
    default void backToGame() {}
    default ELivingCapabilityStatus getLivingCapabilityStatus() { return null; }
    default void contronPlay(String gameId, String cloudId, String hmUserId, boolean isControlOwner, String avatarUrl, String nickName, String controlId, OnContronListener listener) {}
    default void startLiving(String paramString1, String paramString2, OnLivingListener listener) {}
    default void setButtonMapping(ButtonMappings btnMappings) {}
    default void stopLiving(String cloudId, OnLivingListener listener) {}
    default String getInputUrl() { return null; }
    default void getPinCode(OnContronListener listener) {}
    default int getVideoLatency() { return 0; }
    default void setExtraData(IntentExtraData intentExtraData) {}
    default int getScreenHeight() { return 0; }
    default void setScreenHeight(int height) {}
    default ScreenOrientation getScreenOrientation() { return null; }
    default ResolutionInfo getSetResolution() { return null; }
    default void setStreamTypeChangeListener(OnStreamTypeChangeListener onStreamTypeChangeListener) {}
    default int getScreenWidth() { return 0; }
    default void setScreenWidth(int width) {}
    default List<TipsInfo> getTipsInfo() { return null; }
    default void startPlay() {}
    default void startPlay(boolean paramBoolean) {}
    default boolean isLoadingShow() { return false; }
    default void setLoadingShow(boolean isShow) {}
    default void releaseNotStop() {}
    default void stopAndDismiss(Activity activity, int delayMillis) {}
    default boolean isSwitchAuto() { return false; }
    default String getAppName() { return null; }
    default String getStreamingDomain() { return null; }
    default String getCloudPlayStatusCode() { return null; }
    default boolean isTurnOffVideo() { return false; }
    default void disconnectWSTest() {}
    default void reportFinishInfo(int extraCode, String accessTime, String failTime, String isSuccess, String finishInfo, String summaryInfo, String bufferedTime, String deviceUsedTime) {}
    default boolean isNetworkOk() { return false; }
    default void sendSceneStopMessage(long stopTime, String sceneId) {}
    default void changeStreamType(int streamType, PlayStreamPayloadData payLoad) {}
    default boolean onSwitchResolution(int paramInt1, ResolutionInfo paramResolutionInfo, int paramInt2) { return false; }
    default ResolutionInfo getCurResolution() { return null; }
    default void updateGameUID(Bundle bundle, OnUpdataGameUIDListener listener) {}
    default HmcpPlayerListener getHmcpPlayerListener() { return null; }
    default void setUIListener(HmcpUIListener uiListener) {}
    default void onExitGame() {}
    default void play() {}
    default String getStreamUrl() { return null; }
    default void setConfigInfo(String configInfo) {}
    default ResolutionInfo getResolution(List<ResolutionInfo> infos, String curSelectId, String curSelectDesc) { return null; }
    default List<ResolutionInfo> getResolutionList() { return null; }
    default void reconnection() {}
    default void setImageSize() {}
    default void onResume() {}
    default void onPause() {}
    default void release() {}
    default void onRestart(int click_source) {}
    default Bitmap getShortcut() { return null; }
    default void entryQueue() {}
    default void exitQueue() {}
    default IMediaPlayer getIMediaPlayer(boolean isC9Player) { return null; }
    default VideoDelayInfo getReportDelayInfo() { return null; }
    boolean isNativeDpadGame();
    void setCloseStream(boolean closeStream);
    void turnOnSound();
    // the retry prompt of the stand-in: the error goes to the player listener
    default void showRetryPrompt(String promptKey, String errorCode, String message) {
        HmcpPlayerListener listener = getHmcpPlayerListener();
        if (listener != null) {
            listener.onPlayerError(errorCode, message);
        }
    }
}
