/*
 * Fetches paged usage records for a date and user name into UsageRecordAdapter, keeping usageList
 * as a copy of the rows shown. current is the page number sent with each request and grows by one
 * after each non-empty page; mPage stays 1, so refreshOrLoad replaces the rows while current
 * equals 1 and appends otherwise. The overload without a refreshLayout always replaces the rows.
 * Start and end time taps only post 1 or 2 on timeSelEvent for the view to handle, and adapter
 * must be assigned before a response arrives.
 */
package com.brivofen.tuleyou.function.setting.model;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.RPageBase;
import com.brivofen.tuleyou.data.bean.UsageBean;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.function.setting.adapter.UsageRecordAdapter;
import com.brivofen.tuleyou.utils.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 使用记录
 * **/
public class UsageRecordViewModel extends AppViewMode<AppRepository> {

    /**
     * Assigned by the view; the response callbacks use it without a null check.
     */
    public UsageRecordAdapter adapter;
    /**
     * Page number that counts as a refresh; nothing in this class changes it.
     */
    public int mPage=1;
    /**
     * Up to 50 records are asked for per request.
     */
    public int size = 50;
    /**
     * Next page to request; starts at 1 and is only ever increased in this class.
     */
    public int current = 1;
    /**
     * Mirrors the adapter's rows: cleared on replace, extended on append.
     */
    public List<UsageBean> usageList = new ArrayList<>();
    /**
     * 1 asks the view for the start time, 2 for the end time.
     */
    public SingleLiveEvent<Integer> timeSelEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> emptyEvent = new SingleLiveEvent<>();
    public BindingCommand backOnClickCommand = new BindingCommand(() -> {
        finish();
    });
    //选择开始时间
    public BindingCommand startTimeSelOnClickCommand = new BindingCommand(() -> {
        timeSelEvent.setValue(1);
    });
    //选择结束时间
    public BindingCommand endTimeSelOnClickCommand= new BindingCommand(() -> {
        timeSelEvent.setValue(2);
    });

    public UsageRecordViewModel(Context context, AppRepository model) {
        super(context, model);
    }

    /**
     * This overload always replaces the list, whatever current is. Only a non-empty page advances
     * current; an empty page clears the list and shows the empty state, a null page leaves the
     * list unchanged and shows the empty state.
     */
    public void usageRecord(String date, String username){
        api.usageRecord(date,
                current,
                size,
                username,
                noprogressConsumer,
                (Consumer<UserOrderInfo>) data -> {
                    if (data.getStatus() == 200) {
                        LogUtil.e("MainViewModel","用户使用时长获取成功");
                        // The payload is expected to be an RPageBase; any other type makes this
                        // cast throw.
                        List<UsageBean> items = ((RPageBase) data.getData()).getList();
                        if (items != null) {
                            if (!items.isEmpty()) {
                                // usageList is refilled from the same page so it keeps matching
                                // what the adapter shows.
                                usageList.clear();
                                usageList.addAll(items);
                                adapter.setNewData(items);
                                adapter.notifyDataSetChanged();
                                current+=1;
                            }else {
                                usageList.clear();
                                adapter.setNewData(items);
                                emptyEvent.call();
                            }
                        }else {
                            emptyEvent.call();
                        }
                    }else {
                        ToastUtils.showShort(data.getMessage());
                        emptyEvent.call();
                    }
                },
                throwable -> {
                    LogUtil.e("UsageRecordViewModel","throwable:"+throwable.getMessage()+"-----userInfo");
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");
                },
                actionConsumer);
    }

    //使用记录列表
    public void usageRecord(String date, String username,RefreshLayout refreshLayout) {
        api.usageRecord(date,
                current,
                size,
                username,
                noprogressConsumer,
                (Consumer<UserOrderInfo>) data -> {
                    if (data.getStatus() == 200) {
                        LogUtil.e("MainViewModel","用户使用时长获取成功");
                        List<UsageBean> items = ((RPageBase) data.getData()).getList();
                        LogUtil.e("MainViewModel","时长列表数据："+items);
                        if (items != null) {
                            // Runs before current is advanced, so refreshOrLoad compares the page
                            // just requested: with current 1 it replaces the rows, current then
                            // becomes 2, and the next call with current 2 appends.
                            refreshOrLoad(refreshLayout,items);
                            if (!items.isEmpty()){
                                current+=1;
                            }else {
                                // An empty page leaves current unchanged, so a repeat call asks
                                // for the same page again.
                                emptyEvent.call();
                            }

                        }else {
                            // A null list ends both animations and shows the empty state, keeping
                            // the rows.
                            emptyEvent.call();
                            errorRefreshOrLoad(refreshLayout);
                        }
                    }else {
                        emptyEvent.call();
                        errorRefreshOrLoad(refreshLayout);
                        ToastUtils.showShort(data.getMessage());
                    }
                },
                throwable -> {
                    LogUtil.e("UsageRecordViewModel","throwable:"+throwable.getMessage()+"-----userInfo");
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");

                    // A network failure ends the animations but leaves the rows and does not fire
                    // emptyEvent.
                    errorRefreshOrLoad(refreshLayout);
                },
                actionConsumer);
    }


    public void errorRefreshOrLoad(RefreshLayout refreshLayout) {
        // Ends both the refresh and the load-more animation, since either may have started the
        // request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }



    public void refreshOrLoad(RefreshLayout refreshLayout, List<UsageBean> items) {
        if (mPage == current) {
            refrsh(refreshLayout, items);
        } else {
            loadMore(refreshLayout, items);
        }
    }

    public void refrsh(RefreshLayout refreshLayout, List<UsageBean> items) {
        // usageList is cleared before refilling so it holds only this page.
        usageList.clear();
        adapter.setNewData(items);
        usageList.addAll(items);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // An empty result shows the empty state and blocks load-more; otherwise an earlier
        // no-more-data mark is cleared.
        if (items.isEmpty()) {
            emptyEvent.call();
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.resetNoMoreData();
            }
        }
    }

    public void loadMore(RefreshLayout refreshLayout, List<UsageBean> items) {
        // An empty later page marks the end of the data and changes neither the adapter nor
        // usageList.
        if (items.isEmpty()) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            // addData appends after the current rows and usageList grows by the same items, e.g.
            // 50 rows plus a page of 20 gives 70 in both.
            adapter.addData(items);
            usageList.addAll(items);
        }
    }
}
