/*
 * Fetches the current user for the main screen and caches it in SpUtil under "userInfo". No event
 * fires on success, unlike the TV view model. On the expired-login status it clears the session,
 * finishes every collected activity and opens LoginActivity.
 */
package com.brivofen.tuleyou.function.maintable.model;

import android.content.Context;

import com.brivofen.tuleyou.app.base.ActivityCollector;
import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.function.login.view.LoginActivity;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.SpUtil;
import com.brivofen.tuleyou.utils.Tools;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class MainViewModel extends AppViewMode<AppRepository> {


    public MainViewModel(Context context, AppRepository appRepository) {
        super(context, appRepository);
    }



    /**
     * 获取个人信息
     */
    public void userInfo() {
        LogUtil.d("MainViewModel", "获取个人信息");
        api.userInfo((Consumer<UserOrderInfo>) userOrderInfoResponse -> {
            int status = userOrderInfoResponse.getStatus();
            if (status == 200) {
                LogUtil.d("MainViewModel", "个人信息获取成功");
                SpUtil.writeObject("userInfo", userOrderInfoResponse.getData());
            }else {
                    // The server message is shown for every non-200 status, including 10009,
                    // before the logout steps run.
                    ToastUtils.showShort(userOrderInfoResponse.getMessage());
                if (status == 10009) { // 10009 为登录过期状态码
                    Tools.logout();
                    // Finishing all activities before starting LoginActivity leaves the login
                    // screen as the only one open.
                    ActivityCollector.finishAll();
                    startActivity(LoginActivity.class);
                }

            }
        },
                throwable -> {
            LogUtil.e("MainViewModel", "throwable:" + (throwable.getMessage() + "-----userInfo"));
            // A network error dismisses the dialog and shows a toast but leaves the cached user
            // untouched.
            dismissDialog();
            ToastUtils.showLong("网络连接异常");
        }, actionConsumer);

    }


}
