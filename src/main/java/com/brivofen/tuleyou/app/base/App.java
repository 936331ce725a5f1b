/*
 * Android Application subclass that sets up process-wide services before any activity runs.
 * attachBaseContext installs multidex. onCreate then sets up the utility and base-application
 * hooks, logging, the crash handler and MMKV storage. Last, it writes the channel and cloud-SDK
 * parameters into AppConstant. A static self-reference lets getContext and getInstance work
 * anywhere after onCreate.
 */
package com.brivofen.tuleyou.app.base;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.function.maintable.view.MainTVActivity;
import com.brivofen.tuleyou.utils.SpUtil;
import com.brivofen.tuleyou.utils.Tools;
import com.tencent.mmkv.MMKV;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.Utils;

public class App extends MultiDexApplication {
   /**
    * Assigned in onCreate; getContext and getInstance return null if called before that.
    */
   private static Context context;
   public static String versionName="";
    boolean firstUpdata = true ;

    public boolean isFirstUpdata() {
        return firstUpdata;
    }

    public void setFirstUpdata(boolean firstUpdata) {
        this.firstUpdata = firstUpdata;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //内部已经分包处理了
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
       context = this;
        //初始化工具类
        Utils.init(this);
        //初始化BaseApp
        BaseApplication.setApplication(this);

        // 日志打印框架 logger, 可以携带所在的类名（条件：只限于在AS上运行）
        KLog.init(true);
        // 崩溃管理
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT) //默认：CaocConfig.BACKGROUND_MODE_SHOW_CUSTOM
                .enabled(true) //是否启动全局异常捕获
                .showErrorDetails(true) //是否显示错误详细信息
                .showRestartButton(true) //是否显示重启按钮
                .trackActivities(true) //是否跟踪Activity
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .errorDrawable(R.mipmap.ic_launcher) //错误图标
                .restartActivity(MainTVActivity.class) //重新启动后的activity
                .apply();

        // MMKV.initialize returns the storage root directory, which is only logged below.
        String rootDir = MMKV.initialize(this);
        initParm();
        Log.e("****mmkv root", rootDir);

    }
    public static Context getContext(){
        return context;
    }
    public static App getInstance(){
        return (App) context;
    }

    private void initParm() {
        // Runs on every process start, before the channel values below are assigned.
        Tools.logout();
        // The special channel reads both DEVICE_TYPE and CHANNEL_CODE from the same stored key,
        // defaulting to an empty string, and uses PRIORITY 101. Otherwise fixed values and
        // PRIORITY 0 are used.
        if(AppConstant.DeviceType.IS_SPECIAL_CHANNEL) {
            //todo 酒店特殊渠道图
            AppConstant.DeviceType.DEVICE_TYPE =  SpUtil.readString("HOTEL_CHANNEL_NUMBER", "");
            AppConstant.DeviceType.CHANNEL_CODE = SpUtil.readString("HOTEL_CHANNEL_NUMBER", "");
            AppConstant.HmCloudConstant.PRIORITY = 101;
        }else {
            AppConstant.DeviceType.DEVICE_TYPE = "tuleAndroid";
            AppConstant.DeviceType.CHANNEL_CODE = "30101";
            AppConstant.HmCloudConstant.PRIORITY = 0;
        }
        AppConstant.HmCloudConstant.baseurl = "https://ovirtapi.singlecloud.cc/";
        AppConstant.HmCloudConstant.mBid_X86 = "YOUR_HMCLOUD_BID";
        // Called after the bid field is assigned on the line above, so the SDK receives that
        // value.
        Tools.initHmCloudSDK(App.this, AppConstant.HmCloudConstant.mBid_X86);

    }

}
