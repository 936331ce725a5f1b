/*
 * A centered XPopup dialog that shows a progress bar while resources start, then reveals its enter
 * and close buttons once startSuccess is called. Views are looked up in initPopupContent, so
 * refreshProgress and the title update in startSuccess skip those views until the content has been
 * built. Each of the two buttons dismisses the dialog first and then notifies the OnBtnClick
 * passed to the constructor, while the close icon only dismisses it.
 */
package com.brivofen.tuleyou.function.pup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.utils.myProgressBar.NumberProgressBar;

public class LoadingPopup extends CenterPopupView {
    public interface OnBtnClick{
        void onEnterClick();
        void onCloseClick();
    }

    private final OnBtnClick clickBlock;
    private TextView enterBtn,closeBtn,titleLabel;
    private NumberProgressBar progressBar;
    public LoadingPopup(Activity activity, OnBtnClick clickBlock) {
        super(activity);
        this.clickBlock = clickBlock;
    }


    /**
     * Synchronized, so progress updates are applied to the bar one at a time. A call made before
     * initPopupContent is dropped, because the bar is still null then.
     */
    public synchronized void refreshProgress(int progress){
        if (null != progressBar){
            progressBar.setProgress(progress);
        }
    }
    private void showBtn(Boolean isShow){
        enterBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        closeBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    public void startSuccess(){
        if (titleLabel != null){
            titleLabel.setText("资源启动成功");
        }
        refreshProgress(100);
        showBtn(true);
    }
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        titleLabel = findViewById(R.id.titleLabel);
        enterBtn = findViewById(R.id.enter_btn);
        closeBtn = findViewById(R.id.close_btn);
        progressBar = findViewById(R.id.progress_bar);
        // The buttons stay hidden until startSuccess shows them, so the user cannot continue or
        // close via the buttons while loading.
        showBtn(false);

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.close_btn).setOnClickListener(v -> {
            dismiss();
            clickBlock.onCloseClick();
        });
        findViewById(R.id.enter_btn).setOnClickListener(v -> {
            dismiss();
            clickBlock.onEnterClick();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_loading;
    }
}
