/*
 * Attached menu popup that shows a run time as hours and minutes and offers close, open and reset
 * actions. initPopupContent parses runTime, fills the two labels and wires the buttons. Each
 * action button calls the matching FloatBallCallBack method when a callback is set, then
 * dismisses. The close icon only dismisses.
 */
package com.brivofen.tuleyou.function.pup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.brivofen.tuleyou.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FloatBallPopup extends AttachPopupView {
    private final String runTime;
    private final FloatBallCallBack callBack;

    public FloatBallPopup(Context context, String runTime, FloatBallCallBack callBack) {
        super(context);
        this.callBack = callBack;
        this.runTime = runTime;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // runTime must be non-null, because Pattern.matcher throws NullPointerException on null;
        // text with no match shows 0 hours and 0 minutes.
        String[] split = getHourMin(runTime);
        TextView txt0 = findViewById(R.id.tv_runTime_h);
        TextView txt1 = findViewById(R.id.tv_runTime_m);
        txt0.setText(split == null ? "0" : split[0]);
        txt1.setText(split == null ? "0" : split[1]);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.txt_close).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.closeClickListener();
            }
            dismiss();
        });
        findViewById(R.id.txt_open).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.openClickListener();
            }
            dismiss();
        });
        findViewById(R.id.txt_reset).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.resetClickListener();
            }
            dismiss();
        });
    }

    /**
     * Returns the digit runs before 时 and before 分 from the first match found anywhere in the
     * text, e.g. 12时5分 gives 12 and 5; returns null when nothing matches.
     */
    private String[] getHourMin(String text) {
        Pattern pattern = Pattern.compile("(\\d+)时(\\d+)分");
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            String hours = matcher.group(1);
            String minutes = matcher.group(2);
            return new String[]{hours, minutes};
        } else {
            System.out.println("No match found.");
            return null;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_floatball_menu;
    }
}
