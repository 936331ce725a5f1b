/*
 * Abstract data-binding class for the activity_details layout. It holds the close icon, progress
 * bar, bottom bar and the bar's two buttons as final fields. The layout declares no variables, so
 * there is no view model to set. The static inflate and bind factories go through ViewDataBinding
 * and DataBindingUtil, which create ActivityDetailsBindingImpl and fill these fields once in its
 * constructor.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.utils.CircularProgressBar;

public abstract class ActivityDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button enterBtn;

  @NonNull
  public final ImageView ivClose;

  /**
   * The layout must declare this exact CircularProgressBar type, or the cast in
   * ActivityDetailsBindingImpl's constructor fails.
   */
  @NonNull
  public final CircularProgressBar progressBar;

  protected ActivityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar, Button closeBtn, Button enterBtn, ImageView ivClose,
      CircularProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.closeBtn = closeBtn;
    this.enterBtn = enterBtn;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDetailsBinding>inflateInternal(inflater, R.layout.activity_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached, and the caller must
    // add it to a container.
    return ViewDataBinding.<ActivityDetailsBinding>inflateInternal(inflater, R.layout.activity_details, null, false, component);
  }

  public static ActivityDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_details layout; the result is cast to this
    // type.
    return (ActivityDetailsBinding)bind(component, view, R.layout.activity_details);
  }
}
