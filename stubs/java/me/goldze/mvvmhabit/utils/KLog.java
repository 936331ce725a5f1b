// Stand-in for MVVMHabit (me.goldze.mvvmhabit) KLog: android.util.Log behind an on/off switch.
package me.goldze.mvvmhabit.utils;

import android.util.Log;

public final class KLog {
    private static boolean IS_SHOW_LOG = false;

    public static void init(boolean isShowLog) {
        IS_SHOW_LOG = isShowLog;
    }

    public static void e(String tag, Object msg) {
        if (IS_SHOW_LOG) Log.e(tag, String.valueOf(msg));
    }
}
