/*
 * Concrete binding for fragment_home_a5000 with no id'd views and no observed fields. The
 * constructor maps the root, records itself on it and marks everything dirty. executeBindings, run
 * after requestRebind, just clears that state.
 */
package com.brivofen.tuleyou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * fragment_home_a5000: only the root (slot 0); no expression reads the view model.
 */
public class FragmentHomeA5000BindingImpl extends FragmentHomeA5000Binding {
    /**
     * All ones at first, then replaced with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeA5000BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Null includes and a null id map leave a one-slot array holding only the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentHomeA5000BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has an observed value to answer for.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Makes hasPendingBindings return true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is accepted. Every other id returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setViewModel((com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel ViewModel) {
        // Setting the view model schedules no rebind, because nothing reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written. Resetting the flag is all a rebind does here.
            mDirtyFlags = 0;
        }
    }
}
