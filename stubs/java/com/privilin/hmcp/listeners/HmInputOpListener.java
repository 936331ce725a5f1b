// Stand-in for the cloud SDK's HmInputOpListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.HmInputOp;

public interface HmInputOpListener {
    void onSendFail(HmInputOp hmInputOp, String str);
    void onSendSuccess(HmInputOp hmInputOp);
}
