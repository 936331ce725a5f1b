/*
 * Draws a static ring. A translucent white full circle is the track, and a yellow arc starts at
 * twelve o'clock and runs clockwise over progress percent of the circle. No member changes
 * progress, so the arc always covers a quarter.
 */
package com.brivofen.tuleyou.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条（固定显示 25%）
 */
public class CircularProgressBar extends View {
    private int progress = 25;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke width is 6 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting the oval by half the stroke keeps
        // the whole ring inside the view.
        float half = paint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#FFD400"));
        // -90 degrees is twelve o'clock, and the sweep is 360 * 25 / 100 = 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
