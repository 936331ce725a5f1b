/*
 * Holds the single ivWelcome view of the activity_toload layout and a ToloadViewModel field, with
 * static factories that inflate that layout or bind an existing view through ViewDataBinding.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent(); the subclass
 * supplies the view and implements setViewmodel.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.login.model.ToloadViewModel;

public abstract class ActivityToloadBinding extends ViewDataBinding {
  public final ImageView ivWelcome;

  @Bindable
  protected ToloadViewModel mViewmodel;

  protected ActivityToloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWelcome = ivWelcome;
  }

  public abstract void setViewmodel(ToloadViewModel viewmodel);

  public ToloadViewModel getViewmodel() {
    return mViewmodel;
  }

  public static ActivityToloadBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToloadBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityToloadBinding>inflateInternal(inflater, R.layout.activity_toload, root, attachToRoot, component);
  }

  public static ActivityToloadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToloadBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and no attach, so the caller places the returned root.
    return ViewDataBinding.<ActivityToloadBinding>inflateInternal(inflater, R.layout.activity_toload, null, false, component);
  }

  public static ActivityToloadBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToloadBinding bind(View view, Object component) {
    // Succeeds only for a view inflated from activity_toload, the layout id passed to bind.
    return (ActivityToloadBinding)bind(component, view, R.layout.activity_toload);
  }
}
