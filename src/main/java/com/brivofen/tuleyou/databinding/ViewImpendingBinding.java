/*
 * Gives typed access to the view_impending layout through two fields: the RelativeLayout root
 * llImpending and the background view viewBg. The inflate overloads all go through
 * ViewDataBinding.inflateInternal with R.layout.view_impending. The bind overloads wrap an
 * existing view of that layout. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;

public abstract class ViewImpendingBinding extends ViewDataBinding {

    /**
     * Set to the root view of the layout, which the subclass takes from slot 0 of the mapped
     * views.
     */
    @NonNull
    public final RelativeLayout llImpending;
    @NonNull
    public final View viewBg;

    protected ViewImpendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout llImpending, View viewBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llImpending = llImpending;
        this.viewBg = viewBg;
    }

    /**
     * attachToRoot true adds the inflated view to root. False only borrows root's layout params.
     */
    @NonNull
    public static ViewImpendingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewImpendingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ViewImpendingBinding>inflateInternal(inflater, R.layout.view_impending, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the view is not attached and gets no parent layout params.
     */
    @NonNull
    public static ViewImpendingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewImpendingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewImpendingBinding>inflateInternal(inflater, R.layout.view_impending, null, false, component);
    }

    /**
     * Wraps an already inflated view_impending tree instead of inflating a new one.
     */
    public static ViewImpendingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewImpendingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewImpendingBinding)bind(component, view, R.layout.view_impending);
    }
}
