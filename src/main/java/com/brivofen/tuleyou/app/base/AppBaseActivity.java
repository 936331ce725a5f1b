/*
 * Base activity that keeps the shared current context pointed at whichever activity was created or
 * resumed last, and registers each instance with ActivityCollector so they can all be closed
 * together. It shows a loading dialog that is created lazily and reused. On MainTVActivity, back
 * has to be pressed twice within two seconds, which then finishes every activity and logs out.
 * Views that get focus are scaled up.
 */
package com.brivofen.tuleyou.app.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.function.maintable.view.MainTVActivity;
import com.brivofen.tuleyou.utils.ContextUtils;
import com.brivofen.tuleyou.utils.LoadingDialog;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.Tools;

import me.goldze.mvvmhabit.base.BaseActivity;

public abstract class AppBaseActivity<V extends ViewDataBinding, VM extends AppViewMode> extends BaseActivity<V, VM> implements View.OnFocusChangeListener {
    private LoadingDialog loadingDialog;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until then, so the
     * first press never exits.
     */
    private long mBackPressed;//退出所用到参数
    private static final int TIME_EXIT = 2000;//退出所用到参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the saved context and the static field are set, so that code reading either of them
        // sees this activity.
        ContextUtils.saveCurrentContext(this);
        ContextUtils.context = this;
        // Registration is what lets ActivityCollector.finishAll close this activity later on exit.
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume, because an activity created after this one will have overwritten
        // the shared context.
        ContextUtils.context = this;
        ContextUtils.saveCurrentContext(this);
    }

    @Override
    public void showDialog(String title) {
        LogUtil.e("dialog", "showDialog");
        // The dialog is built on first use and then kept for the life of the activity.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        // The isShowing check keeps repeated calls from showing the same dialog twice.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void dismissDialog() {
        if (loadingDialog != null) {
            LogUtil.e("dialog", "dismissDialog");
            loadingDialog.dismiss();
        }
    }

    /**
     * 退出程序销毁所有activity，并退出当前登录账号
     */
    @Override
    public void onBackPressed() {
        if (this instanceof MainTVActivity){
            // Example: a first press at t=10000 stores 10000; a press at 11500 gives 12000 > 11500
            // and exits; a press at 12500 gives 12000 < 12500, so the toast shows again and the
            // time resets.
            if (mBackPressed + TIME_EXIT > System.currentTimeMillis()) {
                super.onBackPressed();
                // This activity is finished first, then every registered activity, and only after
                // that is the account logged out.
                ActivityCollector.finishAll();
                Tools.logout();
            } else {
                Toast.makeText(this, "再点击一次返回退出程序", Toast.LENGTH_SHORT).show();
                mBackPressed = System.currentTimeMillis();
            }
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            animateView(true, v);
        } else {
            animateView(false, v);
        }
    }

    /**
     * ofFloat is given only an end value, so each animation starts from the current scale; losing
     * focus mid-animation shrinks smoothly from wherever it is to 1, and gaining focus grows to
     * 1.2, over 200 ms.
     */
    private void animateView(boolean hasFocus, View targetView) {
        float scale = hasFocus ? 1.2f : 1f;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(targetView, "scaleX", scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(targetView, "scaleY", scale);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(200);
        set.start();
    }
}
