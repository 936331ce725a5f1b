/*
 * Lets the user edit a nickname received from the launching intent, and returns the new name to
 * the caller once the view model reports a successful update. initData prefills the input and
 * keeps the user id. The view model's clear and confirm events drive the input, and the confirm
 * handler validates before calling updateInfo. On success the new name goes back with result code
 * 1002 and the activity finishes.
 */
package com.brivofen.tuleyou.function.user.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.databinding.ActivityUpdateNameBinding;
import com.brivofen.tuleyou.function.user.model.UpdateNameViewModel;
import com.brivofen.tuleyou.utils.MyToas;

//修改用户昵称
public class UpdateNameActivity extends AppBaseActivity<ActivityUpdateNameBinding, UpdateNameViewModel> {
    /**
     * User id from the "userId" extra, passed unchanged to updateInfo.
     */
    private String id;

    @Override
    public UpdateNameViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get(UpdateNameViewModel.class);
    }

    @Override
    public void initData() {
        binding.etInputName.requestFocus();
        Intent intent = getIntent();
        String userName = intent.getStringExtra("userName");
        id = intent.getStringExtra("userId");
        binding.etInputName.setText(userName);
    }

    @Override
    public void initViewObservable() {
        viewModel.cleanNameEvent.observe(this, aVoid -> {
            binding.etInputName.setText("");
        });

        viewModel.determineEvent.observe(this, aVoid -> {
            // The text is not trimmed, so spaces count and "   " passes; length counts UTF-16
            // units, so "abcdefg" (7) is rejected while six characters pass.
            if (binding.etInputName.getText().toString().isEmpty()) {
                MyToas.showShort("请输入修改后的昵称");
                return;
            } else if (binding.etInputName.getText().toString().length() > 6) {
                MyToas.showShort("昵称最多输入六位哦");
                return;
            }

            viewModel.updateInfo(binding.etInputName.getText().toString(), id);
        });

        //修改后的用户名通过intent返回上一个界面
        viewModel.updateNameSuccessEvent.observe(this, userName -> {
            Intent intent = new Intent();
            intent.putExtra("newName", userName);
            // 1002 is the result code PersonInfoActivity checks together with request code 1001.
            setResult(1002, intent);
            finish();
        });

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_update_name;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
