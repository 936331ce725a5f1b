// Stand-in for the cloud SDK's HmPermissionChecker (org.webrtc.haima.listeners): WebRTC engine part; inert, no native code.
package org.webrtc.haima.listeners;

public interface HmPermissionChecker {
    boolean checkPermissionResult(String permission);
}
