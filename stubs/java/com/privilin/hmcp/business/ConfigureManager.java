// Stand-in for the cloud SDK's ConfigureManager (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

public class ConfigureManager {
    public String getSupportPullUpWXPayForVirtualGamePad() { return null; }
    private static final ConfigureManager INSTANCE = new ConfigureManager();
    public static ConfigureManager getInstance() { return INSTANCE; }
}
