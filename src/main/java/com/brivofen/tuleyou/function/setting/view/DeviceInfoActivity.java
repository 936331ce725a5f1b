/*
 * Shows a device list with pull-to-refresh. initData configures the refresh layout, starts the
 * first request and installs the list adapter on the view model. A pull gesture repeats the same
 * request, passing the layout in place of null. Item clicks only log whether the device has a
 * purchased package. The load-more callback is empty and is not registered as a listener here.
 */
package com.brivofen.tuleyou.function.setting.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.databinding.ActivityDeviceInforBinding;
import com.brivofen.tuleyou.function.setting.adapter.DeviceInforListdapter;
import com.brivofen.tuleyou.function.setting.model.DeviceInforViewModel;
import com.brivofen.tuleyou.utils.LogUtil;

public class DeviceInfoActivity extends AppBaseActivity<ActivityDeviceInforBinding, DeviceInforViewModel> implements OnRefreshListener , OnLoadMoreListener {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_device_infor;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public DeviceInforViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get(DeviceInforViewModel.class);
    }

    @Override
    public void initData() {
        // Only the refresh listener is attached, so onLoadMore is not called through this setup.
        binding.sfRefresh.setRefreshHeader(new ClassicsHeader(this))
                .setRefreshFooter(new ClassicsFooter(this))
                .setOnRefreshListener(this);
        // The first load passes null because no refresh gesture is in progress. onRefresh passes
        // the live layout instead.
        viewModel.deviceInfo(null);
        viewModel.adpter=new DeviceInforListdapter(this);
        binding.recyclerView.setAdapter(viewModel.adpter);
        // The click handler branches on bean.isPurchase() but only writes a log line in each case.
        viewModel.adpter.setOnItemOclickListeren(bean -> {
            if(bean.isPurchase()){
                LogUtil.e("DeviceInforActivity","已经购买套餐，进入开机页面");
            }else{
                LogUtil.e("DeviceInforActivity","没有购买套餐，进入购买界面");
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // This is the same request as the first load, with the pulling layout handed over in place
        // of null.
        viewModel.deviceInfo(refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

}
