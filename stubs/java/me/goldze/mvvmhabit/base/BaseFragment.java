// Stand-in for MVVMHabit (me.goldze.mvvmhabit) BaseFragment: data-binding fragment with a view model.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProviders;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        if (viewModel == null) viewModel = createViewModel(getClass());
        binding.setVariable(initVariableId(), viewModel);
        if (viewModel instanceof LifecycleObserver) getLifecycle().addObserver((LifecycleObserver) viewModel);
        viewModel.showDialogEvent.observe(getViewLifecycleOwner(), title -> showDialog((String) title));
        viewModel.dismissDialogEvent.observe(getViewLifecycleOwner(), v -> dismissDialog());
        viewModel.startActivityEvent.observe(getViewLifecycleOwner(), clz -> startActivity(new Intent(getContext(), (Class<?>) clz)));
        viewModel.finishEvent.observe(getViewLifecycleOwner(), v -> requireActivity().finish());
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

    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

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
     * This is empty, so showDialogEvent shows nothing, while the library's BaseFragment opens a
     * progress dialog with this title.
     */
    public void showDialog(String title) {
    }

    public void dismissDialog() {
    }
}
