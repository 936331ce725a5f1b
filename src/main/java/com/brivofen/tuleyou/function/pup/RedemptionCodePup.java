/*
 * A popup window for entering a redemption code. The confirm button passes the trimmed text to
 * RmCallback.exchange and clears the field, while the other button and the close icon dismiss the
 * window. The popup stays open after a submission, so several codes can be entered in turn. Focus
 * listeners switch the backgrounds of the buttons and the input, and the close icon hands its
 * focus effect to Tools.animateView.
 */
package com.brivofen.tuleyou.function.pup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.utils.Tools;

public class RedemptionCodePup extends PopupWindow {
    private Context context;
    private final View contentView;
    private RmCallback rmCallback;


    public RedemptionCodePup(Context context,RmCallback rmCallback) {
        this.context = context;
        this.rmCallback = rmCallback;
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_rdm_pup, null);

        setContentView(contentView);
        setFocusable(true);
        setWidth(context.getResources().getDimensionPixelSize(R.dimen.dp_300));
        setHeight(context.getResources().getDimensionPixelSize(R.dimen.dp_170));

        setBackgroundDrawable(new ColorDrawable(0x00000000));
        initContent();
    }

    private void initContent() {
        LinearLayout stButton = (LinearLayout) contentView.findViewById(R.id.stButton);
        LinearLayout gbButton = (LinearLayout) contentView.findViewById(R.id.gbButton);
        ImageView close = contentView.findViewById(R.id.close);


        // Focus starts on the dismiss button, and its focused background is set by hand because
        // the focus listener is attached further down and does not run for this request.
        gbButton.requestFocus();
        gbButton.setBackgroundResource(R.drawable.bg_dh_cmr);
        EditText et = (EditText) contentView.findViewById(R.id.et);
        stButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Surrounding spaces are dropped, but an empty code is still passed on, so any
                // check is up to the callback. The callback is invoked without a null check, so
                // the constructor needs a non-null RmCallback.
                String ecode = et.getText().toString().trim();
                rmCallback.exchange(ecode);
                et.setText("");
            }
        });
        gbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // changeButtonBd matches the onFocusChange signature, so a method reference can serve as
        // the listener.
        stButton.setOnFocusChangeListener(this::changeButtonBd);
        gbButton.setOnFocusChangeListener(this::changeButtonBd);


        et.setOnFocusChangeListener(this::changeBd);
        close.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Tools.animateView(hasFocus, v);
            }
        });
    }

    public void changeBd(View v,boolean hasFocus){
        if (hasFocus){
            v.setBackgroundResource(R.drawable.sl_or_bg);
        }else{
            v.setBackgroundResource(R.drawable.sl_tr_bg);
        }
    }
    public void changeButtonBd(View v,boolean hasFocus){
        if (hasFocus){
            v.setBackgroundResource(R.drawable.bg_dh_cmr);
        }else{
            v.setBackgroundResource(R.drawable.bg_dh_cle);
        }
    }

    /**
     * Receives the entered code each time the confirm button is pressed.
     */
    public interface RmCallback{
        void exchange(String code);
    }
}
