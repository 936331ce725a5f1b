/*
 * Moves the loading popup's progress on the main thread, using the progress_time and loadingPopup
 * fields of HomeActivity as the shared state. Message 1 posts itself again each time it is
 * handled, so the one-second tick goes on until messages with what 1 are removed from this
 * handler.
 */
package com.brivofen.tuleyou.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brivofen.tuleyou.function.maintable.view.HomeActivity;

/**
 * 开机进度：消息 1 开始（每秒 +1，最多到 90），消息 2 电脑已添加（至少 50）
 */
public class AddComputerProgressHandler extends Handler {
    private final HomeActivity fragment;

    public AddComputerProgressHandler(HomeActivity fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (fragment.progress_time < 90) {
                fragment.progress_time++;
            }
            sendEmptyMessageDelayed(1, 1000);
        } else if (msg.what == 2) {
            // Only ever raises the value: 72 stays 72, while 12 jumps to 50.
            fragment.progress_time = Math.max(fragment.progress_time, 50);
        }
        // Both messages repaint the popup, but only while it exists.
        if (fragment.loadingPopup != null) {
            fragment.loadingPopup.refreshProgress(fragment.progress_time);
        }
    }
}
