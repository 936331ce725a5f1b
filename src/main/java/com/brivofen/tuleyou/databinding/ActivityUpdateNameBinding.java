/*
 * Holds typed references to the views of the activity_update_name layout, among them the name
 * input and the confirm text, along with the UpdateNameViewModel bound to them. The static inflate
 * and bind factories supply DataBindingUtil's default component when none is given and pass the
 * layout id to ViewDataBinding. ViewDataBinding returns the concrete subclass, which fills the
 * final fields through the protected constructor and implements setViewModel.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.user.model.UpdateNameViewModel;

public abstract class ActivityUpdateNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInputName;

  @NonNull
  public final LinearLayout llItemName;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final TextView tvDetermine;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setViewModel runs, and it can be set back to null, so getViewModel may return null.
   */
  @Bindable
  protected UpdateNameViewModel mViewModel;

  /**
   * The views must arrive in parameter order, and each one is stored unchanged.
   */
  protected ActivityUpdateNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInputName, LinearLayout llItemName, RelativeLayout rlTitleBar,
      TextView tvDetermine, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInputName = etInputName;
    this.llItemName = llItemName;
    this.rlTitleBar = rlTitleBar;
    this.tvDetermine = tvDetermine;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation also flags the binding dirty so that the three click commands are rebound.
   */
  public abstract void setViewModel(@Nullable UpdateNameViewModel viewModel);

  @Nullable
  public UpdateNameViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters. It becomes the parent only when attachToRoot is true.
   */
  @NonNull
  public static ActivityUpdateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateNameBinding>inflateInternal(inflater, R.layout.activity_update_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdateNameBinding>inflateInternal(inflater, R.layout.activity_update_name, null, false, component);
  }

  @NonNull
  public static ActivityUpdateNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding that the inherited bind returns.
    return (ActivityUpdateNameBinding)bind(component, view, R.layout.activity_update_name);
  }
}
