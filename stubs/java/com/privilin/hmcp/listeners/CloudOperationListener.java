// Stand-in for the cloud SDK's CloudOperationListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.CloudOperation;

public interface CloudOperationListener {
    void onCancel(CloudOperation operation);
    void onError(CloudOperation operation, String msg);
    void onFinish(CloudOperation operation);
    void onStop(CloudOperation operation, String str);
    void onSuccess(CloudOperation operation, CloudFile file);
}
