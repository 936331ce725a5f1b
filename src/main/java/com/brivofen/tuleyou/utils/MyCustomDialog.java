/*
 * Builds and at once shows an AlertDialog with a caller-given title and message, and passes button
 * clicks to a caller-supplied callback. The two showAlertDialog overloads are chosen by callback
 * type: ClickInDialog gives a confirm and a back button, and ClickInDialog1 gives only a confirm
 * button. Nothing is returned to the caller, so the callbacks only reach the dialog through the
 * DialogInterface passed to them.
 */
package com.brivofen.tuleyou.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 自定义弹窗
 */
public class MyCustomDialog {


    /**
     * Callback for the two-button dialog: onClickPositive runs for the 确认 button and
     * onClickNegative for the 返回 button.
     */
    public interface ClickInDialog{
        void onClickPositive(DialogInterface dialog);
        void onClickNegative(DialogInterface dialog);
    }
    /**
     * Callback for the single-button overload, which sets no negative button.
     */
    public interface ClickInDialog1{
        void onClickPositive(DialogInterface dialog);
    }

    /**
     * 应用内基础弹窗
     *
     * @param title    标题
     * @param message  信息
     */
    public static void showAlertDialog(final Context context,String title,String message,final ClickInDialog clickInDialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);//设置提示框标题
        builder.setMessage(message);//设置提示框内容
        //点击按钮后的响应事件
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback is only dereferenced when a button is clicked, so a null callback
                // lets the dialog show and throws on the first click.
                clickInDialog.onClickPositive(dialog);
            }
        });
        builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickInDialog.onClickNegative(dialog);
            }
        });

        // The builder's settings take effect only once create builds the dialog, and show must
        // follow create to display it.
        AlertDialog dialog = builder.create();//创建提示框
        dialog.show();//显示提示框
    }

    /**
     * 应用内基础弹窗
     *
     * @param title    标题
     * @param message  信息
     */
    public static void showAlertDialog(final Context context,String title,String message,final ClickInDialog1 clickInDialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);//设置提示框标题
        builder.setMessage(message);//设置提示框内容
        //点击按钮后的响应事件
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickInDialog.onClickPositive(dialog);
            }
        });
        AlertDialog dialog = builder.create();//创建提示框
        dialog.show();//显示提示框
    }


}
