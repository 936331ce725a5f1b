/*
 * Gives typed access to the activity_mine_land layout through sixteen view fields, plus a nullable
 * MineActViewModle variable. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_mine_land. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). The concrete subclass locates each view
 * in the inflated tree, passes it to the constructor by position, and implements setViewModel. In
 * ActivityMineLandBindingImpl, setting the view model rewires click commands on llTip, llUserInfo,
 * txtPersionCenter and two unnamed rows.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.maintable.model.MineActViewModle;
import com.brivofen.tuleyou.function.widget.CircleImageView;

@SuppressWarnings("unchecked")
public abstract class ActivityMineLandBinding extends ViewDataBinding {
  /**
   * Typed as CircleImageView, a widget from the app's own widget package.
   */
  @NonNull
  public final CircleImageView cvUserPhoto;

  @NonNull
  public final LinearLayout frLl;

  @NonNull
  public final TextView freeSC;

  @NonNull
  public final GridView gdView;

  @NonNull
  public final RelativeLayout headerInfo;

  @NonNull
  public final ImageView imJt;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout llSch;

  /**
   * One of the views the subclass gives a click command (tipOnClickCommand).
   */
  @NonNull
  public final LinearLayout llTip;

  /**
   * Gets userInfoOnClickCommand as its click handler when the subclass binds.
   */
  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tollSC;

  @NonNull
  public final TextView tvPhone;

  /**
   * Typed as Button, not TextView, so code using it gets Button methods.
   */
  @NonNull
  public final Button tvUserName;

  @NonNull
  public final Button txtExit;

  /**
   * A LinearLayout that the subclass wires to the view model's backClickCommand.
   */
  @NonNull
  public final LinearLayout txtPersionCenter;

  @Bindable
  protected MineActViewModle mViewModel;

  /**
   * Views arrive by position, and several neighbours share a type: frLl, llSch, llTip and
   * llUserInfo are all LinearLayouts. Passing two of them in the wrong order would still compile
   * and would quietly attach the click handlers to the wrong rows.
   */
  protected ActivityMineLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView cvUserPhoto, LinearLayout frLl, TextView freeSC, GridView gdView,
      RelativeLayout headerInfo, ImageView imJt, ImageView ivDot, RelativeLayout layoutTop,
      LinearLayout llSch, LinearLayout llTip, LinearLayout llUserInfo, TextView tollSC,
      TextView tvPhone, Button tvUserName, Button txtExit, LinearLayout txtPersionCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvUserPhoto = cvUserPhoto;
    this.frLl = frLl;
    this.freeSC = freeSC;
    this.gdView = gdView;
    this.headerInfo = headerInfo;
    this.imJt = imJt;
    this.ivDot = ivDot;
    this.layoutTop = layoutTop;
    this.llSch = llSch;
    this.llTip = llTip;
    this.llUserInfo = llUserInfo;
    this.tollSC = tollSC;
    this.tvPhone = tvPhone;
    this.tvUserName = tvUserName;
    this.txtExit = txtExit;
    this.txtPersionCenter = txtPersionCenter;
  }

  public abstract void setViewModel(@Nullable MineActViewModle viewModel);

  @Nullable
  public MineActViewModle getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMineLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMineLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with root given but not attached, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityMineLandBinding>inflateInternal(inflater, R.layout.activity_mine_land, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMineLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a
    // hierarchy.
    return ViewDataBinding.<ActivityMineLandBinding>inflateInternal(inflater, R.layout.activity_mine_land, null, false, component);
  }

  public static ActivityMineLandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMineLandBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for activity_mine_land, and the cast assumes the view came
    // from that layout.
    return (ActivityMineLandBinding)bind(component, view, R.layout.activity_mine_land);
  }
}
