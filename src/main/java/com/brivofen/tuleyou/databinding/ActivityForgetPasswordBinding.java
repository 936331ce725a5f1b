/*
 * Abstract binding for the password-reset layout: inflate and bind build an instance from
 * R.layout.activity_forget_password and expose eight views, and setViewModel is left to the
 * subclass, which stores mViewModel and requests a rebind. The shorter forms use DataBindingUtil's
 * default component, and the inflate form without a root inflates detached.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.login.model.ForgetPasswordViewModel;

/**
 * Holds the views of activity_forget_password and its ForgetPasswordViewModel.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  /**
   * An ImageView despite its name; the subclass binds goLoginOnClickCommand to it.
   */
  public final ImageView cl;

  public final EditText etAccountNumber;

  public final EditText etMessageCode;

  public final EditText etPassWrod;

  public final EditText qrPassWrod;

  public final TextView tvAgreeText;

  public final TextView tvGetMessageCode;

  /**
   * Receives determineOnClickCommand in the subclass, not the login command.
   */
  public final TextView tvLoginButton;

  /**
   * Protected so the subclass's setViewModel can store it; getViewModel only reads it.
   */
  @Bindable
  protected ForgetPasswordViewModel mViewModel;

  /**
   * Parameters follow declaration order; the subclass passes its mapped slots 1, 5, 6, 7, 8, 9, 2
   * and 4 in this sequence, so reordering either side mixes up views.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cl, EditText etAccountNumber, EditText etMessageCode, EditText etPassWrod,
      EditText qrPassWrod, TextView tvAgreeText, TextView tvGetMessageCode, TextView tvLoginButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl = cl;
    this.etAccountNumber = etAccountNumber;
    this.etMessageCode = etMessageCode;
    this.etPassWrod = etPassWrod;
    this.qrPassWrod = qrPassWrod;
    this.tvAgreeText = tvAgreeText;
    this.tvGetMessageCode = tvGetMessageCode;
    this.tvLoginButton = tvLoginButton;
  }

  /**
   * The subclass also marks the view-model flag dirty and calls notifyPropertyChanged(1) before
   * requesting a rebind.
   */
  public abstract void setViewModel(ForgetPasswordViewModel viewModel);

  public ForgetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }

  public static ActivityForgetPasswordBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding bind(View view, Object component) {
    // Finds the binding for an already inflated view by this layout's id.
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }
}
