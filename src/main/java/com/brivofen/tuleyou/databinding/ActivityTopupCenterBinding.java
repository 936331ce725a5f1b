/*
 * Holds typed references to the views of the activity_topup_center layout and the
 * TopupCenterViewModel that is bound to them, and offers static factories that inflate or bind
 * that layout. The overloads without a component pass DataBindingUtil's default component on to
 * the overloads that take one. Those overloads hand the layout id to ViewDataBinding, which
 * returns the concrete subclass for this layout. That subclass fills every final view field
 * through the protected constructor and implements setViewModel, and getViewModel reads back
 * whatever it stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.details.model.TopupCenterViewModel;
import com.brivofen.tuleyou.function.widget.CircleImageView;

public abstract class ActivityTopupCenterBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView cvUserPhoto;

  @NonNull
  public final TextView freeSC;

  @NonNull
  public final RelativeLayout headerInfo;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout llTopupTab1;

  @NonNull
  public final View llTopupTab1Rect;

  @NonNull
  public final TextView llTopupTab1Text;

  @NonNull
  public final LinearLayout llTopupTab2;

  @NonNull
  public final View llTopupTab2Rect;

  @NonNull
  public final TextView llTopupTab2Text;

  @NonNull
  public final LinearLayout llTopupTab3;

  @NonNull
  public final View llTopupTab3Rect;

  @NonNull
  public final TextView llTopupTab3Text;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tollSC;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final RelativeLayout txtPersionCenter;

  /**
   * Stays null until setViewModel runs, and setViewModel may set it back to null, so getViewModel
   * callers must handle null.
   */
  @Bindable
  protected TopupCenterViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields to watch.
   * Each view argument is stored unchanged, so a subclass must pass the views in exactly this
   * parameter order.
   */
  protected ActivityTopupCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView cvUserPhoto, TextView freeSC, RelativeLayout headerInfo, ImageView ivService,
      RelativeLayout layoutTop, LinearLayout llTopupTab1, View llTopupTab1Rect,
      TextView llTopupTab1Text, LinearLayout llTopupTab2, View llTopupTab2Rect,
      TextView llTopupTab2Text, LinearLayout llTopupTab3, View llTopupTab3Rect,
      TextView llTopupTab3Text, LinearLayout llUserInfo, RecyclerView recyclerView, TextView tollSC,
      TextView tvPhone, TextView tvUserName, RelativeLayout txtPersionCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvUserPhoto = cvUserPhoto;
    this.freeSC = freeSC;
    this.headerInfo = headerInfo;
    this.ivService = ivService;
    this.layoutTop = layoutTop;
    this.llTopupTab1 = llTopupTab1;
    this.llTopupTab1Rect = llTopupTab1Rect;
    this.llTopupTab1Text = llTopupTab1Text;
    this.llTopupTab2 = llTopupTab2;
    this.llTopupTab2Rect = llTopupTab2Rect;
    this.llTopupTab2Text = llTopupTab2Text;
    this.llTopupTab3 = llTopupTab3;
    this.llTopupTab3Rect = llTopupTab3Rect;
    this.llTopupTab3Text = llTopupTab3Text;
    this.llUserInfo = llUserInfo;
    this.recyclerView = recyclerView;
    this.tollSC = tollSC;
    this.tvPhone = tvPhone;
    this.tvUserName = tvUserName;
    this.txtPersionCenter = txtPersionCenter;
  }

  /**
   * The subclass stores the model and also marks the binding dirty, which makes the click commands
   * rebind. Writing mViewModel directly would skip that rebind.
   */
  public abstract void setViewModel(@Nullable TopupCenterViewModel viewModel);

  @Nullable
  public TopupCenterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With it false, root only supplies
   * layout parameters, and it may be null.
   */
  @NonNull
  public static ActivityTopupCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument component variant below, which pass
   * R.layout.activity_topup_center to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityTopupCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTopupCenterBinding>inflateInternal(inflater, R.layout.activity_topup_center, root, attachToRoot, component);
  }

  /**
   * The view is inflated with no parent and is not attached, which matches inflate(inflater, null,
   * false).
   */
  @NonNull
  public static ActivityTopupCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopupCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTopupCenterBinding>inflateInternal(inflater, R.layout.activity_topup_center, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_topup_center instead of inflating a new
   * one.
   */
  @NonNull
  public static ActivityTopupCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopupCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the base ViewDataBinding type.
    return (ActivityTopupCenterBinding)bind(component, view, R.layout.activity_topup_center);
  }
}
