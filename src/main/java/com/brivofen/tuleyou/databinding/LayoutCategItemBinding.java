/*
 * Gives typed access to three views of the layout_categ_item layout: an ImageView, a LinearLayout
 * and a TextView, held as final fields. Callers get an instance from the static inflate or bind
 * methods. Each of these goes through ViewDataBinding, using the default component from
 * DataBindingUtil when the caller gives none. The concrete subclass fills the fields from the
 * array of views it maps out of the tree.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;

public abstract class LayoutCategItemBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and never reassigned; the subclass passes the view found under
     * this id in the layout.
     */
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView textView;

    /**
     * _localFieldCount is the number of observable fields the binding tracks, passed straight to
     * ViewDataBinding.
     */
    protected LayoutCategItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, LinearLayout ll, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.ll = ll;
        this.textView = textView;
    }

    /**
     * When attachToRoot is true the new root view is added to root; when false, root only supplies
     * layout params, or none if it is null.
     */
    @NonNull
    public static LayoutCategItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCategItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutCategItemBinding>inflateInternal(inflater, R.layout.layout_categ_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view is neither attached nor given parent layout
     * params.
     */
    @NonNull
    public static LayoutCategItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutCategItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LayoutCategItemBinding>inflateInternal(inflater, R.layout.layout_categ_item, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating a new one; the view must come
     * from layout_categ_item.
     */
    public static LayoutCategItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutCategItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutCategItemBinding)bind(component, view, R.layout.layout_categ_item);
    }
}
