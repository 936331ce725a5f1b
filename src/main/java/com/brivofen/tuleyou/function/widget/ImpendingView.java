/*
 * A floating widget that inflates its layout into itself, spins one child view without end, and
 * can be dragged around the screen or tapped. One touch listener on the inflated root records the
 * press point. It moves the whole widget once the finger travels more than 10 px, and on release
 * it reports a click to the registered listener only if no drag happened in that gesture. The spin
 * starts during construction, is cancelled on detach and is started again on attach.
 */
package com.brivofen.tuleyou.function.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivofen.tuleyou.databinding.ViewImpendingBinding;

public class ImpendingView extends RelativeLayout {
    /**
     * Screen size in pixels, read once at init and used as the upper bounds when clamping the
     * widget's drag position.
     */
    private int screenWidth, screenHeight;
    /**
     * Set on the first move past the threshold and cleared on every ACTION_UP, so a drag
     * suppresses the click for that gesture only.
     */
    private boolean isDragging = false;
    /**
     * Press point in the root's local coordinates; each move measures its offset from this point.
     */
    private float startX, startY;
    private OnImpendingClickListener impendingClickListener;
    private ViewImpendingBinding binding;
    private ObjectAnimator rotationAnimator;

    public ImpendingView(Context context) {
        super(context);
        init(context);
    }

    public ImpendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImpendingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnImpendingViewClick(OnImpendingClickListener impendingClickListener) {
        this.impendingClickListener = impendingClickListener;
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the inflated layout its child, and the touch listener below
        // is set on that child root rather than on this layout.
        binding = ViewImpendingBinding.inflate(inflater, this, true);

        // 获取屏幕尺寸
        setDrag(context);
        //初始化动画
        initAnimator(binding.viewBg);
    }


    private void setDrag(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // 拖动和点击逻辑
        binding.getRoot().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getX() - startX;
                        float dy = event.getY() - startY;
                        // Movement of 10 px or less on both axes counts as jitter, not a drag; for
                        // example dx 8 and dy 12 starts a drag because dy exceeds 10.
                        if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                            isDragging = true;
                            // 获取新的X和Y坐标，并限制在屏幕范围内
                            int newX = (int) (getX() + dx);
                            int newY = (int) (getY() + dy);
                            newX = Math.max(0, Math.min(newX, screenWidth - getWidth()));
                            newY = Math.max(0, Math.min(newY, screenHeight - getHeight()));

                            setX(newX);
                            setY(newY);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A click needs both no drag during the gesture and a release within 10 px
                        // of the press point on each axis.
                        if (!isDragging && (Math.abs(event.getX() - startX) < 10 && Math.abs(event.getY() - startY) < 10)) {
                            if (impendingClickListener != null) {
                                impendingClickListener.onImpendingClick();
                            }
                        }
                        isDragging = false;
                        break;
                }
                // 返回true表示我们已经消费了这个事件
                return true;
            }
        });

    }

    private void initAnimator(View view) {
        // One full turn every 10 seconds, repeated forever; a null interpolator makes the animator
        // run at linear speed, so the spin rate stays constant.
        rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotationAnimator.setDuration(10000);

        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环
        rotationAnimator.setInterpolator(null);
        rotationAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check skips an animator that is already running from init; after a detach
        // cancels it, the next attach starts it again from 0 degrees.
        if (rotationAnimator != null && !rotationAnimator.isStarted()) {
            rotationAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the endless animation from running while the view is off
        // screen.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }


}
