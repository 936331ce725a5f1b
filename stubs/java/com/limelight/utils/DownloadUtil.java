// Stand-in for the app's Moonlight-module DownloadUtil (com.limelight.utils): downloads a URL into
// the app's files folder on a background thread; the listener is called on that thread.
package com.limelight.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Fetches a URL on a new thread into the app's external files folder (or the internal one if that
 * is absent), reporting each change of whole percent, then the saved path or a failure text.
 */
public class DownloadUtil {
    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed(String cause);
    }

    public static void download(final String url, final OnDownloadListener listener) {
        new Thread(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    listener.onDownloadFailed("HTTP " + conn.getResponseCode());
                    return;
                }
                Context context = Utils.getContext();
                File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
                String name = Uri.parse(url).getLastPathSegment();
                File file = new File(dir, name == null || name.isEmpty() ? "update.apk" : name);
                long total = conn.getContentLength(), done = 0;
                int last = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        out.write(buf, 0, n);
                        done += n;
                        // With no Content-Length, progress stays 0.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != last) listener.onDownloading(last = progress);
                    }
                }
                listener.onDownloadSuccess(file.getAbsolutePath());
            } catch (Exception e) {
                listener.onDownloadFailed(String.valueOf(e));
            } finally {
                if (conn != null) conn.disconnect();
            }
        }, "download").start();
    }
}
