/*
 * Declares the typed handle for fragment_home_a5000, holding a HomeTVViewModel and offering two
 * factories. inflate builds the view tree and the binding together, while bind attaches to a view
 * already inflated from that layout. Both always use DataBindingUtil's default component, and
 * FragmentHomeA5000BindingImpl provides the setter.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel;

/**
 * Base binding for R.layout.fragment_home_a5000: no views with ids, only the HomeTVViewModel variable.
 */
public abstract class FragmentHomeA5000Binding extends ViewDataBinding {
  /**
   * The subclass's setViewModel writes this and getViewModel returns it. It stays null until set.
   */
  @Bindable
  protected HomeTVViewModel mViewModel;

  protected FragmentHomeA5000Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HomeTVViewModel viewModel);

  @Nullable
  public HomeTVViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHomeA5000Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root gains the inflated view as a child or only lends its
    // layout params.
    return ViewDataBinding.<FragmentHomeA5000Binding>inflateInternal(inflater, R.layout.fragment_home_a5000, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeA5000Binding bind(@NonNull View view) {
    // Creates the binding for view as this layout and casts the library's generic result to this
    // type.
    return (FragmentHomeA5000Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home_a5000);
  }
}
