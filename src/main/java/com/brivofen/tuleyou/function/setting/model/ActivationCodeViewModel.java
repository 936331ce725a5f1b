/*
 * Backs the activation-code screen: it pages through the user's activation records into
 * ActiCodeAdapter and redeems codes. activationFront requests the page held in page, then either
 * replaces the rows (page "1") or appends to them, and advances page after every status-200
 * response; resetPage must be called before a pull-to-refresh so the next request starts over and
 * replaces rows. exchangeCode sends a code and raises exchangeCodeSuccessEvent on success. The
 * view must assign adapter before any data arrives.
 */
package com.brivofen.tuleyou.function.setting.model;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.APageBase;
import com.brivofen.tuleyou.data.bean.ActivationFrontBean;
import com.brivofen.tuleyou.data.bean.AppConfigInfo;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.function.setting.adapter.ActiCodeAdapter;
import com.brivofen.tuleyou.utils.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class ActivationCodeViewModel extends AppViewMode<AppRepository> {

    /**
     * Assigned by the view; the response callbacks use it without a null check.
     */
    public ActiCodeAdapter adapter;
    public SingleLiveEvent<Void> emptyEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> immediatelyEvent = new SingleLiveEvent<>();
    /**
     * Next page number to request, kept as text and passed as-is to the request; "1" marks a
     * refresh.
     */
    public String page = "1";
    /**
     * Page size sent with each request, fixed at 10.
     */
    public String size = "10";
    /**
     * 返回
     */
    public BindingCommand backOnClickCommand = new BindingCommand(() -> finish());

    //领取
    public BindingCommand immediatelyClickCommand = new BindingCommand(() -> {
        // The view model does no work here beyond signalling; the observer handles the tap.
        immediatelyEvent.call();
    });


    public ActivationCodeViewModel(Context context, AppRepository model) {
        super(context, model);
    }

    //兑换激活码
    public void exchangeCode(String winCode) {
        api.exchangeCode(
                winCode,
                progressConsumer,
                (Consumer<AppConfigInfo>) data -> {
                    // Only status 200 counts as success; any other status shows the server's
                    // message and fires no event.
                    if (data.getStatus() == 200) {
                        ToastUtils.showShort("兑换成功");
                        exchangeCodeSuccessEvent.call();
                    } else {
                        ToastUtils.showShort(data.getMessage());
                    }
                },
                throwable -> {
                    LogUtil.e("ActivationCodeViewModel", "throwable:" + throwable.getMessage());
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");
                },
                actionConsumer);
    }

    //把page重置
    public void resetPage() {
        page = "1";
    }

    //查询前台租户活动码记录
    public void activationFront(RefreshLayout refreshLayout) {
        api.activationFront(
                page,
                size,
                noprogressConsumer,
                (Consumer<UserOrderInfo>) data -> {
                    if (data.getStatus() == 200) {
                        // The payload is expected to be an APageBase; any other type makes this
                        // cast throw.
                        List<ActivationFrontBean> items = ((APageBase) data.getData()).getList();
                        // Without a refreshLayout the page simply replaces the adapter's rows and
                        // no animation needs ending.
                        if (refreshLayout != null) {
                            if (items != null) {
                                //刷新或更新列表
                                refreshOrLoad(refreshLayout, items);
                            } else {
                                // A null list must still end the running animation: a refresh on
                                // page "1", otherwise load-more is closed as having no more data.
                                if ("1".equals(page)) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                emptyEvent.call();
                            }
                        } else {
                            if (items != null) {
                                adapter.setData(items);
                            } else {
                                emptyEvent.call();
                            }
                        }
                        // page advances after every status-200 response, empty or not: after the
                        // first load "1" becomes "2", so the next call appends. refreshOrLoad
                        // above has already used the old value.
                        page = String.valueOf(Integer.valueOf(page) + 1);
                        LogUtil.e("ActivationCodeViewModel", "page" + page);
                    } else {
                        ToastUtils.showShort(data.getMessage());
                        // Ends both refresh and load-more, since it is not known here which one
                        // started the request.
                        errorRefreshOrLoad(refreshLayout);
                    }
                },
                throwable -> {
                    LogUtil.e("ActivationCodeViewModel", "throwable:" + throwable.getMessage());
                    dismissDialog();

                    errorRefreshOrLoad(refreshLayout);
                    ToastUtils.showLong("网络连接异常");
                },
                actionConsumer);
    }

    public void refreshOrLoad(RefreshLayout refreshLayout, List<ActivationFrontBean> items) {
        // Decides from the page just requested, because page is advanced only after this returns.
        if ("1".equals(page)) {
            refrsh(refreshLayout, items);
        } else {
            loadMore(refreshLayout, items);
        }
    }


    public void refrsh(RefreshLayout refreshLayout, List<ActivationFrontBean> items) {
        adapter.setData(items);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // An empty first page shows the empty state and blocks load-more; a non-empty one
        // re-enables load-more after an earlier no-more-data mark.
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

    public void loadMore(RefreshLayout refreshLayout, List<ActivationFrontBean> items) {
        // An empty later page leaves the rows untouched and marks the end of the data.
        if (items.isEmpty()) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            adapter.addAll(items);
        }
    }

    /**
     * Safe to call with either animation idle, so both are ended together.
     */
    public void errorRefreshOrLoad(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 用兑换中心兑换成功
     */
    public SingleLiveEvent<Void> exchangeCodeSuccessEvent = new SingleLiveEvent<>();
}
