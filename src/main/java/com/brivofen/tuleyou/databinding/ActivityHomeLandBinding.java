/*
 * Exposes the views of the activity_home_land layout as public final fields and holds an optional
 * HomeViewModel. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with that one layout id. The overloads that take no component argument fill it from
 * DataBindingUtil.getDefaultComponent(). The concrete subclass passes the located views into the
 * constructor and implements setViewModel, which writes mViewModel and schedules a rebind.
 * getViewModel only reads that field back.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.maintable.model.HomeViewModel;
import com.brivofen.tuleyou.function.widget.FloatBallView;
import com.brivofen.tuleyou.utils.RecyclerCoverFlow;

/**
 * Abstract because view lookup and binding live in the subclass. The constructor is protected, so
 * code outside the package gets an instance only through the static factories below.
 */
public abstract class ActivityHomeLandBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout homeBg;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivRect;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RecyclerCoverFlow recyclerView;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final SmartRefreshLayout sfRefresh;

  @NonNull
  public final RelativeLayout txtBuy;

  @NonNull
  public final RelativeLayout txtExchange;

  @NonNull
  public final TextView txtFreeOpen;

  @NonNull
  public final TextView txtLimit;

  @NonNull
  public final RelativeLayout txtOpen;

  @NonNull
  public final RelativeLayout txtPersionCenter;

  @NonNull
  public final RelativeLayout txtReset;

  @NonNull
  public final TextView txtTimeRem;

  @NonNull
  public final FloatBallView viewFloatball;

  /**
   * Written only by the subclass's setViewModel. It is null until a model is set, and getViewModel
   * then returns null.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Each view argument is stored in the field of the same name, so the subclass must pass the
   * views in exactly this parameter order. _localFieldCount tells the base class how many
   * observable fields the subclass will watch.
   */
  protected ActivityHomeLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout homeBg, ImageView ivDot, ImageView ivRect, ImageView ivRefresh,
      LinearLayout llNodata, LinearLayout llTip, RecyclerCoverFlow recyclerView,
      RelativeLayout rlTitleBar, SmartRefreshLayout sfRefresh, RelativeLayout txtBuy,
      RelativeLayout txtExchange, TextView txtFreeOpen, TextView txtLimit,
      RelativeLayout txtOpen, RelativeLayout txtPersionCenter, RelativeLayout txtReset,
      TextView txtTimeRem, FloatBallView viewFloatball) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBg = homeBg;
    this.ivDot = ivDot;
    this.ivRect = ivRect;
    this.ivRefresh = ivRefresh;
    this.llNodata = llNodata;
    this.llTip = llTip;
    this.recyclerView = recyclerView;
    this.rlTitleBar = rlTitleBar;
    this.sfRefresh = sfRefresh;
    this.txtBuy = txtBuy;
    this.txtExchange = txtExchange;
    this.txtFreeOpen = txtFreeOpen;
    this.txtLimit = txtLimit;
    this.txtOpen = txtOpen;
    this.txtPersionCenter = txtPersionCenter;
    this.txtReset = txtReset;
    this.txtTimeRem = txtTimeRem;
    this.viewFloatball = viewFloatball;
  }

  /**
   * The subclass implementation must also mark the model as changed and request a rebind, so the
   * click commands follow the new model.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. root supplies the layout params, and when attachToRoot is true it
   * is also the parent that the inflated tree is added to.
   */
  @NonNull
  public static ActivityHomeLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeLandBinding>inflateInternal(inflater, R.layout.activity_home_land, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so no parent layout params are applied and the
   * caller must place the root view itself.
   */
  @NonNull
  public static ActivityHomeLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHomeLandBinding>inflateInternal(inflater, R.layout.activity_home_land, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_home_land instead of inflating a new one, using
   * the default component.
   */
  @NonNull
  public static ActivityHomeLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeLandBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by layout id, so this cast relies on passing
    // this class's own layout.
    return (ActivityHomeLandBinding)bind(component, view, R.layout.activity_home_land);
  }
}
