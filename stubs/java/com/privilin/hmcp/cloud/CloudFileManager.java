// Stand-in for the cloud SDK's CloudFileManager (com.privilin.hmcp.cloud): members as the view code calls them.
package com.privilin.hmcp.cloud;

import android.content.Context;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.enums.CloudOperation;
import java.util.ArrayList;

public class CloudFileManager {
    public void cancel(CloudOperation cloudOperation) {}
    public boolean checkTokenValid(long webSocketUrlTimeStamp) { return false; }
    public void download(ArrayList<CloudFile> downFiles, IUpDownloadListener listener) {}
    public CloudFile getHandUpContent(CloudOperation cloudOperation) { return null; }
    public void hangUp(CloudOperation cloudOperation, CloudFile file) {}
    public boolean hasHangUpTask(CloudOperation cloudOperation) { return false; }
    public boolean isRunning(CloudOperation cloudOperation) { return false; }
    public void resetDownloadRetry() {}
    public void resetUploadRetry() {}
    public void setContext(Context context) {}
    public void upload(ArrayList<CloudFile> upFiles, IUpDownloadListener listener) {}
    private static final CloudFileManager INSTANCE = new CloudFileManager();
    public static CloudFileManager getInstance() { return INSTANCE; }
    public static void release() {}
}
