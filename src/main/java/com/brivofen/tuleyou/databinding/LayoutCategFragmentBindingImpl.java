/*
 * Concrete binding for layout_categ_fragment, built the same way as FragmentHomeFreeBindingImpl. A
 * static id table sends the grid to slot 1 and the spinner to slot 2, mapBindings fills three
 * slots, and the private constructor casts them into the superclass fields while keeping the root
 * FrameLayout. invalidateAll and executeBindings only set and clear a dirty flag, because no view
 * depends on the stored view model.
 */
package com.brivofen.tuleyou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.brivofen.tuleyou.R;

public class LayoutCategFragmentBindingImpl extends LayoutCategFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are merged in.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the grid and the spinner take slots 1 and 2.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.progress, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll, after which hasPendingBindings tests
     * it for nonzero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutCategFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 must exceed the largest slot in sViewsWithIds, which is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCategFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the ProgressBar, passed first to match the superclass parameter order.
        // bindings[1] is the RecyclerView.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (RecyclerView) bindings[1]
            );
        // This cast throws while the binding is built if the layout root is not a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root, after the mapping tag was cleared above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind. requestRebind then defers
                // executeBindings to a later frame.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled. Any other id makes this return false.
        if (1 == variableId) {
            setViewModel((com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel ViewModel) {
        // No expression in this layout reads the view model, so nothing is marked dirty.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so this is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending state, because no view reads the view model.
            mDirtyFlags = 0;
        }
    }
}
