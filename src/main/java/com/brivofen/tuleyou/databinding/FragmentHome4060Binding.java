/*
 * Holds typed references to two row containers and ten focus tiles (`rlFocus1` to `rlFocus10`) of
 * the `fragment_home_4060` layout, plus a bindable `HomeTVViewModel` slot. The static `inflate`
 * and `bind` factories all delegate to `ViewDataBinding` with that layout resource, using the
 * default component when none is passed. A subclass must fill the view fields through the
 * constructor and implement `setViewModel`.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel;

public abstract class FragmentHome4060Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llLine1;

    @NonNull
    public final LinearLayout llLine2;

    @NonNull
    public final RelativeLayout rlFocus1;

    @NonNull
    public final RelativeLayout rlFocus10;

    @NonNull
    public final RelativeLayout rlFocus2;

    @NonNull
    public final RelativeLayout rlFocus3;

    @NonNull
    public final RelativeLayout rlFocus4;

    @NonNull
    public final RelativeLayout rlFocus5;

    @NonNull
    public final RelativeLayout rlFocus6;

    @NonNull
    public final RelativeLayout rlFocus7;

    @NonNull
    public final RelativeLayout rlFocus8;

    @NonNull
    public final RelativeLayout rlFocus9;

    @Bindable
    protected HomeTVViewModel mViewModel;

    /**
     * The tiles are ordered as strings sort, so `rlFocus10` comes right after `rlFocus1`; a
     * subclass must pass its views in exactly this order, or tiles land in the wrong fields.
     */
    protected FragmentHome4060Binding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llLine1, LinearLayout llLine2, RelativeLayout rlFocus1,
        RelativeLayout rlFocus10, RelativeLayout rlFocus2, RelativeLayout rlFocus3,
        RelativeLayout rlFocus4, RelativeLayout rlFocus5, RelativeLayout rlFocus6,
        RelativeLayout rlFocus7, RelativeLayout rlFocus8, RelativeLayout rlFocus9) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llLine1 = llLine1;
        this.llLine2 = llLine2;
        this.rlFocus1 = rlFocus1;
        this.rlFocus10 = rlFocus10;
        this.rlFocus2 = rlFocus2;
        this.rlFocus3 = rlFocus3;
        this.rlFocus4 = rlFocus4;
        this.rlFocus5 = rlFocus5;
        this.rlFocus6 = rlFocus6;
        this.rlFocus7 = rlFocus7;
        this.rlFocus8 = rlFocus8;
        this.rlFocus9 = rlFocus9;
    }

    /**
     * Left to the subclass, which decides how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable HomeTVViewModel viewModel);

    @Nullable
    public HomeTVViewModel getViewModel() {
        // Returns whatever was last stored, null included.
        return mViewModel;
    }

    @NonNull
    public static FragmentHome4060Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so the deprecated overload is not needed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHome4060Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is inflated under `root` only when `attachToRoot` is true; otherwise `root`
        // at most supplies layout parameters.
        return ViewDataBinding.<FragmentHome4060Binding>inflateInternal(inflater, R.layout.fragment_home_4060, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHome4060Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches `getRoot()`.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHome4060Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null root and no attach, so parent-dependent layout parameters are not applied.
        return ViewDataBinding.<FragmentHome4060Binding>inflateInternal(inflater, R.layout.fragment_home_4060, null, false, component);
    }

    @NonNull
    public static FragmentHome4060Binding bind(@NonNull View view) {
        // For an existing hierarchy, which must have been inflated from `fragment_home_4060`.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHome4060Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the layout id resolving to this binding type.
        return (FragmentHome4060Binding)bind(component, view, R.layout.fragment_home_4060);
    }
}
