// Stand-in for the cloud SDK's HmPermissionCallback (org.webrtc.haima.listeners): WebRTC engine part; inert, no native code.
package org.webrtc.haima.listeners;

public interface HmPermissionCallback {
    void handlePermissionResult(boolean granted);
}
