/*
 * Exposes the ImageView, LinearLayout and TextView of the list_item_home_game layout as typed
 * final fields. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal. The bind methods wrap a view the caller already has. The
 * overloads without a component fill in DataBindingUtil's default component and then delegate to
 * the deprecated overloads that take one. The field values come from the subclass constructor.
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

public abstract class ListItemHomeGameBinding extends ViewDataBinding {

    /**
     * Non-null because the subclass always passes the view found by this id in the layout.
     */
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView textView;

    /**
     * Stores the three views once; they are final, so a binding stays tied to the views it was
     * built with.
     */
    protected ListItemHomeGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, LinearLayout ll, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.ll = ll;
        this.textView = textView;
    }

    /**
     * attachToRoot true adds the inflated root to root. False uses root only for layout params.
     */
    @NonNull
    public static ListItemHomeGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemHomeGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ListItemHomeGameBinding>inflateInternal(inflater, R.layout.list_item_home_game, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the inflated view is not attached and receives no parent layout
     * params.
     */
    @NonNull
    public static ListItemHomeGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemHomeGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ListItemHomeGameBinding>inflateInternal(inflater, R.layout.list_item_home_game, null, false, component);
    }

    /**
     * Binds an existing view tree, for example one inflated elsewhere, instead of creating new
     * views; the view must be from list_item_home_game.
     */
    public static ListItemHomeGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemHomeGameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemHomeGameBinding)bind(component, view, R.layout.list_item_home_game);
    }
}
