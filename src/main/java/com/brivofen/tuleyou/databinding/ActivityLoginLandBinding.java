/*
 * Exposes the views of the activity_login_land layout as public final fields and holds an optional
 * LoginViewModel. Each static inflate and bind overload reaches ViewDataBinding.inflateInternal or
 * bind with that one layout id. The overloads that take no component argument supply
 * DataBindingUtil.getDefaultComponent(). The subclass passes the located views in constructor
 * order and implements setViewModel, while getViewModel reads mViewModel back.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.login.model.LoginViewModel;

/**
 * Abstract so the view lookup, field listeners and click wiring stay in the subclass. The
 * constructor is protected, so code outside the package builds instances through the static
 * factories.
 */
public abstract class ActivityLoginLandBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccountNumber;

  @NonNull
  public final EditText etPassWrod;

  @NonNull
  public final FrameLayout flQcode;

  @NonNull
  public final ImageView ivAgreePrivate;

  @NonNull
  public final ImageView ivBackToMain;

  @NonNull
  public final ImageView ivShade;

  @NonNull
  public final ImageView ivWxQcodeLogin;

  @NonNull
  public final ImageView jzPass;

  @NonNull
  public final LinearLayout llAccountLogin;

  @NonNull
  public final LinearLayout llCbAgreePro;

  @NonNull
  public final LinearLayout llCbSavePwd;

  @NonNull
  public final LinearLayout llPwd;

  @NonNull
  public final LinearLayout loginBgLaout;

  @NonNull
  public final TextView phDl;

  @NonNull
  public final LinearLayout phLayout;

  @NonNull
  public final TextView tvAgreePassword;

  @NonNull
  public final TextView tvForgetCodeButton;

  @NonNull
  public final TextView tvLoginButton;

  @NonNull
  public final TextView tvLoginRefresh;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvTips;

  /**
   * Assigned only by the subclass's setViewModel. It stays null until a model is given, and
   * getViewModel returns whatever is stored.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Arguments are assigned positionally to the fields of the same name, so the subclass must keep
   * this exact order. _localFieldCount is the number of observable slots the subclass registers.
   */
  protected ActivityLoginLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAccountNumber, EditText etPassWrod, FrameLayout flQcode, ImageView ivAgreePrivate,
      ImageView ivBackToMain, ImageView ivShade, ImageView ivWxQcodeLogin, ImageView jzPass,
      LinearLayout llAccountLogin, LinearLayout llCbAgreePro, LinearLayout llCbSavePwd,
      LinearLayout llPwd, LinearLayout loginBgLaout, TextView phDl, LinearLayout phLayout,
      TextView tvAgreePassword, TextView tvForgetCodeButton, TextView tvLoginButton,
      TextView tvLoginRefresh, TextView tvPrivate, TextView tvServer, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccountNumber = etAccountNumber;
    this.etPassWrod = etPassWrod;
    this.flQcode = flQcode;
    this.ivAgreePrivate = ivAgreePrivate;
    this.ivBackToMain = ivBackToMain;
    this.ivShade = ivShade;
    this.ivWxQcodeLogin = ivWxQcodeLogin;
    this.jzPass = jzPass;
    this.llAccountLogin = llAccountLogin;
    this.llCbAgreePro = llCbAgreePro;
    this.llCbSavePwd = llCbSavePwd;
    this.llPwd = llPwd;
    this.loginBgLaout = loginBgLaout;
    this.phDl = phDl;
    this.phLayout = phLayout;
    this.tvAgreePassword = tvAgreePassword;
    this.tvForgetCodeButton = tvForgetCodeButton;
    this.tvLoginButton = tvLoginButton;
    this.tvLoginRefresh = tvLoginRefresh;
    this.tvPrivate = tvPrivate;
    this.tvServer = tvServer;
    this.tvTips = tvTips;
  }

  /**
   * The implementation must mark the model dirty and rebind, so the two check icons and the click
   * commands follow the new model.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards with the default component. root gives layout params, and with attachToRoot true it
   * also receives the inflated tree.
   */
  @NonNull
  public static ActivityLoginLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component. The layout id is fixed to
   * activity_login_land.
   */
  @Deprecated
  @NonNull
  public static ActivityLoginLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginLandBinding>inflateInternal(inflater, R.layout.activity_login_land, root, attachToRoot, component);
  }

  /**
   * No parent is given and nothing is attached, so the caller must add the returned root view
   * wherever it belongs.
   */
  @NonNull
  public static ActivityLoginLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginLandBinding>inflateInternal(inflater, R.layout.activity_login_land, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from activity_login_land rather than creating a new one.
   */
  @NonNull
  public static ActivityLoginLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginLandBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_login_land, the layout this class
    // describes.
    return (ActivityLoginLandBinding)bind(component, view, R.layout.activity_login_land);
  }
}
