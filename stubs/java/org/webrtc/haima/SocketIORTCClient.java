// Stand-in for the cloud SDK's SocketIORTCClient (org.webrtc.haima): WebRTC engine part; inert, no native code.
package org.webrtc.haima;

public class SocketIORTCClient {
    public static class HmSocketIOOptions {
        public boolean dnsIPV4Priority;
        public int reconnectionAttempts;
        public int reconnectionDelayMax;
        public int timeout;
        public HmSocketIOOptions() {
        }
    }
}
