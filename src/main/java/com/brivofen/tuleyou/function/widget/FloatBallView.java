/*
 * A vertical LinearLayout that inflates its own layout into itself and keeps a background view
 * spinning without end. It shows text in a MarqueeTextView and passes taps on the ball container
 * to a listener. Taps reach the listener only when one is set and isMyClickable is true, so
 * callers can turn clicks off without removing the listener. The rotation starts in init, is
 * cancelled when the view leaves the window and starts again when the view returns.
 */
package com.brivofen.tuleyou.function.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brivofen.tuleyou.R;

public class FloatBallView extends LinearLayout {

    private OnFloatBallClickListener floatBallClickListener;
    private MarqueeTextView marqueeTextView;
    private boolean isMyClickable = true;
    private ObjectAnimator logoAnimator;

    public FloatBallView(Context context) {
        super(context);
        init(context);
    }

    public FloatBallView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    public FloatBallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setMyClickable(boolean myClickable) {
        isMyClickable = myClickable;
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener floatBallClickListener) {
        this.floatBallClickListener = floatBallClickListener;
    }

    public void setMarqueeText(String text) {
        // marqueeTextView is set in init, so this works right after construction.
        marqueeTextView.setText(text);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout is added to this view and the lookups below search
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_floatballview, this, true);
        RelativeLayout llFloatBall = view.findViewById(R.id.ll_floatball);
        View viewFloatBallBg = view.findViewById(R.id.view_floatball_bg);
        marqueeTextView = view.findViewById(R.id.tv_marqueetext);

        initFloatBall(viewFloatBallBg);

        // The listener and flag are read at tap time, so setting them after construction still
        // takes effect.
        llFloatBall.setOnClickListener(v -> {
            if (null != floatBallClickListener && isMyClickable) {
                floatBallClickListener.onFloatBallClick();
            }
        });

        setOrientation(VERTICAL);
    }

    /**
     * 初始化悬浮球旋转动画
     */
    private void initFloatBall(View view) {
        // One full turn every 10000 ms is 36 degrees per second. With repeat set to INFINITE and a
        // null interpolator, which makes the motion linear, the turns join at a steady speed.
        logoAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        logoAnimator.setDuration(10000);
        logoAnimator.setRepeatCount(ValueAnimator.INFINITE);
        logoAnimator.setInterpolator(null);
        logoAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // cancel() leaves isStarted false, so a view that is attached again restarts from 0
        // degrees. On the first attach the animator is already running from init, so it is left as
        // it is.
        if (logoAnimator != null && !logoAnimator.isStarted()) {
            logoAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (logoAnimator != null) {
            // Cancelling on detach stops the rotation from running while the view is not in a
            // window.
            logoAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }
}
