// Stand-in for the cloud SDK's HmPermissionHandler (org.webrtc.haima.listeners): WebRTC engine part; inert, no native code.
package org.webrtc.haima.listeners;

public interface HmPermissionHandler {
    boolean request(String permission, HmPermissionCallback callback);
}
