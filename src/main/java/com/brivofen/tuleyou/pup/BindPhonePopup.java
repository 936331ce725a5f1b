/*
 * A focusable popup window for entering a phone number and a verification code. Both buttons check
 * the input locally and show a toast on failure. A valid phone alone goes to the callback when a
 * code is requested, and phone plus code go to it on confirm. Code requests are blocked while
 * isEnabled is false, and only startCountdown clears that flag, so the 60-second lockout starts
 * only when outside code calls it. Focus changes on three views scale them up or back down, and
 * dismiss stops any running countdown.
 */
package com.brivofen.tuleyou.pup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivofen.tuleyou.R;

import me.goldze.mvvmhabit.utils.ToastUtils;

public class BindPhonePopup extends PopupWindow implements View.OnFocusChangeListener {
    private final Context context;
    private final View contentView;
    private EditText editText_phone, editText_code;
    private TextView textView;
    private LinearLayout ph_ll;
    private CountDownTimer countDownTimer;
    /**
     * Countdown runs 60 seconds in total and ticks once per second.
     */
    private final long COUNTDOWN_TIME = 60000;
    private final long INTERVAL = 1000;
    /**
     * False while a countdown runs; the get-code click is ignored until the countdown finishes or
     * the popup is dismissed.
     */
    private boolean isEnabled = true;
    /**
     * May be null, and then both click handlers do nothing at all, not even show a validation
     * toast.
     */
    private final onBindPhoneCallBack callBack;

    public interface onBindPhoneCallBack {
        public void confirmOnClick(String phoneNumber, String codeNumber);

        public void getCodeOnClick(String number);
    }

    public BindPhonePopup(Context context, onBindPhoneCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_bindphone, null);

        setOutsideTouchable(false);
        setContentView(contentView);
        // Focusable so the EditTexts inside the popup can receive keyboard input.
        setFocusable(true);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_300));
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_160));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 初始化弹窗内容
        initPopupContent();
    }

    private LinearLayout pass_layout;

    private void initPopupContent() {
        // 弹窗内容的初始化
        ph_ll = contentView.findViewById(R.id.ph_ll);
        editText_phone = contentView.findViewById(R.id.edt_input_phone);
        editText_code = contentView.findViewById(R.id.edt_input_code);
        textView = contentView.findViewById(R.id.tv_get_messageCode);
        TextView confirm = contentView.findViewById(R.id.txt_confirm_bind);

        confirm.setOnClickListener(view -> {
            if (callBack != null) {
                String phoneNumber = editText_phone.getText().toString();
                String codeNumber = editText_code.getText().toString();
                // An empty phone and a malformed phone show the same toast; the code is only
                // checked for being non-empty.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showShort("请正确输入手机号码");
                } else if (!isValidPhoneNumber(phoneNumber)) {
                    ToastUtils.showShort("请正确输入手机号码");
                } else if (TextUtils.isEmpty(codeNumber)) {
                    ToastUtils.showShort("请输入验证码");
                } else {
                    callBack.confirmOnClick(phoneNumber, codeNumber);
                }
            }
        });
        textView.setOnClickListener(view -> {
            if (callBack != null && isEnabled) {
                String text = editText_phone.getText().toString();
                // A code is requested only for a phone that passes the same regex that confirm
                // uses.
                if (!TextUtils.isEmpty(text) && isValidPhoneNumber(text)) {
                    callBack.getCodeOnClick(text);
                } else {
                    ToastUtils.showShort("请正确输入手机号码");
                }
            }
        });

        // Only these three views get the scale effect; the two EditTexts get no focus listener.
        ph_ll.setOnFocusChangeListener(this);
        textView.setOnFocusChangeListener(this);
        confirm.setOnFocusChangeListener(this);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            animateView(true, v);
        } else {
            animateView(false, v);
        }
    }

    private void animateView(boolean isFocused, View view) {
        // A focused view grows to 115% over 200 ms, and losing focus animates it back to 100%; a
        // single value makes each animator start from the view's current scale.
        float scale = isFocused ? 1.15f : 1f;
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    private boolean isValidPhoneNumber(String number) {
        // Accepts exactly 11 digits, starting with 1 and then a digit from 3 to 9; for example
        // "13812345678" passes, "12812345678" fails on the second digit, and any 10-digit input
        // fails on length.
        String regex = "^[1][3456789][0-9]{9}$";
        return number.matches(regex);
    }

    public void startCountdown() {
        // Cancelling any earlier timer keeps two countdowns from writing to the same label.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isEnabled = false;
        textView.setText("60s");
        countDownTimer = new CountDownTimer(COUNTDOWN_TIME, INTERVAL) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows "59s".
                long remainingTimeSeconds = millisUntilFinished / 1000;
                textView.setText(remainingTimeSeconds + "s");
            }

            public void onFinish() {
                isEnabled = true;
                textView.setText("重新获取验证码");
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // The reset runs only when a timer exists. Nulling the timer means a later dismiss skips
        // the reset, and the label shows the retry text again even if the countdown had already
        // finished.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            isEnabled = true;
            textView.setText("重新获取验证码");
        }
        super.dismiss();
    }

}
