/*
 * Binds the activity_pc_view_new views without any variables or expressions: the constructor maps
 * seven view slots, passes six id-mapped views to the base class and clears the root's tag. Its
 * dirty-flag cycle only tracks whether a pass is pending, and executeBindings just clears the
 * flags because nothing is bound.
 */
package com.brivofen.tuleyou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;

public class ActivityPcViewNewBindingImpl extends ActivityPcViewNewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers for each view with an id; slot 0 is the root, which is not listed here and
        // is read directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pcFragmentContainer, 1);
        sViewsWithIds.put(R.id.no_pc_found_layout, 2);
        sViewsWithIds.put(R.id.pcs_loading, 3);
        sViewsWithIds.put(R.id.settingsButton, 4);
        sViewsWithIds.put(R.id.helpButton, 5);
        sViewsWithIds.put(R.id.manuallyAddPc, 6);
    }

    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityPcViewNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityPcViewNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: slot 5 is the help button
        // and slot 1 the fragment container.
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[5]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.ImageButton) bindings[4]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used; it just makes hasPendingBindings report true until the
            // next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags only, leaving every view untouched.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
