/*
 * Data binding for activity_acti_code: it wires ActivationCodeViewModel commands to the back icon
 * and the activate text, and gives the RecyclerView a linear layout manager. Changes are recorded
 * as bits in mDirtyFlags under the object lock, and requestRebind schedules a pass.
 * executeBindings then takes and clears the bits and applies only the bindings those bits select.
 * Bit 0x1 marks a new view model, and bit 0x2 marks the first full pass started by invalidateAll.
 */
package com.brivofen.tuleyou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ActivityActiCodeBindingImpl extends ActivityActiCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get fixed slots 4 to 11 here. The root, back
     * icon, activate text and RecyclerView carry binding expressions and take slots 0 to 3 from
     * their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title_bar, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.rl_input_code, 6);
        sViewsWithIds.put(R.id.tip_text, 7);
        sViewsWithIds.put(R.id.et_input_code, 8);
        sViewsWithIds.put(R.id.tv_tip_text, 9);
        sViewsWithIds.put(R.id.rl_null_data, 10);
        sViewsWithIds.put(R.id.iv_null, 11);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityActiCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the size of the slot array, covering indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityActiCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate the bound views, so those tags are free
        // for app code.
        this.ivBackActivateCode.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvActivate.setTag(null);
        setRootTag(root);
        // Runs from the constructor so that a first pass is always scheduled, even if no view
        // model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with 0x2 alone. executeBindings tests the
                // click bindings against mask 0x3, so the first pass still attaches commands: 0x2
                // & 0x3 is nonzero, and with no view model the commands are null.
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
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.brivofen.tuleyou.function.setting.model.ActivationCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brivofen.tuleyou.function.setting.model.ActivationCodeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the viewModel property, as in setVariable, so observers of this binding hear
        // about the replacement.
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
        // Copying and zeroing the flags inside the lock means a setViewModel call that lands
        // during the pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.brivofen.tuleyou.function.setting.model.ActivationCodeViewModel viewModel = mViewModel;
        // viewModel.backOnClickCommand
        BindingCommand viewModelBackOnClickCommand = null;
        // viewModel.immediatelyClickCommand
        BindingCommand viewModelImmediatelyClickCommand = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Example: after only setViewModel, the flags are 0x1, so both commands are read from the
        // new model and reattached; with a null model they stay null.
        if ((dirtyFlags & 0x3L) != 0 && viewModelJavaLangObjectNull) {
            viewModelBackOnClickCommand = viewModel.backOnClickCommand;
            viewModelImmediatelyClickCommand = viewModel.immediatelyClickCommand;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBackActivateCode, viewModelBackOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvActivate, viewModelImmediatelyClickCommand, false);
        }
        // Only the 0x2 pass sets the layout manager, so a later setViewModel (flags 0x1) does not
        // replace it.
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
