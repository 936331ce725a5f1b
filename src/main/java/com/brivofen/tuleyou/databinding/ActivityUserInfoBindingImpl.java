/*
 * Builds the user-info binding by gathering sixteen views into an indexed array and tracking
 * pending work in a dirty mask with bits `0x1` (model set) and `0x2` (full invalidation).
 * `setViewModel` and `invalidateAll` each set their bit and request a rebind. `executeBindings`
 * clears the mask under a lock and, on either bit, reads seven click commands from the model. It
 * attaches them to the six item rows and the untagged-id image at slot 1. That image has no public
 * field, so it can only be reached through the commands.
 */
package com.brivofen.tuleyou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.user.model.PersonInfoViewModel;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns ids to slots 8–15; slots 0–7 are the root, the image and the six item rows, whose
     * tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_sex, 11);
        sViewsWithIds.put(R.id.tv_age, 12);
        sViewsWithIds.put(R.id.tv_company, 13);
        sViewsWithIds.put(R.id.tv_bumen, 14);
        sViewsWithIds.put(R.id.tv_zhiwei, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Held privately because the layout gives this image no id; it receives `backOnClickCommand`.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivityUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size for slots 0–15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the parent constructor's parameter order; for example `llItemAge` is
        // `bindings[4]` and `tvAge` is `bindings[12]`, matching `R.id.tv_age` → 12.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            );
        // Removes the mapping tags once the views are captured.
        this.llItemAge.setTag(null);
        this.llItemBumen.setTag(null);
        this.llItemCompany.setTag(null);
        this.llItemName.setTag(null);
        this.llItemSex.setTag(null);
        this.llItemZhiwei.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass; with no model yet, it attaches null commands to every clickable
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending `0x1`; this is harmless, since `0x2` also passes the
                // `0x3` test and all seven commands are re-read.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero mask means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; other ids return false and change nothing.
        if (1 == variableId) {
            setViewModel((com.brivofen.tuleyou.function.user.model.PersonInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PersonInfoViewModel ViewModel) {
        // Null is allowed and leads to null commands on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask together lets a concurrent `setViewModel` set a fresh
            // bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivofen.tuleyou.function.user.model.PersonInfoViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand updateAgeOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand updateBumenOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand updateCompanyOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand updateNameOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand updateSexOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand updateZhiweiOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand backOnClickCommand = null;

        // Both bits lead to the same work here; unlike the usage-record binding, there is no
        // `0x2`-only step.
        if ((dirtyFlags & 0x3L) != 0) {



                // Without a model, every command stays null.
                if (viewModel != null) {
                    // read viewModel.updateAgeOnClickCommand
                    updateAgeOnClickCommand = viewModel.updateAgeOnClickCommand;
                    // read viewModel.updateBumenOnClickCommand
                    updateBumenOnClickCommand = viewModel.updateBumenOnClickCommand;
                    // read viewModel.updateCompanyOnClickCommand
                    updateCompanyOnClickCommand = viewModel.updateCompanyOnClickCommand;
                    // read viewModel.updateNameOnClickCommand
                    updateNameOnClickCommand = viewModel.updateNameOnClickCommand;
                    // read viewModel.updateSexOnClickCommand
                    updateSexOnClickCommand = viewModel.updateSexOnClickCommand;
                    // read viewModel.updateZhiweiOnClickCommand
                    updateZhiweiOnClickCommand = viewModel.updateZhiweiOnClickCommand;
                    // read viewModel.backOnClickCommand
                    backOnClickCommand = viewModel.backOnClickCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llItemAge, updateAgeOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llItemBumen, updateBumenOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llItemCompany, updateCompanyOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llItemName, updateNameOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llItemSex, updateSexOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llItemZhiwei, updateZhiweiOnClickCommand, false);
            // The back command goes to the private image at slot 1, not to a public field.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, backOnClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
