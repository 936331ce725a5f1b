/*
 * A centered XPopup dialog that shows the popup_service layout and closes when its close icon is
 * clicked. It takes no callback.
 */
package com.brivofen.tuleyou.function.pup;

import android.app.Activity;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.brivofen.tuleyou.R;

public class ServicePopup extends CenterPopupView {
    public ServicePopup(Activity activity) {
        super(activity);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_service;
    }
}
