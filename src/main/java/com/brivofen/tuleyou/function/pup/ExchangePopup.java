/*
 * Centered dialog that collects a text code and hands it to the callback on confirm. The close
 * icon and cancel button only dismiss. Confirm does nothing when no callback is set. When the
 * field is empty, confirm shows a short toast and leaves the dialog open. Otherwise it passes the
 * untrimmed text, so a lone space goes through. Confirm never dismisses, so the caller decides
 * when to close.
 */
package com.brivofen.tuleyou.function.pup;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.utils.MyToas;

public class ExchangePopup extends CenterPopupView {

    private EditText editText;
    private final CallBack1<String> callBack;

    public ExchangePopup(Context context, CallBack1<String> callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        editText = findViewById(R.id.edt_input);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.txt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.txt_confirm).setOnClickListener(v -> {
            if (callBack != null) {
                String s = editText.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    MyToas.showShort("请输入兑换吗");
                } else {
                    callBack.call(s);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_exchange;
    }

}
