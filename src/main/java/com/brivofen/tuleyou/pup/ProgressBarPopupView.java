/*
 * A centered popup that downloads the file at upUrl as soon as its content is built, shows the
 * progress in a ProgressBar, and then installs the download as an APK. The success and failure
 * callbacks post messages 1 and 2 to a main-looper handler. That handler dismisses the popup and
 * then either starts the install or sets the app's first-update flag. A failed install sets the
 * same flag.
 */
package com.brivofen.tuleyou.pup;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.limelight.utils.DownloadUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.maning.updatelibrary.InstallUtils;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.App;

public class ProgressBarPopupView extends CenterPopupView {
    Activity mActivity;
    String upUrl;

    public ProgressBarPopupView(@NonNull Activity context, String upUrl) {
        super(context);
        this.mActivity = context;
        this.upUrl = upUrl;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupview_progressbar;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        myProgressBar = findViewById(R.id.myProgressBar);

        // The download starts inside initPopupContent, so it begins as soon as the popup is shown,
        // and it has no cancel path here.
        DownloadUtil.download(upUrl, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                upDownPath = path;
                Log.e("aa", "---------upDownPath===" + upDownPath);
                // The outcome is routed through myHandler so that dismiss and the install run on
                // the main thread.
                Message message = new Message();
                message.what = 1;
                myHandler.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
                // The progress value goes to the bar as given; its range is whatever maximum the
                // layout sets.
                myProgressBar.setProgress(progress);
            }

            @Override
            public void onDownloadFailed(String errorCause) {
                Message message = new Message();
                message.what = 2;
                myHandler.sendMessage(message);
            }
        });
    }

    /**
     * The what code picks the outcome: 1 means the download succeeded and 2 means it failed; any
     * other value is ignored.
     */
    private final Handler myHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dismiss();
                installApk(upDownPath);
            } else if (msg.what == 2) {
                dismiss();
                // On a failed download the popup closes and only the app's first-update flag is
                // set; the download is not retried.
                App.getInstance().setFirstUpdata(true);
            }
        }
    };
    private ProgressBar myProgressBar;

    /**
     * Path of the downloaded file, stored before message 1 is posted, so the handler always reads
     * it after it is set.
     */
    private String upDownPath = "";

    public void installApk(String upDownPath) {
        InstallUtils.installAPK(mActivity, upDownPath, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(mActivity, "正在安装程序", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFail(Exception e) {
                App.getInstance().setFirstUpdata(true);
                Toast.makeText(mActivity, "安装失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
