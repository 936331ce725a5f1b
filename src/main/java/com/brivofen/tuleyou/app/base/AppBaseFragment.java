/*
 * Base fragment whose dialog hooks are empty, so when a view model asks for a loading dialog
 * inside a fragment, nothing is shown or hidden. Its lifecycle overrides only pass through to
 * BaseFragment and add no behaviour.
 */
package com.brivofen.tuleyou.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseFragment;

public abstract class AppBaseFragment<V extends ViewDataBinding, VM extends AppViewMode> extends BaseFragment<V, VM> {
    /**
     * Left empty on purpose; any loading indicator has to come from the hosting activity or the
     * fragment's own views.
     */
    @Override
    public void showDialog(String title) {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
