// Stand-in for the cloud SDK's DeviceInfo (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class DeviceInfo {
    public String brand;
    public String model;
    public String osVersion;
    public DeviceInfo.ScreenInfo screenInfo;
    public static class ScreenInfo {
        public String resolution;
    }
}
