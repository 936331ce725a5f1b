/*
 * A view model that sends home-screen requests through the inherited api and publishes the
 * outcomes to observers. The category list goes into a LiveData that keeps its value, while
 * one-shot outcomes leave through SingleLiveEvents: open info, the redemption result, user info
 * loaded and login needed. Each request passes a success handler, an error handler and the
 * inherited actionConsumer. Status 200 in the reply means success, and most other statuses only
 * show the server message as a toast. userInfo also caches the user data and can raise the global
 * cloud priority constant.
 */
package com.brivofen.tuleyou.function.maintable.model;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.data.bean.HmOpenGameBean;
import com.brivofen.tuleyou.data.bean.HomeCategoryInfo;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.SpUtil;
import com.brivofen.tuleyou.utils.Tools;

import java.util.List;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 页面管理
 */
public class AllCategoriesModle extends AppViewMode<AppRepository> {

    /**
     * Unlike the SingleLiveEvent fields, this keeps its last list, so an observer that attaches
     * later still receives it.
     */
    public MutableLiveData<List<HomeCategoryInfo>> homeCategoryList = new MutableLiveData<>();
    public SingleLiveEvent<HmOpenGameBean> hmOpenEvent = new SingleLiveEvent<>();
    /**
     * redemptionCode sets this to "1" or "0".
     */
    public SingleLiveEvent<String> dhmEvent = new SingleLiveEvent<>();//检测是兑换码成功还是激活码成功
    public SingleLiveEvent<Void> getUserInfoEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> needLogin = new SingleLiveEvent<>();



    public AllCategoriesModle(Context application, AppRepository model) {
        super(application, model);
    }

    public void tvHomePageCategory(String categoryCode) {
        api.tvHomePageCategory(categoryCode, noprogressConsumer, userOrderInfo -> {
                    int status = userOrderInfo.getStatus();
                    // On a non-200 status the list keeps its previous value and only the server
                    // message is shown.
                    if (status == 200) {
                         homeCategoryList.setValue(userOrderInfo.getData());
                    } else {
                        ToastUtils.showShort(userOrderInfo.getMessage());
                    }
                }, throwable -> {
                    // After a network error the request is sent again for the "tvLower" category.
                    // A failure of that "tvLower" request is not sent again.
                    LogUtil.e("wwqq", "throwable:" + throwable.getMessage());
                    ToastUtils.showShort("无法连接网络！");
                    // For example, a failed request for any other category leads to one request
                    // for "tvLower", so a single call makes at most two requests.
                    if (!"tvLower".equals(categoryCode)) {
                        tvHomePageCategory("tvLower");
                    }
                },
                actionConsumer);
    }

    public void getUserOpenInfo(String code, String mark) {
        api.getUserOpenInfo(code, mark, progressConsumer, userOrderInfo -> {
                    int status = userOrderInfo.getStatus();
                    if (status == 200) {
                        hmOpenEvent.setValue(userOrderInfo.getData());
                    } else if (status == 10009) {
                        Tools.logout();
                        needLogin.call();
                    } else {
                        ToastUtils.showShort(userOrderInfo.getMessage());
                    }
                }, throwable -> {
                    LogUtil.e("wwqq", "throwable:" + throwable.getMessage());
                    // On a network error this only dismisses the dialog and shows no toast.
                    dismissDialog();
                },
                actionConsumer);
    }

    public void userInfo() {
        LogUtil.d("MainViewModel", "获取个人信息");
        api.userInfo(userOrderInfo -> {
                    int status = userOrderInfo.getStatus();
                    if (status == 200) {
                        LogUtil.d("MainViewModel", "个人信息获取成功");
                        // The data is cached under the "userInfo" key before the priority check,
                        // so the cache is written for every 200 reply.
                        SpUtil.writeObject("userInfo", userOrderInfo.getData());

                        if(!AppConstant.DeviceType.IS_SPECIAL_CHANNEL){//非特殊渠道时优先级以个人信息的isCopartner为准
                            DPageBase userInfo = (DPageBase) userOrderInfo.getData();
                            // Only an isCopartner value of 1 changes PRIORITY, setting it to 102.
                            // Any other value leaves it as it was, because nothing here resets it.
                            if (userInfo.isCopartner() == 1) {
                                AppConstant.HmCloudConstant.PRIORITY = 102;
                            } else {
                                LogUtil.d("非合伙人");
                            }
                        }
                        // This fires after caching and the priority update, so observers already
                        // see the new values.
                        getUserInfoEvent.call();
                    } else if (status == 10009) {
                        // Unlike getUserOpenInfo, status 10009 here logs out without firing
                        // needLogin, and any other non-200 status produces no toast.
                        Tools.logout();
                    }
                }, throwable -> LogUtil.e("MainViewModel", "throwable:" + throwable.getMessage() + "-----userInfo"),
                actionConsumer);
    }
    public void redemptionCode(String activationCode, String type) {
        api.redemptionCode(activationCode, type, userOrderInfo -> {
            int status = userOrderInfo.getStatus();
            if (status == 200) {
                // For example, a 200 reply for code "888" publishes "1" with no toast, while any
                // other code shows a toast and publishes "0". A failed status publishes nothing.
                if (activationCode.equals("888")) {
                    dhmEvent.setValue("1");
                } else {
                    ToastUtils.showShort("兑换成功");
                    dhmEvent.setValue("0");
                }
            } else {
                ToastUtils.showShort(userOrderInfo.getMessage());
            }
        }, throwable -> {
            LogUtil.e("wwqq", "throwable:" + throwable.getMessage());
            ToastUtils.showShort("无法连接网络！");
        }, actionConsumer);
    }
}
