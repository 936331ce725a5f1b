// Stand-in for Android-PickerView (com.bigkoo.pickerview) BasePickerView: a Dialog with a title bar
// ("取消" | title | "确定") over the picker; "确定" calls returnData() (the listener gets the
// current selection) and dismisses, "取消" only dismisses.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library, which by default attaches the picker to the bottom of the activity's content
 * view and uses a Dialog only when asked, this always shows it in a Dialog.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected final TextView btnSubmit;

    protected BasePickerView(Context context, String title, int submitColor, int cancelColor, View picker) {
        this.context = context;
        LinearLayout bar = new LinearLayout(context);
        TextView btnCancel = button("取消", cancelColor);
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        btnSubmit = button("确定", submitColor);
        bar.addView(btnCancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(btnSubmit);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(picker);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        btnCancel.setOnClickListener(v -> dismiss());
        btnSubmit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
    }

    private TextView button(String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        if (color != 0) tv.setTextColor(color);
        tv.setPadding(24, 16, 24, 16);
        return tv;
    }

    /** Hands the current selection to the listener. */
    public abstract void returnData();

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
