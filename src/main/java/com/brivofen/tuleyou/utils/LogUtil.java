/*
 * Offers static d, i, w, e, wtf and v methods taking a tag and message, a message alone or a
 * Throwable; each body is empty, so any call returns at once.
 */
package com.brivofen.tuleyou.utils;

/**
 * Log工具类，所有方法均不输出日志
 */
public class LogUtil {
    private static final boolean LOG_DEBUG = true;

    private static final String TAG = "LogUtil";

    public static void d(String tag, String log) {
    }

    public static void d(String log) {
    }

    public static void i(String tag, String log) {
    }

    public static void w(String tag, String log) {
    }

    public static void e(String tag, String log) {
    }

    public static void wtf(String tag, String log) {
    }

    public static void v(String tag, String log) {
    }

    public static void d(Throwable e) {
    }
}
