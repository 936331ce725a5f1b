/*
 * Application-scoped view model base whose constructors take the application context from any
 * context passed in. The RxJava hooks are meant to be plugged into a request chain: one shows the
 * loading dialog on subscribe, one does nothing, and one hides the dialog when the chain ends.
 */
package com.brivofen.tuleyou.app.base;

import android.app.Application;
import android.content.Context;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class AppViewMode<M extends BaseModel> extends BaseViewModel<M> {
    public AppViewMode appViewMode;
    public Api api;

    public AppViewMode(Context context, M model) {
        super((Application) context.getApplicationContext(), model);
        appViewMode = this;
        // The Api helper is bound to both the model and this view model, so it is built only when
        // a model is given.
        api = Api.getInstance(model, this);
    }

    /**
     * This constructor sets neither api nor appViewMode, so both stay null.
     */
    public AppViewMode(Context context) {
        super((Application) context.getApplicationContext(), null);
    }

    //处理Loading加载过程的Consumer扩展
    public Consumer<Disposable> progressConsumer = disposable -> showDialog("正在请求...");
    //不需要处理Loading加载过程的Consumer
    public Consumer<Disposable> noprogressConsumer = disposable -> {};
    //隐藏Loading
    public Action actionConsumer = () -> dismissDialog();

}
