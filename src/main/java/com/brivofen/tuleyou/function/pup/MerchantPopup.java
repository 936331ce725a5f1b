/*
 * A fixed-size popup window that collects a merchant activation key, a channel number and a room
 * number, and passes the key to the caller's callback only when all three are filled in. The
 * constructor inflates the layout, sizes and configures the window, then wires the views.
 * Confirming checks the fields in the order key, channel, room and shows a toast for the first
 * empty one. On success, room and channel are stored through SpUtil and the channel is also
 * written to AppConstant.DeviceType.CHANNEL_CODE before the callback runs.
 */
package com.brivofen.tuleyou.function.pup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.utils.MyToas;
import com.brivofen.tuleyou.utils.SpUtil;

public class MerchantPopup extends PopupWindow implements View.OnFocusChangeListener {
    private Context context;
    private final View contentView;
    private EditText editText,edt_input_room,edt_input_channel;
    private TextView txt_cancel, txt_confirm;
    private ImageView iv_close;
    private final CallBack1<String> callBack;

    public MerchantPopup(Context context, CallBack1<String> callBack) {
        this.context = context;
        this.callBack = callBack;
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_merchant, null);
        // Touches outside do not close the window, while being focusable lets the edit texts take
        // key focus and input.
        setOutsideTouchable(false);
        setContentView(contentView);
        setFocusable(true);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_322));
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_200));

        // A fully transparent background, so only the inflated layout draws.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        initPopupContent();
    }

    private void initPopupContent() {
        editText = contentView.findViewById(R.id.edt_input_key);
        edt_input_room = contentView.findViewById(R.id.edt_input_room);
        edt_input_channel = contentView.findViewById(R.id.edt_input_channel);

        txt_cancel = contentView.findViewById(R.id.txt_cancel_key);
        txt_cancel.setOnClickListener(v->dismiss());

        txt_confirm = contentView.findViewById(R.id.txt_confirm_key);
        // Nothing happens without a callback. The popup is not dismissed on success, so closing it
        // is left to the callback or the cancel button.
        txt_confirm.setOnClickListener(v->{
            if(callBack != null) {
                String key = editText.getText().toString();
                if(!TextUtils.isEmpty(key)){

                    String channel = edt_input_channel.getText().toString();
                    if(!TextUtils.isEmpty(channel)){

                        String room = edt_input_room.getText().toString();
                        if(!TextUtils.isEmpty(room)){
                            // Room and channel are stored, and the channel constant is set, before
                            // callBack.call, so code run by the callback already sees the new
                            // values.
                            SpUtil.writeString("hotel_room_number",room);
                            SpUtil.writeString("HOTEL_CHANNEL_NUMBER",channel);
                            AppConstant.DeviceType.CHANNEL_CODE = channel;
                            callBack.call(key);
                        }else{
                            MyToas.showShort("请输入房间号");
                        }
                    }else{
                        MyToas.showShort("请输入渠道号");
                    }
                }else{
                    MyToas.showShort("请输入商家激活码");
                }

            }
        });

        //商家激活码
        editText.setOnFocusChangeListener(this);
        // All three inputs share this class's onFocusChange, which swaps between the focused and
        // unfocused field backgrounds.
        edt_input_room.setOnFocusChangeListener(this);
        edt_input_channel.setOnFocusChangeListener(this);

        // The buttons switch between mipmap images instead of the drawable backgrounds used for
        // the inputs.
        txt_cancel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeButtonBd(v,hasFocus);
            }
        });

        txt_confirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeButtonBd(v,hasFocus);
            }
        });
    }

    /**
     * Picks the focused or unfocused button image for any view. Because it is static, no popup
     * instance is needed to call it.
     */
    public static void changeButtonBd(View v,boolean hasFocus){
        if (hasFocus){
            v.setBackgroundResource(R.mipmap.icon_merchant_ok);
        }else{
            v.setBackgroundResource(R.mipmap.icon_merchant_no);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus){
            v.setBackgroundResource(R.drawable.sl_or_bg);
        }else{
            v.setBackgroundResource(R.drawable.sl_tr_bg);
        }
    }

    /**
     * Scales the view to 1.15 on focus and back to 1.0 when focus leaves. With a single target
     * value, each ObjectAnimator starts from the view's current scale, so a reversed animation
     * continues from wherever it was. X and Y run together over 200 ms.
     */
    private void animateView(boolean hasFocus, View view) {
        float scaleFactor;
        if (hasFocus) {
            // 获取焦点，放大为1.15倍
            scaleFactor = 1.15f;
        } else {
            // 失去焦点，恢复原始大小
            scaleFactor = 1.0f;
        }

        // 创建缩放动画
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", scaleFactor);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", scaleFactor);

        // 组合缩放动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleUpX, scaleUpY);
        animatorSet.setDuration(200);  // 设置动画时长
        animatorSet.start();
    }
}
