// Stand-in for the cloud SDK's RecordHelper (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import android.content.Context;
import com.privilin.hmcp.enums.Source;
import com.privilin.hmcp.listeners.AudioRecordSourceCallback;

public class RecordHelper {
    public Source getSource() { return null; }
    public RecordHelper.RecordState getState() { return null; }
    public boolean isPermissionAllowed(Context context) { return false; }
    public void setAudioRecordCallback(AudioRecordSourceCallback callback) {}
    public void setEnable(boolean enable) {}
    public void setRecordDataListener(RecordHelper.RecordDataListener recordDataListener) {}
    public void setSource(Source newSource) {}
    public void start(Object parm) {}
    public void stop(boolean enable) {}
    private static final RecordHelper INSTANCE = new RecordHelper();
    public static RecordHelper getsInstance() { return INSTANCE; }
    public interface RecordDataListener {
        void onData(byte[] data);
    }
    public enum RecordState {
        ERROR, IDLE, STOP
    }
}
