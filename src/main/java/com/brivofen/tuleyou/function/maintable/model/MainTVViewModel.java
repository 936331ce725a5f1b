/*
 * Drives the TV main screen's requests to the backend. Each public method sends one request
 * through the inherited api with a success callback that branches on the response status, an error
 * callback and the shared actionConsumer. Results reach the screen by firing the public
 * SingleLiveEvent fields, setting homeCategoryList or showing a toast, and a status of 200 counts
 * as success throughout. State crosses methods through SpUtil: bindCdKey stores the key under
 * "CDKEY" that turnOnByTV later reads, and userInfo caches the user under "userInfo" and may raise
 * AppConstant.HmCloudConstant.PRIORITY.
 */
package com.brivofen.tuleyou.function.maintable.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.AppConfigInfo;
import com.brivofen.tuleyou.data.bean.AppVersionBean;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.data.bean.HmOpenGameBean;
import com.brivofen.tuleyou.data.bean.HomeCategoryInfo;
import com.brivofen.tuleyou.data.bean.MoonlightBean;
import com.brivofen.tuleyou.data.bean.QueueNumBean;
import com.brivofen.tuleyou.data.bean.RunMachineBean;
import com.brivofen.tuleyou.data.bean.StartConnectBean;
import com.brivofen.tuleyou.data.bean.UserInfoBean;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.ProgressDialogUtils;
import com.brivofen.tuleyou.utils.SpUtil;
import com.brivofen.tuleyou.utils.Tools;

import io.reactivex.functions.Consumer;

import java.util.List;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MainTVViewModel extends AppViewMode<AppRepository> {
    /**
     * The Void events below are fired with call() and carry no payload, so observers react only to
     * the fact that they fired.
     */
    public SingleLiveEvent<Void> turnOffSuccessEvent = new SingleLiveEvent<>();


    public SingleLiveEvent<String> pinSuccessEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> pinFiledEvent = new SingleLiveEvent<>();
    /**
     * Set to "正在运行" when getRunMachine finds a non-empty runtime, and to null after a successful
     * turnOff or when no runtime is found, so observers must treat null as "hide".
     */
    public SingleLiveEvent<String> isShowBallEvent = new SingleLiveEvent<>();//是否展示流动球
    /**
     * Fired only when getRunMachine was called with isOpenComputer true and a running device was
     * found.
     */
    public SingleLiveEvent<UserInfoBean> runMachineEvent = new SingleLiveEvent<>();//识别到有设备运行
    public SingleLiveEvent<Integer> refreshWaitPeopleNumEvent = new SingleLiveEvent<>();// 刷新排队人数

    public SingleLiveEvent<String> openComputerEvent = new SingleLiveEvent<>();
    /**
     * Carries the response data on status 200 and null on status 900, so observers must handle a
     * null bean.
     */
    public SingleLiveEvent<StartConnectBean> turnOnSuccessEvent = new SingleLiveEvent<>();// 开机成功
    public SingleLiveEvent<String> refreshHeaderInfoEndTimeEvent = new SingleLiveEvent<>();// 刷新用户信息，剩余时长

    /**
     * Typed String but fired through call(), so observers always receive null.
     */
    public SingleLiveEvent<String> bindCdKeyEvent = new SingleLiveEvent<>();// 绑定客户id
    public SingleLiveEvent<Void> verificationCdKeyEvent = new SingleLiveEvent<>();// CDKey 验证未通过
    public SingleLiveEvent<Void> getUserInfoEvent = new SingleLiveEvent<>();// 获取用户信息成功
    public SingleLiveEvent<Void> needLogin = new SingleLiveEvent<>();// 需要重新登录

    /**
     * Receives "1" when the redeemed code is "888" and "0" for any other code on success.
     */
    public SingleLiveEvent<String> dhmEvent = new SingleLiveEvent<>();// 兑换码兑换结果


    /**
     * Kept private so that only tvHomePageCategory writes the list; the screen observes the
     * read-only homeCategoryList.
     */
    private final MutableLiveData<List<HomeCategoryInfo>> _homeCategoryList = new MutableLiveData<>();
    public LiveData<List<HomeCategoryInfo>> homeCategoryList = _homeCategoryList;
    // 获取版本号
    public SingleLiveEvent<AppVersionBean> getAppVersionEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> loginOutSuccessEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<HmOpenGameBean> hmOpenEvent = new SingleLiveEvent<>();


    public MainTVViewModel(Context context, AppRepository appRepository) {
        super(context, appRepository);
    }

    /**
     * 获取个人信息
     */
    public void userInfo() {
        LogUtil.d("MainViewModel", "获取个人信息");
        // The cast selects the response type the callback receives. On 200 the data is written to
        // SpUtil before getUserInfoEvent fires, so an observer can read the cached user from
        // there.
        api.userInfo((Consumer<UserOrderInfo>) userOrderInfoResponse -> {
                    if (userOrderInfoResponse.getStatus() == 200) {
                        LogUtil.d("MainViewModel", "个人信息获取成功");
                        SpUtil.writeObject("userInfo", userOrderInfoResponse.getData());

                        // The partner check runs only outside the special channel and casts the
                        // data to DPageBase. A non-partner leaves PRIORITY at whatever value it
                        // already holds, because nothing here resets it.
                        if(!AppConstant.DeviceType.IS_SPECIAL_CHANNEL){
                            if(((DPageBase) userOrderInfoResponse.getData()).isCopartner() == 1){
                                AppConstant.HmCloudConstant.PRIORITY = 102;
                            }else {
                                    LogUtil.d("非合伙人");
                            }                        }
                        getUserInfoEvent.call();


                    } else {
                        // Any non-200 status other than 10009 is dropped without a toast or an
                        // event.
                        if (userOrderInfoResponse.getStatus() == 10009) { // 10009 为登录过期状态码
                            Tools.logout();
                        }

                    }
                },
                throwable -> {
                    // Failures are only logged, so getUserInfoEvent never fires for them.
                    LogUtil.e("MainViewModel", "throwable:" + (throwable.getMessage() + "-----userInfo"));
                }, actionConsumer);

    }

    /**
     * 获取版本信息
     */
    public void getAppVersion() {
        // Unlike the other methods, this one uses postValue, which hands the value to the main
        // thread before observers see it.
        api.getAppVersion((Consumer<UserOrderInfo>) versionBeanResponse -> {
            if (versionBeanResponse.getStatus() == 200) {
                Log.e("aa", "--------获取版本成功");
                getAppVersionEvent.postValue((AppVersionBean) versionBeanResponse.getData());
            } else {
                ToastUtils.showShort(versionBeanResponse.getMessage());
            }
        }, throwable -> {
            LogUtil.e("HomePageViwModel", "throwable:" + (throwable.getMessage()));
        }, actionConsumer);
    }

    /**
     * 关机
     */
    public void turnOff() {
        // On success, turnOffSuccessEvent fires and the ball is hidden by setting isShowBallEvent
        // to null.
        api.turnOff(progressConsumer, (Consumer<AppConfigInfo>) appConfigInfoResponse -> {
            if (appConfigInfoResponse.getStatus() == 200) {
                ToastUtils.showLong("关机成功！");
                turnOffSuccessEvent.call();
                isShowBallEvent.setValue(null);
            } else {
                ToastUtils.showShort(appConfigInfoResponse.getMessage());
            }
        }, throwable -> {
            LogUtil.e("DetailsViewModel", "throwable:" + (throwable.getMessage()));
            // Only the error path calls dismissDialog here; a non-200 status just shows the server
            // message.
            dismissDialog();
            ToastUtils.showLong("网络连接异常");
        }, actionConsumer);
    }

    /**
     * 重置
     */
    public void reset() {
        // Success only shows a toast, and no event fires, so the screen gets no callback for a
        // reset.
        api.reset(progressConsumer, (Consumer<AppConfigInfo>) appConfigInfoResponse -> {
            if (appConfigInfoResponse.getStatus() == 200) {
                ToastUtils.showLong("重置成功！");
            } else {
                ToastUtils.showShort(appConfigInfoResponse.getMessage());
            }
        }, throwable -> {
            LogUtil.e("HomePageViwModel", "throwable:" + (throwable.getMessage()));
            dismissDialog();
            ToastUtils.showLong("网络连接异常");
        }, actionConsumer);
    }

    public void moonlight(String ip, String pinCode, String gameId, String type) {
        // Any non-200 status counts as a wrong pin and fires pinFiledEvent. A network error only
        // dismisses the dialog, so neither pin event fires.
        api.moonlight(ip, pinCode, gameId, type, noprogressConsumer, (Consumer<MoonlightBean>) moonlightBeanResponse -> {
            if (moonlightBeanResponse.getStatus() == 200) {
                LogUtil.e("DetailsViewModel", "pin码成功:" + pinCode);
                pinSuccessEvent.setValue(pinCode);
            } else { //状态码不是200时，按Pin配对值错误处理
                LogUtil.e("DetailsViewModel", "Pin值错误");
                pinFiledEvent.call();
            }
        }, throwable -> dismissDialog(), actionConsumer);
    }


    /**
     * 判断当前用户是否有正在运行的设备
     */
    public void getRunMachine(boolean isOpenComputer) {
        // A device counts as running only when data is present and its runtime string is
        // non-empty; an empty runtime hides the ball just like null data does.
        api.getRunMachine((Consumer<UserOrderInfo>) userOrderInfoResponse -> {
            if (userOrderInfoResponse.getStatus() == 200) {

                if (userOrderInfoResponse.getData() != null && !TextUtils.isEmpty(((RunMachineBean) userOrderInfoResponse.getData()).getRuntime())) {
                    isShowBallEvent.setValue("正在运行");

                    if (isOpenComputer) {
                        RunMachineBean runMachineBean = (RunMachineBean) userOrderInfoResponse.getData();
                        // The constructor takes no runtime, so it is copied separately before the
                        // bean is sent to runMachineEvent.
                        UserInfoBean bean = new UserInfoBean(runMachineBean.getGoodsId(),
                                runMachineBean.getGpuName(),
                                runMachineBean.getGpuType(),
                                runMachineBean.getOrderInfoId(),
                                runMachineBean.getType(),
                                runMachineBean.getUserId(),
                                runMachineBean.getCheck());

                        bean.setRunTime(runMachineBean.getRuntime());
                        runMachineEvent.setValue(bean);
                    }
                } else {

                    isShowBallEvent.setValue(null);
                }


            } else {
                ToastUtils.showShort(userOrderInfoResponse.getMessage());
            }
        }, throwable -> {
        }, actionConsumer);
    }


    /**
     * 获取排队人数
     */
    public void getQueueNum(int machineType) {
        // On 200 the response data is the queue length, and it is passed straight to
        // refreshWaitPeopleNumEvent.
        api.getQueueNum(machineType, progressConsumer, (Consumer<QueueNumBean>) queueNumBeanResponse -> {
            if (queueNumBeanResponse.getStatus() == 200) {
                Log.e("aa", "--------获取排队信息成功");
                refreshWaitPeopleNumEvent.setValue(queueNumBeanResponse.getData());

            } else {
                ToastUtils.showShort(queueNumBeanResponse.getMessage());
            }
        }, throwable -> {
            LogUtil.e("HomePageViwModel", "throwable:" + (throwable.getMessage()));
            dismissDialog();
        }, actionConsumer);
    }


    public void cutQueueNum(int machineType) {
        // Success is only logged, and no event fires, so callers cannot observe the decrement.
        api.cutQueueNum(machineType, progressConsumer, (Consumer<AppConfigInfo>) queueNumBeanResponse -> {
            if (queueNumBeanResponse.getStatus() == 200) {
                Log.e("aa", "--------减除成功");

            } else {
                ToastUtils.showShort(queueNumBeanResponse.getMessage());
            }
        }, throwable -> {
            LogUtil.e("HomePageViwModel", "throwable:" + (throwable.getMessage()));
            dismissDialog();
        }, actionConsumer);
    }


    public void turnOnByTV(int type) {
        // Falls back to an empty string, so before bindCdKey has ever succeeded the request
        // carries an empty key.
        String cdKey = SpUtil.readString("CDKEY", "");

        api.turnOnByTV(type, cdKey, noprogressConsumer, (Consumer<UserOrderInfo>) userOrderInfoResponse -> {
            int status = userOrderInfoResponse.getStatus();

            // Both dialogs are closed for every status before branching, so no outcome leaves a
            // spinner showing.
            ProgressDialogUtils.hideProgressDialog();
            dismissDialog();
            if (status == 200) {
                LogUtil.e("点击开机成功", "当前开机的设备：" + "item type" + type);
                turnOnSuccessEvent.setValue((StartConnectBean) userOrderInfoResponse.getData());
            } else if (status == 900) {
                // Status 900 is passed on as a null bean rather than a toast, and observers of
                // turnOnSuccessEvent must tell it apart from success.
                turnOnSuccessEvent.setValue(null);
            } else {
                ToastUtils.showLong(userOrderInfoResponse.getMessage());
            }
        }, throwable -> {
            ProgressDialogUtils.hideProgressDialog();
            LogUtil.e("turnOn", "turnOn---throwable:" + (throwable.getMessage()));
            dismissDialog();
            ToastUtils.showLong("网络连接异常");
        }, actionConsumer);
    }

    /**
     * 刷新Header 一些信息，如剩余时长
     */
    public void userOrderInfo() {
        // A 200 response with null data fires nothing; otherwise the remaining-time value from
        // DPageBase refreshes the header.
        api.userOrderInfo(progressConsumer, (Consumer<UserOrderInfo>) userOrderInfoResponse -> {
            if (userOrderInfoResponse.getStatus() == 200) {
                if (userOrderInfoResponse.getData() != null) {
                    refreshHeaderInfoEndTimeEvent.setValue(((DPageBase) userOrderInfoResponse.getData()).getSurplusTotal());

                }
            } else {
                ToastUtils.showShort(userOrderInfoResponse.getMessage());
            }
        }, throwable -> {
            LogUtil.e("userOrderInfo", "userOrderInfo---throwable:" + (throwable.getMessage()));
            dismissDialog();
            ToastUtils.showLong("网络连接异常");
        }, actionConsumer);
    }


    /**
     * 绑定客户id，保存CDKey
     */
    public void bindCdKey(String cdKey) {
        // The key is stored only on status 200, right after bindCdKeyEvent fires. A failure status
        // or a network error leaves the previously stored key in place.
        api.bindCdKey(cdKey, (Consumer<UserOrderInfo>) userOrderInfoResponse -> {
            if (userOrderInfoResponse.getStatus() == 200) {
                bindCdKeyEvent.call();
                SpUtil.writeString("CDKEY", cdKey);
            } else {

                ToastUtils.showLong("" + userOrderInfoResponse.getMessage());
            }
        }, throwable -> {

        }, actionConsumer);
    }

    /**
     * 检测CDkey是否有效
     */
    public void verificationCdKey(String cdKey) {
        // Only a non-200 status signals; success and network errors fire nothing, so the absence
        // of verificationCdKeyEvent does not prove that the key is valid.
        api.verificationCdKey(cdKey, (Consumer<UserOrderInfo>) userOrderInfoResponse -> {
            if (userOrderInfoResponse.getStatus() == 200) {


            } else {

                verificationCdKeyEvent.call();
            }
        }, throwable -> {

        }, actionConsumer);
    }

    /**
     * 退出 登陆
     */
    public void logout() {
        // An empty string is sent as the first argument, and success is reported only through
        // loginOutSuccessEvent.
        api.logout("", progressConsumer, (Consumer<AppConfigInfo>) appConfigInfoResponse -> {
            if (appConfigInfoResponse.getStatus() == 200) {
                loginOutSuccessEvent.call();
            } else {
                ToastUtils.showShort(appConfigInfoResponse.getMessage());
            }
        }, throwable -> {
            LogUtil.e("SettingViewModel", "throwable:" + (throwable.getMessage()));
            dismissDialog();
            ToastUtils.showLong("登录异常");
        }, actionConsumer);
    }


    /**
     * 获取用户开通信息
     */
    public void getUserOpenInfo(String goodsId,String userNodeType) {
        // Status 10009 clears the session with Tools.logout before needLogin fires, so the screen
        // reacting to the event already sees a logged-out state.
        api.getUserOpenInfo(goodsId,userNodeType, progressConsumer, (Consumer<UserOrderInfo>) huangguanResponse -> {
            int status = huangguanResponse.getStatus();
            if (status == 200) {
                hmOpenEvent.setValue((HmOpenGameBean) huangguanResponse.getData());
            } else if (status == 10009) {
                Tools.logout();
                needLogin.call();
            } else {
                ToastUtils.showShort(huangguanResponse.getMessage());
            }
        }, throwable -> {
            LogUtil.e("wwqq", "throwable:" + (throwable.getMessage()));
            dismissDialog();
        }, actionConsumer);
    }

    /**
     * 获取首页列表信息，失败时按 "tv" 重新请求
     */
    public void tvHomePageCategory(String machineType) {
        api.tvHomePageCategory(machineType, noprogressConsumer, (Consumer<UserOrderInfo>) homeInfoResponse -> {
            if (homeInfoResponse.getStatus() == 200) {
                // This is an unchecked cast, so the response data must be a list of
                // HomeCategoryInfo or the error surfaces later when the list is read.
                _homeCategoryList.setValue((List<HomeCategoryInfo>) homeInfoResponse.getData());
            } else {
                ToastUtils.showShort(homeInfoResponse.getMessage());
            }
        }, throwable -> {
            LogUtil.e("wwqq", "throwable:" + (throwable.getMessage()));
            ToastUtils.showShort(throwable.getMessage());
            // An error on a request other than "tv" starts one new request with "tv" in place of
            // the given machine type.
            if (!"tv".equals(machineType)) {
                // The "tv" guard bounds the retry: if the fallback request also fails, it stops
                // there. That makes at most two requests per call, and a non-200 status never
                // retries.
                tvHomePageCategory("tv");
            }

        }, actionConsumer);


    }

    /**
     * 兑换码轉會員
     */
    public void redemptionCode(String cdkey,String clienid) {
        api.redemptionCode(cdkey,clienid, (Consumer<UserOrderInfo>) userOrderInfoResponse -> {
            if (userOrderInfoResponse.getStatus() == 200) {
                // The code "888" on success sets "1" without a toast; any other code shows "兑换成功"
                // and sets "0".
                if(!cdkey.equals("888")){
                    ToastUtils.showShort("兑换成功");
                    dhmEvent.setValue("0");

                }else {
                    dhmEvent.setValue("1");
                }
            } else {
                ToastUtils.showShort(userOrderInfoResponse.getMessage());
            }
        },throwable -> {

        }, actionConsumer);
    }

}
