/*
 * Loads the user's purchased devices in one unpaged request and shows them in
 * DeviceInforListdapter. With a refreshLayout the result goes through refrsh, which replaces the
 * rows and ends the refresh animation; without one, the rows are set directly or emptyEvent fires.
 * adpter must be assigned by the view before a response arrives.
 */
package com.brivofen.tuleyou.function.setting.model;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.UserInfoBean;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.function.setting.adapter.DeviceInforListdapter;
import com.brivofen.tuleyou.utils.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 设备信息处理
 * **/
public class DeviceInforViewModel extends AppViewMode<AppRepository> {

    public DeviceInforListdapter adpter;
    public SingleLiveEvent<Void> emptyEvent = new SingleLiveEvent<>();


    /**
     * 返回
     */
    public BindingCommand backOnClickCommand = new BindingCommand(() -> finish());

    public DeviceInforViewModel(Context context, AppRepository model) {
        super(context, model);
    }

    /*
    获取用户设备信息
    * */
    public void deviceInfo(RefreshLayout refreshLayout) {
        api.deviceInfo(
                noprogressConsumer,
                (Consumer<UserOrderInfo>) data -> {
                    if (data.getStatus() == 200) {
                        LogUtil.e("DeviceInforViewModel","获取用户购买设备记录成功");
                        if (refreshLayout != null) {
                            // The payload is passed on as a raw list of UserInfoBean; the
                            // unchecked cast is not verified until the adapter reads the items.
                            refreshOrLoad(refreshLayout, (List) data.getData());
                        }else {
                            // On a load without refreshLayout an empty result only fires
                            // emptyEvent and leaves the adapter's current rows untouched.
                            if (((List) data.getData()).isEmpty()) {
                                emptyEvent.call();
                            } else {
                                adpter.setData((List) data.getData());
                            }
                        }
                    }else {
                        ToastUtils.showShort(data.getMessage());
                        // A non-200 status ends the refresh animation and shows the empty state,
                        // keeping the rows as they were.
                        if (refreshLayout != null) refreshLayout.finishRefresh();
                        emptyEvent.call();
                    }
                },
                throwable -> {
                    LogUtil.e("DeviceInforViewModel","throwable:"+throwable.getMessage());
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");
                    // A network failure ends the animation but does not fire emptyEvent.
                    if (refreshLayout != null) refreshLayout.finishRefresh();
                },
                actionConsumer);
    }


    public void refreshOrLoad(RefreshLayout refreshLayout, List<UserInfoBean> items) {
        // There is no paging here, so every result replaces the list.
        refrsh(refreshLayout, items);
    }


    public void refrsh(RefreshLayout refreshLayout, List<UserInfoBean> items) {
        adpter.setData(items);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // An empty result shows the empty state and blocks load-more; otherwise any earlier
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
}
