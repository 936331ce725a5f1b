/*
 * Shows a popup window with the layout_int_service layout at a fixed 120 by 150 dp. It has a
 * transparent background, is focusable and ignores outside touches.
 */
package com.brivofen.tuleyou.function.pup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.brivofen.tuleyou.R;

/**
 * 智能客服
 */
public class IntelligentService extends PopupWindow {

    private View contentView;
    /**
     * initPopupContent is an empty protected hook called from the constructor, so any override
     * would run before a subclass's own field initialisers.
     */
    public IntelligentService(Activity context){
        super(context);
        contentView=LayoutInflater.from(context).inflate(R.layout.layout_int_service,null);
        setContentView(contentView);
        setOutsideTouchable(false);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_120));
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_150));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        initPopupContent();

    }

    protected void initPopupContent() {
    }
    /**
     * Scales a view to 1.5x when b is true and back to 1.0 otherwise, over 200 ms.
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


}
