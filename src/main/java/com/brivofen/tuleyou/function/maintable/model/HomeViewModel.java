/*
 * A view model behind the home screen that loads the user's orders into the shared adapter, turns
 * a machine on and off, and checks for a running one. It also handles queue counts, code exchange,
 * PIN pairing and the app version lookup. Each method sends one request through the inherited api
 * with a success handler and an error handler. Results reach the view through SingleLiveEvent
 * fields, toasts, or the adapter directly. The owner must assign adapter before an order load
 * succeeds, because refrsh writes to it.
 */
package com.brivofen.tuleyou.function.maintable.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.limelight.utils.StrSplitUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.AppVersionBean;
import com.brivofen.tuleyou.data.bean.RunMachineBean;
import com.brivofen.tuleyou.data.bean.StartConnectBean;
import com.brivofen.tuleyou.data.bean.UserInfoBean;
import com.brivofen.tuleyou.function.details.view.MsgCenterActivity;
import com.brivofen.tuleyou.function.maintable.adapter.DeviceCoverAdapter;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.ProgressDialogUtils;

import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 页面管理
 */
public class HomeViewModel extends AppViewMode<AppRepository> {
    public List<UserInfoBean> list;//要更新的列表
    /**
     * It must be assigned before userOrderInfo returns a list, since refrsh calls setData on it.
     */
    public DeviceCoverAdapter adapter;//适配器

    public SingleLiveEvent<StartConnectBean> turnOnSuccessEvent = new SingleLiveEvent<>();//点击开机成功事件
    /**
     * It fires both for a non-200 order reply and for an empty list passed to refrsh.
     */
    public SingleLiveEvent<Void> emptyEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> clickFeedbackEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> toPersionCenterEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> refreshHeaderInfoEndTimeEvent = new SingleLiveEvent<>();//用时长最晚时间戳刷卡时间
    public SingleLiveEvent<String> refreshHeaderInfoSurplusTotalEvent = new SingleLiveEvent<>();//显示用时总时长
    public SingleLiveEvent<String> refreshHeaderInfoSurplusDataEvent = new SingleLiveEvent<>();//是否为空页面1或者0代表
    public SingleLiveEvent<String> pinSuccessEvent = new SingleLiveEvent<>();//Pin码验证成功
    public SingleLiveEvent<Void> pinFiledEvent = new SingleLiveEvent<>();//Pin码验证失败
    public SingleLiveEvent<Void> turnOffSuccessEvent = new SingleLiveEvent<>();//关机成功
    public SingleLiveEvent<UserInfoBean> runMachineEvent = new SingleLiveEvent<>();//运行中的机器
    /**
     * Only getRunMachine and turnOff write this value.
     */
    public SingleLiveEvent<String> isShowBall = new SingleLiveEvent<>();//是否有运行中的机器，null表示没有

    /**
     * This command opens MsgCenterActivity directly, while the feedback and personal-centre
     * commands below only fire events and leave the navigation to the view.
     */
    public BindingCommand tipOnClickCommand = new BindingCommand(() ->{//点击消息
        LogUtil.e("CloudComputingViwModel", "点击了消息");
        startActivity(MsgCenterActivity.class);

    });
    public BindingCommand feedbackOnClickCommand = new BindingCommand(() ->{//点击网络反馈
        clickFeedbackEvent.call();
        LogUtil.e("CloudComputingViwModel", "点击了网络反馈");

    });

    public BindingCommand persionCenterOnClickCommand = new BindingCommand(() ->{//点击个人中心
        toPersionCenterEvent.call();
        LogUtil.e("CloudComputingViwModel", "点击了个人中心");

    });


    public SingleLiveEvent<AppVersionBean> getAppVersionEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> refreshWaitPeopleNumEvent = new SingleLiveEvent<>();//刷新排队人数
    public SingleLiveEvent<Void> exchangeCodeSuccessEvent = new SingleLiveEvent<>();//激活码兑换成功

    public HomeViewModel(Context application, AppRepository model) {
        super(application, model);

    }
    public void getRunMachine(boolean isClickViews){//isClickViews是否点击机柜part
        // No progress consumer is passed and the error handler is empty, so a failed request
        // changes nothing on screen.
        api.getRunMachine(userOrderInfo -> {
            int status = userOrderInfo.getStatus();
            if (status == 200) {
                // A null data object and a null or empty runtime string both count as no running
                // machine.
                if(userOrderInfo.getData() == null || TextUtils.isEmpty(userOrderInfo.getData().getRuntime())){//无运行机器
                    isShowBall.setValue(null);
                }else{//有机器
                    isShowBall.setValue("正在运行");
                    // With isClickViews false only the indicator changes. With true, the run info
                    // is also rebuilt as a UserInfoBean and sent to runMachineEvent.
                    if(isClickViews){
                        RunMachineBean bean = userOrderInfo.getData();
                        // The fields are copied from the run info in this order with the literal
                        // "exp-2" last, and the runtime is set separately on the next line.
                        UserInfoBean data = new UserInfoBean(bean.getGoodsId(), bean.getGpuName(), bean.getGpuType(),
                                bean.getOrderInfoId(), bean.getType(), bean.getUserId(), "exp-2");
                        data.setRunTime(bean.getRuntime());
                        runMachineEvent.setValue(data);
                    }
                }
            } else {
                ToastUtils.showShort(userOrderInfo.getMessage());
            }
        }, throwable -> {

        }, actionConsumer);
    }
    /**
     * 开机
     */
    public void turnOn(UserInfoBean item) {
        api.turnOn(item.getGoodsId(), item.getGpuName(),
                        item.getGpuType(), item.getId(),
                        item.getType(), item.getUserId(),
                noprogressConsumer, (userOrderInfo) -> {
                    int status = userOrderInfo.getStatus();
                    // Both dialogs close before the status is checked, so they close on success
                    // and failure alike. The error handler closes them too.
                    ProgressDialogUtils.hideProgressDialog();
                    dismissDialog();
                    if (status == 200) {
                        LogUtil.e("点击开机成功", "当前开机的设备：item" + item.getGpuName());//设备名称
                        // The four port values from the reply go to StrSplitUtils before
                        // turnOnSuccessEvent fires, so observers run after it has received them.
                        StrSplitUtils.getInstance().
                                exchangeOldPortsWithNewPorts(userOrderInfo.getData().getNtpcport(),
                                        userOrderInfo.getData().getWtpcport(),
                                        userOrderInfo.getData().getNudpport(),
                                        userOrderInfo.getData().getWudpport());
                        turnOnSuccessEvent.setValue(userOrderInfo.getData());
                    } else {
                        ToastUtils.showLong(userOrderInfo.getMessage());
                    }
                }, throwable -> {
                    ProgressDialogUtils.hideProgressDialog();

                    LogUtil.e("turnOn", "turnOn---throwable:" + throwable.getMessage());
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");


                },
                actionConsumer);
    }



    public void userOrderInfo(RefreshLayout refreshLayout) {
        api.userOrderInfo(progressConsumer,
                userOrderInfo -> {
                    int status = userOrderInfo.getStatus();
                    if (status == 200) {
                        Log.d("wwqq", "获取列表成功");
                        if (userOrderInfo.getData() != null) {
                            // The data event carries "0" for a null or empty order list and "1"
                            // otherwise.
                            if (userOrderInfo.getData().getOrderInfoVos() == null || userOrderInfo.getData().getOrderInfoVos().isEmpty()) {
                                refreshHeaderInfoSurplusDataEvent.setValue("0");
                            } else {
                                refreshHeaderInfoSurplusDataEvent.setValue("1");
                            }
                            // A null order list skips refrsh, but the end time and the total below
                            // are still sent.
                            if(userOrderInfo.getData() != null && userOrderInfo.getData().getOrderInfoVos() != null){
                                List<UserInfoBean> list = userOrderInfo.getData().getOrderInfoVos();
                                boolean has = false;
                                UserInfoBean prTem = null;
                                // 复制最后一台类型为2的机器，以类型9追加到列表
                                for (UserInfoBean bean : list) {
                                    // For example, with types [1, 2, 3, 2] each type-2 entry
                                    // overwrites prTem, so the list becomes [1, 2, 3, 2, 9], the 9
                                    // being a clone of the fourth entry. Without a type 2 nothing
                                    // is added.
                                    if(bean.getType() == 2){
                                        // Cloning keeps the original type-2 entry unchanged when
                                        // setType(9) runs on the copy, which is then appended to
                                        // the reply's own list.
                                        prTem = (UserInfoBean) bean.clone();
                                        has = true;
                                    }
                                }
                                if(has){
                                    prTem.setType(9);
                                    list.add(prTem);
                                }
                                this.refrsh(refreshLayout, list);
                            }
                            refreshHeaderInfoEndTimeEvent.setValue(userOrderInfo.getData().getEndTime());//用时长最晚时间戳刷卡时间
                            refreshHeaderInfoSurplusTotalEvent.setValue(userOrderInfo.getData().getSurplusTotal());//显示用时总时长
                        }
                    } else {
                        // A non-200 status fires emptyEvent and finishes the refresh
                        // layout.
                        emptyEvent.call();
                        ToastUtils.showShort(userOrderInfo.getMessage());
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();//关闭下拉刷新
                        }
                    }
                }, throwable -> {
                    LogUtil.e("userOrderInfo", "userOrderInfo---throwable:" + throwable.getMessage());
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();//关闭下拉刷新
                    }
                },
                actionConsumer);
    }
    /**
     * Hands the list to the adapter, ends the pull-down refresh, and then sets the load-more state
     * from whether the list is empty. A null layout is allowed, and in that case only the adapter
     * and emptyEvent are touched.
     */
    public void refrsh( RefreshLayout refreshLayout,List<UserInfoBean> item) {
        adapter.setData(item);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();//关闭下拉刷新
        }
        if (item.isEmpty()) {
            emptyEvent.call();
            if (refreshLayout != null) {
                refreshLayout.finishLoadMoreWithNoMoreData();//到底没有更多数据
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.resetNoMoreData();//可以加载更多数据
            }
        }
    }
    public void reset() {
        // The result is reported only by a toast. No event fires, so the view learns of success
        // only through the message.
        api.reset(progressConsumer, userOrderInfo -> {
                    int status = userOrderInfo.getStatus();
                    if (status == 200) {
                        ToastUtils.showLong("重置成功！");
                    } else {
                        ToastUtils.showShort(userOrderInfo.getMessage());
                    }
                }, throwable -> {
                    LogUtil.e("HomePageViwModel", "throwable:" + throwable.getMessage());
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");
                },
                actionConsumer);
    }
    /**
     * 获取版本信息
     * */
    public void getAppVersion() {
        // Unlike the other handlers this uses postValue, which may be called from any thread and
        // delivers the value later on the main thread.
        api.getAppVersion(userOrderInfo -> {
                    int status = userOrderInfo.getStatus();
                    if (status == 200) {
                        Log.e("aa", "--------获取版本成功");
                        getAppVersionEvent.postValue(userOrderInfo.getData());
                    } else {
                        ToastUtils.showShort(userOrderInfo.getMessage());
                    }
                }, throwable -> {
                    LogUtil.e("HomePageViwModel", "throwable:" + throwable.getMessage());
                    dismissDialog();

                }, actionConsumer);
    }

    /**
     * 获取排队信息
     * */
    public void getQueueNum(int type) {
        // The type argument is passed through unchanged. The Integer reply is the waiting count
        // sent to refreshWaitPeopleNumEvent.
        api.getQueueNum(type, progressConsumer, userOrderInfo -> {
                    int status = userOrderInfo.getStatus();
                    if (status == 200) {
                        Log.e("aa", "--------获取排队信息成功");
                        refreshWaitPeopleNumEvent.setValue(userOrderInfo.getData());
                    } else {
                        ToastUtils.showShort(userOrderInfo.getMessage());
                    }
                }, throwable -> {
                    LogUtil.e("HomePageViwModel", "throwable:" + throwable.getMessage());
                    dismissDialog();

                }, actionConsumer);
    }

    /**
     * 减除排队人数
     * */
    public void cutQueueNum(int type) {
        // Success is only logged. Callers get no event, and errors only dismiss the dialog.
        api.cutQueueNum(type, progressConsumer, userOrderInfo -> {
                    int status = userOrderInfo.getStatus();
                    if (status == 200) {
                        Log.e("aa", "--------减除成功");
                    } else {
                        ToastUtils.showShort(userOrderInfo.getMessage());
                    }
                }, throwable -> {
                    LogUtil.e("HomePageViwModel", "throwable:" + throwable.getMessage());
                    dismissDialog();

                }, actionConsumer);
    }

    /**
     * 激活码兑换
     * */
    public void exchangeCode( String code) {
        // Unlike redemptionCode in AllCategoriesModle, no code is treated specially, and success
        // fires a plain event with no value.
        api.exchangeCode(code, progressConsumer, userOrderInfo -> {
                    int status = userOrderInfo.getStatus();
                    if (status == 200) {
                        ToastUtils.showShort("兑换成功");
                        exchangeCodeSuccessEvent.call();
                    } else {
                        ToastUtils.showShort(userOrderInfo.getMessage());
                    }
                }, throwable -> {
                    LogUtil.e("ActivationCodeViewModel", "throwable:" + throwable.getMessage());
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");
                }, actionConsumer);
    }

    public void turnOff() {
        // No machine is named. On success it also clears isShowBall, so the running indicator goes
        // away without another getRunMachine call.
        api.turnOff(progressConsumer, userOrderInfo -> {
                    int status = userOrderInfo.getStatus();
                    if (status == 200) {
                        ToastUtils.showLong("关机成功！");
                        turnOffSuccessEvent.call();
                        isShowBall.setValue(null);
                    } else {
                        ToastUtils.showShort(userOrderInfo.getMessage());
                    }
                }, throwable -> {
                    LogUtil.e("DetailsViewModel", "throwable:" + throwable.getMessage());
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");
                },
                actionConsumer);
    }

    public void moonlight(String ip,String pin,String address, String deviceName){
        api.moonlight(ip,pin, address, deviceName,
                noprogressConsumer, userOrderInfo -> {
                    // Any non-200 status counts as a wrong PIN and fires pinFiledEvent. A network
                    // error fires neither event and only dismisses the dialog.
                    if (userOrderInfo.getStatus() == 200) {
                        LogUtil.e("DetailsViewModel", "pin码成功:" + pin);
                        // The PIN that was sent is passed back through the event, so the observer
                        // receives it without keeping its own copy.
                        pinSuccessEvent.setValue(pin);
                    }else {
                        LogUtil.e("DetailsViewModel", "Pin值错误");
                        pinFiledEvent.call();
                    }

                }, throwable -> {
                    dismissDialog();
                },
                actionConsumer);
    }

}
