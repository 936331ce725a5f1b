// Stand-in for the cloud SDK's HmCameraWrapper (org.webrtc.haima): WebRTC engine part; inert, no native code.
package org.webrtc.haima;

import org.webrtc.haima.listeners.HmPermissionChecker;

public class HmCameraWrapper {
    public void registerPermissionChecker(HmPermissionChecker hmPermissionChecker) {}
    private static final HmCameraWrapper INSTANCE = new HmCameraWrapper();
    public static HmCameraWrapper getInstance() { return INSTANCE; }
}
