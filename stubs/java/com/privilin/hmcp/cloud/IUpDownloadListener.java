// Stand-in for the cloud SDK's IUpDownloadListener (com.privilin.hmcp.cloud): members as the view code calls them.
package com.privilin.hmcp.cloud;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.enums.CloudOperation;
import java.util.List;

public interface IUpDownloadListener {
    String getBid();
    String getCid();
    String getDownloadUrl();
    String getUploadUrl();
    IWebSocket getWebSocket();
    void onComplete(CloudOperation operation);
    void onError(CloudOperation operation, String msg);
    void onFail(CloudFile file, String msg);
    void onHangUp(boolean isHangUp);
    void onStop(CloudOperation operation, String msg, List<CloudFile> stopFiles);
    void onSuccess(CloudOperation operation, CloudFile file);
}
