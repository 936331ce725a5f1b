/*
 * Shows a centered dialog built from the popup_buy layout, whose close icon dismisses it; once the
 * content is built, the picture view is looked up and kept in the img field.
 */
package com.brivofen.tuleyou.function.pup;

import android.app.Activity;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.brivofen.tuleyou.R;

public class BuyPopup extends CenterPopupView {


    ImageView img;

    public BuyPopup(Activity activity) {
        super(activity);

    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        img = findViewById(R.id.img_picture);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_buy;
    }
}
