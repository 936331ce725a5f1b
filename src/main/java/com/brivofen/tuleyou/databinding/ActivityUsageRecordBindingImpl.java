/*
 * Builds the usage-record binding by collecting eleven views into one indexed array and tracking
 * pending work in a two-bit dirty mask. `setViewModel` sets bit `0x1` and `invalidateAll` sets bit
 * `0x2`, and each requests a rebind. `executeBindings` then takes and clears the mask under a
 * lock. On either bit it reads three click commands from the view model and attaches them to the
 * back image and the start and end time rows. Only on the `0x2` bit does it give the list a linear
 * layout manager.
 */
package com.brivofen.tuleyou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;

public class ActivityUsageRecordBindingImpl extends ActivityUsageRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 5–10 of the bindings array; slots 0–4 hold the root and the
     * views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.sf_refresh, 7);
        sViewsWithIds.put(R.id.ll_sel_time, 8);
        sViewsWithIds.put(R.id.tv_start_time, 9);
        sViewsWithIds.put(R.id.tv_end_time, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityUsageRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 sizes the array to cover slots 0–10; it must grow if another id or tagged
        // view is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityUsageRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index has to line up with the parent constructor's parameter order; for example
        // `bindings[8]` is passed second, as `llSelTime`, matching `R.id.ll_sel_time` → 8 above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags used to find these views during mapping, leaving their tag slots free
        // for other code.
        this.ivBackRecord.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.rlEndTime.setTag(null);
        this.rlStartTime.setTag(null);
        setRootTag(root);
        // Schedules a first pass at once, so the list gets its layout manager even if no view
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending `0x1` is overwritten; commands are still
                // re-read because `executeBindings` tests `0x3`, which includes `0x2`.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout declares; any other id is ignored and reported
        // with false.
        if (1 == variableId) {
            setViewModel((com.brivofen.tuleyou.function.setting.model.UsageRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.brivofen.tuleyou.function.setting.model.UsageRecordViewModel ViewModel) {
        // A null model is accepted; the next pass then passes null commands to every click
        // adapter.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then schedules the view update.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field changes never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change made while binding sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivofen.tuleyou.function.setting.model.UsageRecordViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand backOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand endTimeSelOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand startTimeSelOnClickCommand = null;

        // Either bit re-reads the commands: after only `setViewModel`, the mask is `0x1` and `0x1
        // & 0x3 = 1`, but `0x1 & 0x2 = 0`, so the layout manager is left alone.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, all three commands stay null.
                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    backOnClickCommand = viewModel.backOnClickCommand;
                    // read viewModel.endTimeSelOnClickCommand
                    endTimeSelOnClickCommand = viewModel.endTimeSelOnClickCommand;
                    // read viewModel.startTimeSelOnClickCommand
                    startTimeSelOnClickCommand = viewModel.startTimeSelOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBackRecord, backOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlEndTime, endTimeSelOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlStartTime, startTimeSelOnClickCommand, false);
        }
        // Runs only after `invalidateAll`, so the layout manager is set once per full
        // invalidation, not on every model change.
        if ((dirtyFlags & 0x2L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, me.goldze.mvvmhabit.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
