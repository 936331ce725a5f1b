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
import com.brivofen.tuleyou.function.login.model.RegisterViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityRegisterLandBindingImpl extends ActivityRegisterLandBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 7 to 15 are views reached only by id; slots 0 to 6 are tagged views the
        // constructor reads directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.ll_account, 8);
        sViewsWithIds.put(R.id.et_account_number, 9);
        sViewsWithIds.put(R.id.ll_pwd, 10);
        sViewsWithIds.put(R.id.et_passWrod, 11);
        sViewsWithIds.put(R.id.ll_code, 12);
        sViewsWithIds.put(R.id.et_message_code, 13);
        sViewsWithIds.put(R.id.ll_cb_agree_pro, 14);
        sViewsWithIds.put(R.id.tv_agree_text, 15);
    }

    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView2;
    private final android.widget.ImageView mboundView4;
    /**
     * Starts all-ones so the binding reports pending work until the constructor's invalidateAll
     * replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityRegisterLandBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityRegisterLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[9]
                , (android.widget.EditText) bindings[13]
                , (android.widget.EditText) bindings[11]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvGetMessageCode.setTag(null);
        this.tvLoginButton.setTag(null);
        this.tvLoginRefresh.setTag(null);
        this.tvRegisterButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full refresh; every mask in executeBindings includes it, so all views
            // are updated.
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
        if (1 == variableId) {
            setViewModel((com.brivofen.tuleyou.function.login.model.RegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.brivofen.tuleyou.function.login.model.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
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
        // fieldId 0 means the observable's whole value changed; only then is bit 0x1 set and true
        // returned so the binding rebinds.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelCheckStyleJavaLangObjectNull = null;
        RegisterViewModel ViewModel = mViewModel;
        ObservableField<java.lang.Boolean> viewModelCheckStyle = null;
        BindingCommand<Object> getMessageOnClickCommand = null;
        BindingCommand<Object> haveCodeOnClickCommand = null;
        BindingCommand<Object> refreshQRcode = null;
        BindingCommand<Object> agreementOnClickCommand = null;
        BindingCommand<Object> registerOnClickCommand = null;
        Drawable checkDrawable = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0 && ViewModel != null) {
                getMessageOnClickCommand = ViewModel.getMessageOnClickCommand;
                haveCodeOnClickCommand = ViewModel.haveCodeOnClickCommand;
                refreshQRcode = ViewModel.refreshQRcode;
                agreementOnClickCommand = ViewModel.agreementOnClickCommand;
                registerOnClickCommand = ViewModel.registerOnClickCommand;
            }

                if (ViewModel != null) {
                    // read viewModel.checkStyle
                    viewModelCheckStyle = ViewModel.checkStyle;
                }
                updateRegistration(0, viewModelCheckStyle);

                if (viewModelCheckStyle != null) {
                    // read viewModel.checkStyle.get()
                    viewModelCheckStyleJavaLangObjectNull = viewModelCheckStyle.get();
                }

            // safeUnbox turns a null Boolean into false, so a missing model or value shows the
            // unselected icon.
            boolean checked = ViewDataBinding.safeUnbox(viewModelCheckStyleJavaLangObjectNull);
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= checked ? 0x10L : 0x8L;
            }
            checkDrawable = AppCompatResources.getDrawable(mboundView4.getContext(),
                    checked ? R.drawable.icon_check_login : R.drawable.icon_check_unselect);
        }
        // Views do not match commands by name: tvLoginButton runs registerOnClickCommand, and
        // tvRegisterButton shares haveCodeOnClickCommand with mboundView2.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewAdapter.onClickCommand(this.mboundView2, haveCodeOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, agreementOnClickCommand, false);
            ViewAdapter.onClickCommand(this.tvGetMessageCode, getMessageOnClickCommand, false);
            ViewAdapter.onClickCommand(this.tvLoginButton, registerOnClickCommand, false);
            ViewAdapter.onClickCommand(this.tvLoginRefresh, refreshQRcode, false);
            ViewAdapter.onClickCommand(this.tvRegisterButton, haveCodeOnClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, checkDrawable);
        }
    }
}
