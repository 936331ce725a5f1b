/*
 * Fragment whose only behaviour is to react to the view model's open computer event by setting the
 * current computer type helper to 2; it loads no data on start.
 */
package com.brivofen.tuleyou.function.maintable.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseFragment;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.databinding.FragmentHomeA5000Binding;
import com.brivofen.tuleyou.function.maintable.CurrentComputerTypeHelper;
import com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel;

//需要继承自fragment类
public class HomeFragment_A5000 extends AppBaseFragment<FragmentHomeA5000Binding, HomeTVViewModel> {
    private final String TAG = HomeFragment_A5000.class.getSimpleName();
    private final CurrentComputerTypeHelper currentComputerTypeHelper;

    /**
     * The helper is kept for the open event observer and may be null.
     */
    public HomeFragment_A5000(CurrentComputerTypeHelper currentComputerTypeHelper) {
        this.currentComputerTypeHelper = currentComputerTypeHelper;
    }

    /**
     * Used by the system when it recreates this fragment; no helper is available then.
     */
    public HomeFragment_A5000() {
        this(null);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                               @Nullable Bundle savedInstanceState) {
        //初始化View的布局，同Activity的setContentView
        return R.layout.fragment_home_a5000;
    }

    @Override
    public int initVariableId() {
        //初始化ViewModel的id
        return 1;
    }

    @Override
    public HomeTVViewModel initViewModel() {
        //初始化ViewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getContext())).get(HomeTVViewModel.class);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        // The helper update is skipped when no helper was supplied, so the event is then ignored.
        viewModel.openComputerEvent.observe(this, unused -> {
            if (currentComputerTypeHelper != null) {
                currentComputerTypeHelper.setVariable(2);
            }
        });
    }
}
