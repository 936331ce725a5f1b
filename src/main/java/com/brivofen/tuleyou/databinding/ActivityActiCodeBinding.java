/*
 * Abstract data-binding class for the activity_acti_code layout. It holds one final reference per
 * view that has an id or a binding expression, plus the bindable ActivationCodeViewModel slot. The
 * static inflate and bind factories route through ViewDataBinding and DataBindingUtil, which
 * create the concrete ActivityActiCodeBindingImpl. That subclass fills the view fields once in its
 * constructor, and setting the view model is left to the caller.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.brivofen.tuleyou.function.setting.model.ActivationCodeViewModel;

public abstract class ActivityActiCodeBinding extends ViewDataBinding {
  /**
   * The view fields are filled from the binding array in the constructor and never reassigned, so
   * they stay valid for the life of this binding.
   */
  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final ImageView ivBackActivateCode;

  @NonNull
  public final ImageView ivNull;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlInputCode;

  @NonNull
  public final RelativeLayout rlNullData;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvTipText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until setViewModel is called; the subclass writes it and schedules a rebind so that
   * the click commands reach the views.
   */
  @Bindable
  protected ActivationCodeViewModel mViewModel;

  protected ActivityActiCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInputCode, ImageView ivBackActivateCode, ImageView ivNull,
      RecyclerView recyclerView, LinearLayout rlInputCode, RelativeLayout rlNullData,
      RelativeLayout rlTitleBar, TextView tipText, TextView tvActivate, TextView tvTipText,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputCode = etInputCode;
    this.ivBackActivateCode = ivBackActivateCode;
    this.ivNull = ivNull;
    this.recyclerView = recyclerView;
    this.rlInputCode = rlInputCode;
    this.rlNullData = rlNullData;
    this.rlTitleBar = rlTitleBar;
    this.tipText = tipText;
    this.tvActivate = tvActivate;
    this.tvTipText = tvTipText;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by ActivityActiCodeBindingImpl, which also marks the view model dirty so the next
   * binding pass attaches its commands; passing null rebinds the views with null commands.
   */
  public abstract void setViewModel(@Nullable ActivationCodeViewModel viewModel);

  @Nullable
  public ActivationCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityActiCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActiCodeBinding>inflateInternal(inflater, R.layout.activity_acti_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActiCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActiCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a container or window itself.
    return ViewDataBinding.<ActivityActiCodeBinding>inflateInternal(inflater, R.layout.activity_acti_code, null, false, component);
  }

  public static ActivityActiCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActiCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_acti_code layout; the result is cast to
    // this type.
    return (ActivityActiCodeBinding)bind(component, view, R.layout.activity_acti_code);
  }
}
