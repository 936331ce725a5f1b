/*
 * Loads the message list page by page into MsgCenterAdapter, and fetches one message's details on
 * request. information() starts every list request. Its success handler uses refreshLayout and the
 * shared page counters to decide whether to replace the adapter's data or append to it, then
 * advances current. The view assigns adapter and observes emptyEvent and getDetailsEvent.
 */
package com.brivofen.tuleyou.function.details.model;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.DetailsBean;
import com.brivofen.tuleyou.data.bean.SPageBase;
import com.brivofen.tuleyou.data.bean.StyemTipBean;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.function.details.adapter.MsgCenterAdapter;
import com.brivofen.tuleyou.utils.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MsgCenterViewModel extends AppViewMode<AppRepository> {
    //首页页码
    public int mPage = 1;
    /**
     * Page size sent with every list request; the activity passes it back into information().
     */
    public int size=10;
    /**
     * Next page to request, starting at 1. It goes up by one after each successful response and is
     * reset to mPage by a pull-to-refresh; while it equals mPage, a response counts as a refresh
     * rather than a load-more.
     */
    public int current=1;

    //适配器对象
    public MsgCenterAdapter adapter;
    //列表为空
    public SingleLiveEvent<Void> emptyEvent=new SingleLiveEvent<>();
    //查看详情
    public SingleLiveEvent<DetailsBean> getDetailsEvent=new SingleLiveEvent<>();

    public BindingCommand backOnClickCommand=new BindingCommand(()->{
        finish();
    });


    public MsgCenterViewModel(Context application, AppRepository repository) {
        super(application, repository);
    }

    //获取信息
    public void information(int page,int size,RefreshLayout refreshLayout){
        // On status 200 with a RefreshLayout, the page goes through refreshOrLoad. With null (the
        // first load), the list replaces the adapter data, or emptyEvent fires if it is empty.
        // current++ runs after that dispatch, so refreshOrLoad still sees the page that was
        // requested: page 1 comes back while current is 1, is treated as a refresh, and then
        // current becomes 2.
        api.information(page, size, noprogressConsumer, (Consumer<UserOrderInfo>) userOrderInfo -> {
                    if (userOrderInfo.getStatus()==200){
                        if (refreshLayout!=null){
                            refreshOrLoad(refreshLayout,((SPageBase) userOrderInfo.getData()).getList());
                        }else {
                            if (((SPageBase) userOrderInfo.getData()).getList().isEmpty()){
                                emptyEvent.call();
                            }else {
                                adapter.setData(((SPageBase) userOrderInfo.getData()).getList());
                            }
                        }
                        current++;
                    }else {
                        ToastUtils.showShort(userOrderInfo.getMessage());
                        // A failed status or a network error leaves current unchanged, so the next
                        // refresh or load-more asks for the same page; the false arguments end
                        // whichever spinner is showing as failed.
                        if (refreshLayout!=null){
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadMore(false);
                        }
                    }
                }, throwable -> {
                    LogUtil.e("MsgCenterViewModel", "throwable:" + throwable.getMessage());
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");
                    if (refreshLayout!=null){
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                },
                actionConsumer);
    }

    //查看详情
    public void detail(String id){
        api.detail(id, noprogressConsumer, (Consumer<UserOrderInfo>) userOrderInfo -> {
            if (userOrderInfo.getStatus()==200){
                // Only status 200 posts the details, and the activity's observer opens the dialog
                // from them.
                getDetailsEvent.setValue((DetailsBean) userOrderInfo.getData());
            }else {
                ToastUtils.showShort(userOrderInfo.getMessage());
            }
        }, throwable -> {
            LogUtil.e("MsgCenterViewModel", "throwable:" + throwable.getMessage());
            dismissDialog();
            ToastUtils.showLong("网络连接异常");
        }, actionConsumer);
    }

    //刷新或者加载
    public void refreshOrLoad(RefreshLayout refreshLayout,List<StyemTipBean> list){
        // mPage is the first page, so a match means page 1 was requested and the data is replaced;
        // any later page is appended.
        if (mPage==current){
            refrsh(refreshLayout,list);
        }else {
            loadMore(refreshLayout,list);
        }
    }

    //刷新
    public void refrsh(RefreshLayout refreshLayout,List<StyemTipBean> list){
        adapter.setData(list);
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
        }
        // An empty first page marks the footer as having no more data. A non-empty one clears that
        // mark, so load-more works again after an earlier end.
        if (list.isEmpty()) {
            emptyEvent.call();
            if (refreshLayout!=null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else {
            if (refreshLayout!=null) {
                refreshLayout.resetNoMoreData();
            }
        }
    }

    //加载更多
    public void loadMore(RefreshLayout refreshLayout,List<StyemTipBean> list){
        // An empty page ends paging and leaves the adapter untouched, while information() still
        // moves current on afterwards.
        if (list.isEmpty()) {
            if (refreshLayout!=null){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else {
            if (refreshLayout!=null) {
                refreshLayout.finishLoadMore();
            }
            adapter.addAll(list);
        }
    }
}
