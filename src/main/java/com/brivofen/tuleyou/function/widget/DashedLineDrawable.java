/*
 * Draws one horizontal dashed line through the vertical middle of its bounds, in a single colour
 * and with Paint's default stroke width. dashWidth and dashGap give the dash and gap lengths
 * passed to DashPathEffect on each draw, and they also serve as the intrinsic width and height.
 * The bounds start at 0,0,100,100 until the host sets others.
 */
package com.brivofen.tuleyou.function.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DashedLineDrawable extends Drawable {
    private Paint paint;
    private float dashWidth;
    private float dashGap;

    public DashedLineDrawable(int color, float dashWidth, float dashGap) {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        this.dashWidth = dashWidth;
        this.dashGap = dashGap;
        setBounds(0, 0, 100, 100);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (paint != null) {
            Path path = new Path();
            // Example: with bounds 0,0,100,100, dash 10 and gap 5, the line runs at y=50, and with
            // a 15-pixel period it gets seven dashes, the last one spanning 90–100.
            path.moveTo(getBounds().left, getBounds().centerY());
            path.lineTo(getBounds().right, getBounds().centerY());
            // Phase 0 starts the pattern with a full dash at the left edge.
            paint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicWidth() {
        // The float is truncated, so a dash width of 4.5 gives 4.
        return (int) dashWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) dashGap;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT tells the framework that pixels in the gaps stay uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
