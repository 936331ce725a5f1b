// Stand-in for the cloud SDK's SwitchStreamTypeData (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.listeners.OnSwitchStreamTypeListener;

public class SwitchStreamTypeData {
    public int apkType;
    public CloudPlayInfo cloudPlayInfo;
    public String extParam;
    public String mCloudId;
    public OnSwitchStreamTypeListener mOnSwitchStreamTypeListener;
    public PlayStreamPayloadData playData;
    public String resolutionId;
    public StreamType streamType;
    public int switchCode;
    public StreamType getStreamType() { return null; }
    public SwitchStreamTypeData() {
    }
}
