// Stand-in for XPopup (com.lxj.xpopup) AttachPopupView: popup content placed under the Builder's
// atView (left- or right-aligned with it), or centred when there is none.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        if (popupInfo.atView == null) {
            super.placeContent(params);
            return;
        }
        int[] at = new int[2];
        popupInfo.atView.getLocationInWindow(at);
        int width = getRootView().getWidth();
        // 锚点在右半边时右对齐, 否则左对齐
        if (at[0] * 2 > width) {
            params.gravity = Gravity.TOP | Gravity.END;
            params.rightMargin = Math.max(0, width - at[0] - popupInfo.atView.getWidth());
        } else {
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = at[0];
        }
        params.topMargin = at[1] + popupInfo.atView.getHeight();
    }
}
