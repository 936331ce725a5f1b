package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.setting.model.DeviceInforViewModel;

/**
 * Typed holder for the views of R.layout.activity_device_infor: the device list and its refresh
 * layout. The back button is bound by tag only and has no public field.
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

    @NonNull
    public static ActivityDeviceInforBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityDeviceInforBinding>inflateInternal(inflater, R.layout.activity_device_infor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeviceInforBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeviceInforBinding bind(@NonNull View view) {
        return (ActivityDeviceInforBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_device_infor);
    }
}
