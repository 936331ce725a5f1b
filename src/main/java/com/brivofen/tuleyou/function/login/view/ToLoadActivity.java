/*
 * Splash screen that gates entry on a stored privacy consent flag. When the flag is unset, it
 * shows a modal privacy popup: refusing finishes the activity, and agreeing posts a runnable that
 * stores the flag and starts the logo fade. The popup's two link callbacks open the policy pages.
 * When the flag is already set, the fade starts at once; when the fade ends, MainTVActivity is
 * started and this activity finishes. The class also holds a WeChat registration helper and a
 * cache-clearing helper that sends the user to LoginActivity.
 */
package com.brivofen.tuleyou.function.login.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.lxj.xpopup.XPopup;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.databinding.ActivityToloadBinding;
import com.brivofen.tuleyou.function.login.model.ToloadViewModel;
import com.brivofen.tuleyou.function.maintable.view.MainTVActivity;
import com.brivofen.tuleyou.function.web.view.UrlWebActivity;
import com.brivofen.tuleyou.pup.PrivacyPopup;
import com.brivofen.tuleyou.utils.SpUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.goldze.mvvmhabit.utils.SPUtils;
import me.goldze.mvvmhabit.utils.Utils;

/**
 * 加载页面
 */
public class ToLoadActivity extends AppBaseActivity<ActivityToloadBinding, ToloadViewModel> {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public ToloadViewModel initViewModel() {
        Utils.init(this);
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get(ToloadViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_toload;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void initData() {
        Boolean fals = false;
        // The default is false, so a first launch with nothing stored always shows the popup.
        if(!SPUtils.getInstance().getBoolean("isAgreePrivacy",false)) {
            // Outside touches and Back are both disabled, so neither of them closes the popup.
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(fals)
                    .dismissOnBackPressed(fals)
                    .asCustom(new PrivacyPopup(this, new PrivacyPopup.OnClickItem() {
                        @Override
                        public void onRefuse() {
                            finish();
                        }

                        @Override
                        public void onAgree() {
                            // The runnable is posted rather than run inline, so the flag write and
                            // the fade start on the main thread on its next loop pass.
                            handler.post(runnable);
                        }

                        @Override
                        public void onUserPrivate() {
                            Intent intent = new Intent(getApplication(), UrlWebActivity.class);
                            intent.putExtra("webUrl","https://portal.example/privacy-policy.html");
                            startActivity(intent);
                        }
                        @Override
                        public void onUserService() {
                            Intent intent = new Intent(getApplication(), UrlWebActivity.class);
                            intent.putExtra("webUrl","https://portal.example/service-agreement.html");
                            startActivity(intent);
                        }

                    })).show();
        }else {
            fadeIn(binding.ivWelcome);
        }
    }

    Runnable runnable = () -> {
        // The flag is stored before the fade, so a later launch skips the popup even if this one
        // ends before the fade completes.
        SPUtils.getInstance().put("isAgreePrivacy", true);
        fadeIn(binding.ivWelcome);
    };

    //注册微信
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");

        //监听微信刷新广播，重新注册到微信
        registerReceiver(new BroadcastReceiver() {

            // Runs on each refresh broadcast and registers the app id again with the same api
            // instance.
            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    /**
     * logo的显示动画
     *
     * @param view 视图
     */
    public void fadeIn(View view) {
        // Alpha runs from fully transparent to opaque over 1500 ms, and the end listener then
        // leaves for the main screen. The splash therefore lasts about 1.5 s after fadeIn starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1f);
        animator.setDuration(1500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                initLogin();
            }
        });
        animator.start();
    }


    /**
     * 登录初始化
     */
    private void initLogin() {
        // Finishing removes the splash, so Back from the main screen does not return here.
        startActivity(MainTVActivity.class);
        finish();
    }

    /**
     * 清除本地登录缓存
     */
    public void cleanCache() {
        // Clears the stored user object and token by writing null under their keys, then opens the
        // login screen and closes this one.
        SpUtil.writeObject("userInfo", null);
        SpUtil.writeString("token", null);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void initViewObservable() {
        // Registers no observers beyond those of the base class.
        super.initViewObservable();
    }
}
