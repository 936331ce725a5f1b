// Stand-in for the cloud SDK's PingManager (com.privilin.hmcp.utils.ping): helper; no I/O, no devices.
package com.privilin.hmcp.utils.ping;

public class PingManager {
    public void release() {}
    public void stop() {}
    private static final PingManager INSTANCE = new PingManager();
    public static PingManager getInstance() { return INSTANCE; }
}
