/*
 * Gives typed access to the activity_msg_center layout, plus a nullable MsgCenterViewModel
 * variable. Its five views are a LinearLayout named llMsgType, a RecyclerView, a RelativeLayout
 * title bar, a SmartRefreshLayout and a title TextView. The static inflate and bind overloads all
 * funnel into ViewDataBinding.inflateInternal or bind with R.layout.activity_msg_center. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete subclass
 * finds the views and implements setViewModel, and getViewModel returns the stored field.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.details.model.MsgCenterViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityMsgCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMsgType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitleBar;

  /**
   * Typed as SmartRefreshLayout from the com.scwang refresh library, so refresh and load callbacks
   * are set through that type.
   */
  @NonNull
  public final SmartRefreshLayout sfRefresh;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected MsgCenterViewModel mViewModel;

  /**
   * Views arrive by position in this order; each has a different type, so a subclass that swaps
   * two would fail at the cast or not compile.
   */
  protected ActivityMsgCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMsgType, RecyclerView recyclerView, RelativeLayout rlTitleBar,
      SmartRefreshLayout sfRefresh, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMsgType = llMsgType;
    this.recyclerView = recyclerView;
    this.rlTitleBar = rlTitleBar;
    this.sfRefresh = sfRefresh;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable MsgCenterViewModel viewModel);

  @Nullable
  public MsgCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the result matches calling the four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with root given but not attached, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityMsgCenterBinding>inflateInternal(inflater, R.layout.activity_msg_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<ActivityMsgCenterBinding>inflateInternal(inflater, R.layout.activity_msg_center, null, false, component);
  }

  public static ActivityMsgCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMsgCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for activity_msg_center, and the cast assumes the view was
    // inflated from that layout.
    return (ActivityMsgCenterBinding)bind(component, view, R.layout.activity_msg_center);
  }
}
