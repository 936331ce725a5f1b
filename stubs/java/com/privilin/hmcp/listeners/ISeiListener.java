// Stand-in for the cloud SDK's ISeiListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.RtcSeiData;
import java.util.ArrayList;

public interface ISeiListener {
    void onData(ArrayList<RtcSeiData> seiDataArrayList);
}
