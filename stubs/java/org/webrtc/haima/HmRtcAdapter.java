// Stand-in for the cloud SDK's HmRtcAdapter (org.webrtc.haima): WebRTC engine without a network: createConnect connects at once and reports a first frame.
package org.webrtc.haima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.privilin.hmcp.rtc.widgets.IjkVideoView;
import org.hmwebrtc.SessionDescription;
import org.hmwebrtc.VideoSink;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.listeners.HmProtoCallback;

public class HmRtcAdapter {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private HmPlayerCallback mPlayerCallback;
    private HmStreamerCallback mStreamerCallback;
    private boolean mConnected;
    private boolean mPlaying;
    public void connectFailedInternal(String str) {}
    public void createConnect() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mConnected = true;
                if (mStreamerCallback != null) {
                    mStreamerCallback.onConnected();
                }
                mPlaying = true;
                if (mPlayerCallback != null) {
                    mPlayerCallback.onFirstFrameArrival();
                }
            }
        });
    }
    public void disconnect() {
        mHandler.removeCallbacksAndMessages(null);
        mConnected = false;
        mPlaying = false;
    }
    public HmFrameDelayInfo getFrameDelayInfo() { return null; }
    public boolean initAdapter(Context context, VideoSink viewRender, Object obj, String signalV2Url, String sdkVersion, String instanceIP, SocketIORTCClient.HmSocketIOOptions option, IjkVideoView permissionChecker, int screenRotation, IjkVideoView frameDelayListener, HmRtcAdapter.Configuration config) { return true; }
    public boolean isConnected() { return mConnected; }
    public boolean isPlaying() { return mPlaying; }
    public void onRemoteDescription(SessionDescription description) {}
    public void registerGSCallback(HmGSCallback callback) {}
    public void registerProtoUtilsCallback(HmProtoCallback callback) {}
    public void resetStreamInfo() {}
    public void setHmPlayerCallback(HmPlayerCallback hmPlayerCallback) { mPlayerCallback = hmPlayerCallback; }
    public void setHmStreamerCallback(HmStreamerCallback hmStreamerCallback) { mStreamerCallback = hmStreamerCallback; }
    public void setSpeakerMute(boolean isAudioMute) {}
    public static void setCountlyEventRecorderCallback(HmCountlyEventRecorderCallback countlyEventRecorderCallback) {}
    public HmRtcAdapter() {
    }
    public static class Configuration {
        public String mCoturnServer;
        public String mDeviceBrand;
        public String mDeviceId;
        public String mDeviceModel;
        public String mDeviceOs;
        public String mDeviceResolution;
        public HmRtcAdapter.EnvVariableReader mEnvVariableReader;
        public String mRoomId;
        public String mSignalServer;
        public String mUserId;
        public Configuration() {
        }
    }
    public interface EnvVariableReader {
        String getStringValue(String key, String defaultValue);
    }
}
