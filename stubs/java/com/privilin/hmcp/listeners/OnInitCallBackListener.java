// Stand-in for the cloud SDK's OnInitCallBackListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface OnInitCallBackListener {
    void fail(String msg);
    void success();
}
