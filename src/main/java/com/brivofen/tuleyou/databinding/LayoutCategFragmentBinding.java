/*
 * Declares the typed handle for layout_categ_fragment, with the same shape as
 * FragmentHomeFreeBinding: a ProgressBar, a RecyclerView and a HomeTVViewModel variable. The
 * static factories resolve the layout through the library with R.layout.layout_categ_fragment. The
 * generated LayoutCategFragmentBindingImpl passes the two views up through the protected
 * constructor and implements setViewModel.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel;

/**
 * Binding for R.layout.layout_categ_fragment: the loading spinner and the game grid of one page of
 * "更多游戏", plus a HomeTVViewModel variable.
 */
public abstract class LayoutCategFragmentBinding extends ViewDataBinding {
    /**
     * Comes from the view with R.id.progress. It is final and non-null after construction.
     */
    @NonNull
    public final ProgressBar progress;

    /**
     * Comes from the view with R.id.recyclerView. The binding itself attaches no adapter.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * getViewModel reads this back, and it is null until setViewModel runs.
     */
    @Bindable
    protected HomeTVViewModel mViewModel;

    /**
     * progress comes before recyclerView here, while the subclass maps them to slots 2 and 1.
     */
    protected LayoutCategFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progress, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable HomeTVViewModel viewModel);

    @Nullable
    public HomeTVViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutCategFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCategFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates and binds in one step. With attachToRoot false, the view is
        // kept out of root.
        return ViewDataBinding.<LayoutCategFragmentBinding>inflateInternal(inflater, R.layout.layout_categ_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutCategFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCategFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Detached inflation: no parent and no parent layout params.
        return ViewDataBinding.<LayoutCategFragmentBinding>inflateInternal(inflater, R.layout.layout_categ_fragment, null, false, component);
    }

    @NonNull
    public static LayoutCategFragmentBinding bind(@NonNull View view) {
        // Uses the default component for the bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCategFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from this layout and narrows the result's type.
        return (LayoutCategFragmentBinding)bind(component, view, R.layout.layout_categ_fragment);
    }
}
