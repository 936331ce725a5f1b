/*
 * Backs the personal-info screen. Its click commands fire SingleLiveEvents that the view observes
 * to open editors. The company, department and position commands do nothing. updateInfo sends a
 * profile update where a gender or age of 0 means "not changed". On status 200 it emits a success
 * event for each changed field and writes the new value into the "userInfo" object cached through
 * SpUtil.
 */
package com.brivofen.tuleyou.function.user.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.AppConfigInfo;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.SpUtil;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class PersonInfoViewModel extends AppViewMode<AppRepository> {
    /**
     * The Void events only signal the view to open an editor. The Integer success events below
     * carry the value the server accepted.
     */
    public SingleLiveEvent<Void> updateNameEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> updateSexEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> updateSexSuccessEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> updateAgeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> updateAgeSuccessEvent = new SingleLiveEvent<>();

    public BindingCommand backOnClickCommand = new BindingCommand(this::finish);
    public BindingCommand updateNameOnClickCommand = new BindingCommand(() -> updateNameEvent.call());//修改昵称
    public BindingCommand updateSexOnClickCommand = new BindingCommand(() -> updateSexEvent.call());//修改性别
    public BindingCommand updateAgeOnClickCommand = new BindingCommand(() -> updateAgeEvent.call());//修改年龄
    /**
     * These three commands have empty actions, so their clicks have no effect.
     */
    public BindingCommand updateCompanyOnClickCommand = new BindingCommand(() -> {});//修改公司
    public BindingCommand updateBumenOnClickCommand = new BindingCommand(() -> {});//修改部门
    public BindingCommand updateZhiweiOnClickCommand = new BindingCommand(() -> {});//修改职位

    public PersonInfoViewModel(@NonNull Context context, AppRepository model) {
        super(context, model);
    }

    /**
     * 修改个人信息
     *
     * @param gender   性别
     * @param age      年龄
     * @param nickName 用户昵称
     */
    public void updateInfo(int gender, int age, String nickName) {
        // Arguments are positional: age comes first and gender fourth, the reverse of this
        // method's parameter order. The remaining profile fields are sent as null.
        api.updateInfo(age, null, null, gender, nickName,
                null, null, progressConsumer, (Consumer<AppConfigInfo>) appConfigInfo -> {
                    if (appConfigInfo.getStatus() == 200) {
                        // The cached profile is read once and cast to DPageBase. Both branches
                        // below change this same object.
                        DPageBase userInfo = (DPageBase) SpUtil.readObject("userInfo", "");
                        // A 0 skips a field. For example, updateInfo(0, 25, name) updates only the
                        // age, while two non-zero values run both branches and write the cache
                        // twice.
                        if (gender != 0) {
                            LogUtil.e("PersonInfoViewModel", "修改性别成功");
                            updateSexSuccessEvent.setValue(gender);//去修改对应的性别数据并且修改本地数据
                            userInfo.setGender(gender);
                            SpUtil.writeObject("userInfo", userInfo);
                        }
                        if (age != 0) {
                            LogUtil.e("PersonInfoViewModel", "修改年龄成功");
                            updateAgeSuccessEvent.setValue(age);
                            userInfo.setAge(age);
                            SpUtil.writeObject("userInfo", userInfo);
                        }
                    } else {
                        // On a non-200 status, the server message is toasted and the cache is left
                        // untouched.
                        ToastUtils.showShort(appConfigInfo.getMessage());
                    }
                }, throwable -> {
                    LogUtil.e("PersonInfoViewModel", "throwable:" + throwable.getMessage() + "-----userInfo");
                    // The loading dialog is closed by hand on a network error before the toast.
                    dismissDialog();
                    ToastUtils.showLong("网络连接异常");
                }, actionConsumer);
    }
}
