/*
 * Declares the typed handle for the activity_hmmain layout. The static inflate and bind factories
 * turn either a layout or an existing view into an instance. The subclass
 * ActivityHmmainBindingImpl implements the setter and the rebind logic. Each non-deprecated
 * factory forwards to its component-taking overload, passing DataBindingUtil's default component.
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
import com.brivofen.tuleyou.function.hmcloud.HmMainViewModle;

/**
 * Binding for R.layout.activity_hmmain: no views by id (HmCloudMainActivity finds its views
 * itself), only a HmMainViewModle variable.
 */
public abstract class ActivityHmmainBinding extends ViewDataBinding {
    /**
     * getViewModel reads this field and the subclass's setViewModel writes it. Nothing observes it
     * for changes.
     */
    @Bindable
    protected HmMainViewModle mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and
     * ActivityHmmainBindingImpl passes 0.
     */
    protected ActivityHmmainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable HmMainViewModle viewModel);

    @Nullable
    public HmMainViewModle getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHmmainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHmmainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and casts the binding
        // created for it. With attachToRoot false, root only supplies layout params and does not
        // gain the view as a child.
        return ViewDataBinding.<ActivityHmmainBinding>inflateInternal(inflater, R.layout.activity_hmmain, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHmmainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHmmainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the inflated root is detached and gets no parent layout params.
        return ViewDataBinding.<ActivityHmmainBinding>inflateInternal(inflater, R.layout.activity_hmmain, null, false, component);
    }

    @NonNull
    public static ActivityHmmainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHmmainBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from R.layout.activity_hmmain, then narrows the library's
        // generic result to this type.
        return (ActivityHmmainBinding)bind(component, view, R.layout.activity_hmmain);
    }
}
