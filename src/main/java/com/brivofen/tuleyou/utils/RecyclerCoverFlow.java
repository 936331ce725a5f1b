/*
 * Lays out a horizontal gallery through its own layout manager, which keeps one scroll offset in
 * pixels and derives everything from it. The centred index is offset divided by the item spacing,
 * each item sits at index * spacing - offset from the view centre, and its scale shrinks with that
 * distance. With loop on, indices are unbounded and map to data positions by floor modulo;
 * otherwise offset is clamped between the first and last item. The view maps smooth scrolls to the
 * nearest index and draws the centred child on top.
 */
package com.brivofen.tuleyou.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 画廊式横向列表：当前项居中，两侧的项按距离缩小；setLoop 后首尾相接无限滚动
 */
public class RecyclerCoverFlow extends RecyclerView {
    /**
     * The setters below write this manager's fields directly and then request a layout, so that
     * fill() applies the new values.
     */
    private final CoverFlowLayoutManager manager = new CoverFlowLayoutManager();

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(manager);
        // Without this, the getChildDrawingOrder override below is never consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setLoop() {
        manager.loop = true;
        manager.requestLayout();
    }

    /** 相邻两项中心距 = 项宽 × ratio */
    public void setIntervalRatio(float ratio) {
        manager.intervalRatio = ratio;
        manager.requestLayout();
    }

    /** 相邻项缩小的比例（0 不缩小） */
    public void setZoomRatio(float ratio) {
        manager.zoomRatio = ratio;
        manager.requestLayout();
    }

    /** 居中项的循环位置，可为负数或超出项数，取模得到数据位置 */
    public int getMyLoopCurrentPos() {
        // Derived from the current offset, so during a fling it reports whichever index is nearest
        // the centre at that moment.
        return manager.centerIndex();
    }

    @Override
    public void smoothScrollToPosition(int position) {
        // Converts the data position to the loop index nearest the centre, then scrolls by the
        // pixel difference; no scroll starts when that difference is 0.
        int dx = manager.offsetOf(manager.nearestIndex(position)) - manager.offset;
        if (dx != 0) {
            smoothScrollBy(dx, 0);
        }
    }

    /** 居中的项最后绘制，盖在两侧之上 */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Picks the child whose horizontal centre lies closest to the view's centre.
        int center = 0;
        float best = Float.MAX_VALUE;
        for (int c = 0; c < childCount; c++) {
            View v = getChildAt(c);
            float d = Math.abs(v.getLeft() + v.getWidth() / 2f - getWidth() / 2f);
            if (d < best) {
                best = d;
                center = c;
            }
        }
        // The last drawing slot goes to the centred child, and later slots shift up by one: with 5
        // children and centre 2, slots 0..4 draw children 0, 1, 3, 4, 2.
        if (i == childCount - 1) {
            return center;
        }
        return i >= center ? i + 1 : i;
    }

    /**
     * Holds only offset, the ratios and the interval; child views are rebuilt from these on every
     * layout and every scroll step.
     */
    static class CoverFlowLayoutManager extends RecyclerView.LayoutManager {
        boolean loop;
        float intervalRatio = 0.5f;
        float zoomRatio = 0.2f;
        int offset;// 已滚动距离
        /**
         * Pixel distance between neighbouring item centres, set in fill() from the measured width.
         * It starts at 1 so divisions work before the first measure.
         */
        private int interval = 1;

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean canScrollHorizontally() {
            return true;
        }

        int centerIndex() {
            // Rounds to the nearest index: with interval 200, offset 290 gives 1 and offset 310
            // gives 2.
            return Math.round((float) offset / interval);
        }

        int offsetOf(int index) {
            return index * interval;
        }

        /** 数据位置 position 离当前居中项最近的循环位置 */
        int nearestIndex(int position) {
            int count = getItemCount();
            if (!loop || count == 0) {
                return position;
            }
            int center = centerIndex();
            // floorMod gives the forward distance 0..count-1 even for a negative centre, and past
            // half the ring the backward way is taken. Example: count 5, centre 7, position 1
            // gives delta = floorMod(-6, 5) = 4 > 2, so the result is 7 + 4 - 5 = 6, one step left
            // instead of four right.
            int delta = Math.floorMod(position - center, count);
            return delta > count / 2 ? center + delta - count : center + delta;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // fill() would call floorMod with a count of 0, which throws, so the views are dropped
            // and offset resets instead.
            if (getItemCount() == 0) {
                removeAndRecycleAllViews(recycler);
                offset = 0;
                return;
            }
            if (!loop) {
                // Keeps offset within 0..(count-1)*interval, so a smaller adapter cannot leave the
                // centre past the last item.
                offset = Math.max(0, Math.min(offset, (getItemCount() - 1) * interval));
            }
            fill(recycler);
        }

        private void fill(RecyclerView.Recycler recycler) {
            // Each pass scraps every attached view and lays out the window again; any scrap left
            // over is recycled at the end.
            detachAndScrapAttachedViews(recycler);
            int count = getItemCount();
            int center = centerIndex();
            // The centred item is measured first because its size sets interval, and every slot is
            // laid out with this same w and h.
            View first = recycler.getViewForPosition(Math.floorMod(center, count));
            measureChildWithMargins(first, 0, 0);
            int w = getDecoratedMeasuredWidth(first), h = getDecoratedMeasuredHeight(first);
            int oldInterval = interval;
            interval = Math.max(1, Math.round(w * intervalRatio));
            // Rescales offset so the same item stays centred when the width changes. An offset set
            // while interval was still 1 becomes index * interval here; likewise, interval 200 to
            // 100 turns offset 400 into 200, which is still index 2.
            offset = Math.round((float) offset * interval / oldInterval);
            // 循环时每项只出现一次：左侧 (count-1)/2 项，右侧 count/2 项
            int before = loop ? (count - 1) / 2 : 2, after = loop ? count / 2 : 2;
            for (int i = center - before; i <= center + after; i++) {
                // Without loop, the window is two items on each side of the centre, skipping
                // indices outside 0..count-1.
                if (!loop && (i < 0 || i >= count)) {
                    continue;
                }
                // Reuses the centre view that was already fetched and measured.
                View v = i == center ? first : recycler.getViewForPosition(Math.floorMod(i, count));
                addView(v);
                measureChildWithMargins(v, 0, 0);
                // x is the item's signed pixel distance from the centre; left places the item's
                // middle at the view's middle plus x.
                int x = i * interval - offset;
                int left = getWidth() / 2 + x - w / 2, top = (getHeight() - h) / 2;
                layoutDecoratedWithMargins(v, left, top, left + w, top + h);
                // Scale falls linearly to 1 - zoomRatio at one interval away and stays there: with
                // zoomRatio 0.2, x = interval/2 gives 0.9 and x = 2 * interval gives 0.8.
                float scale = 1 - zoomRatio * Math.min(1f, Math.abs((float) x) / interval);
                v.setScaleX(scale);
                v.setScaleY(scale);
            }
            // recycleView takes scrapped views out of the scrap list, so the loop walks over a
            // copy instead.
            for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
                recycler.recycleView(holder.itemView);
            }
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            if (getItemCount() == 0) {
                return 0;
            }
            // Returns the distance actually applied. At an end it is smaller than dx, which tells
            // RecyclerView the edge was hit.
            int target = offset + dx;
            if (!loop) {
                target = Math.max(0, Math.min(target, (getItemCount() - 1) * interval));
            }
            int moved = target - offset;
            offset = target;
            fill(recycler);
            return moved;
        }

        @Override
        public void scrollToPosition(int position) {
            // Jumps without animation to the loop index nearest the centre; the next layout places
            // the views.
            offset = offsetOf(nearestIndex(position));
            requestLayout();
        }

        /** 松手后停在最近的一项上 */
        @Override
        public void onScrollStateChanged(int state) {
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                // Snaps to the rounded index: at interval 200 and offset 290, dx = 200 - 290 =
                // -90.
                int dx = offsetOf(centerIndex()) - offset;
                // The RecyclerView is reached through the first child's parent, so the snap is
                // skipped when no child is attached.
                RecyclerView rv = getChildCount() > 0 ? (RecyclerView) getChildAt(0).getParent() : null;
                if (dx != 0 && rv != null) {
                    rv.smoothScrollBy(dx, 0);
                }
            }
        }
    }
}
