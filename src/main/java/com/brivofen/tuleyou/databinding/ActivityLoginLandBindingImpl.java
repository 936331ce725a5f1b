package com.brivofen.tuleyou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.brivofen.tuleyou.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ActivityLoginLandBindingImpl extends ActivityLoginLandBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Covers slots 7 to 22. Slots 0 to 6 hold rlRoot, tvLoginRefresh, ivBackToMain, jzPass,
   * ivAgreePrivate, tvLoginButton and tvForgetCodeButton, whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.login_bg_laout, 7);
    sViewsWithIds.put(R.id.tv_tips, 8);
    sViewsWithIds.put(R.id.fl_qcode, 9);
    sViewsWithIds.put(R.id.iv_wx_qcode_login, 10);
    sViewsWithIds.put(R.id.iv_shade, 11);
    sViewsWithIds.put(R.id.ph_dl, 12);
    sViewsWithIds.put(R.id.ph_layout, 13);
    sViewsWithIds.put(R.id.ll_account_login, 14);
    sViewsWithIds.put(R.id.et_account_number, 15);
    sViewsWithIds.put(R.id.ll_pwd, 16);
    sViewsWithIds.put(R.id.et_passWrod, 17);
    sViewsWithIds.put(R.id.ll_cb_save_pwd, 18);
    sViewsWithIds.put(R.id.tv_agree_password, 19);
    sViewsWithIds.put(R.id.ll_cb_agree_pro, 20);
    sViewsWithIds.put(R.id.tv_private, 21);
    sViewsWithIds.put(R.id.tv_server, 22);
  }
  /**
   * Kept privately so executeBindings can look up tv_register beneath it. It fills slot 0.
   */
  @NonNull
  private final android.widget.RelativeLayout rlRoot;

  public ActivityLoginLandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is one more than the highest slot in the id map, 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ActivityLoginLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (android.widget.EditText) bindings[15]
        , (android.widget.EditText) bindings[17]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[8]
        );
    // Tags on the views found through binding markers are cleared once they have been located. The
    // root then carries this binding through setRootTag.
    this.ivAgreePrivate.setTag(null);
    this.ivBackToMain.setTag(null);
    this.jzPass.setTag(null);
    this.rlRoot = (android.widget.RelativeLayout) bindings[0];
    this.rlRoot.setTag(null);
    this.tvForgetCodeButton.setTag(null);
    this.tvLoginButton.setTag(null);
    this.tvLoginRefresh.setTag(null);
    setRootTag(root);
    // Sets bit 0x8, which every mask in executeBindings (0xd, 0xe, 0xc) includes, so the first
    // pass paints both icons and attaches all commands. It also replaces the all-ones start value
    // of mDirtyFlags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since 0x8 alone already satisfies every mask.
        mDirtyFlags = 0x8L;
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
    // 1 matches the id setViewModel passes to notifyPropertyChanged. Other ids return false and
    // leave the binding untouched.
    if (1 == variableId) {
      setViewModel((com.brivofen.tuleyou.function.login.model.LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.brivofen.tuleyou.function.login.model.LoginViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Example: a model set after construction leaves the flags at 0x8 | 0x4 = 0xc. The next pass
      // then reads both fields, registers their listeners, paints both icons and attaches the
      // commands.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelCheckRememberPassword((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelCheckStyle((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelCheckRememberPassword(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckRememberPassword, int fieldId) {
    // ObservableField.set reports field id 0 for a whole-value change. Only that id sets bit 0x1,
    // and returning true tells the base class to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCheckStyle(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckStyle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under the lock lets a change that arrives mid-pass set new
      // bits for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.graphics.drawable.Drawable ViewModelCheckStyleJavaLangObjectNullViewModelCheckStyleGetViewModelIvAgreePrivateAndroidDrawableIconCheckLoginViewModelIvAgreePrivateAndroidDrawableIconCheckUnselect = null;
    com.brivofen.tuleyou.function.login.model.LoginViewModel viewModel = mViewModel;
    BindingCommand backOnClickCommandViewModel = null;
    android.graphics.drawable.Drawable ViewModelCheckRememberPasswordJavaLangObjectNullViewModelCheckRememberPasswordGetViewModelJzPassAndroidDrawableIconCheckLoginViewModelJzPassAndroidDrawableIconCheckUnselect = null;
    BindingCommand refreshQRcodeViewModel = null;
    BindingCommand agreePasswordOnClickCommandViewModel = null;
    BindingCommand forgetOnClickCommandViewModel = null;
    BindingCommand loginOnClickCommandViewModel = null;
    BindingCommand registerOnClickCommandViewModel = null;
    java.lang.Boolean viewModelCheckRememberPasswordGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCheckRememberPasswordGet = false;
    BindingCommand agreementOnClickCommandViewModel = null;
    java.lang.Boolean viewModelCheckStyleGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCheckStyleGet = false;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelCheckStyle = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelCheckRememberPassword = null;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is 0x1 | 0x4 | 0x8: the remember-password icon is redone when that field changes,
        // when the model changes, or on a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkRememberPassword
                    viewModelCheckRememberPassword = viewModel.checkRememberPassword;
                }
                // Called even when the field is null, so slot 0 follows whichever field the
                // current model has, or none. A later set() on that field reaches onFieldChange
                // with slot 0.
                updateRegistration(0, viewModelCheckRememberPassword);


                // A null model, a null field or a null stored value all become false through
                // safeUnbox, so the unchecked icon is shown.
                if (viewModelCheckRememberPassword != null) {
                    // read viewModel.checkRememberPassword.get()
                    viewModelCheckRememberPasswordGet = viewModelCheckRememberPassword.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkRememberPassword.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCheckRememberPasswordGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckRememberPasswordGet);
            // Records the outcome as bit 0x20 for true or 0x10 for false in the local copy only.
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelCheckRememberPasswordGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkRememberPassword.get()) ? @drawable/icon_check_login : @drawable/icon_check_unselect
                ViewModelCheckRememberPasswordJavaLangObjectNullViewModelCheckRememberPasswordGetViewModelJzPassAndroidDrawableIconCheckLoginViewModelJzPassAndroidDrawableIconCheckUnselect = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCheckRememberPasswordGet) ? (AppCompatResources.getDrawable(jzPass.getContext(), R.drawable.icon_check_login)) : (AppCompatResources.getDrawable(jzPass.getContext(), R.drawable.icon_check_unselect)));
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkStyle
                    viewModelCheckStyle = viewModel.checkStyle;
                }
                updateRegistration(1, viewModelCheckStyle);


                // As with the other field, any null along the chain unboxes to false and selects
                // the unchecked drawable.
                if (viewModelCheckStyle != null) {
                    // read viewModel.checkStyle.get()
                    viewModelCheckStyleGet = viewModelCheckStyle.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkStyle.get())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCheckStyleGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckStyleGet);
            // Marks true as 0x80 and false as 0x40, again only in the local copy.
            if((dirtyFlags & 0xeL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelCheckStyleGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkStyle.get()) ? @drawable/icon_check_login : @drawable/icon_check_unselect
                ViewModelCheckStyleJavaLangObjectNullViewModelCheckStyleGetViewModelIvAgreePrivateAndroidDrawableIconCheckLoginViewModelIvAgreePrivateAndroidDrawableIconCheckUnselect = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCheckStyleGet) ? (AppCompatResources.getDrawable(ivAgreePrivate.getContext(), R.drawable.icon_check_login)) : (AppCompatResources.getDrawable(ivAgreePrivate.getContext(), R.drawable.icon_check_unselect)));
        }
        // 0xc is only the model and full-refresh bits. The commands are read straight from the
        // model with no listener, so a change to either check field never rebinds them.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null model all seven commands stay null and are still passed to the
                // adapter below.
                if (viewModel != null) {
                    // read viewModel.backOnClickCommand
                    backOnClickCommandViewModel = viewModel.backOnClickCommand;
                    // read viewModel.refreshQRcode
                    refreshQRcodeViewModel = viewModel.refreshQRcode;
                    // read viewModel.agreePasswordOnClickCommand
                    agreePasswordOnClickCommandViewModel = viewModel.agreePasswordOnClickCommand;
                    // read viewModel.forgetOnClickCommand
                    forgetOnClickCommandViewModel = viewModel.forgetOnClickCommand;
                    // read viewModel.loginOnClickCommand
                    loginOnClickCommandViewModel = viewModel.loginOnClickCommand;
                    registerOnClickCommandViewModel = viewModel.registerOnClickCommand;
                    // read viewModel.agreementOnClickCommand
                    agreementOnClickCommandViewModel = viewModel.agreementOnClickCommand;
                }
        }
    }
        if ((dirtyFlags & 0xeL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivAgreePrivate, ViewModelCheckStyleJavaLangObjectNullViewModelCheckStyleGetViewModelIvAgreePrivateAndroidDrawableIconCheckLoginViewModelIvAgreePrivateAndroidDrawableIconCheckUnselect);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivAgreePrivate, agreementOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBackToMain, backOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.jzPass, agreePasswordOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvForgetCodeButton, forgetOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvLoginButton, loginOnClickCommandViewModel, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvLoginRefresh, refreshQRcodeViewModel, false);
            // tv_register has no field and is looked up under rlRoot each time the commands are
            // rebound.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlRoot.findViewById(R.id.tv_register), registerOnClickCommandViewModel, false);
        }
        // Runs after the click commands, using the drawable picked from jzPass's context in the
        // remember-password block.
        if ((dirtyFlags & 0xdL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.jzPass, ViewModelCheckRememberPasswordJavaLangObjectNullViewModelCheckRememberPasswordGetViewModelJzPassAndroidDrawableIconCheckLoginViewModelJzPassAndroidDrawableIconCheckUnselect);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.checkRememberPassword
      flag 1 (0x2L): viewModel.checkStyle
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkRememberPassword.get())? false
      flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkRememberPassword.get())? true
      flag 6 (0x40L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkStyle.get())? false
      flag 7 (0x80L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkStyle.get())? true
    flag mapping end*/
}
