// Stand-in for the cloud SDK's HmSysNotify (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class HmSysNotify {
    public String getCli() { return null; }
    public String getHm_sys_config_notify() { return null; }
    public String getSocketId() { return null; }
}
