// Stand-in for the cloud SDK's OnStreamTypeChangeListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.SwitchStreamTypeData;

public interface OnStreamTypeChangeListener {
    void onChange(SwitchStreamTypeData data);
}
