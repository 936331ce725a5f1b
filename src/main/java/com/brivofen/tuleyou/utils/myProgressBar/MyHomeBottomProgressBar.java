/*
 * Shows a bottom-aligned NumberProgressBar that creeps forward on a timer while something loads.
 * startProgressBar raises the bar by one every 700 ms on the UI thread, but it stalls at 91 until
 * setProgressBarOK marks success and jumps to 96. Ticks then reach the max of 100, the progress
 * listener calls the finish listener, and closeProgressBar stops the timer, resets to 1 and hides
 * the view.
 */
package com.brivofen.tuleyou.utils.myProgressBar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class MyHomeBottomProgressBar extends RelativeLayout {

    private NumberProgressBar progressBar;

    private Timer timer;
    private TimerTask timerTask;

    private OnProgressBarFinishListener finishListener;
    public MyHomeBottomProgressBar(Context context) {
        super(context);
        init();
    }

    public MyHomeBottomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyHomeBottomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        progressBar = new NumberProgressBar(getContext());
        progressBar.setProgress(1);
        progressBar.setMax(100);
        progressBar.setReachedBarColor(Color.parseColor("#182641"));
        progressBar.setReachedBarHeight(21);
        progressBar.setUnreachedBarColor(Color.parseColor("#CCCCCC"));
        progressBar.setUnreachedBarHeight(13);
        progressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
        progressBar.setOnProgressBarListener((c, max) -> {
            Log.e("wwqq","c "+c+"| max "+max);
            // The finish callback runs only after success was set and the bar reports current
            // equal to max, i.e. at 100.
            if (c == max && isSucess){
                if (finishListener != null){
                    finishListener.barFinishListener();
                }
                closeProgressBar();
            }
        });
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Margins are raw pixels, not dp, so their visual size varies with screen density.
        layoutParams.bottomMargin = 20;
        layoutParams.leftMargin = 150;
        layoutParams.rightMargin = 150;
        progressBar.setLayoutParams(layoutParams);
        addView(progressBar);
    }

    public void startProgressBar() {
        setVisibility(VISIBLE);
        timer = new Timer();
        //任务
        timerTask = new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        int progress = progressBar.getProgress();
                        // Trace: ticks raise 1 to 91 (the <= 90 branch lets 90 become 91); at 91
                        // without success neither branch matches, so it holds, and after
                        // setProgressBarOK 96 reaches 100 in four ticks, about 2.8 s.
                        if (progress >= 90 && isSucess){
                            progressBar.setProgress(progress+1);
                        }else if (progress <= 90){
                            progressBar.setProgress(progress+1);
                        }
                    }
                });
            }
        };
        // The Timer thread only posts, so the bar is always changed on the UI thread.
        timer.schedule(timerTask,0,700);
    }

    public void closeProgressBar() {
        releaseTimer();
        isSucess = false;
        progressBar.setProgress(1);
        setVisibility(GONE);
    }
    /**
     * Set by setProgressBarOK and cleared by closeProgressBar; read by the posted tick and the
     * progress listener.
     */
    private boolean isSucess;
    public void setProgressBarOK() {
        isSucess = true;
        progressBar.setProgress(96);
    }

    /**
     * Both fields are nulled after cancel, so a repeated call skips them.
     */
    private void releaseTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    public void setFinishListener(OnProgressBarFinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
