// Stand-in for the cloud SDK's VideoSink (org.hmwebrtc): WebRTC part; inert, no native code.
package org.hmwebrtc;

public interface VideoSink {
}
