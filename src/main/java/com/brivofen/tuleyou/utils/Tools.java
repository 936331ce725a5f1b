/*
 * Static UI and session helpers: a scale animation for focused views, a logout that clears stored
 * session keys through SpUtil, a non-cancelable queue dialog, and setup of the HmcpManager cloud
 * SDK. The helpers share no state; each builds what it needs from its arguments and static
 * constants.
 */
package com.brivofen.tuleyou.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.listeners.OnInitCallBackListener;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.function.hmcloud.OnBackClick;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class Tools {

    /**
     * Animates from the view's current scale to 1.15 when expanding, or back to 1.0 otherwise,
     * over 200 ms; a call during a running animation starts from whatever the scale is then.
     */
    public static void animateView(boolean expand,View view){
        float finalScale = 1.0f;
        if (expand) {
            finalScale = 1.15f;
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", finalScale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", finalScale);

        // Create an AnimatorSet to play multiple animations together
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(200); // Set the duration of the animation
        animatorSet.start();
    }

    public static void logout(){
        SpUtil.removeSp(SpUtil.Key.TOKEN);
        SpUtil.removeSp("userInfo");
        SpUtil.removeSp("checkStyle");
    }

    /**
     * 排队等待弹窗
     */
    public static AlertDialog showWaitDialog(Context context, int time, int num, OnBackClick callBack){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_wait, null);
        builder.setView(view);
        view.setBackgroundColor(Color.TRANSPARENT);
        // Not cancelable, so Back does not close it; the close button dismisses it and then runs
        // callBack.
        builder.setCancelable(false);
        builder.create();
        AlertDialog alertDialog = builder.show();
        int width = (int) context.getResources().getDimension(R.dimen.dp_280);
        int height = (int)context.getResources().getDimension(R.dimen.dp_140);
        // The dp_280 by dp_140 size is applied after show(), once the dialog window exists;
        // getDimension returns pixels for the current density.
        alertDialog.getWindow().setLayout(width,height);

        TextView tvNum = view.findViewById(R.id.id_wait_num);
        tvNum.setText("排队中，您前面还有"+num+"人");
        TextView tvDownTimer = view.findViewById(R.id.id_wait_time);
        LinearLayout llClose = view.findViewById(R.id.iv_close);

        // The countdown text is hidden, so only the queue position from num appears, e.g. num 3
        // gives a message with 3 people ahead.
        tvDownTimer.setVisibility(View.GONE);
        llClose.setOnClickListener(v -> {
            alertDialog.dismiss();
            callBack.onClick();
        });

        // The background swaps with focus so keypad or remote users can see the close button is
        // selected; requestFocus below makes it the first focused item.
        llClose.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus){
                v.setBackgroundResource(R.drawable.sl_or_bg);
            }else {
                v.setBackgroundResource(R.drawable.sl_tr_bg);
            }
        });
        llClose.requestFocus();

        return alertDialog;
    }

    /**
     * 初始化Hm云sdk
     */
    public static void initHmCloudSDK(Context context,String token){
        // Turns on the SDK's debug, info and error logging before the instance is set up.
        Constants.IS_DEBUG = true;
        Constants.IS_INFO = true;

        HmcpManager instance = HmcpManager.getInstance();

        Constants.IS_DEBUG = true;

        Constants.IS_ERROR = true;

        Constants.IS_INFO = true;

        Bundle options = new Bundle();
        //厂商id
        options.putString(HmcpManager.ACCESS_KEY_ID, token);
        //渠道编号
        options.putString(HmcpManager.CHANNEL_ID, AppConstant.HmCloudConstant.mChannelID);

        // The token becomes the access key id and the channel id comes from AppConstant; failure
        // only logs and shows a toast, so callers are not told whether init succeeded.
        instance.init(options, context, new OnInitCallBackListener() {
            @Override
            public void success() {
                Log.e("wwqq","init success--------");
            }

            @Override
            public void fail(String msg) {
                Log.e("wwqq","init fail--------"+msg);
                ToastUtils.showLong("游戏初始化失败，请重新打开app");
            }
        });
    }
}
