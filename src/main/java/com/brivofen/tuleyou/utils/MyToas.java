/*
 * Shows a custom toast centered on screen. The show method inflates toast_black_border from the
 * context held by ContextUtils, puts the message into its text view and decides whether the icon
 * view appears. The showShort and showLong helpers only fix the duration and, for Success, Error
 * and Info, the result type before delegating to show. Any exception while inflating or showing is
 * caught and printed, so a failed toast never reaches the caller.
 */
package com.brivofen.tuleyou.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivofen.tuleyou.R;

/**
 * 自定义吐司
 */
public class MyToas {


    public static void showShort(String message) {
        show(message, RESULT_NULL, Toast.LENGTH_SHORT);
    }

    /**
     * resultType takes one of the RESULT_* constants, e.g. showShort("ok", RESULT_SUCCESS) behaves
     * exactly like showShortSuccess("ok").
     */
    public static void showShort(String message, int resultType) {
        show(message, resultType, Toast.LENGTH_SHORT);
    }

    public static void showShortSuccess(String message) {
        show(message, RESULT_SUCCESS, Toast.LENGTH_SHORT);
    }

    public static void showShortError(String message) {
        show(message, RESULT_ERROR, Toast.LENGTH_SHORT);
    }

    public static void showShortInfo(String message) {
        show(message, RESULT_INFO, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, RESULT_NULL, Toast.LENGTH_LONG);
    }

    public static void showLong(String message, int resultType) {
        show(message, resultType, Toast.LENGTH_LONG);
    }

    public static void showLongSuccess(String message) {
        show(message, RESULT_SUCCESS, Toast.LENGTH_LONG);
    }

    public static void showLongError(String message) {
        show(message, RESULT_ERROR, Toast.LENGTH_LONG);
    }

    public static void showLongInfo(String message) {
        show(message, RESULT_INFO, Toast.LENGTH_LONG);
    }

    //0不显示图标
    //1、2、3显示图标
    public static final int RESULT_NULL = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_ERROR = 2;
    public static final int RESULT_INFO = 3;

    /**
     * length goes straight to Toast.setDuration, so pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     * Any resultType other than 1, 2 or 3, such as 0 or a negative number, falls through to the
     * last branch and hides the icon.
     */
    public static void show(String message, int resultType, int length) {
        try {
            LayoutInflater inflater = LayoutInflater.from(ContextUtils.getSharedContext());
            // Inflating with a null parent ignores the root's layout params, and the Toast gives
            // the view its own window.
            View view = inflater.inflate(R.layout.toast_black_border, null);
            //.. 自定义view
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(message);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            if (resultType == RESULT_SUCCESS) {
                iv_icon.setVisibility(View.VISIBLE);
                iv_icon.setImageResource(R.drawable.icon_check_login);
            } else if (resultType == RESULT_ERROR) {
                iv_icon.setVisibility(View.VISIBLE);
                iv_icon.setImageResource(R.drawable.icon_check_login);
            } else if (resultType == RESULT_INFO) {
                iv_icon.setVisibility(View.VISIBLE);
                iv_icon.setImageResource(R.drawable.icon_check_login);
            } else {
                // GONE rather than INVISIBLE, so the hidden icon takes no space and the text is
                // not offset.
                iv_icon.setVisibility(View.GONE);
                iv_icon.setImageResource(R.drawable.icon_check_login);
            }

            //定义一个toast,参数为上下文
            Toast toast = new Toast(ContextUtils.getSharedContext());
            //设置toast的位置
            toast.setGravity(Gravity.CENTER, 0, 0);
            //设置toast显示的时间长度，
            toast.setDuration(length);
            //设置toast的view
            toast.setView(view);
            //显示toast
            toast.show();
        } catch (Exception e) {
            // Only the stack trace is printed, and no toast appears for this call.
            e.printStackTrace();
        }
    }

}
