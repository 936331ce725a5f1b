/*
 * Activity base that accepts any BaseViewModel and keeps the shared current context set on create
 * and resume, as AppBaseActivity does. It does not register with ActivityCollector and has no
 * back-press or focus handling.
 */
package com.brivofen.tuleyou.app.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.utils.ContextUtils;
import com.brivofen.tuleyou.utils.LoadingDialog;
import com.brivofen.tuleyou.utils.LogUtil;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class AppBaseNotBarActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextUtils.saveCurrentContext(this);
        ContextUtils.context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContextUtils.context = this;
        ContextUtils.saveCurrentContext(this);
    }

    @Override
    public void showDialog(String title) {
        LogUtil.e("dialog", "showDialog");
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        // There is no isShowing check here, so each call calls show on the same dialog again.
        loadingDialog.show();
    }

    @Override
    public void dismissDialog() {
        LogUtil.e("dialog", "dismissDialog");
        // A dismiss before any show does nothing, because no dialog has been created yet.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

}
