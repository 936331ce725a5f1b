// Stand-in for the cloud SDK's DownloadTask (com.privilin.hmcp.cloud): members as the view code calls them.
package com.privilin.hmcp.cloud;

public class DownloadTask {
    public static String DOWNLOAD_FILE_PATH;
}
