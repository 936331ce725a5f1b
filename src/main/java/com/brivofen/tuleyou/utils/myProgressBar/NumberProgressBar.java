/*
 * Paints a one-line progress bar. The reached bar runs from the left padding to a point
 * proportional to progress, the percent label follows it, and the unreached bar fills the rest.
 * Setters keep max above zero and progress within 0..max, and each accepted progress value is
 * reported to the listener.
 */
package com.brivofen.tuleyou.utils.myProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向进度条：已完成部分、百分比文字、未完成部分
 */
public class NumberProgressBar extends View {
    public enum ProgressTextVisibility {Visible, Invisible}

    private int max = 100;
    private int progress;
    private int reachedColor = Color.parseColor("#3498DB");
    private int unreachedColor = Color.parseColor("#CCCCCC");
    private float reachedHeight = 6f;
    private float unreachedHeight = 3f;
    private boolean showText = true;
    private OnProgressBarListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    public void setMax(int max) {
        // Rejecting zero or negative values keeps the divisions by max in onDraw safe from zero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /** 0..max 之外的值忽略 */
    public void setProgress(int progress) {
        if (progress < 0 || progress > max) {
            return;
        }
        this.progress = progress;
        invalidate();
        // Called only for accepted values, with the new progress and the current max.
        if (listener != null) {
            listener.onProgressChange(progress, max);
        }
    }

    public void setReachedBarColor(int color) {
        reachedColor = color;
        invalidate();
    }

    public void setReachedBarHeight(float height) {
        reachedHeight = height;
    }

    public void setUnreachedBarColor(int color) {
        unreachedColor = color;
        invalidate();
    }

    public void setUnreachedBarHeight(float height) {
        unreachedHeight = height;
    }

    public void setProgressTextVisibility(ProgressTextVisibility visibility) {
        showText = visibility == ProgressTextVisibility.Visible;
        invalidate();
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the taller of the two bars and 1.4 text sizes, plus vertical padding; width
        // takes whatever size the parent offers.
        int h = (int) Math.max(Math.max(reachedHeight, unreachedHeight), paint.getTextSize() * 1.4f)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), cy = getHeight() / 2f;
        // Integer division: progress 33 of max 200 shows 16%.
        String text = progress * 100 / max + "%";
        // Reserves the label width plus 8 px, leaving 4 px on each side of the text.
        float textW = showText ? paint.measureText(text) + 8 : 0;
        // The reached part is scaled over the width left after the label, so at full progress the
        // label still fits. Example: width 300, label 40, progress 50 of 100 gives end = left +
        // 130.
        float end = left + (right - left - textW) * progress / max;
        paint.setColor(reachedColor);
        canvas.drawRect(left, cy - reachedHeight / 2, end, cy + reachedHeight / 2, paint);
        if (showText) {
            // Subtracting half of descent + ascent moves the baseline so the glyphs are centred on
            // cy.
            canvas.drawText(text, end + 4, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(unreachedColor);
        // Begins after the label and its gap, so the label sits between the two bars.
        canvas.drawRect(end + textW, cy - unreachedHeight / 2, right, cy + unreachedHeight / 2, paint);
    }
}
