/*
 * A dialog that shows a title and a message and passes taps on its confirm button to a listener.
 * The caller sets the texts and the listener, then shows the dialog. onCreate copies the stored
 * texts into the layout once, so they must be set before the first show.
 */
package com.brivofen.tuleyou.function.maintable.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.brivofen.tuleyou.R;

public class MsgDetailsDialog extends Dialog {
    private String messageStr;
    private String titleStr;

    private onYesOnclickListener yesOnclickListener;
    public void setYesOnclickListener(MsgDetailsDialog.onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }
    public MsgDetailsDialog(Context context) {
        super(context, R.style.MyCommonlyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_msg_details_tip);
        TextView mMessage = (TextView) findViewById(R.id.tv_group_number);
        TextView tvTitle=(TextView)findViewById(R.id.tv_group_name);

        mMessage.setText(messageStr);
        tvTitle.setText(titleStr);

        initEvent();
    }
    /**
     * 初始化界面控件的事件
     */
    private void initEvent() {
        TextView yes = (TextView) findViewById(R.id.tv_yes);
        //确定按钮的点击事件
        yes.setOnClickListener(view -> {
                    // The tap does not dismiss the dialog, and with no listener set it does
                    // nothing.
                    if ( yesOnclickListener != null) {
                        yesOnclickListener.onYesClick();
                    }
                }
        );
    }

    /**
     * It takes a String, so it overloads Dialog's setTitle(CharSequence) rather than overriding
     * it, and it only stores the text for onCreate.
     */
    public void setTitle(String title) {
        this.titleStr = title;
    }


    public void setMessage(String message) {
        this.messageStr = message;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

}
