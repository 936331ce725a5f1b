/*
 * Gives typed access to the activity_main_tv layout: a SurfaceView, a logo ImageView, a GridView
 * named tabLayout inside the LinearLayout tabLl, and a ViewPager, plus a nullable MainTVViewModel
 * variable. The static inflate and bind overloads all funnel into ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_main_tv. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass finds the views in the inflated
 * tree and hands them to the constructor, and it also implements setViewModel.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.maintable.model.MainTVViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityMainTvBinding extends ViewDataBinding {
  @NonNull
  public final SurfaceView exoPlayView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as GridView even though the name says layout, so code using it gets GridView methods.
   */
  @NonNull
  public final GridView tabLayout;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final ViewPager vp;

  @Bindable
  protected MainTVViewModel mViewModel;

  /**
   * Views arrive by position, so the subclass must pass them in exactly this order; all five have
   * different types, so a swap would fail its cast or not compile.
   */
  protected ActivityMainTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SurfaceView exoPlayView, ImageView ivLogo, GridView tabLayout, LinearLayout tabLl,
      ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exoPlayView = exoPlayView;
    this.ivLogo = ivLogo;
    this.tabLayout = tabLayout;
    this.tabLl = tabLl;
    this.vp = vp;
  }

  public abstract void setViewModel(@Nullable MainTVViewModel viewModel);

  @Nullable
  public MainTVViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with root given but not attached, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityMainTvBinding>inflateInternal(inflater, R.layout.activity_main_tv, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a
    // hierarchy.
    return ViewDataBinding.<ActivityMainTvBinding>inflateInternal(inflater, R.layout.activity_main_tv, null, false, component);
  }

  public static ActivityMainTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMainTvBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding for activity_main_tv, and the cast assumes the view was
    // inflated from that layout.
    return (ActivityMainTvBinding)bind(component, view, R.layout.activity_main_tv);
  }
}
