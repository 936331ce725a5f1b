/*
 * Concrete binding for fragment_home_4060 that finds twelve id'd views and hands them to the
 * FragmentHome4060Binding constructor in slot order. sViewsWithIds fixes each view's slot,
 * mapBindings fills an array of 13 from the inflated tree, and the private constructor casts each
 * slot to LinearLayout or RelativeLayout. After construction only a dirty flag changes:
 * invalidateAll sets it and executeBindings clears it without touching any view.
 */
package com.brivofen.tuleyou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivofen.tuleyou.R;

/**
 * fragment_home_4060: slot 0 is the root, slots 1 to 12 the two rows and ten tiles. No expression
 * reads the view model.
 */
public class FragmentHome4060BindingImpl extends FragmentHome4060Binding {

    /**
     * No included layouts, so only the id table below drives mapping.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its array slot. The ids are listed in name order, so the tiles are
        // not in numeric order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_line1, 1);
        sViewsWithIds.put(R.id.ll_line2, 2);
        sViewsWithIds.put(R.id.rl_focus1, 3);
        // rl_focus10 takes slot 4, between rl_focus1 (3) and rl_focus2 (5), so the constructor
        // passes it as the fourth view argument.
        sViewsWithIds.put(R.id.rl_focus10, 4);
        sViewsWithIds.put(R.id.rl_focus2, 5);
        sViewsWithIds.put(R.id.rl_focus3, 6);
        sViewsWithIds.put(R.id.rl_focus4, 7);
        sViewsWithIds.put(R.id.rl_focus5, 8);
        sViewsWithIds.put(R.id.rl_focus6, 9);
        sViewsWithIds.put(R.id.rl_focus7, 10);
        sViewsWithIds.put(R.id.rl_focus8, 11);
        sViewsWithIds.put(R.id.rl_focus9, 12);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces it with a single bit
     * before any rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHome4060BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must be at least one more than the largest slot used. Here 13 covers slot
        // 0 plus slots 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHome4060BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type in the layout, or ClassCastException is thrown
        // while the binding is built. The argument order is the slot order, bindings[1] through
        // bindings[12].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root, after the mapping tag on slot 0 has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is set. hasPendingBindings reports true until executeBindings clears
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false. Id 1 with an object of another type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel ViewModel) {
        // The value is stored without marking anything dirty or requesting a rebind, so setting it
        // alone schedules no work.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered nothing can change, so this is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no view reads from the view model.
            mDirtyFlags = 0;
        }
    }
}
