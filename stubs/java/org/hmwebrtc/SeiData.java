// Stand-in for the cloud SDK's SeiData (org.hmwebrtc): WebRTC part; inert, no native code.
package org.hmwebrtc;

public class SeiData {
}
