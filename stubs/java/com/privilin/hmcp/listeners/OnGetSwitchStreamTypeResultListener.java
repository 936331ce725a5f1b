// Stand-in for the cloud SDK's OnGetSwitchStreamTypeResultListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.GetSwitchStreamTypeResult;

public interface OnGetSwitchStreamTypeResultListener {
    void getSwitchStreamTypeResult(GetSwitchStreamTypeResult result);
}
