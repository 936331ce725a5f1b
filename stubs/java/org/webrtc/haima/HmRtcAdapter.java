// Stand-in for the cloud SDK's HmRtcAdapter (org.webrtc.haima): WebRTC engine part; inert, no native code.
package org.webrtc.haima;

import android.content.Context;
import com.privilin.hmcp.rtc.widgets.IjkVideoView;
import org.hmwebrtc.SessionDescription;
import org.hmwebrtc.VideoSink;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.listeners.HmProtoCallback;

public class HmRtcAdapter {
    public void connectFailedInternal(String str) {}
    public void createConnect() {}
    public void disconnect() {}
    public HmFrameDelayInfo getFrameDelayInfo() { return null; }
    public boolean initAdapter(Context context, VideoSink viewRender, Object obj, String signalV2Url, String str, String instanceIP, SocketIORTCClient.HmSocketIOOptions option, IjkVideoView ijkVideoView, int screenRotation, IjkVideoView ijkVideoView2, HmRtcAdapter.Configuration config) { return false; }
    public boolean isConnected() { return false; }
    public boolean isPlaying() { return false; }
    public void onRemoteDescription(SessionDescription description) {}
    public void registerGSCallback(HmGSCallback callback) {}
    public void registerProtoUtilsCallback(HmProtoCallback callback) {}
    public void resetStreamInfo() {}
    public void setHmPlayerCallback(HmPlayerCallback hmPlayerCallback) {}
    public void setHmStreamerCallback(HmStreamerCallback hmStreamerCallback) {}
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
