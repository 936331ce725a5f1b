/*
 * Exposes the six views of the activity_pc_view_new layout as public final fields and offers
 * static factories that either inflate that layout or bind an already inflated view. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with the same layout resource, and the overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(). The concrete subclass
 * passes the views in through the protected constructor.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;

public abstract class ActivityPcViewNewBinding extends ViewDataBinding {
  public final ImageButton helpButton;

  public final ImageButton manuallyAddPc;

  public final RelativeLayout noPcFoundLayout;

  public final RelativeLayout pcFragmentContainer;

  public final ProgressBar pcsLoading;

  public final ImageButton settingsButton;

  /**
   * Keeps whatever views the subclass passes; the component, root and count of observed fields go
   * to ViewDataBinding.
   */
  protected ActivityPcViewNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton helpButton, ImageButton manuallyAddPc, RelativeLayout noPcFoundLayout,
      RelativeLayout pcFragmentContainer, ProgressBar pcsLoading, ImageButton settingsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpButton = helpButton;
    this.manuallyAddPc = manuallyAddPc;
    this.noPcFoundLayout = noPcFoundLayout;
    this.pcFragmentContainer = pcFragmentContainer;
    this.pcsLoading = pcsLoading;
    this.settingsButton = settingsButton;
  }

  public static ActivityPcViewNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPcViewNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityPcViewNewBinding>inflateInternal(inflater, R.layout.activity_pc_view_new, root, attachToRoot, component);
  }

  public static ActivityPcViewNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPcViewNewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and attachToRoot false, so the returned binding's root is not attached
    // to any view group and the caller must place it.
    return ViewDataBinding.<ActivityPcViewNewBinding>inflateInternal(inflater, R.layout.activity_pc_view_new, null, false, component);
  }

  public static ActivityPcViewNewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPcViewNewBinding bind(View view, Object component) {
    // The view must come from activity_pc_view_new, the layout id handed to bind, for this cast to
    // hold.
    return (ActivityPcViewNewBinding)bind(component, view, R.layout.activity_pc_view_new);
  }
}
