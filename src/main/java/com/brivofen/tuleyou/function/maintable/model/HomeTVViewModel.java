/*
 * A view model for the TV home page. It fetches the game list for a given game type and hands it
 * straight to a callback supplied by the caller instead of storing it. It also turns a bound click
 * into openComputerEvent for the view to handle.
 */
package com.brivofen.tuleyou.function.maintable.model;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.data.bean.TVHomePageBean;
import com.brivofen.tuleyou.function.maintable.interf.OnCallBackListener;
import com.brivofen.tuleyou.utils.LogUtil;

import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class HomeTVViewModel extends AppViewMode<AppRepository> {

    public SingleLiveEvent<Void> openComputerEvent = new SingleLiveEvent<>();

    public BindingCommand openComputerClick  = new BindingCommand(() ->{
        openComputerEvent.call();
    });
    /**
     * The mutable holder stays private and is exposed below through the read-only LiveData type,
     * so only this class can set its value.
     */
    private MutableLiveData<List<TVHomePageBean>> _mGameList = new MutableLiveData<>();//可变 LiveData
    public LiveData<List<TVHomePageBean>> mGameList = _mGameList;//只读的 LiveData


    public HomeTVViewModel(Context application, AppRepository model) {
        super(application, model);

    }

    public void tvHomePage(String gameType, OnCallBackListener<List<TVHomePageBean>> listener) {
        Log.i("LZzz!", "调用接口获取数据: ===================" + gameType);
        api.tvHomePage(gameType, noprogressConsumer, userOrderInfo -> {
                    int status = userOrderInfo.getStatus();
                    if (status == 200) {
                        // The listener runs only on status 200. Server errors and network errors
                        // end in a toast and never reach it, so a caller that waits for the
                        // callback gets nothing on failure.
                        listener.onCallBack(userOrderInfo.getData());
                    } else {
                        ToastUtils.showShort(userOrderInfo.getMessage());
                    }
                }, throwable -> {
                    LogUtil.e("HomePageViwModel", "throwable:" + throwable.getMessage());
                    ToastUtils.showLong("网络连接异常");
                },
                actionConsumer);
    }

}
