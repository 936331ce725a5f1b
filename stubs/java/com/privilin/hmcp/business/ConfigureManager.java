// Stand-in for the cloud SDK's ConfigureManager (com.privilin.hmcp.business): cloud-service client; no network.
package com.privilin.hmcp.business;

public class ConfigureManager {
    public String getSupportPullUpWXPayForVirtualGamePad() { return null; }
    public static ConfigureManager getInstance() { return null; }
}
