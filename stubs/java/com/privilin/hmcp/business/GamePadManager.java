// Stand-in for the cloud SDK's GamePadManager (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import android.content.Context;
import android.view.InputDevice;

public class GamePadManager {
    public String getGamePadNum(InputDevice inputDevice) { return null; }
    public InputDevice getmExternalDevice() { return null; }
    public void registerDeviceChangeListener(Context context, GamePadManager.InputChangeListener listener) {}
    public void sendStartGamepad(IWebSocket webSocketManager, InputDevice device) {}
    public void sendStopGamePad(IWebSocket webSocketManager, InputDevice device, boolean enable) {}
    private static final GamePadManager INSTANCE = new GamePadManager();
    public static GamePadManager getInstance() { return INSTANCE; }
    public interface InputChangeListener {
        void onDeviceAdded(InputDevice device);
        void onDeviceRemoved(InputDevice device);
    }
}
