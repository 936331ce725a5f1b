package com.brivofen.tuleyou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivofen.tuleyou.function.setting.model.DeviceInforViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for R.layout.activity_device_infor: the list and its refresh layout, plus the
 * DeviceInforViewModel variable.
 */
public abstract class ActivityDeviceInforBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout sfRefresh;

  @Bindable
  protected DeviceInforViewModel mViewModel;

  protected ActivityDeviceInforBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout sfRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.sfRefresh = sfRefresh;
  }

  public abstract void setViewModel(@Nullable DeviceInforViewModel viewModel);

  @Nullable
  public DeviceInforViewModel getViewModel() {
    return mViewModel;
  }
}
