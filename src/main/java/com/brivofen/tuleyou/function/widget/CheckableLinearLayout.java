/*
 * LinearLayout that keeps a checked flag and exposes it through its drawable state. setChecked and
 * toggle change the flag, and refreshDrawableState makes the view rebuild its state through
 * onCreateDrawableState.
 */
package com.brivofen.tuleyou.function.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * 可选中的 LinearLayout：选中状态进入 drawable state（state_checked）
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
    /**
     * A single-entry state set that is merged in while checked.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    /**
     * Starts false, so a new view is unchecked.
     */
    private boolean checked;

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Skips the refresh when the value is unchanged, so repeated calls do no work.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that state_checked has room to be merged.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            // Adds state_checked only while checked. When unchecked, the array carries no checked
            // entry.
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
