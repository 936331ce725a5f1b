/*
 * Backs the rename screen. The back command finishes the page, while the clear and confirm
 * commands only fire events for the view to handle. updateInfo sends a profile update with age and
 * gender set to 0 and the given name and nickname in their slots. On status 200 it shows a success
 * toast, emits the name through updateNameSuccessEvent and writes it into the "userInfo" object
 * cached through SpUtil.
 */
package com.brivofen.tuleyou.function.user.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.AppConfigInfo;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.MyToas;
import com.brivofen.tuleyou.utils.SpUtil;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class UpdateNameViewModel extends AppViewMode<AppRepository> {

    public SingleLiveEvent<Void> cleanNameEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> determineEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> updateNameSuccessEvent = new SingleLiveEvent<>();

    public BindingCommand backOnClickCommand = new BindingCommand(this::finish);//(返回按钮)关闭页面
    public BindingCommand cleanNameClickCommand = new BindingCommand(() -> cleanNameEvent.call());//清空按钮
    public BindingCommand determineClickCommand = new BindingCommand(() -> determineEvent.call());//确定按钮

    public UpdateNameViewModel(@NonNull Context context, AppRepository model) {
        super(context, model);
    }

    /**
     * 修改个人信息
     *
     * @param name     用户名字
     * @param nickName 用户昵称
     */
    public void updateInfo(String name, String nickName) {
        // The zeros fill the age and gender slots. nickName takes the fifth argument and name the
        // sixth, with the other fields null.
        api.updateInfo(0, null, null, 0, nickName,
                name, null, progressConsumer, (Consumer<AppConfigInfo>) appConfigInfo -> {
                    if (appConfigInfo.getStatus() == 200) {
                        LogUtil.e("UpdateNameViewModel", "修改昵称成功");
                        MyToas.showShort("修改昵称成功");
                        // The success event carries the name argument, not nickName.
                        updateNameSuccessEvent.setValue(name);
                        DPageBase userInfo = (DPageBase) SpUtil.readObject("userInfo", "");
                        userInfo.setNickName(name);
                        SpUtil.writeObject("userInfo", userInfo);
                    } else {
                        // On a non-200 status, only the server message is shown and the cache is
                        // unchanged.
                        ToastUtils.showShort(appConfigInfo.getMessage());
                    }
                }, throwable -> {
                    LogUtil.e("UpdateNameViewModel", "throwable:" + throwable.getMessage() + "-----userInfo");
                    // The progress dialog is closed explicitly on failure before the network-error
                    // toast.
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");
                }, actionConsumer);
    }
}
