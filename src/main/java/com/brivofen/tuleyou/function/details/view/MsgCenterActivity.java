/*
 * Shows the message list with pull-to-refresh and load-more, leaving all loading to
 * MsgCenterViewModel. initData requests the first page with no RefreshLayout, so its result
 * replaces the list directly. Later gestures pass the layout, and the view model picks refresh or
 * append from its current counter. Tapping a message requests its details, and the observer in
 * initViewObservable shows them in a dialog.
 */
package com.brivofen.tuleyou.function.details.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.databinding.ActivityMsgCenterBinding;
import com.brivofen.tuleyou.function.details.adapter.MsgCenterAdapter;
import com.brivofen.tuleyou.function.details.model.MsgCenterViewModel;
import com.brivofen.tuleyou.function.maintable.dialog.MsgDetailsDialog;
import com.brivofen.tuleyou.utils.LogUtil;

public class MsgCenterActivity extends AppBaseActivity<ActivityMsgCenterBinding, MsgCenterViewModel> implements OnRefreshListener, OnLoadMoreListener {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_msg_center;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public MsgCenterViewModel initViewModel() {
        MsgCenterViewModel viewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get(MsgCenterViewModel.class);
        return viewModel;
    }

    @Override
    public void initData() {
        //刷新
        viewModel.information(viewModel.current,viewModel.size,null);

        //设置适配器
        viewModel.adapter = new MsgCenterAdapter(this);
        // The view model's response handlers write straight into viewModel.adapter, so this same
        // instance has to be the one bound to the RecyclerView.
        binding.recyclerView.setAdapter(viewModel.adapter);

        //为SmartRefreshLayout设置样式
        binding.sfRefresh.setRefreshHeader(new ClassicsHeader(MsgCenterActivity.this)).setRefreshFooter(new ClassicsFooter(MsgCenterActivity.this));

        //监听SmartRefreshLayout的状态
        binding.sfRefresh.setOnRefreshListener(this);

        //加载更多
        binding.sfRefresh.setOnLoadMoreListener(this);

        //查看详情
        viewModel.adapter.getMessageDetails(s -> viewModel.detail(s));
    }


    //刷新
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting current to mPage sends the response down the refresh path, so the list is
        // replaced instead of appended to.
        viewModel.current=viewModel.mPage;
        viewModel.information(viewModel.current,viewModel.size,refreshLayout);
    }

    //加载
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // current is left as is here, because the view model already advanced it after the last
        // successful page.
        viewModel.information(viewModel.current,viewModel.size,refreshLayout);
    }

    @Override
    public void initViewObservable() {
        //查看详情
        viewModel.getDetailsEvent.observe(this, data -> {
            LogUtil.e("查看详情成功","打开dialog");
            MsgDetailsDialog dialog=new MsgDetailsDialog(this);
            dialog.setTitle(data.getTitle());
            dialog.setMessage(data.getContent());
            dialog.show();
            // The yes button only closes the dialog.
            dialog.setYesOnclickListener(dialog::dismiss);
        });
    }
}
