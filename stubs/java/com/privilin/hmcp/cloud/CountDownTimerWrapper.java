// Stand-in for the cloud SDK's CountDownTimerWrapper (com.privilin.hmcp.cloud): a one-shot timeout on the main looper.
package com.privilin.hmcp.cloud;

import android.os.Handler;
import android.os.Looper;

public abstract class CountDownTimerWrapper<T> {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTask;

    protected abstract void onTimeOut(T content);

    public void startTimeCountDown(long millis, final T content) {
        cancelTimeCountDown();
        mTask = new Runnable() {
            @Override
            public void run() {
                mTask = null;
                onTimeOut(content);
            }
        };
        mHandler.postDelayed(mTask, millis);
    }

    public void cancelTimeCountDown() {
        if (mTask != null) {
            mHandler.removeCallbacks(mTask);
            mTask = null;
        }
    }
}
