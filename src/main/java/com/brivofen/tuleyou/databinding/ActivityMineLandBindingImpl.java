/*
 * Concrete binding for activity_mine_land that wires five click handlers from the view model. The
 * constructor maps the tree into nineteen slots, passes sixteen to the parent and keeps the root
 * and two unnamed LinearLayouts itself. It then clears tags on the bound views and schedules a
 * first bind. setViewModel sets dirty bit 0x1 and invalidateAll sets 0x2, and both request a
 * rebind. executeBindings takes and clears the flags under the lock. If either bit is set, it
 * reads five BindingCommand fields from the view model, or uses nulls when there is none, and
 * passes each to ViewAdapter.onClickCommand.
 */
package com.brivofen.tuleyou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brivofen.tuleyou.R;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityMineLandBindingImpl extends ActivityMineLandBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number must match a bindings[] read in the constructor; for example cv_user_photo
        // is slot 6, which the parent receives as cvUserPhoto.
        sViewsWithIds.put(R.id.layout_top, 3);
        sViewsWithIds.put(R.id.header_info, 4);
        sViewsWithIds.put(R.id.cv_user_photo, 6);
        sViewsWithIds.put(R.id.tv_user_name, 7);
        sViewsWithIds.put(R.id.tv_phone, 8);
        sViewsWithIds.put(R.id.ll_sch, 9);
        sViewsWithIds.put(R.id.toll_SC, 10);
        sViewsWithIds.put(R.id.fr_ll, 11);
        sViewsWithIds.put(R.id.free_SC, 12);
        sViewsWithIds.put(R.id.iv_dot, 13);
        sViewsWithIds.put(R.id.gd_view, 14);
        sViewsWithIds.put(R.id.im_jt, 15);
        sViewsWithIds.put(R.id.txt_exit, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Held here rather than in the parent because it has no public field; it receives the device
     * click command.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    /**
     * Receives the feedback click command and has no public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * All bits set until the constructor's invalidateAll overwrites them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMineLandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The nineteen slots are the root, the bound views (1, 2, 5 = ll_userInfo, 17 = ll_device,
        // 18 = ll_feedback) and the id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityMineLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent parameters take slots by position; for example bindings[2] becomes llTip,
        // bindings[5] llUserInfo and bindings[1] txtPersionCenter.
        super(bindingComponent, root, 0
            , (com.brivofen.tuleyou.function.widget.CircleImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.GridView) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Runs after the parent constructor has assigned the fields, which is why this.llTip and
        // the others can already be used.
        this.llTip.setTag(null);
        this.llUserInfo.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtPersionCenter.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is requested only after all view fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting any earlier 0x1 is harmless because executeBindings tests the mask
                // 0x3, which covers both bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 from setViewModel or 0x2 from invalidateAll, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model; other ids return false, and an object of another type
        // throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.brivofen.tuleyou.function.maintable.model.MineActViewModle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brivofen.tuleyou.function.maintable.model.MineActViewModle ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a view model change and is set before the rebind request, so the bind
            // that follows sees it.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same variable id that setVariable maps to the view model, so listeners for
        // that property are notified.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent receives a local field count of 0, so no observable field is registered and
        // there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a setViewModel call
            // during the bind sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local once, so all five commands come from the same view model even if the
        // field changes mid-bind.
        com.brivofen.tuleyou.function.maintable.model.MineActViewModle viewModel = mViewModel;
        // Mask 0x3 covers both the view model bit (0x1) and the full-refresh bit (0x2). Either one
        // rewires all the click commands.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.tipOnClickCommand
            me.goldze.mvvmhabit.binding.command.BindingCommand viewModelTipOnClickCommand = null;
            // read viewModel.backClickCommand
            me.goldze.mvvmhabit.binding.command.BindingCommand viewModelBackClickCommand = null;
            me.goldze.mvvmhabit.binding.command.BindingCommand viewModelUserInfoOnClickCommand = null;
            me.goldze.mvvmhabit.binding.command.BindingCommand viewModelDeviceOnClickCommand = null;
            me.goldze.mvvmhabit.binding.command.BindingCommand viewModelFeedbackOnClickCommand = null;
            // With no view model all five stay null. For example, setViewModel(null) sets flag
            // 0x1, and the next bind passes null to ViewAdapter.onClickCommand for every row.
            if (viewModel != null) {
                viewModelTipOnClickCommand = viewModel.tipOnClickCommand;
                viewModelBackClickCommand = viewModel.backClickCommand;
                viewModelUserInfoOnClickCommand = viewModel.userInfoOnClickCommand;
                viewModelDeviceOnClickCommand = viewModel.deviceOnClickCommand;
                viewModelFeedbackOnClickCommand = viewModel.feedbackOnClickCommand;
            }

            // Each call gets the same false third argument; txtPersionCenter is paired with
            // backClickCommand, not a command named after it.
            ViewAdapter.onClickCommand(this.llTip, viewModelTipOnClickCommand, false);
            ViewAdapter.onClickCommand(this.txtPersionCenter, viewModelBackClickCommand, false);
            ViewAdapter.onClickCommand(this.llUserInfo, viewModelUserInfoOnClickCommand, false);
            // The two unnamed rows from slots 17 and 18 get the device and feedback commands.
            ViewAdapter.onClickCommand(this.mboundView17, viewModelDeviceOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView18, viewModelFeedbackOnClickCommand, false);
        }
    }
}
