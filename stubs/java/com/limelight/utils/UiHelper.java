// Stand-in for Moonlight's UiHelper (com.limelight, not served), with this app's displayPairFailedDialog.
package com.limelight.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class UiHelper {
    /** Asks whether to shut the PC down: "确定" runs onYes, "取消" onNo (either may be null). */
    public static void displayQuitConfirmationDialog(Activity parent, Runnable onYes, Runnable onNo) {
        Dialog.show(new AlertDialog.Builder(parent)
                .setMessage("确定要关闭电脑吗？")
                .setPositiveButton("确定", (d, w) -> {
                    if (onYes != null) onYes.run();
                })
                .setNegativeButton("取消", (d, w) -> {
                    if (onNo != null) onNo.run();
                })
                .create());
    }

    /** Tells why pairing failed: "关机重试" runs onRetry, "取消" onCancel. */
    public static void displayPairFailedDialog(Activity parent, String message, Runnable onRetry, Runnable onCancel) {
        Dialog.show(new AlertDialog.Builder(parent)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("关机重试", (d, w) -> onRetry.run())
                .setNegativeButton("取消", (d, w) -> onCancel.run())
                .create());
    }

    /** The stream stand-in has no decoder, so there is never a crash to report. */
    public static void showDecoderCrashDialog(Activity activity) {
    }
}
