// Stand-in for the cloud SDK's ResolutionInfo (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class ResolutionInfo {
    public String bitRate;
    public String defaultChoice;
    public String frameRate;
    public String id;
    public String name;
    public String peakBitRate;
    public String resolution;
}
