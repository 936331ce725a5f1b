/*
 * Binds the activity_update_name views and wires three view-model click commands: back on the
 * first image, clear-name on the second image, and confirm on tvDetermine. The constructor maps 8
 * views by slot, clears the tags on the four views found by tag, and calls invalidateAll.
 * setViewModel sets dirty bit 0, and invalidateAll resets the flags to bit 1. executeBindings
 * takes the bits under the lock and, if either is set, reads all three commands from the view
 * model, or uses null when there is none, and passes them to the adapter.
 */
package com.brivofen.tuleyou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;

public class ActivityUpdateNameBindingImpl extends ActivityUpdateNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 4 to 7 are found by id. Slots 0 to 3 (the root, two image views and
        // tvDetermine) are found by tags that the constructor clears.
        sViewsWithIds.put(R.id.rl_title_bar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_item_name, 6);
        sViewsWithIds.put(R.id.et_input_name, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The image view at slot 1. It has no public field and is the target of backOnClickCommand.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * The image view at slot 3, which receives cleanNameClickCommand.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ActivityUpdateNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, numbered 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the view's slot, not the argument position. For example,
        // tvDetermine is slot 2 but the fourth argument.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDetermine.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the three views get their (possibly null) commands even if
        // no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending viewModel bit. That is harmless, because mask 0x3
                // treats either bit as "rebind everything".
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
        // Only id 1, the view model, is accepted. Any other id leaves the binding unchanged and
        // returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.brivofen.tuleyou.function.user.model.UpdateNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.brivofen.tuleyou.function.user.model.UpdateNameViewModel ViewModel) {
        // The field is written before bit 0 is set, so the next pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits under one lock means a concurrent setViewModel starts a
        // fresh pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        me.goldze.mvvmhabit.binding.command.BindingCommand backOnClickCommand = null;
        com.brivofen.tuleyou.function.user.model.UpdateNameViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand determineClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand cleanNameClickCommand = null;

        // When the view model is null, all three commands stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    backOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.determineClickCommand
                    determineClickCommand = viewModel.determineClickCommand;
                    // read viewModel.cleanNameClickCommand
                    cleanNameClickCommand = viewModel.cleanNameClickCommand;
                }
        }
        // Each command goes to its own view: back to mboundView1, clear-name to mboundView3,
        // confirm to tvDetermine.
        if ((dirtyFlags & 0x3L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, backOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, cleanNameClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvDetermine, determineClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
