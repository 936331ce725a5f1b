/*
 * Declares the typed handle for fragment_home_free, exposing its ProgressBar and RecyclerView as
 * final fields and keeping a HomeTVViewModel variable. Callers obtain instances through the static
 * inflate and bind factories, which pass R.layout.fragment_home_free to the library. The generated
 * subclass passes the two views up through the protected constructor.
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
 * Binding for R.layout.fragment_home_free: the loading spinner and the game grid of one TV
 * category page, plus a HomeTVViewModel variable.
 */
public abstract class FragmentHomeFreeBinding extends ViewDataBinding {
    /**
     * Non-null once constructed. The subclass passes the view found under R.id.progress.
     */
    @NonNull
    public final ProgressBar progress;

    /**
     * Filled from the view with R.id.recyclerView. This binding sets no adapter or layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * getViewModel returns this, and it stays null until setViewModel stores a value.
     */
    @Bindable
    protected HomeTVViewModel mViewModel;

    /**
     * The views arrive progress first. FragmentHomeFreeBindingImpl maps progress to slot 2 and
     * recyclerView to slot 1, so it reorders them to fit.
     */
    protected FragmentHomeFreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
    public static FragmentHomeFreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeFreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_home_free and returns the binding created for
        // it. With attachToRoot false, root only supplies layout params.
        return ViewDataBinding.<FragmentHomeFreeBinding>inflateInternal(inflater, R.layout.fragment_home_free, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeFreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeFreeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated without a parent, so the root has no parent layout params until it is added
        // somewhere.
        return ViewDataBinding.<FragmentHomeFreeBinding>inflateInternal(inflater, R.layout.fragment_home_free, null, false, component);
    }

    @NonNull
    public static FragmentHomeFreeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeFreeBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout. The cast narrows the library's generic
        // result.
        return (FragmentHomeFreeBinding)bind(component, view, R.layout.fragment_home_free);
    }
}
