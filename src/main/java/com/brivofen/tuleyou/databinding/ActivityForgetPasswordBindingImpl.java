package com.brivofen.tuleyou.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.login.model.ForgetPasswordViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // 1 到 4 是带绑定表达式的 view（按 binding_N tag 找），5 到 9 只按 id 找
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_account_number, 5);
        sViewsWithIds.put(R.id.et_message_code, 6);
        sViewsWithIds.put(R.id.et_passWrod, 7);
        sViewsWithIds.put(R.id.qr_passWrod, 8);
        sViewsWithIds.put(R.id.tv_agree_text, 9);
    }

    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView3;
    private long mDirtyFlags = -1L;

    public ActivityForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for ten slots, indexes 0 to 9, matching the highest index used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityForgetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Tags were only needed for mapping, so they are cleared here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.cl.setTag(null);
        this.tvGetMessageCode.setTag(null);
        this.tvLoginButton.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit and asks for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, since the full-invalidate bit already passes
            // both the 0x7 and 0x6 tests.
            mDirtyFlags = 0x4L;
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
        // Id 1 is the view-model variable; any other id is refused with false.
        if (1 == variableId) {
            setViewModel((com.brivofen.tuleyou.function.login.model.ForgetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.brivofen.tuleyou.function.login.model.ForgetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 reruns both the click commands and the icon on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckStyle((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCheckStyle(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckStyle, int fieldId) {
        // Field id 0 means the whole value changed, which is how ObservableField.set reports.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during the pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelCheckStyleGet = null;
        ForgetPasswordViewModel ViewModel = mViewModel;
        ObservableField<java.lang.Boolean> viewModelCheckStyle = null;
        BindingCommand<Object> getMessageOnClickCommand = null;
        BindingCommand<Object> goLoginOnClickCommand = null;
        BindingCommand<Object> agreementOnClickCommand = null;
        BindingCommand<Object> determineOnClickCommand = null;
        Drawable checkDrawable = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model leaves all four commands null, and those nulls are still passed to
            // the click adapter.
            if ((dirtyFlags & 0x6L) != 0 && ViewModel != null) {
                getMessageOnClickCommand = ViewModel.getMessageOnClickCommand;
                goLoginOnClickCommand = ViewModel.goLoginOnClickCommand;
                agreementOnClickCommand = ViewModel.agreementOnClickCommand;
                determineOnClickCommand = ViewModel.determineOnClickCommand;
            }

                if (ViewModel != null) {
                    // read viewModel.checkStyle
                    viewModelCheckStyle = ViewModel.checkStyle;
                }
                updateRegistration(0, viewModelCheckStyle);

                if (viewModelCheckStyle != null) {
                    // read viewModel.checkStyle.get()
                    viewModelCheckStyleGet = viewModelCheckStyle.get();
                }

            boolean checked = ViewDataBinding.safeUnbox(viewModelCheckStyleGet);
            checkDrawable = AppCompatResources.getDrawable(mboundView3.getContext(),
                    checked ? R.drawable.icon_check_login : R.drawable.icon_check_unselect);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewAdapter.onClickCommand(this.cl, goLoginOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, agreementOnClickCommand, false);
            ViewAdapter.onClickCommand(this.tvGetMessageCode, getMessageOnClickCommand, false);
            ViewAdapter.onClickCommand(this.tvLoginButton, determineOnClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, checkDrawable);
        }
    }
}
