// Stand-in for the cloud SDK's SwitchControllerManager (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

import android.view.InputEvent;

public class SwitchControllerManager {
    public void reportGamePadDeviceInfo(InputEvent event) {}
    public void reset() {}
    private static final SwitchControllerManager INSTANCE = new SwitchControllerManager();
    public static SwitchControllerManager getInstance() { return INSTANCE; }
}
