/*
 * Shows the same queue dialog as HomeWaitPopup, but driven by a MainTVViewModel. A Timer calls
 * getQueueNum(type) immediately and then every 5 seconds on its background thread. The text shows
 * the count and the count times 20 minutes, updateWaitUnm replaces both lines, and closing calls
 * cutQueueNum and then backBlock.
 */
package com.brivofen.tuleyou.function.pup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.maintable.model.MainTVViewModel;

import java.util.Timer;
import java.util.TimerTask;

public class HomeWaitTVPopup extends CenterPopupView {

    private TextView waitNumView,waitTimeView;
    int waitNum;
    MainTVViewModel viewModel;
    int type;
    private Timer timer;

    private final OnBackClick backBlock;

    public HomeWaitTVPopup(Activity context, int num, MainTVViewModel homeViewModel, int type, OnBackClick backBlock){
        super(context);
        viewModel=homeViewModel;
        this.type=type;
        this.waitNum=num;
        this.backBlock=backBlock;
    }


    /**
     * Runs on the Timer thread and updates no views.
     */
    private void refreshWaitNum() {
        viewModel.getQueueNum(type);
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_wait;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // 在这里处理弹窗初始化后的视图和逻辑
        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                refreshWaitNum();
            }
        },0,5000);
        waitNumView=findViewById(R.id.id_wait_num);
        waitNumView.setText("前方排队人数"+waitNum+"人");
        waitTimeView=findViewById(R.id.id_wait_time);
        // For example, a count of 4 shows an estimate of 80 min.
        waitTimeView.setText("预计等待大约"+waitNum*20+"min");
        View btn=findViewById(R.id.iv_close);
        // Order: dismiss, cutQueueNum, cancel polling, then backBlock. Polling also stops
        // whenever the popup is removed from the window.
        btn.setOnClickListener(view -> {
            dismiss();
            viewModel.cutQueueNum(type);
            if (timer!=null){
                timer.cancel();
                timer=null;
            }
            backBlock.onClick();
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    /**
     * Sets view text, so it must be called on the main thread.
     */
    public void updateWaitUnm(int num){
        waitNumView=findViewById(R.id.id_wait_num);
        waitNumView.setText("前方排队人数"+num+"人");
        waitTimeView=findViewById(R.id.id_wait_time);
        waitTimeView.setText("预计等待大约"+num*20+"min");
    }
    public interface OnBackClick{
        void onClick();
    }

}
