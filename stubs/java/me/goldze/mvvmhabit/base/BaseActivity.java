// Stand-in for MVVMHabit (me.goldze.mvvmhabit) BaseActivity: data-binding activity with a view model.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) viewModel = createViewModel(getClass());
        binding.setVariable(initVariableId(), viewModel);
        if (viewModel instanceof LifecycleObserver) getLifecycle().addObserver((LifecycleObserver) viewModel);
        registerUIChange();
        initData();
        initViewObservable();
    }

    // no view model given: the second type argument of the direct superclass
    @SuppressWarnings("unchecked")
    private VM createViewModel(Class<?> clz) {
        Type type = clz.getGenericSuperclass();
        Type vm = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : null;
        Class<VM> vmClass = (Class<VM>) (vm instanceof Class ? vm : BaseViewModel.class);
        return ViewModelProviders.of(this).get(vmClass);
    }

    private void registerUIChange() {
        viewModel.showDialogEvent.observe(this, title -> showDialog((String) title));
        viewModel.dismissDialogEvent.observe(this, v -> dismissDialog());
        viewModel.startActivityEvent.observe(this, clz -> startActivity((Class<?>) clz));
        viewModel.finishEvent.observe(this, v -> finish());
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * This is empty, so showDialogEvent shows nothing, while the library's BaseActivity opens a
     * progress dialog with this title.
     */
    public void showDialog(String title) {
    }

    public void dismissDialog() {
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }
}
