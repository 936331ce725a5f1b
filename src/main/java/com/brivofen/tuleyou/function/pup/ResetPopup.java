/*
 * A centered XPopup confirmation dialog: the close icon and the cancel button only dismiss it,
 * while confirm dismisses it and then runs the optional CallBack.
 */
package com.brivofen.tuleyou.function.pup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.brivofen.tuleyou.R;

public class ResetPopup extends CenterPopupView {
    private final CallBack callBack;
    public ResetPopup( Context context,CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.txt_cancel).setOnClickListener(v -> dismiss());
        // The dialog is dismissed before the callback runs, and a null callback is allowed, in
        // which case confirm behaves like cancel.
        findViewById(R.id.txt_confirm).setOnClickListener(v -> {
            dismiss();
            if(callBack != null) {
                callBack.call();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_reset;
    }
}
