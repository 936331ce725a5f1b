/*
 * Holds the thirteen views of the activity_register_land layout and the RegisterViewModel they are
 * bound to, and provides static factories to inflate that layout or bind an existing view. The
 * subclass supplies the views through the protected constructor and implements setViewModel, which
 * stores into mViewModel; getViewModel reads that field back. Factories without a component
 * argument delegate with DataBindingUtil.getDefaultComponent(), and all of them resolve the
 * binding through ViewDataBinding using the same layout resource.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.login.model.RegisterViewModel;

public abstract class ActivityRegisterLandBinding extends ViewDataBinding {
  public final EditText etAccountNumber;

  public final EditText etMessageCode;

  public final EditText etPassWrod;

  public final ImageView ivClose;

  public final LinearLayout llAccount;

  public final LinearLayout llCbAgreePro;

  public final LinearLayout llCode;

  public final LinearLayout llPwd;

  public final TextView tvAgreeText;

  public final TextView tvGetMessageCode;

  public final TextView tvLoginButton;

  public final TextView tvLoginRefresh;

  public final TextView tvRegisterButton;

  @Bindable
  protected RegisterViewModel mViewModel;

  protected ActivityRegisterLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccountNumber, EditText etMessageCode, EditText etPassWrod, ImageView ivClose,
      LinearLayout llAccount, LinearLayout llCbAgreePro, LinearLayout llCode, LinearLayout llPwd,
      TextView tvAgreeText, TextView tvGetMessageCode, TextView tvLoginButton,
      TextView tvLoginRefresh, TextView tvRegisterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccountNumber = etAccountNumber;
    this.etMessageCode = etMessageCode;
    this.etPassWrod = etPassWrod;
    this.ivClose = ivClose;
    this.llAccount = llAccount;
    this.llCbAgreePro = llCbAgreePro;
    this.llCode = llCode;
    this.llPwd = llPwd;
    this.tvAgreeText = tvAgreeText;
    this.tvGetMessageCode = tvGetMessageCode;
    this.tvLoginButton = tvLoginButton;
    this.tvLoginRefresh = tvLoginRefresh;
    this.tvRegisterButton = tvRegisterButton;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind so the views pick up its
   * commands.
   */
  public abstract void setViewModel(RegisterViewModel viewModel);

  public RegisterViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityRegisterLandBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterLandBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityRegisterLandBinding>inflateInternal(inflater, R.layout.activity_register_land, root, attachToRoot, component);
  }

  public static ActivityRegisterLandBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterLandBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null parent and attachToRoot false: the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityRegisterLandBinding>inflateInternal(inflater, R.layout.activity_register_land, null, false, component);
  }

  public static ActivityRegisterLandBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterLandBinding bind(View view, Object component) {
    // The view must be the root of an activity_register_land layout for the cast to succeed.
    return (ActivityRegisterLandBinding)bind(component, view, R.layout.activity_register_land);
  }
}
