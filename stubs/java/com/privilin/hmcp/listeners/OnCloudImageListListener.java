// Stand-in for the cloud SDK's OnCloudImageListListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface OnCloudImageListListener {
    void onError(String errMsg);
}
