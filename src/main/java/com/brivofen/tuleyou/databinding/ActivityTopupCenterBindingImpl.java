/*
 * Maps the views of activity_topup_center into the parent's fields and attaches two of the view
 * model's click commands to views. Construction collects 21 views into an indexed array, clears
 * the tags on the views found by tag, and calls invalidateAll so that a first pass is scheduled.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the object's lock. If either bit was set, it reads
 * feedbackOnClickCommand and backOnClickCommand and wires them to ivService and txtPersionCenter.
 */
package com.brivofen.tuleyou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.widget.CircleImageView;

public class ActivityTopupCenterBindingImpl extends ActivityTopupCenterBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 3 to 20 are found by id. Slots 0 to 2 (the root, txtPersionCenter and
        // ivService) are found by their tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 3);
        sViewsWithIds.put(R.id.header_info, 4);
        sViewsWithIds.put(R.id.ll_userInfo, 5);
        sViewsWithIds.put(R.id.cv_user_photo, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.tv_phone, 8);
        sViewsWithIds.put(R.id.toll_SC, 9);
        sViewsWithIds.put(R.id.free_SC, 10);
        sViewsWithIds.put(R.id.ll_topup_tab1, 11);
        sViewsWithIds.put(R.id.ll_topup_tab1_text, 12);
        sViewsWithIds.put(R.id.ll_topup_tab1_rect, 13);
        sViewsWithIds.put(R.id.ll_topup_tab2, 14);
        sViewsWithIds.put(R.id.ll_topup_tab2_text, 15);
        sViewsWithIds.put(R.id.ll_topup_tab2_rect, 16);
        sViewsWithIds.put(R.id.ll_topup_tab3, 17);
        sViewsWithIds.put(R.id.ll_topup_tab3_text, 18);
        sViewsWithIds.put(R.id.ll_topup_tab3_rect, 19);
        sViewsWithIds.put(R.id.recyclerView, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTopupCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, so slots 0 through 20 are filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityTopupCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the view's slot, not the argument position. For example, freeSC is
        // slot 10 but the second argument. Passing 0 as the local field count means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.ivService.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtPersionCenter.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view can find
        // it.
        setRootTag(root);
        // Schedules the first executeBindings pass, so the click wiring runs even if no view model
        // is ever set.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with bit 1 (0x2) alone. executeBindings tests the mask 0x3, so
     * this bit alone is enough to redo every binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is waiting for executeBindings, which includes the moment
     * right after construction.
     */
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
        if (1 == variableId) {
            setViewModel((com.brivofen.tuleyou.function.details.model.TopupCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.brivofen.tuleyou.function.details.model.TopupCenterViewModel ViewModel) {
        // The field is written before the dirty bit is set. A pass that sees bit 0 therefore also
        // reads the new model, or null, which clears both commands on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed inside one lock. A setViewModel call during this pass
        // then sets a new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.brivofen.tuleyou.function.details.model.TopupCenterViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand backOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand feedbackOnClickCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model, both commands stay null and are passed to the adapter as
                // null.
                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    backOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.feedbackOnClickCommand
                    feedbackOnClickCommand = viewModel.feedbackOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivService, feedbackOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.txtPersionCenter, backOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
