// Stand-in for MVVMHabit (me.goldze.mvvmhabit) ToastUtils: real Toasts on the main thread, with the
// gravity and the custom view (its TextView @android:id/message, else its first TextView) set globally.
package me.goldze.mvvmhabit.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;
    private static int layoutId;

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void setView(int layoutId) {
        ToastUtils.layoutId = layoutId;
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(text, duration));
            return;
        }
        Toast toast = Toast.makeText(Utils.getContext(), text == null ? "null" : text, duration);
        if (layoutId != 0) {
            View view = LayoutInflater.from(Utils.getContext()).inflate(layoutId, null);
            TextView tv = view.findViewById(android.R.id.message);
            if (tv == null) tv = firstText(view);
            if (tv != null) tv.setText(text);
            toast.setView(view);
        }
        if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
