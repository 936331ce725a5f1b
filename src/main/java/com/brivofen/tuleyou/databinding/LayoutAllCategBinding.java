/*
 * Declares the typed handle for layout_all_categ, exposing its GridView, LinearLayout and
 * ViewPager as final fields next to an AllCategoriesModle variable. The static inflate and bind
 * factories pass R.layout.layout_all_categ to the library. The generated subclass
 * LayoutAllCategBindingImpl supplies the three views through the protected constructor and
 * implements setViewModel.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.maintable.model.AllCategoriesModle;

/**
 * Binding for R.layout.layout_all_categ ("更多游戏"): the tab grid, its row and the pager of
 * category pages, plus an AllCategoriesModle variable.
 */
public abstract class LayoutAllCategBinding extends ViewDataBinding {
  /**
   * Taken from the view with id tab_Layout, which must be a GridView.
   */
  @NonNull
  public final GridView tabLayout;

  /**
   * The LinearLayout with id tabLl, which holds slot 1 in the subclass.
   */
  @NonNull
  public final LinearLayout tabLl;

  /**
   * The ViewPager with id vp. This binding sets no adapter on it.
   */
  @NonNull
  public final ViewPager vp;

  /**
   * getViewModel returns this field, and it stays null until setViewModel runs.
   */
  @Bindable
  protected AllCategoriesModle mViewModel;

  /**
   * Views arrive in tabLayout, tabLl, vp order, so the subclass reorders its slots to match.
   */
  protected LayoutAllCategBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView tabLayout, LinearLayout tabLl, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.tabLl = tabLl;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable AllCategoriesModle viewModel);

  @Nullable
  public AllCategoriesModle getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutAllCategBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAllCategBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the library with the given component. With attachToRoot true, the new view
    // is also added to root.
    return ViewDataBinding.<LayoutAllCategBinding>inflateInternal(inflater, R.layout.layout_all_categ, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAllCategBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAllCategBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached.
    return ViewDataBinding.<LayoutAllCategBinding>inflateInternal(inflater, R.layout.layout_all_categ, null, false, component);
  }

  /**
   * Forwards with DataBindingUtil's default component.
   */
  public static LayoutAllCategBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAllCategBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a generic binding, and the cast narrows it to this type.
    return (LayoutAllCategBinding)bind(component, view, R.layout.layout_all_categ);
  }
}
