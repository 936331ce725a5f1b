/*
 * Abstract binding for the device-list layout: each inflate or bind path builds an instance from
 * R.layout.activity_device_infor, exposing the refresh layout and the list. setViewModel is left
 * to the subclass, which stores the view model in mViewModel, marks it dirty and requests a rebind
 * so the back click is wired on the next pass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.brivofen.tuleyou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivofen.tuleyou.function.setting.model.DeviceInforViewModel;

/**
 * Binding for R.layout.activity_device_infor: the refresh layout and the device list, plus a
 * DeviceInforViewModel variable whose back command the Impl binds.
 */
public abstract class ActivityDeviceInforBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout sfRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected DeviceInforViewModel mViewModel;

    /**
     * Takes the list before the refresh layout, the reverse of the field order, so callers must
     * pass views in this order.
     */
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
        // Delegates with the default component from DataBindingUtil, which is null unless one was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeviceInforBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root, as with LayoutInflater.
        return ViewDataBinding.<ActivityDeviceInforBinding>inflateInternal(inflater, R.layout.activity_device_infor, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDeviceInforBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeviceInforBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the view is inflated detached.
        return ViewDataBinding.<ActivityDeviceInforBinding>inflateInternal(inflater, R.layout.activity_device_infor, null, false, component);
    }

    @NonNull
    public static ActivityDeviceInforBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDeviceInforBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an already inflated view using this layout's id.
        return (ActivityDeviceInforBinding)bind(component, view, R.layout.activity_device_infor);
    }
}
