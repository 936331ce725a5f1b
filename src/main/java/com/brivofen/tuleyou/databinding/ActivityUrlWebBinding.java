/*
 * Holds typed references to the title bar, title text and WebView of the activity_url_web layout,
 * along with the UrlWebViewModel bound to them. The static inflate and bind factories fill in
 * DataBindingUtil's default component when none is given and pass the layout id to
 * ViewDataBinding. ViewDataBinding returns the concrete subclass, which stores these views through
 * the protected constructor and implements setViewModel.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.web.model.UrlWebViewModel;

public abstract class ActivityUrlWebBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Null until setViewModel runs, so getViewModel may return null.
   */
  @Bindable
  protected UrlWebViewModel mViewModel;

  /**
   * The views must arrive in this parameter order.
   */
  protected ActivityUrlWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlTitleBar, TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlTitleBar = rlTitleBar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  /**
   * The implementation also marks the binding dirty, so the back command is rebound.
   */
  public abstract void setViewModel(@Nullable UrlWebViewModel viewModel);

  @Nullable
  public UrlWebViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUrlWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrlWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUrlWebBinding>inflateInternal(inflater, R.layout.activity_url_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUrlWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrlWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUrlWebBinding>inflateInternal(inflater, R.layout.activity_url_web, null, false, component);
  }

  @NonNull
  public static ActivityUrlWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUrlWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base type that the inherited bind returns.
    return (ActivityUrlWebBinding)bind(component, view, R.layout.activity_url_web);
  }
}
