/*
 * Screen for redeeming an activation code, listing the codes in a RecyclerView. initData puts the
 * list adapter on the view model, resets its paging and loads the first page. The observers act on
 * view-model events: a redeem request reads the input field, a successful exchange reloads the
 * list from the first page, and an empty result hides the list in favour of a no-data layout.
 */
package com.brivofen.tuleyou.function.setting.view;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.databinding.ActivityActiCodeBinding;
import com.brivofen.tuleyou.function.setting.adapter.ActiCodeAdapter;
import com.brivofen.tuleyou.function.setting.model.ActivationCodeViewModel;
import com.brivofen.tuleyou.utils.MyToas;

public class ActivationCodeActivity extends AppBaseActivity<ActivityActiCodeBinding, ActivationCodeViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_acti_code;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public ActivationCodeViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get(ActivationCodeViewModel.class);
    }

    @Override
    public void initData() {
        // The adapter is kept on the view model, not in the activity, so the view model can fill
        // it when a page arrives.
        viewModel.adapter = new ActiCodeAdapter(this);
        binding.recyclerView.setAdapter(viewModel.adapter);
        // Paging is reset before the request so the load starts from the first page. The success
        // observer below uses the same pair of calls.
        viewModel.resetPage();
        viewModel.activationFront(null);
        // The activity itself is the focus listener for the back button, input field and activate
        // button.
        binding.ivBackActivateCode.setOnFocusChangeListener(this);
        binding.etInputCode.setOnFocusChangeListener(this);
        binding.tvActivate.setOnFocusChangeListener(this);
    }

    @Override
    public void initViewObservable() {
        viewModel.immediatelyEvent.observe(this, unused -> {
            String s = binding.etInputCode.getText().toString();
            // An empty input shows a "please enter activation code" toast and sends no request.
            if (s.isEmpty()) {
                MyToas.showShort("请输入激活码");
                return;
            }
            viewModel.exchangeCode(s);
        });
        viewModel.emptyEvent.observe(this, unused -> {
            // Nothing in this class makes the list visible again once this event has hidden it.
            binding.recyclerView.setVisibility(View.GONE);
            binding.rlNullData.setVisibility(View.VISIBLE);
        });
        viewModel.exchangeCodeSuccessEvent.observe(this, unused -> {
            viewModel.resetPage();
            viewModel.activationFront(null);
        });
    }
}
