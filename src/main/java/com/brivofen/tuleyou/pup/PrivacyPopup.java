/*
 * A centered XPopup dialog that shows privacy text, turns two 《-marked spans of the layout's text
 * into clickable links, and offers agree and cancel buttons. Link taps and button presses go to
 * the OnClickItem callback; each button dismisses the popup before calling it. For D-pad use,
 * onKeyDown moves a selected state to agree on up and to cancel on down, and enter clicks
 * whichever is selected. Agree starts selected.
 */
package com.brivofen.tuleyou.pup;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.brivofen.tuleyou.R;

public class PrivacyPopup extends CenterPopupView {
    public OnClickItem onClickItem;

    public PrivacyPopup(@NonNull Context context, OnClickItem onClickItem) {
        super(context);
        this.onClickItem = onClickItem;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_privacy;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView tvContext = findViewById(R.id.tvContext);
        String str = tvContext.getText().toString();
        // The first and last 《 mark where the two links start, and each span covers 6 characters
        // from there; for example "《用户协议》" is exactly 6 characters. The layout text must contain 《
        // with at least 6 characters from that point, or setSpan gets an out-of-range span.
        String unit = "《";
        int start1 = str.indexOf(unit);
        SpannableString spannableString = new SpannableString(str);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.e("aa", "------用户协议");
                // onClickItem is called without a null check, so the popup must be built with a
                // non-null callback.
                onClickItem.onUserService();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn in the app's blue; the super call keeps the default underline.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_2E8FFF));
                ds.setLinearText(false);

            }
        };
        spannableString.setSpan(clickableSpan, start1, start1 + 6, 0);

        // lastIndexOf finds the second link; if the text holds only one 《, both spans cover the
        // same range.
        int start2 = str.lastIndexOf(unit);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.e("aa", "------隐私协议");
                onClickItem.onUserPrivate();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_2E8FFF));
                ds.setLinearText(false);
            }
        };
        spannableString.setSpan(clickableSpan1, start2, start2 + 6, 0);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // would only be coloured.
        tvContext.setMovementMethod(LinkMovementMethod.getInstance());
        tvContext.setText(spannableString, TextView.BufferType.SPANNABLE);
        // Agree starts selected, so enter pressed before any arrow key accepts.
        findViewById(R.id.tvAgree).setSelected(true);

        findViewById(R.id.tvCancel).setOnClickListener(view -> {
            dismiss();
            onClickItem.onRefuse();
        });

        findViewById(R.id.tvAgree).setOnClickListener(view -> {
            dismiss();
            onClickItem.onAgree();
        });
    }

    public interface OnClickItem {
        void onUserService();

        void onUserPrivate();

        void onRefuse();

        void onAgree();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Up selects agree and down selects cancel, and each clears the other, so after any arrow
        // key exactly one button is selected.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            findViewById(R.id.tvAgree).setSelected(true);
            findViewById(R.id.tvCancel).setSelected(false);
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            findViewById(R.id.tvAgree).setSelected(false);
            findViewById(R.id.tvCancel).setSelected(true);
        }

        // Both checks run, but the arrow handling leaves only one button selected, so at most one
        // click fires per key press.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (findViewById(R.id.tvAgree).isSelected()) {
                findViewById(R.id.tvAgree).performClick();
            }
            if (findViewById(R.id.tvCancel).isSelected()) {
                findViewById(R.id.tvCancel).performClick();
            }
        }

        // Every key is still passed to the superclass, including the ones handled above.
        return super.onKeyDown(keyCode, event);
    }
}
