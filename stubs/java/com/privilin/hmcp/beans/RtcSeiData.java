// Stand-in for the cloud SDK's RtcSeiData (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

import org.hmwebrtc.SeiData;

public class RtcSeiData {
    public String getCid() { return null; }
    public long getDecodedTimestamp() { return 0; }
    public long getEncodedTimestamp() { return 0; }
    public long getFrameId() { return 0; }
    public long getPreDecoderTimestamp() { return 0; }
    public long getPreEncoderTimestamp() { return 0; }
    public String getUid() { return null; }
    public RtcSeiData(SeiData seiData, String cid, String uID) {
    }
}
