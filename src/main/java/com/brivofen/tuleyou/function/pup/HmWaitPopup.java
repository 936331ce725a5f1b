/*
 * Shows a fixed-size, focusable queue notice in a PopupWindow with one close button. The queue
 * position and estimated seconds share one text line, written at construction and again by
 * updateWaitText, while the second text view stays hidden. Pressing the button dismisses the popup
 * and then calls backBlock.
 */
package com.brivofen.tuleyou.function.pup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivofen.tuleyou.R;

public class HmWaitPopup extends PopupWindow {

    private View contentView;
    private TextView waitNumView,waitTimeView;
    int num,time;

    private OnBackClick backBlock;

    /**
     * time and num only feed the initial text; updateWaitText changes the text but not these
     * fields.
     */
    public HmWaitPopup(Activity context,int time,int num, OnBackClick backBlock){
        super(context);
        this.num=num;
        this.time=time;
        this.backBlock=backBlock;
        contentView= LayoutInflater.from(context).inflate(R.layout.popup_wait,null);
        setContentView(contentView);
        setOutsideTouchable(false);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_240));
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_120));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        initPopupContent();
    }

    protected void initPopupContent() {
        waitNumView=contentView.findViewById(R.id.id_wait_num);
        waitNumView.setText("排队中，您前面还有"+num+"人，预计还需要"+time+"秒");
        waitTimeView=contentView.findViewById(R.id.id_wait_time);
        waitTimeView.setVisibility(View.GONE);
        Button btn=contentView.findViewById(R.id.iv_close);
        // The button is focused first, so its 1.5x focus scale shows it as selected from the
        // start.
        btn.requestFocus();
        // dismiss runs before backBlock, so the popup is already closing when the callback runs.
        btn.setOnClickListener(view -> {
            dismiss();
            backBlock.onClick();
        });
        btn.setOnFocusChangeListener((view, hasFocused) -> {
            animateView(hasFocused,view);
        });
    }
    /**
     * Enlarges a focused view to 1.5x and returns it to 1.0 when focus leaves, over 200 ms.
     */
    public void animateView(boolean b, View view) {
        float scale = 1.5f;
        if (!b) {
            scale = 1.0f;
        }
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    public void updateWaitText(int num,int time){
        waitNumView.setText("排队中，您前面还有"+num+"人，预计还需要"+time+"秒");
    }

    public interface OnBackClick{
        void onClick();
    }

}
